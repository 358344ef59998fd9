// Stand-in for the community (posts) server (not reachable): routes of LocalServer.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Posts live in memory. With the "token" header of a signed-in account (AccountRoutes): POST /posts {boardId, subject,
 * content} writes a post, POST /posts/N/reply {content} replies to post N, GET /posts/mine lists the account's posts.
 * GET /posts/search?key= finds posts by subject or text. Both lists are {"msgs":{"msgs":[...]}}, newest first.
 * GET /posts/N is the thread {"data":{"article":{..., total, posts}}}: the post's text is the first floor, then the
 * replies. Lists and threads take offset and limit.
 */
public class PostRoutes implements LocalServer.Routes {
    static final String SIGNED_OUT = "{\"code\":401,\"msgInfo\":\"not signed in\"}";
    private final List<JsonObject> posts = new CopyOnWriteArrayList<>();

    @Override
    public void register(LocalServer server) {
        server.route("POST", "/posts", r -> {
            JsonObject user = user(server, r);
            if (user == null) {
                return SIGNED_OUT;
            }
            JsonObject in = JsonParser.parseString(r.text()).getAsJsonObject();
            JsonObject post = new JsonObject();
            post.add("boardId", in.get("boardId"));
            post.add("subject", in.get("subject"));
            post.addProperty("readNum", 0);
            post.addProperty("createdTime", System.currentTimeMillis() / 1000);
            post.add("user", user);
            post.add("posts", new JsonArray());
            synchronized (posts) {
                post.addProperty("postId", posts.size() + 1);
                posts.add(post);
            }
            addFloor(post, in.get("content"), user);
            return "{\"code\":100,\"postId\":" + post.get("postId") + "}";
        });
        server.route("POST", "/posts/", r -> {
            JsonObject user = user(server, r);
            JsonObject post = post(r.rest("/posts/").replace("/reply", ""));
            if (user == null || post == null) {
                return post == null ? null : SIGNED_OUT;
            }
            addFloor(post, JsonParser.parseString(r.text()).getAsJsonObject().get("content"), user);
            return "{\"code\":100}";
        });
        server.route("GET", "/posts/", r -> {
            String rest = r.rest("/posts/");
            int offset = r.param("offset").isEmpty() ? 0 : Integer.parseInt(r.param("offset"));
            int limit = r.param("limit").isEmpty() ? 20 : Integer.parseInt(r.param("limit"));
            if (rest.equals("mine") || rest.equals("search")) {
                JsonObject user = user(server, r);
                if (user == null && rest.equals("mine")) {
                    return SIGNED_OUT;
                }
                String key = r.param("key").toLowerCase();
                JsonArray found = new JsonArray();
                for (int i = posts.size() - 1; i >= 0; i--) {
                    JsonObject post = posts.get(i);
                    boolean match = user != null && rest.equals("mine") ? post.getAsJsonObject("user").get("email").equals(user.get("email"))
                            : (post.get("subject").getAsString() + " " + post.getAsJsonArray("posts").get(0).getAsJsonObject().get("body").getAsString()).toLowerCase().contains(key);
                    if (match) {
                        JsonObject msg = new JsonObject();
                        for (String name : new String[]{"postId", "subject", "updateTime", "user"}) {
                            msg.add(name, post.get(name));
                        }
                        found.add(msg);
                    }
                }
                return "{\"code\":100,\"msgs\":{\"msgs\":" + page(found, offset, limit) + "}}";
            }
            JsonObject post = post(rest);
            if (post == null) {
                return null;
            }
            synchronized (post) {
                post.addProperty("readNum", post.get("readNum").getAsLong() + 1);
                JsonObject article = post.deepCopy();
                article.addProperty("total", post.getAsJsonArray("posts").size());
                article.add("posts", page(post.getAsJsonArray("posts"), offset, limit));
                return "{\"code\":100,\"data\":{\"article\":" + article + "}}";
            }
        });
    }

    /** The signed-in account of the request as a post's author, or null. */
    private static JsonObject user(LocalServer server, LocalServer.Request r) throws Exception {
        JsonObject account = JsonParser.parseString(server.handler("GET", "/account/user").handle(r).toString()).getAsJsonObject();
        if (account.get("code").getAsInt() != 100) {
            return null;
        }
        JsonObject user = new JsonObject();
        user.add("userName", account.get("name"));
        user.add("avatar", account.get("avatar"));
        user.add("email", account.get("email"));
        return user;
    }

    private JsonObject post(String id) {
        int n = id.matches("\\d+") ? Integer.parseInt(id) : 0;
        return n >= 1 && n <= posts.size() ? posts.get(n - 1) : null;
    }

    private static void addFloor(JsonObject post, JsonElement body, JsonObject user) {
        JsonObject floor = new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        floor.add("body", body);
        floor.addProperty("createdTime", now);
        floor.add("user", user);
        synchronized (post) {
            post.getAsJsonArray("posts").add(floor);
            post.addProperty("updateTime", now);
        }
    }

    private static JsonArray page(JsonArray all, int offset, int limit) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, offset); i < all.size() && page.size() < limit; i++) {
            page.add(all.get(i));
        }
        return page;
    }
}
