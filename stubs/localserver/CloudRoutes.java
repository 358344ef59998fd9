// Stand-in for the cloud-rules, subscription and backup server (not reachable): routes of LocalServer.
package localserver;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cloud rules: POST /cloud/rules?type=&pkg= keeps the body (one app's rule group, JSON), the latest per app and
 * kind; GET /cloud/rules?type= lists them. GET /cloud/check answers the screen's check. Subscriptions:
 * POST /subscribe/NAME keeps a rule archive, GET /subscribe/NAME gives its manifest, GET /subscribe/NAME.zip the
 * archive. Backup: POST /backup keeps the body per "token" header, GET /backup gives it back, GET /backup/list its time.
 */
public class CloudRoutes implements LocalServer.Routes {
    private final Map<String, Map<String, String>> rules = new ConcurrentHashMap<>();
    private final Map<String, byte[]> archives = new ConcurrentHashMap<>();
    private final Map<String, String[]> backups = new ConcurrentHashMap<>();

    @Override
    public void register(LocalServer server) {
        server.route("GET", "/cloud/check", r -> "{\"code\":100,\"checkInfo\":{}}");
        server.route("POST", "/cloud/rules", r -> {
            Map<String, String> kind = rules.computeIfAbsent(r.param("type"), k -> new LinkedHashMap<>());
            synchronized (kind) {
                kind.remove(r.param("pkg"));
                kind.put(r.param("pkg"), r.text());
            }
            return "{\"code\":100}";
        });
        server.route("GET", "/cloud/rules", r -> {
            Map<String, String> kind = rules.getOrDefault(r.param("type"), Map.of());
            synchronized (kind) {
                return "{\"code\":100,\"data\":[" + String.join(",", kind.values()) + "]}";
            }
        });
        server.route("POST", "/subscribe/", r -> {
            archives.put(r.rest("/subscribe/"), r.body);
            return "{\"code\":100}";
        });
        server.route("GET", "/subscribe/", r -> {
            String name = r.rest("/subscribe/");
            if (name.endsWith(".zip")) {
                return archives.get(name.substring(0, name.length() - 4));
            }
            byte[] zip = archives.get(name);
            if (zip == null) {
                return null;
            }
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(zip)) {
                md5.append(String.format("%02x", b));
            }
            String url = "http://" + r.header("Host") + "/subscribe/" + name + ".zip";
            return "{\"fullUpdate\":{\"zipUrl\":" + LocalServer.json(url) + ",\"zipMd5\":\"" + md5 + "\"}}";
        });
        server.route("POST", "/backup", r -> {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            backups.put(r.header("token"), new String[]{time, r.text()});
            return "{\"code\":100}";
        });
        server.route("GET", "/backup", r -> {
            String[] backup = backups.get(r.header("token"));
            return "{\"code\":100,\"allRules\":" + (backup == null ? "null" : backup[1]) + "}";
        });
        server.route("GET", "/backup/list", r -> {
            String[] backup = backups.get(r.header("token"));
            return "{\"code\":100,\"backups\":[" + (backup == null ? "" : "{\"lastModifyTime\":\"" + backup[0] + "\"}") + "]}";
        });
    }
}
