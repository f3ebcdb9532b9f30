// Stand-in for the app's backend: watching a live room (enter, leave, room info).
package backend;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Entering adds the caller to the room's viewers and the audience; leaving takes them out. */
public class LiveRoomApi {

    /** RoomFragment shows the room's end view for this code (room closed or unknown). */
    static final int ROOM_CLOSED = 1001;
    /** JoinRoomErrorCode.kKickoff: the room refuses a kicked user. */
    static final int KICKED = 1002;

    private final State state;
    /** Visits so far as "roomId>userId". */
    private final Set<String> visited = new HashSet<>();

    LiveRoomApi(State state) {
        this.state = state;
    }

    void register(Map<String, BackendServer.Route> routes) {
        // RoomGuestVo; the path ends with the room id
        routes.put("/v1/room/visit/", call -> {
            State.Room room = state.room(lastSegment(call.path));
            if (room == null || !room.live) {
                throw new ApiError(ROOM_CLOSED, "the live has ended");
            }
            State.User user = call.user();
            if (user != null && room.kicked.contains(user.id)) {
                throw new ApiError(KICKED, "你已被踢出该房间");
            }
            if (user != null && room.viewers.add(user.id)) {
                room.audience++;
                // the room hears the arrival (RoomEnterMessage); a first visit asks the others to welcome
                JsonObject data = new JsonObject();
                data.addProperty("roomId", room.roomId);
                data.add("fromUser", RoomChatApi.userInfo(user));
                data.addProperty("hasWelcomeFlag", visited.add(room.roomId + ">" + user.id));
                data.addProperty("currentTime", System.currentTimeMillis());
                RoomChatApi.toRoom(room.roomId, user.id, "RoomVisit", data);
            }
            return guestInfo(call, room, user);
        });
        // the path ends with the room id, as RoomFragment passes it
        routes.put("/v1/room/exit/", call -> {
            State.Room room = state.room(lastSegment(call.path));
            State.User user = call.user();
            if (room != null && user != null && room.viewers.remove(user.id)) {
                room.audience--;
            }
            return new JsonObject();
        });
        // RoomItemBean
        routes.put("/v1/index/room/info", call -> {
            State.Room room = state.room(call.string("roomId", ""));
            if (room == null) {
                throw new ApiError(ROOM_CLOSED, "the live has ended");
            }
            JsonObject bean = new JsonObject();
            bean.add("data", HomeApi.roomItem(call, room, 1));
            return bean;
        });
    }

    private JsonObject guestInfo(Call call, State.Room room, State.User user) {
        State.User anchor = state.users.get(room.anchorId);
        int follow = user != null && state.isFollowing(user.id, room.anchorId) ? 1 : 0;
        JsonObject vo = HomeApi.roomItem(call, room, 1);
        JsonObject anchorInfo = new JsonObject();
        anchorInfo.addProperty("anchorId", String.valueOf(room.anchorId));
        anchorInfo.addProperty("nickname", anchor.nickname);
        anchorInfo.addProperty("avatar", "");
        anchorInfo.addProperty("newAudienceNum", room.audience);
        anchorInfo.addProperty("anchorLevel", "1");
        anchorInfo.addProperty("receiveCoins", "0");
        vo.add("anchorInfo", anchorInfo);
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("isFollow", follow);
        userInfo.addProperty("isManager", user != null && room.managers.contains(user.id) ? 1 : 0);
        userInfo.addProperty("isPatroller", user != null && user.patroller ? 1 : 0);
        userInfo.addProperty("userCurrency", user != null ? String.valueOf(user.balance) : "0");
        userInfo.addProperty("isJoinGroup", user != null && GiftsApi.isFan(state, room.anchorId, user.id) ? 1 : 0);
        vo.add("userInfo", userInfo);
        JsonObject card = user != null ? GiftsApi.experienceCardOf(state, user.id) : null;
        if (card != null) {
            vo.add("userMemberCardVisitRoomVo", card);
        }
        vo.addProperty("nickname", anchor.nickname);
        vo.addProperty("avatar", "");
        vo.addProperty("audienceNum", room.audience);
        vo.addProperty("isFollow", follow);
        vo.addProperty("memberNum", 0);
        // the gift treasure is open in every room (GiftsApi)
        vo.addProperty("preciousSwitch", 1);
        return vo;
    }

    static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
