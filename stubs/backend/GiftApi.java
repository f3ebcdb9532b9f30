// Stand-in for the app's backend: the gift list (HttpRequestManager.requestRoomGift at start).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

public class GiftApi {

    private final State state;

    GiftApi(State state) {
        this.state = state;
    }

    void register(Map<String, BackendServer.Route> routes) {
        // GiftListBean
        routes.put("/v1/gift/list/all", call -> {
            JsonObject list = new JsonObject();
            list.add("gift", new Gson().toJsonTree(state.gifts));
            return list;
        });
        // UserLevelConfigBean: no level animations
        routes.put("/v1/user/level/config", call -> new JsonObject());
    }
}
