package webserver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.security.KeyChain;

import com.ixbevan.star.wars.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import app.common.ToastUtils;

/**
 * The local HTTPS server that answers for blocked hosts (they point at 127.0.0.1), with its
 * self-signed certificate (assets/webserver.p12). Port 443, or the system property
 * "sunflower.webserver.port".
 */
public class AppRule {
    private static final char[] PASSWORD = "adwars".toCharArray();
    private static volatile ServerSocket server;

    private static KeyStore keyStore(Context context) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = context.getAssets().open("webserver.p12")) {
            keyStore.load(in, PASSWORD);
        }
        return keyStore;
    }

    private static byte[] certificate(Context context) throws Exception {
        return keyStore(context).getCertificate("adwars").getEncoded();
    }

    public static boolean isServerRunning() {
        return server != null && !server.isClosed();
    }

    public static int getStatusResId() {
        return isServerRunning() ? R.string.web_server_running : R.string.web_server_stopped;
    }

    public static synchronized void startServer(Context context) {
        if (isServerRunning()) {
            return;
        }
        try {
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore(context), PASSWORD);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);
            ServerSocket socket = ssl.getServerSocketFactory().createServerSocket(
                    Integer.getInteger("sunflower.webserver.port", 443), 50, InetAddress.getByName("127.0.0.1"));
            server = socket;
            new Thread(() -> serve(socket), "web-server").start();
        } catch (Exception e) {
            ToastUtils.show(context, context.getString(R.string.web_server_start_fail, e.getMessage()));
        }
    }

    /** Answers every request with an empty page; /internal-test gets a short text. */
    private static void serve(ServerSocket socket) {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                String request = in.readLine();
                String header;
                while ((header = in.readLine()) != null && !header.isEmpty()) {
                }
                String body = request != null && request.contains(" /internal-test") ? "web server ok" : "";
                OutputStream out = client.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain\r\nContent-Length: " + body.length()
                        + "\r\nConnection: close\r\n\r\n" + body).getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (Exception ignored) {
            }
        }
    }

    public static synchronized void stopServer() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (Exception ignored) {
        }
        server = null;
    }

    /** Writes the server certificate (DER) to the document the user picked. */
    public static void importCertificate(Context context, Uri uri) {
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            out.write(certificate(context));
        } catch (Exception e) {
            ToastUtils.show(context, e.getMessage());
        }
    }

    public static void openCertificateInstaller(Context context) {
        try {
            Intent intent = KeyChain.createInstallIntent();
            intent.putExtra(KeyChain.EXTRA_CERTIFICATE, certificate(context));
            intent.putExtra(KeyChain.EXTRA_NAME, "adwars");
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(context, e.getMessage());
        }
    }
}
