// Stand-in for the app's backend: the upload token (qiniu/upload/token) and the file upload host the token names (a Qiniu form upload; serves the files back).
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class UploadApi {

    private static final Map<State, UploadApi> BY_STATE = new WeakHashMap<>();

    /** Files received by the upload host: key → the multipart body that carried it. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** The stored files by key, served back by GET. */
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final State state;
    private HttpServer host;
    private ServerSocket front;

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
            token.addProperty("uploadUrl", "127.0.0.1:" + port());
            return token;
        });
    }

    /**
     * The upload host's port. The app's uploaders differ in useHttps for the same token host, so this port
     * takes both: a TLS hello goes on to an HTTPS server with the stand-in's own certificate (which this JVM
     * is set to trust, as a test device would have it installed), anything else to the plain one.
     */
    private synchronized int port() {
        if (front == null) {
            try {
                front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
                HttpsServer secure = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
                secure.createContext("/", this::handle);
                secure.start();
                int tls = secure.getAddress().getPort();
                int plain = host().getAddress().getPort();
                Thread accept = new Thread(() -> {
                    while (!front.isClosed()) {
                        try {
                            Socket client = front.accept();
                            Thread relay = new Thread(() -> relay(client, tls, plain));
                            relay.setDaemon(true);
                            relay.start();
                        } catch (IOException e) {
                            return;
                        }
                    }
                }, "upload-host");
                accept.setDaemon(true);
                accept.start();
            } catch (IOException | GeneralSecurityException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return front.getLocalPort();
    }

    /** Passes the connection's bytes both ways to the TLS or the plain server, by its first byte. */
    private static void relay(Socket client, int tls, int plain) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            int first = in.read();
            if (first < 0) {
                return;
            }
            try (Socket upstream = new Socket(InetAddress.getLoopbackAddress(), first == 0x16 ? tls : plain)) {
                upstream.getOutputStream().write(first);
                InputStream back = upstream.getInputStream();
                OutputStream to = c.getOutputStream();
                Thread answers = new Thread(() -> pump(back, to));
                answers.setDaemon(true);
                answers.start();
                pump(in, upstream.getOutputStream());
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private static void pump(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // closed on either side
        }
    }

    /**
     * A self-signed certificate for 127.0.0.1 made by the JDK's keytool; the JVM's default trust store
     * (javax.net.ssl.trustStore) is pointed at it.
     */
    private static SSLContext tls() throws IOException, GeneralSecurityException, InterruptedException {
        File dir = Files.createTempDirectory("upload-host").toFile();
        File keys = new File(dir, "host.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "host", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1",
                "-ext", "san=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", "standin", "-keypass", "standin")
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        char[] password = "standin".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            keyStore.load(in, password);
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, password);
        trust.setCertificateEntry("host", keyStore.getCertificate("host"));
        File trustFile = new File(dir, "trust.p12");
        try (OutputStream out = new FileOutputStream(trustFile)) {
            trust.store(out, password);
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    private synchronized HttpServer host() {
        if (host == null) {
            try {
                host = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            host.createContext("/", this::handle);
            host.start();
        }
        return host;
    }

    /** The upload host: a form upload (POST) or a stored file (GET). */
    private void handle(HttpExchange exchange) throws IOException {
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
        String url = "http://127.0.0.1:" + port() + "/" + key;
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
    }

    /** GET /<key>: a stored file's bytes. */
    private void serveFile(HttpExchange exchange) throws IOException {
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
