// Stand-in for the app's backend: the home channels and room lists (ChannelPresenterC, RecommendPresenter, repositories).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeApi {

    private final State state;

    HomeApi(State state) {
        this.state = state;
    }

    void register(Map<String, BackendServer.Route> routes) {
        // ChannelContent: the home tabs
        routes.put("/v1/index/channel2", call -> {
            JsonArray tabs = new JsonArray();
            for (State.Channel channel : state.channels) {
                JsonObject tab = new JsonObject();
                tab.addProperty("userCategory", channel.userCategory);
                tab.addProperty("channelName", channel.name);
                tab.addProperty("isSelected", tabs.size() == 0);
                tabs.add(tab);
            }
            JsonObject content = new JsonObject();
            content.add("contents", tabs);
            return content;
        });
        // RoomListBean of one tab: {userCategory, page, pageSize}
        routes.put("/v1/index/channel/tab", call -> {
            int category = (int) call.number("userCategory", 0);
            List<State.Room> rooms = new ArrayList<>();
            for (State.Room room : state.liveRooms()) {
                if (category == 0 || room.category == category
                        || category == 1 && call.user() != null && state.isFollowing(call.user().id, room.anchorId)) {
                    rooms.add(room);
                }
            }
            int pageSize = (int) Math.max(1, call.number("pageSize", 20));
            int page = (int) Math.max(1, call.number("page", 1));
            return roomList(call, rooms, (page - 1) * pageSize, pageSize);
        });
        // RoomListBean of the recommend tab: {score: "-1" first page, else the offset; pageSize}
        routes.put("/v1/data/tab", call -> {
            int offset = (int) Math.max(0, call.number("score", -1));
            int pageSize = (int) Math.max(1, call.number("pageSize", 10));
            return roomList(call, state.liveRooms(), offset, pageSize);
        });
        // RoomListBean of the follow tab: {score: -1 first page, else the last item's score; pageSize}
        routes.put("/v1/data/watch", call -> {
            State.User user = call.requireUser();
            List<State.Room> rooms = new ArrayList<>();
            int followTotal = 0;
            for (State.Room room : state.rooms) {
                if (state.isFollowing(user.id, room.anchorId)) {
                    followTotal++;
                    if (room.live) {
                        rooms.add(room);
                    }
                }
            }
            int offset = (int) Math.max(0, call.number("score", -1));
            JsonObject list = roomList(call, rooms, offset, (int) Math.max(1, call.number("pageSize", 10)));
            list.addProperty("followTotal", followTotal);
            return list;
        });
        // HotAnchorList: {recommendData: {position: [RoomItem]}}
        routes.put("/v1/index/fixed/recommend", call -> {
            JsonObject data = new JsonObject();
            for (Map.Entry<Integer, List<String>> slot : state.fixedRecommend.entrySet()) {
                JsonArray items = new JsonArray();
                for (String roomId : slot.getValue()) {
                    State.Room room = state.room(roomId);
                    if (room != null && room.live) {
                        items.add(roomItem(call, room, items.size() + 1));
                    }
                }
                if (items.size() > 0) {
                    data.add(String.valueOf(slot.getKey()), items);
                }
            }
            JsonObject list = new JsonObject();
            list.add("recommendData", data);
            return list;
        });
        // TaskCardInfo: no tasks, so no card
        routes.put("/v1/user/list/cardInfo", call -> {
            JsonObject card = new JsonObject();
            card.addProperty("isShow", 0);
            return card;
        });
        // BannerListBean (tab banners) and BoardListBean (boards)
        for (String path : new String[]{"/v1/data/banner4tab/2", "/v1/data/banner4tab/6"}) {
            routes.put(path, call -> {
                JsonObject banners = new JsonObject();
                banners.add("banners", new Gson().toJsonTree(state.banners));
                return banners;
            });
        }
        // RoomLoopBean: no rotating rooms
        routes.put("/v1/index/rotate", call -> {
            JsonObject loop = new JsonObject();
            loop.addProperty("rotateFlag", 0);
            loop.add("contents", new JsonArray());
            return loop;
        });
    }

    /** RoomListBean: the rooms from offset, each with its 1-based position as score. */
    private static JsonObject roomList(Call call, List<State.Room> rooms, int offset, int pageSize) {
        JsonArray contents = new JsonArray();
        for (int i = offset; i < rooms.size() && i < offset + pageSize; i++) {
            contents.add(roomItem(call, rooms.get(i), i + 1));
        }
        JsonObject list = new JsonObject();
        list.add("contents", contents);
        list.addProperty("liveTotal", rooms.size());
        return list;
    }

    /** RoomItem: roomData (RoomData) and anchorData (AnchorData). */
    static JsonObject roomItem(Call call, State.Room room, int score) {
        JsonObject roomData = new JsonObject();
        roomData.addProperty("roomId", room.roomId);
        roomData.addProperty("roomNid", Long.parseLong(room.roomId));
        roomData.addProperty("roomNum", room.roomId);
        roomData.addProperty("coverUrl", "");
        roomData.addProperty("playUrl", playUrl(call, room));
        roomData.addProperty("topic", room.topic);
        roomData.addProperty("audienceNum", room.audience);
        roomData.addProperty("startTime", room.startTime);
        State.User anchor = call.state().users.get(room.anchorId);
        JsonObject anchorData = new JsonObject();
        anchorData.addProperty("userId", room.anchorId);
        anchorData.addProperty("nickname", anchor != null ? anchor.nickname : "");
        anchorData.addProperty("avatar", "");
        anchorData.addProperty("anchorImage", "");
        JsonObject item = new JsonObject();
        item.add("roomData", roomData);
        item.add("anchorData", anchorData);
        item.addProperty("score", score);
        item.addProperty("isLive", room.live ? 1 : 0);
        return item;
    }

    /** The stream address of a room: under this server, which serves no stream. */
    static String playUrl(Call call, State.Room room) {
        return call.baseUrl + "live/" + room.roomId + ".flv";
    }
}
