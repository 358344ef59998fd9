package com.lorrivex.sunflower.assistant.proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorrivex.sunflower.xp.model.PatternRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import vpn.TunDevice;

@RunWith(RobolectricTestRunner.class)
public class ViewHiderTest {

    /** A DNS query (type A) for host, with a trailing EDNS record. */
    static byte[] dns(int id, String host) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(id >> 8);
        out.write(id);
        out.writeBytes(new byte[]{1, 0, 0, 1, 0, 0, 0, 0, 0, 1});
        for (String label : host.split("\\.")) {
            out.write(label.length());
            out.writeBytes(label.getBytes());
        }
        out.writeBytes(new byte[]{0, 0, 1, 0, 1, 0, 0, 41, 16, 0, 0, 0, 0, 0, 0, 0});
        return out.toByteArray();
    }

    /** The DNS message in an IPv4/UDP packet from 10.111.222.1:40000 to the VPN's DNS address. */
    static byte[] packet(byte[] dns) {
        byte[] p = new byte[28 + dns.length];
        p[0] = 0x45;
        p[2] = (byte) (p.length >> 8);
        p[3] = (byte) p.length;
        p[9] = 17;
        System.arraycopy(new byte[]{10, 111, (byte) 222, 1, 10, 111, (byte) 222, 2, (byte) 0x9c, 0x40, 0, 53}, 0, p, 12, 12);
        p[25] = (byte) (8 + dns.length);
        System.arraycopy(dns, 0, p, 28, dns.length);
        return p;
    }

    static byte[] payload(byte[] packet) {
        return Arrays.copyOfRange(packet, 28, packet.length);
    }

    private static Map<String, Set<PatternRule>> rules(String... patterns) {
        Map<String, Set<PatternRule>> map = new HashMap<>();
        for (String p : patterns) {
            PatternRule rule = new PatternRule();
            rule.rule = p;
            map.computeIfAbsent(p.startsWith("*.") ? p.substring(2) : p, k -> new HashSet<>()).add(rule);
        }
        return map;
    }

    @Test
    public void wildcardsBlockSubdomainsAndPlainRulesOnlyTheirHost() {
        Map<String, Set<PatternRule>> rules = rules("*.ads.com", "tracker.net");
        assertTrue(ViewHider.isBlocked(rules, "a.b.ads.com"));
        assertTrue(ViewHider.isBlocked(rules, "tracker.net"));
        assertFalse(ViewHider.isBlocked(rules, "cdn.tracker.net"));
        assertFalse(ViewHider.isBlocked(rules, "badads.com"));
        assertFalse(ViewHider.isBlocked(rules, "com"));
    }

    @Test
    public void queryHostReadsOnlyWellFormedQueries() {
        assertEquals("ads.example.com", ViewHider.queryHost(dns(1, "Ads.Example.COM")));
        byte[] answer = dns(1, "a.com");
        answer[2] |= (byte) 0x80;
        assertNull(ViewHider.queryHost(answer));
        assertNull(ViewHider.queryHost(Arrays.copyOf(dns(1, "ads.example.com"), 20)));
    }

    @Test
    public void blockAnswerIsNxdomainForTheQuestionOnly() {
        byte[] query = dns(0x1234, "x.ads.com");
        byte[] a = ViewHider.blockAnswer(query, "x.ads.com");
        assertEquals(12 + 11 + 4, a.length);
        assertArrayEquals(new byte[]{0x12, 0x34, (byte) 0x81, (byte) 0x83, 0, 1, 0, 0, 0, 0, 0, 0}, Arrays.copyOf(a, 12));
        assertArrayEquals(Arrays.copyOfRange(query, 12, a.length), Arrays.copyOfRange(a, 12, a.length));
    }

    @Test
    public void replyGoesBackToTheSenderWithAValidHeader() throws Exception {
        TunDevice tun = new TunDevice();
        byte[] query = packet(dns(7, "a.com"));
        ViewHider.reply(tun, Arrays.copyOf(query, 28), new byte[]{1, 2, 3});
        byte[] p = tun.receive(0);
        assertArrayEquals(Arrays.copyOfRange(query, 16, 20), Arrays.copyOfRange(p, 12, 16));
        assertArrayEquals(Arrays.copyOfRange(query, 12, 16), Arrays.copyOfRange(p, 16, 20));
        assertArrayEquals(new byte[]{0, 53, (byte) 0x9c, 0x40, 0, 11}, Arrays.copyOfRange(p, 20, 26));
        int sum = 0;
        for (int i = 0; i < 20; i += 2) sum += (p[i] & 0xff) << 8 | (p[i + 1] & 0xff);
        while (sum > 0xffff) sum = (sum & 0xffff) + (sum >> 16);
        assertEquals(0xffff, sum);
        assertArrayEquals(new byte[]{1, 2, 3}, payload(p));
    }
}
