// Stand-in for the app's backend: an in-process HTTP server on 127.0.0.1 that answers the app's API from in-memory state.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes each path to the area (StartApi, HomeApi, …) that registered it and wraps the answer in
 * the envelope {"code":0,"message":"","data":…}. The app finds it through the system property
 * PROPERTY, which must hold url().
 */
public class BackendServer {

    /** System property holding the backend URL; HttpConfig and LoginConfig read it. */
    public static final String PROPERTY = "live.backend";

    /** One endpoint: returns the "data" of the reply, or throws ApiError for a non-zero code. */
    public interface Route {
        Object answer(Call call) throws ApiError;
    }

    private final Gson gson = new Gson();
    private final State state = new State();
    private final Map<String, Route> routes = new HashMap<>();
    /** Room extras: task and room packets, super rockets, activity banners, votes, hearts. */
    public final ExtrasApi extras = new ExtrasApi(state);
    /** Room extras the server pushes: level-ups, function cards. */
    public final RoomExtrasApi roomExtras = new RoomExtrasApi(state);
    /** The wallet's orders and lucky bags. */
    public final WalletApi wallet = new WalletApi(state);
    /** Private chats, friends, likes and visits. */
    public final ChatApi chat = new ChatApi(state);
    /** Lists, blacklist, guilds and certification. */
    public final PersonalApi personal = new PersonalApi(state);
    /** Hosting a room: a host's big-user equity and data-card pieces. */
    public final HostApi host = new HostApi(state);
    /** The room's user card: managers, bans, reports. */
    public final UserCardApi userCard = new UserCardApi(state, personal.blacklist);
    /** Room and home tasks; the box entry of the more panel. */
    public final TaskApi tasks = new TaskApi(state);
    private final HttpServer server;

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        new StartApi(state).register(routes);
        new HomeApi(state).register(routes);
        new UserApi(state).register(routes);
        new RoomApi(state).register(routes);
        new GiftApi(state).register(routes);
        new GiftsApi(state).register(routes);
        new PassportApi(state).register(routes);
        host.register(routes);
        new AccountApi(state).register(routes);
        new PushApi(state).register(routes);
        extras.register(routes);
        roomExtras.register(routes);
        new HomeAreaApi(state).register(routes);
        wallet.register(routes);
        new LiveRoomApi(state).register(routes);
        new MicLinkApi(state).register(routes);
        chat.register(routes);
        personal.register(routes);
        new UploadApi(state).register(routes);
        new FeedbackApi(state).register(routes);
        new RoomChatApi(state).register(routes);
        new FollowApi(state, personal.blacklist).register(routes);
        userCard.register(routes);
        new BattleApi(state).register(routes);
        new WhisperApi(state).register(routes);
        tasks.register(routes);
        new LotteryApi(state, wallet).register(routes);
        server.createContext("/", this::handle);
    }

    public static BackendServer start() {
        try {
            BackendServer backend = new BackendServer();
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:<port>/" */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            Route route = routes.get(path);
            if (route == null) {
                // a path that ends with an id goes to the route registered for its prefix
                route = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
            }
            if (route == null) {
                send(exchange, 404, envelope(404, "not found", null));
                return;
            }
            JsonObject reply;
            synchronized (state) {
                Call call = new Call(path, exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), body, state, url());
                try {
                    reply = envelope(0, "", gson.toJsonTree(route.answer(call)));
                } catch (ApiError e) {
                    reply = envelope(e.code, e.getMessage(), null);
                }
            }
            send(exchange, 200, reply);
        } catch (RuntimeException e) {
            send(exchange, 500, envelope(500, String.valueOf(e), null));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (data != null && !(data instanceof JsonNull)) {
            reply.add("data", data);
        }
        return reply;
    }

    private static void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
