// Stand-in for the VPN interface (tun device), which a host without Android's VPN (Robolectric) lacks
package vpn;

import com.lorrivex.sunflower.assistant.proxy.ViewHider;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Packets sent here reach the tunnel as if an app had sent them through the VPN; the tunnel's
 * answers are taken with receive. Install with {@code ViewHider.opener = builder -> device}.
 */
public class TunDevice implements ViewHider.Device {
    private final BlockingQueue<byte[]> toTunnel = new LinkedBlockingQueue<>();
    private final BlockingQueue<byte[]> fromTunnel = new LinkedBlockingQueue<>();

    public void send(byte[] packet) {
        toTunnel.add(packet);
    }

    /** The next packet the tunnel wrote, or null after the timeout. */
    public byte[] receive(long millis) throws InterruptedException {
        return fromTunnel.poll(millis, TimeUnit.MILLISECONDS);
    }

    @Override
    public int read(byte[] packet) throws IOException {
        try {
            byte[] p = toTunnel.take();
            System.arraycopy(p, 0, packet, 0, p.length);
            return p.length;
        } catch (InterruptedException e) {
            throw new InterruptedIOException();
        }
    }

    @Override
    public void write(byte[] packet, int length) {
        fromTunnel.add(Arrays.copyOf(packet, length));
    }

    @Override
    public void close() {
    }
}
