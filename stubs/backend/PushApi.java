// Stand-in for the app's backend: the push relation server (JFPushRelationManager): device tokens per channel, their aliases and tags.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PushApi {

    private static final Map<State, PushApi> BY_STATE = new WeakHashMap<>();

    /** Registered tokens: "keyname:register" → notification status ("valid" or "noperm"). */
    public final Map<String, String> registers = new LinkedHashMap<>();
    /** Aliases bound: "keyname:register" → alias. */
    public final Map<String, String> aliases = new LinkedHashMap<>();
    /** Tags: "keyname:register" → tag values. */
    public final Map<String, List<String>> tags = new LinkedHashMap<>();

    PushApi(State state) {
        synchronized (BY_STATE) {
            BY_STATE.put(state, this);
        }
    }

    /** The push relation part of the backend that holds this state. */
    public static PushApi of(BackendServer backend) {
        synchronized (BY_STATE) {
            return BY_STATE.get(backend.state());
        }
    }

    void register(Map<String, BackendServer.Route> routes) {
        // {keyname, register, status}
        routes.put("/v1/relationRegister/open", call -> {
            registers.put(device(call), call.string("status", "valid"));
            return null;
        });
        // {keyname, register, alias, status}: the token must have been registered first
        routes.put("/v1/relationAlias/bind", call -> {
            String device = registered(call);
            String alias = call.string("alias", "");
            if (alias.isEmpty()) {
                throw new ApiError(400, "alias missing");
            }
            aliases.put(device, alias);
            return null;
        });
        // {keyname, register, tag_values, tag_categories}: replaces the token's tags
        routes.put("/v1/relationTag/reset", call -> {
            String device = registered(call);
            List<String> values = new ArrayList<>();
            if (call.params().has("tag_values") && call.params().get("tag_values").isJsonArray()) {
                call.params().getAsJsonArray("tag_values").forEach(v -> values.add(v.getAsString()));
            }
            tags.put(device, values);
            return null;
        });
    }

    private String registered(Call call) throws ApiError {
        String device = device(call);
        if (!registers.containsKey(device)) {
            throw new ApiError(404, "register unknown");
        }
        return device;
    }

    private static String device(Call call) throws ApiError {
        String keyname = call.string("keyname", "");
        String register = call.string("register", "");
        if (keyname.isEmpty() || register.isEmpty()) {
            throw new ApiError(400, "keyname or register missing");
        }
        return keyname + ":" + register;
    }
}
