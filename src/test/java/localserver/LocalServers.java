package localserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

import task.BackgroundTask;

/** A local server for a test: the app is pointed at it, and background work runs at once on the caller's thread. */
public class LocalServers {
    private static Executor executor;

    public static LocalServer start() throws IOException {
        LocalServer server = LocalServer.start(0);
        System.setProperty("sunflower.server", server.baseUrl());
        executor = BackgroundTask.executor;
        BackgroundTask.executor = Runnable::run;
        return server;
    }

    public static void stop(LocalServer server) {
        server.stop();
        System.clearProperty("sunflower.server");
        BackgroundTask.executor = executor;
    }

    /** Posts the bytes (e.g. a rule archive); returns the status. */
    public static int post(LocalServer server, String path, byte[] body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body);
        }
        return conn.getResponseCode();
    }
}
