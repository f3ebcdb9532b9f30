// Stand-in for the app's backend: a host opens, keeps alive and closes its live room (QnHostLiveActivity).
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

public class HostApi {

    private final State state;
    private long nextLiveId = 1;

    HostApi(State state) {
        this.state = state;
    }

    void register(Map<String, BackendServer.Route> routes) {
        // RoomDataBean for {roomName, streamType, enableAR}; the room goes live under the title
        routes.put("/v1/room/open", call -> {
            State.Room room = anchorRoom(call);
            String title = call.string("roomName", "");
            if (!title.isEmpty()) {
                room.topic = title;
            }
            room.live = true;
            room.startTime = System.currentTimeMillis();
            room.liveId = nextLiveId++;
            room.heartbeats = 0;
            room.income = 0;
            JsonObject data = new JsonObject();
            data.addProperty("roomId", room.roomId);
            data.addProperty("roomNum", room.roomId);
            data.addProperty("roomName", room.topic);
            data.addProperty("publishUrl", HomeApi.playUrl(call, room));
            data.addProperty("liveId", room.liveId);
            data.addProperty("isEnablePk", 1);
            data.addProperty("isEnableMic", 1);
            data.addProperty("memberNum", state.fansCount(room.anchorId));
            return data;
        });
        // HearBeatBean: liveStatus 1 once the room is no longer live
        routes.put("/v1/room/anchor/online", call -> {
            State.Room room = anchorRoom(call);
            if (!room.roomId.equals(call.string("roomId", ""))) {
                throw new ApiError(400, "not your room");
            }
            room.heartbeats++;
            JsonObject beat = new JsonObject();
            beat.addProperty("liveStatus", room.live ? 0 : 1);
            return beat;
        });
        // CloseRoomBean: the room goes off the air
        routes.put("/v1/room/close", call -> {
            State.Room room = anchorRoom(call);
            room.live = false;
            JsonObject closed = new JsonObject();
            closed.addProperty("closeType", 0);
            closed.addProperty("onlineTime", (System.currentTimeMillis() - room.startTime) / 1000);
            closed.addProperty("profit", room.income);
            closed.addProperty("visitedNums", room.visits);
            return closed;
        });
        // RoomOpenBean: no sticker settings changed elsewhere
        routes.put("/v1/room/open/post", call -> {
            anchorRoom(call);
            JsonObject open = new JsonObject();
            open.addProperty("stickerDiff", 0);
            return open;
        });
    }

    /** The caller's own room; only anchors have one. */
    static State.Room anchorRoom(Call call) throws ApiError {
        State.User user = call.requireUser();
        State.Room room = call.state().roomOf(user.id);
        if (!user.anchor || room == null) {
            throw new ApiError(1000, "not a verified anchor");
        }
        return room;
    }
}
