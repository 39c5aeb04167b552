// Stands in for the app's backend server: a small HTTP server on 127.0.0.1 that answers the app's
// endpoints from an in-memory Store, in the app's envelope and response encryption.
package backendstub;

import android.content.Context;
import app.crypto.AesCipher;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class BackendStub {
    /** The key ResponseDecryptInterceptor hands to EncryptUtil, cut to the 16 bytes AES takes. */
    public static final String KEY = "RESPONSE_DECRYPT_KEY".substring(0, 16);
    /** The preferences file and keys behind CacheData3.requestDomain / changeNetDomain. */
    public static final String PREFS = "baselibrary_cache";
    public static final String[] DOMAIN_KEYS = {"requestDomain", "changeNetDomain"};

    private static HttpServer server;
    private static Store store;
    private static String baseUrl;

    private BackendStub() {}

    /** Starts the server once (later calls return the same one) and gives its base URL. A process started with
     *  -Dbackendstub.url (a second device) uses that server, started by another process, and has no store. */
    public static synchronized String start() {
        if (server != null) return baseUrl;
        if (System.getProperty("backendstub.url") != null) return System.getProperty("backendstub.url");
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        store = new Store(baseUrl);
        server.createContext("/", BackendStub::serve);
        RoutesOss.serve(server);
        RoutesStart.serve(server);
        RoutesP05.serve(server, store);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backendstub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return baseUrl;
    }

    public static synchronized Store store() {
        start();
        return store;
    }

    /** Starts the server and stores its address as the app's request domain. */
    public static String pointApp(Context context) {
        String url = start();
        android.content.SharedPreferences.Editor editor =
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        for (String key : DOMAIN_KEYS) editor.putString(key, url);
        editor.commit();
        return url;
    }

    /** The same setting written as the preferences file in an app data directory, before the app runs. */
    public static String pointAppDataDir(java.io.File dataDir) {
        String url = start();
        StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n");
        for (String key : DOMAIN_KEYS) xml.append("    <string name=\"").append(key).append("\">").append(url).append("</string>\n");
        java.io.File dir = new java.io.File(dataDir, "shared_prefs");
        try {
            java.nio.file.Files.createDirectories(dir.toPath());
            java.nio.file.Files.write(new java.io.File(dir, PREFS + ".xml").toPath(),
                    xml.append("</map>\n").toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return url;
    }

    /** Encrypts text the way the app's response decryption reads it (hex of AES/CBC). */
    public static String encrypt(String plain) {
        return AesCipher.crypt(true, plain.getBytes(StandardCharsets.UTF_8), KEY);
    }

    public static String decrypt(String hex) {
        byte[] raw = new byte[hex.length() / 2];
        for (int i = 0; i < raw.length; i++) raw[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return AesCipher.crypt(false, raw, KEY);
    }

    /** Request bodies come as JSON, or as the same hex cipher text the responses use. */
    static JsonObject readBody(String body) {
        String text = body.trim();
        if (!text.isEmpty() && text.matches("[0-9a-fA-F]+") && text.length() % 32 == 0) text = decrypt(text);
        try {
            JsonElement e = JsonParser.parseString(text.isEmpty() ? "{}" : text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The statistic endpoints are the ones ResponseDecryptInterceptor passes through in plain text. */
    static boolean plain(String path) {
        return path.contains("statistic/reportUserBehavior") || path.contains("statistic/uploadEvent");
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        JsonObject envelope;
        try {
            envelope = store.call(path, readBody(read(ex.getRequestBody())), ex.getRequestHeaders().getFirst("token"));
        } catch (RuntimeException e) {
            envelope = Store.envelope(500, String.valueOf(e), null);
        }
        String text = envelope.toString();
        byte[] out = (plain(path) ? text : encrypt(text)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toString("UTF-8");
    }
}
