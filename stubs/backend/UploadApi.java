// Stand-in for the app's backend: the upload token (qiniu/upload/token) and the file upload host the token names (a Qiniu form upload; serves the files back).
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UploadApi {

    private static final Map<State, UploadApi> BY_STATE = new WeakHashMap<>();

    /** Files received by the upload host: key → the multipart body that carried it. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** The stored files by key, served back by GET. */
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final State state;
    private HttpServer host;

    UploadApi(State state) {
        this.state = state;
        synchronized (BY_STATE) {
            BY_STATE.put(state, this);
        }
    }

    /** The upload part of the backend that holds this state. */
    public static UploadApi of(BackendServer backend) {
        synchronized (BY_STATE) {
            return BY_STATE.get(backend.state());
        }
    }

    void register(Map<String, BackendServer.Route> routes) {
        // UploadTokenRequestBean {fileName, idType, customParams} → UpTokenBean {uploadToken, uploadUrl}
        routes.put("/qiniu/upload/token", call -> {
            long userId = call.requireUser().id;
            String policy = "{\"scope\":\"logs:" + call.string("fileName", "") + "\",\"deadline\":"
                    + (System.currentTimeMillis() / 1000 + 3600) + "}";
            String uploadToken = "standin:" + userId + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            synchronized (this) {
                tokens.add(uploadToken);
            }
            JsonObject token = new JsonObject();
            token.addProperty("uploadToken", uploadToken);
            token.addProperty("uploadUrl", "127.0.0.1:" + host().getAddress().getPort());
            return token;
        });
    }

    private synchronized HttpServer host() {
        if (host == null) {
            try {
                host = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            host.createContext("/", exchange -> {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = exchange.getRequestBody()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                if ("GET".equals(exchange.getRequestMethod())) {
                    serveFile(exchange);
                    return;
                }
                String form = new String(body.toByteArray(), StandardCharsets.ISO_8859_1);
                String key = field(form, "key");
                String token = field(form, "token");
                String url = "http://127.0.0.1:" + host.getAddress().getPort() + "/" + key;
                boolean found;
                synchronized (this) {
                    // Only a token this backend issued is taken.
                    found = key != null && tokens.contains(token);
                    if (found) {
                        uploads.put(key, body.toByteArray());
                        files.put(key, filePart(form));
                    }
                }
                // the storage's callback to the app server: an avatar upload becomes the token owner's avatar
                if (found && "AvatarUpload".equals(field(form, "x:action"))) {
                    State.User owner = state.users.get(Long.parseLong(token.split(":")[1]));
                    synchronized (state) {
                        owner.avatar = url;
                    }
                }
                String reply = found ? "{\"code\":0,\"success\":true,\"key\":\"" + key + "\",\"url\":\"" + url + "\"}"
                        : "{\"code\":401,\"success\":false,\"error\":\"bad token or key\"}";
                byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.getResponseHeaders().set("X-Reqid", "standin-" + System.nanoTime());
                exchange.sendResponseHeaders(found ? 200 : 401, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            host.start();
        }
        return host;
    }

    /** GET /<key>: a stored file's bytes. */
    private void serveFile(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
        byte[] file;
        synchronized (this) {
            file = files.get(exchange.getRequestURI().getPath().substring(1));
        }
        exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (file != null) {
                out.write(file);
            }
        }
    }

    /** The bytes of the form's file part. */
    private static byte[] filePart(String form) {
        Matcher m = Pattern.compile("name=\"file\"[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n").matcher(form);
        if (!m.find()) {
            return new byte[0];
        }
        String boundary = form.substring(0, form.indexOf("\r\n"));
        int end = form.indexOf("\r\n" + boundary, m.end());
        return form.substring(m.end(), end < 0 ? form.length() : end).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A text field of a multipart form, or null. */
    private static String field(String form, String name) {
        Matcher m = Pattern.compile("name=\"" + name + "\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r]*)\r\n").matcher(form);
        return m.find() ? m.group(1) : null;
    }
}
