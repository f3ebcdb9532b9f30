// Stand-in for the app's backend: the room's user card and what room managers do from it (mute, kick, report).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Managers and mutes are kept on State.Room; a mute or kick is announced to the room over IM. */
public class UserCardApi {

    /** Reports as "reporterId>reportedId:reportType". */
    public final List<String> reports = new ArrayList<>();

    private final State state;

    UserCardApi(State state) {
        this.state = state;
    }

    void register(Map<String, BackendServer.Route> routes) {
        // RoomUserIdBean → RoomUserInfoBean
        routes.put("/v1/user/info/view", call -> {
            State.User user = user(call.string("userId", ""));
            State.Room room = state.room(call.string("roomId", ""));
            State.User viewer = call.user();
            JsonObject info = new JsonObject();
            info.addProperty("userId", String.valueOf(user.id));
            info.addProperty("nickname", user.nickname);
            info.addProperty("avatar", user.avatar);
            info.addProperty("signature", user.signature);
            info.addProperty("consumerLevel", String.valueOf(user.level));
            info.addProperty("anchorLevel", user.anchor ? "1" : "0");
            info.addProperty("fansCount", state.fansCount(user.id));
            info.addProperty("followerCount", state.followingCount(user.id));
            info.addProperty("isFollow", viewer != null && state.isFollowing(viewer.id, user.id) ? 1 : 0);
            info.addProperty("authStatus", user.anchor ? "1" : "0");
            info.addProperty("manager", room != null && room.managers.contains(user.id));
            info.addProperty("shutup", room != null && room.shutUp.containsKey(user.id));
            return info;
        });
        // ShutUpParams (toId, roomId, shutupType); the muted user's chat is refused after this
        routes.put("/v1/room/shutup", call -> {
            State.Room room = managedRoom(call);
            State.User target = user(call.string("toId", ""));
            room.shutUp.put(target.id, (int) call.number("shutupType", 1));
            notice(room, call.requireUser(), target, "ShutUp");
            return new JsonObject();
        });
        routes.put("/v1/room/shutup/cancel", call -> {
            State.Room room = managedRoom(call);
            room.shutUp.remove(user(call.string("userId", "")).id);
            return new JsonObject();
        });
        // RoomUserIdBean: the user leaves the room
        routes.put("/v1/room/kickout", call -> {
            State.Room room = managedRoom(call);
            State.User target = user(call.string("userId", ""));
            if (room.viewers.remove(target.id)) {
                room.audience--;
            }
            room.kicked.add(target.id);
            notice(room, call.requireUser(), target, "KickOut");
            return new JsonObject();
        });
        // JubaoRequestBean (roomId, reportedId, reportType, category)
        routes.put("/v1/profile/user/report", call -> {
            State.User reporter = call.requireUser();
            State.User reported = user(call.string("reportedId", ""));
            reports.add(reporter.id + ">" + reported.id + ":" + call.string("reportType", ""));
            return new JsonObject();
        });
    }

    /** The room the caller manages (its anchor or a room manager); others are refused. */
    private State.Room managedRoom(Call call) throws ApiError {
        State.User user = call.requireUser();
        State.Room room = state.room(call.string("roomId", ""));
        if (room == null) {
            throw new ApiError(1, "no such room");
        }
        if (room.anchorId != user.id && !room.managers.contains(user.id)) {
            throw new ApiError(1, "没有权限");
        }
        return room;
    }

    private State.User user(String id) throws ApiError {
        State.User user = id.matches("\\d+") ? state.users.get(Long.parseLong(id)) : null;
        if (user == null) {
            throw new ApiError(1, "no such user");
        }
        return user;
    }

    /** RoomShutUpMessage under action ShutUp or KickOut: fromUser did it to toUser. */
    private static void notice(State.Room room, State.User from, State.User to, String action) {
        JsonObject data = new JsonObject();
        data.addProperty("roomId", room.roomId);
        data.add("fromUser", RoomChatApi.userInfo(from));
        data.add("toUser", RoomChatApi.userInfo(to));
        RoomChatApi.toRoom(room.roomId, from.id, action, data);
    }
}
