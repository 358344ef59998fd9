// Stand-in for the sign-in, licence and billing servers (not reachable): routes of LocalServer. Accounts live in
// memory; the licence server refuses every code and check, and every payment order stays unpaid.
package localserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * POST /account/register {email, password, name} (101 email taken, 102 info missing), POST /account/login
 * {email, password} (tokens; 105 when wrong), then with the "token" header: GET /account/user, POST
 * /account/nickname {name}, POST /account/avatar {avatar: Base64 PNG} (served at GET /account/avatar/N.png),
 * POST /account/password {password, newPassword} (105 when the password is wrong), GET /account/login-token,
 * POST /account/logout; POST /account/reset {email} (104 for an unknown email). /license/* answers 103 (not
 * activated). GET /donate/list, POST /donate/order (unpaid), GET /app/info, GET /app/version.
 */
public class AccountRoutes implements LocalServer.Routes {
    static final String REFUSED = "{\"code\":103,\"msgInfo\":\"activation code refused\",\"checkInfo\":{}}";
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();

    @Override
    public void register(LocalServer server) {
        server.route("POST", "/account/register", r -> {
            JsonObject in = JsonParser.parseString(r.text()).getAsJsonObject();
            if (!in.has("email") || !in.has("password") || !in.has("name")) {
                return "{\"code\":102}";
            }
            in.addProperty("score", 0);
            return users.putIfAbsent(in.get("email").getAsString(), in) == null ? "{\"code\":100}" : "{\"code\":101}";
        });
        server.route("POST", "/account/login", r -> {
            JsonObject in = JsonParser.parseString(r.text()).getAsJsonObject();
            JsonObject user = users.get(in.get("email").getAsString());
            if (user == null || !user.get("password").equals(in.get("password"))) {
                return "{\"code\":105}";
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, user.get("email").getAsString());
            long expires = System.currentTimeMillis() / 1000 + 7 * 24 * 3600;
            return "{\"code\":100,\"accessToken\":\"" + token + "\",\"refreshToken\":\"" + UUID.randomUUID()
                    + "\",\"expires\":" + expires + "}";
        });
        server.route("GET", "/account/user", r -> {
            JsonObject user = user(r);
            if (user == null) {
                return "{\"code\":401,\"msgInfo\":\"not signed in\"}";
            }
            JsonObject out = user.deepCopy();
            out.remove("password");
            out.addProperty("code", 100);
            return out.toString();
        });
        server.route("POST", "/account/nickname", r -> edit(r, "name", JsonParser.parseString(r.text()).getAsJsonObject().get("name").getAsString()));
        server.route("POST", "/account/avatar", r -> {
            String png = JsonParser.parseString(r.text()).getAsJsonObject().get("avatar").getAsString();
            String name = avatars.size() + ".png";
            avatars.put(name, Base64.getMimeDecoder().decode(png));
            return edit(r, "avatar", "http://" + r.header("Host") + "/account/avatar/" + name);
        });
        server.route("GET", "/account/avatar/", r -> avatars.get(r.rest("/account/avatar/")));
        server.route("POST", "/account/password", r -> {
            JsonObject in = JsonParser.parseString(r.text()).getAsJsonObject();
            JsonObject user = user(r);
            return user != null && !user.get("password").equals(in.get("password"))
                    ? "{\"code\":105,\"msgInfo\":\"wrong password\"}" : edit(r, "password", in.get("newPassword").getAsString());
        });
        server.route("POST", "/account/reset", r -> users.containsKey(JsonParser.parseString(r.text()).getAsJsonObject()
                .get("email").getAsString()) ? "{\"code\":100}" : "{\"code\":104,\"msgInfo\":\"unknown email\"}");
        server.route("GET", "/account/login-token", r -> user(r) == null ? "{\"code\":401}"
                : "{\"code\":100,\"data\":{\"token\":\"" + r.header("token") + "\"}}");
        server.route("POST", "/account/logout", r -> {
            tokens.remove(r.header("token"));
            return "{\"code\":100}";
        });
        server.route("GET", "/license/", r -> REFUSED);
        server.route("POST", "/license/", r -> REFUSED);
        server.route("GET", "/donate/list", r -> "{\"code\":100,\"data\":[]}");
        server.route("POST", "/donate/order", r -> "{\"code\":100,\"data\":{\"payUrl\":\"http://" + r.header("Host")
                + "/donate/order\",\"state\":\"unpaid\"}}");
        server.route("GET", "/donate/order", r -> "{\"code\":100,\"state\":\"unpaid\"}");
        server.route("GET", "/app/info", r -> "{\"code\":100,\"data\":[]}");
        server.route("GET", "/app/version", r -> "{\"versionCode\":500005,\"versionName\":\"5.0.5\",\"releaseNotes\":\"\",\"downloadUrl\":\"\"}");
    }

    private JsonObject user(LocalServer.Request r) {
        String email = tokens.get(r.header("token"));
        return email == null ? null : users.get(email);
    }

    private String edit(LocalServer.Request r, String key, String value) {
        JsonObject user = user(r);
        if (user == null) {
            return "{\"code\":401,\"msgInfo\":\"not signed in\"}";
        }
        user.addProperty(key, value);
        return "{\"code\":100}";
    }
}
