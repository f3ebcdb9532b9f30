// Stand-in for the app's backend: the room's treasure box entry folded into the more panel; the account hierarchy; the grab-dragon room task.
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class TaskApi {

    /** RoomExtInfo.hitLotteryCity: the room folds its treasure box icon into the more panel. */
    public boolean boxInPanel;
    /** AccountHierarchyConfig: ab 1 lets the start config's popupAndTipsConfig pick the popups of each user's hierarchy. */
    public int hierarchyAb;
    public final Map<Long, String> hierarchies = new HashMap<>();
    /** Grab dragon: rooms to visit for one draw. */
    public int dragonRooms = 3;
    /** Rooms each user has entered (the grab dragon's progress). */
    private final Map<Long, Set<String>> visitedRooms = new HashMap<>();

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
        // an entered room counts for the grab dragon
        BackendServer.Route visit = routes.get("/v1/room/visit/");
        routes.put("/v1/room/visit/", call -> {
            Object guest = visit.answer(call);
            if (call.user() != null) {
                visitedRooms.computeIfAbsent(call.user().id, id -> new LinkedHashSet<>()).add(LiveRoomApi.lastSegment(call.path));
            }
            return guest;
        });
        // DragonTaskInfo: rooms entered towards the next draw, and the draws earned
        routes.put("/v1/playing/dragon/userTaskInfo", call -> {
            int visited = visitedRooms.getOrDefault(call.requireUser().id, new HashSet<>()).size();
            JsonObject task = new JsonObject();
            task.addProperty("currentRoomNum", Math.min(visited, dragonRooms));
            task.addProperty("roomNum", dragonRooms);
            task.addProperty("lotteryNum", visited / dragonRooms);
            return task;
        });
    }
}
