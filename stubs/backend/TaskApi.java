// Stand-in for the app's backend: the room's treasure box entry folded into the more panel; the account hierarchy.
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class TaskApi {

    /** RoomExtInfo.hitLotteryCity: the room folds its treasure box icon into the more panel. */
    public boolean boxInPanel;
    /** AccountHierarchyConfig: ab 1 lets the start config's popupAndTipsConfig pick the popups of each user's hierarchy. */
    public int hierarchyAb;
    public final Map<Long, String> hierarchies = new HashMap<>();

    TaskApi(State state) {
    }

    void register(Map<String, BackendServer.Route> routes) {
        BackendServer.Route ext = routes.get("/v1/room/visit/post/");
        routes.put("/v1/room/visit/post/", call -> {
            JsonObject info = (JsonObject) ext.answer(call);
            info.addProperty("hitLotteryCity", boxInPanel ? 1 : 0);
            return info;
        });
        routes.put("/v1/user/portrait/value/hierarchy", call -> {
            JsonObject config = new JsonObject();
            config.addProperty("ab", hierarchyAb);
            config.addProperty("hierarchy", hierarchies.getOrDefault(call.requireUser().id, "SHALLOW"));
            return config;
        });
    }
}
