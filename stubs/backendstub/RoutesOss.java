// Stands in for the app's Aliyun OSS bucket and its credentials issuer: core/getOssCfg points the OSS client here,
// core/getDaltaviaOssAuth hands out temporary keys, objects PUT under /<bucket>/<key> are kept and served back by GET,
// as are the files under stubs/backendstub/bucket (what the bucket holds before any upload: the emotes' pictures).
package backendstub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class RoutesOss {
    static final String BUCKET = "stub-bucket";
    /** Issued once per start of the stand-in. */
    private static final String AK = key(), SK = key(), TOKEN = key();
    private static final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private static final Map<String, String> types = new ConcurrentHashMap<>();

    private RoutesOss() {}

    private static String key() { return UUID.randomUUID().toString().replace("-", ""); }

    /** Where an uploaded key is read back: the bucket's path on this server. */
    static String domain(String baseUrl) { return baseUrl + BUCKET + "/"; }

    static void add(Store s) {
        s.on((me, r) -> {
            String base = BackendStub.start();
            return Store.obj("endPoint", base.substring(0, base.length() - 1), "bucketName", BUCKET,
                    "sourceDomain", domain(base));
        }, "core/getOssCfg");
    }

    /** The paths that answer outside the app's envelope: the SDK's credentials JSON and the bucket itself. */
    static void serve(HttpServer server) {
        // The Expiration sent here is an hour ahead, but signed() accepts TOKEN for as long as
        // this process runs; real STS credentials stop working once they expire.
        server.createContext("/core/getDaltaviaOssAuth", ex -> reply(ex, 200, "application/json", Store.obj(
                "StatusCode", 200, "AccessKeyId", AK, "AccessKeySecret", SK, "SecurityToken", TOKEN, "Expiration",
                Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString()).toString()));
        server.createContext("/" + BUCKET + "/", RoutesOss::object);
    }

    private static void object(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring(BUCKET.length() + 2);
        if ("PUT".equals(ex.getRequestMethod())) {
            byte[] body = read(ex.getRequestBody());
            if (!signed(ex, key)) {
                reply(ex, 403, "application/xml", error("SignatureDoesNotMatch", "The request signature does not match."));
                return;
            }
            // Uploads are held only in memory and are gone when the process stops, unlike a real
            // OSS bucket, which keeps them.
            objects.put(key, body);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            types.put(key, type == null ? "application/octet-stream" : type);
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            reply(ex, 200, null, new byte[0]);
            return;
        }
        byte[] body = objects.get(key);
        java.io.File seeded = new java.io.File("stubs/backendstub/bucket", key); // the bucket's objects before any upload
        if (body == null && seeded.isFile() && !key.contains("..")) {
            body = java.nio.file.Files.readAllBytes(seeded.toPath());
            types.put(key, java.net.URLConnection.guessContentTypeFromName(key));
        }
        if (body == null) reply(ex, 404, "application/xml", error("NoSuchKey", "The specified key does not exist."));
        else reply(ex, 200, types.get(key), body);
    }

    /** OSS header signature: "OSS ak:" + base64 HMAC-SHA1 of verb, MD5, type, date, x-oss- headers, /bucket/key. */
    private static boolean signed(HttpExchange ex, String key) {
        Headers h = ex.getRequestHeaders();
        String auth = h.getFirst("Authorization");
        // The Date header is signed but never compared with the clock, whereas real OSS refuses a
        // request whose Date is too far from its own time.
        if (auth == null || !TOKEN.equals(h.getFirst("x-oss-security-token"))) return false;
        StringBuilder text = new StringBuilder(ex.getRequestMethod()).append('\n');
        for (String name : new String[] {"Content-MD5", "Content-Type", "Date"}) {
            String v = h.getFirst(name);
            text.append(v == null ? "" : v).append('\n');
        }
        Map<String, String> oss = new TreeMap<>();
        h.forEach((k, v) -> {
            if (k.toLowerCase(Locale.ROOT).startsWith("x-oss-")) oss.put(k.toLowerCase(Locale.ROOT), v.get(0).trim());
        });
        oss.forEach((k, v) -> text.append(k).append(':').append(v).append('\n'));
        // Only /bucket/key is signed here, with any query string left out; real OSS also adds
        // sub-resources from the query to the signed text.
        text.append('/').append(BUCKET).append('/').append(key);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SK.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] sig = mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8));
            return auth.equals("OSS " + AK + ":" + Base64.getEncoder().encodeToString(sig));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) hex.append(String.format("%02X", x));
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String error(String code, String message) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + key() + "</RequestId><HostId>127.0.0.1</HostId></Error>";
    }

    private static void reply(HttpExchange ex, int status, String type, String text) throws IOException {
        reply(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }
}
