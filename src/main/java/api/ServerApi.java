package api;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.common.PrefsHelper;
import clip.HookFormatter;

/**
 * The app's server. Its address is the system property "sunflower.server", else the setting "sp_server_url",
 * else the local server of this machine (stubs/localserver, port 8765).
 */
public class ServerApi {

    public static String baseUrl() {
        String url = System.getProperty("sunflower.server");
        if (url == null || url.isEmpty()) {
            url = PrefsHelper.getString("sp_server_url", "");
        }
        return url.isEmpty() ? "http://127.0.0.1:8765" : url;
    }

    /** Sends the body (JSON, or none when null) with the token header when given; returns the reply text. */
    public static String call(String method, String path, String body, String token) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestMethod(method);
        if (token != null) {
            conn.setRequestProperty("token", token);
        }
        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try {
            int code = conn.getResponseCode();
            try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (code >= 400) {
                    throw new IOException("HTTP " + code + " " + text);
                }
                return text;
            }
        } finally {
            conn.disconnect();
        }
    }

    public static <T> T call(String method, String path, String body, String token, Class<T> type) throws IOException {
        return HookFormatter.fromJson(call(method, path, body, token), type);
    }
}
