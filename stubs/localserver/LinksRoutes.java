// Stand-in for the recommended-apps server (not reachable): routes of LocalServer. The list lives in memory.
package localserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** POST /api/v1/app_recommend adds an app (JSON object); GET /api/v1/app_recommend/pull lists them. */
public class LinksRoutes implements LocalServer.Routes {
    private final List<String> apps = new CopyOnWriteArrayList<>();

    @Override
    public void register(LocalServer server) {
        server.route("POST", "/api/v1/app_recommend", r -> {
            apps.add(r.text());
            return "{\"code\":100}";
        });
        server.route("GET", "/api/v1/app_recommend/pull", r -> "{\"code\":100,\"data\":[" + String.join(",", apps) + "]}");
    }
}
