// Stand-in for the app's backend: the upload token (qiniu/upload/token) and the file upload host the token names (a Qiniu form upload).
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UploadApi {

    private static final Map<State, UploadApi> BY_STATE = new WeakHashMap<>();
    private static final Pattern KEY = Pattern.compile("name=\"key\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r]*)\r\n");

    /** Files received by the upload host: key → the multipart body that carried it. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private HttpServer host;

    UploadApi(State state) {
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
            JsonObject token = new JsonObject();
            token.addProperty("uploadToken", "standin:" + userId + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8)));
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
                Matcher key = KEY.matcher(new String(body.toByteArray(), StandardCharsets.ISO_8859_1));
                String reply;
                if (key.find()) {
                    synchronized (this) {
                        uploads.put(key.group(1), body.toByteArray());
                    }
                    reply = "{\"code\":0,\"success\":true,\"key\":\"" + key.group(1) + "\"}";
                } else {
                    reply = "{\"code\":400,\"success\":false,\"error\":\"no key\"}";
                }
                byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.getResponseHeaders().set("X-Reqid", "standin-" + uploads.size());
                exchange.sendResponseHeaders(key.find(0) ? 200 : 400, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            host.start();
        }
        return host;
    }
}
