/*
 * Accepts multipart form uploads and keeps each file's bytes in memory under its key, checking
 * only that the token carries this class's access key, a matching signature and a future deadline;
 * the policy's scope is never compared with the key and the crc32 field is never read, whereas
 * Qiniu checks the upload against the token's scope and verifies a supplied crc32.
 */
package stubs.qiniu;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for Qiniu cloud storage's upload host: plain HTTP on 127.0.0.1 taking the real SDK's
 * form upload (POST / multipart: file (filename = key), token, key, crc32). It accepts only
 * upload tokens made by {@link #uploadToken} (accessKey:sign:urlsafe_base64(policy), the sign an
 * HMAC-SHA1 of the encoded policy with this stand-in's secret key, before the policy's deadline),
 * keeps the file bytes in memory under their key and answers 200 application/json {"key":..}.
 * The app's QiNiuImageUpload is pointed here by the system
 * property pelvolio.qiniuHost = "127.0.0.1:PORT" (see {@link #host()}).
 * Run it alone with: java stubs.qiniu.QiniuUploadServer [port]
 */
public class QiniuUploadServer {
    public static final String ACCESS_KEY = "pelvolio-local-ak";
    private static final String SECRET_KEY = "pelvolio-local-sk";

    private final Gson gson = new Gson();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private HttpServer http;

    /** an upload token for the bucket valid until deadline (seconds) */
    public static String uploadToken(String bucket, long deadline) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", deadline);
        String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
    }

    public synchronized QiniuUploadServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** the value for the system property pelvolio.qiniuHost */
    public String host() {
        return "127.0.0.1:" + port();
    }

    /** the keys of the files uploaded so far, in upload order */
    public synchronized Set<String> keys() {
        return new LinkedHashSet<>(files.keySet());
    }

    /** the bytes stored under key, or null */
    public synchronized byte[] file(String key) {
        byte[] data = files.get(key);
        return data == null ? null : data.clone();
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] body = read(ex.getRequestBody());
        int status;
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!"POST".equals(ex.getRequestMethod()) || !"/".equals(ex.getRequestURI().getPath())) {
            status = 404;
            answer.put("error", "no such route");
        } else {
            Map<String, Part> parts = parseMultipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
            Part file = parts.get("file");
            String token = parts.containsKey("token") ? parts.get("token").text() : null;
            // With no key field the filename becomes the key, unlike Qiniu, which names a keyless
            // upload by its content hash unless the policy sets a save key.
            String key = parts.containsKey("key") ? parts.get("key").text() : file != null ? file.filename : null;
            JsonObject policy = checkToken(token);
            if (policy == null) {
                status = 401;
                answer.put("error", "bad token");
            } else if (file == null || key == null) {
                status = 400;
                answer.put("error", "file or key missing");
            } else {
                synchronized (this) {
                    // An existing key is overwritten here, unlike Qiniu, which refuses to replace
                    // an existing file when the token's scope names only the bucket.
                    files.put(key, file.data);
                }
                status = 200;
                // Only the key is returned, unlike Qiniu, whose default reply also carries the
                // file's hash.
                answer.put("key", key);
            }
        }
        String out = gson.toJson(answer);
        System.out.println("qiniu: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + " " + out);
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** the token's policy when it is one of ours and not expired, else null */
    private static JsonObject checkToken(String token) {
        if (token == null) {
            return null;
        }
        String[] t = token.split(":");
        if (t.length != 3 || !ACCESS_KEY.equals(t[0]) || !sign(t[2]).equals(t[1])) {
            return null;
        }
        try {
            JsonObject policy = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8)).getAsJsonObject();
            long deadline = policy.get("deadline").getAsLong();
            return deadline * 1000 > System.currentTimeMillis() ? policy : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return base64(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    private static class Part {
        String filename;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** the parts of a multipart/form-data body by name */
    private static Map<String, Part> parseMultipart(String contentType, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return parts;
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            // part = CRLF headers CRLF CRLF content CRLF
            byte[] part = Arrays.copyOfRange(body, start + 2, next - 2);
            int headerEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (headerEnd >= 0) {
                String headers = new String(part, 0, headerEnd, StandardCharsets.UTF_8);
                Matcher name = NAME.matcher(headers);
                if (name.find()) {
                    Part p = new Part();
                    Matcher filename = FILENAME.matcher(headers);
                    p.filename = filename.find() ? filename.group(1) : null;
                    p.data = Arrays.copyOfRange(part, headerEnd + 4, part.length);
                    parts.put(name.group(1), p);
                }
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        QiniuUploadServer server = new QiniuUploadServer().start(port);
        System.out.println("qiniu upload replacement on " + server.host());
    }
}
