// Stand-in for the app's backend: live rooms (for now the check before going live).
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

public class RoomApi {

    private final State state;

    RoomApi(State state) {
        this.state = state;
    }

    void register(Map<String, BackendServer.Route> routes) {
        // CheckOpenLiveBean; MainPresenter takes code 1000 as "not a verified anchor"
        routes.put("/v1/room/checkOpen", call -> {
            State.User user = call.requireUser();
            State.Room room = state.roomOf(user.id);
            if (!user.anchor || room == null) {
                throw new ApiError(1000, "not a verified anchor");
            }
            JsonObject open = new JsonObject();
            // push and play share the room's stream address
            open.addProperty("publishUrl", HomeApi.playUrl(call, room));
            open.addProperty("coverTips", "");
            open.addProperty("anchorImage", "");
            open.addProperty("rankPercent", "");
            return open;
        });
    }
}
