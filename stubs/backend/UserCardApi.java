// Stand-in for the app's backend: the room's user card and what the anchor, room managers and patrollers do from it (managers, mute, kick, bans, report).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Managers, mutes and kicks are kept on State.Room; each is announced to the room over IM. */
public class UserCardApi {

    /** Reports as "reporterId>reportedId:reportType". */
    public final List<String> reports = new ArrayList<>();
    /** Accounts a patroller banned (their sessions are ended). */
    public final Set<Long> banned = new HashSet<>();
    /** Anchors a patroller banned from going live, until when (ms). */
    public final Map<Long, Long> liveBans = new HashMap<>();
    /** How long a patroller's ban on going live lasts. */
    private static final long LIVE_BAN_MS = 24 * 60 * 60 * 1000L;

    private final State state;
    /** Blocks as "userId>blockedId" (PersonalApi's blacklist). */
    private final Set<String> blacklist;

    UserCardApi(State state, Set<String> blacklist) {
        this.state = state;
        this.blacklist = blacklist;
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
            info.addProperty("black", viewer != null && blacklist.contains(viewer.id + ">" + user.id));
            info.addProperty("isPatroller", user.patroller ? "1" : "0");
            return info;
        });
        // RoomUserIdBean: the anchor makes a viewer a room manager or takes it back; the room hears it
        routes.put("/v1/room/manager/add", call -> {
            State.Room room = ownRoom(call);
            State.User target = user(call.string("userId", ""));
            if (target.id == room.anchorId || !room.managers.add(target.id)) {
                throw new ApiError(1, "已经是房管了");
            }
            notice(room, call.requireUser(), target, "CreateRoomAdmin");
            return new JsonObject();
        });
        routes.put("/v1/room/manager/del", call -> {
            State.Room room = ownRoom(call);
            State.User target = user(call.string("userId", ""));
            if (!room.managers.remove(target.id)) {
                throw new ApiError(1, "不是房管");
            }
            notice(room, call.requireUser(), target, "RemoveRoomAdmin");
            return new JsonObject();
        });
        // RoomAdminBean: the room's managers (UserInfoBase)
        routes.put("/v1/room/manager/list", call -> {
            State.Room room = ownRoom(call);
            JsonArray list = new JsonArray();
            for (long id : room.managers) {
                list.add(RoomChatApi.userInfo(state.users.get(id)));
            }
            JsonObject bean = new JsonObject();
            bean.add("userList", list);
            return bean;
        });
        // RoomUserIdBean: a patroller bars a user from the room (it can't enter again) or bans the account (signed out)
        routes.put("/v1/patroller/forbidden/visitroom", call -> keepOut(patrolledRoom(call), call, "FVisitRoom"));
        routes.put("/v1/patroller/forbidden/account", call -> {
            State.Room room = patrolledRoom(call);
            State.User target = user(call.string("userId", ""));
            for (State.Room r : state.rooms) {
                if (r.viewers.remove(target.id)) {
                    r.audience--;
                }
            }
            state.tokens.values().removeIf(id -> id == target.id);
            banned.add(target.id);
            notice(room, call.requireUser(), target, "FAccount");
            return new JsonObject();
        });
        // RoomUserIdBean (the room and its anchor), from the super admin panel: a patroller warns the anchor or lifts
        // the warning, closes the room (off the air and off the home list; its host leaves the live) or bans the
        // anchor from going live; the room hears each
        routes.put("/v1/patroller/alarm", call -> toAnchor(patrolledRoom(call), call, "Alarm"));
        routes.put("/v1/patroller/unalarm", call -> toAnchor(patrolledRoom(call), call, "Unalarm"));
        routes.put("/v1/patroller/closeroom", call -> {
            State.Room room = patrolledRoom(call);
            room.live = false;
            return toAnchor(room, call, "FCloseRoom");
        });
        routes.put("/v1/patroller/forbidden/openroom", call -> {
            State.Room room = patrolledRoom(call);
            liveBans.put(room.anchorId, System.currentTimeMillis() + LIVE_BAN_MS);
            return toAnchor(room, call, "FOpenRoom");
        });
        // a banned anchor's open-room is refused with the code HttpRequestManager.createRoom reads as a ban
        BackendServer.Route open = routes.get("/v1/room/open");
        routes.put("/v1/room/open", call -> {
            if (liveBans.getOrDefault(call.requireUser().id, 0L) > System.currentTimeMillis()) {
                throw new ApiError(1001, "你已经被禁止开播");
            }
            return open.answer(call);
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
        routes.put("/v1/room/kickout", call -> keepOut(managedRoom(call), call, "KickOut"));
        // JubaoRequestBean (roomId, reportedId, reportType, category)
        routes.put("/v1/profile/user/report", call -> {
            State.User reporter = call.requireUser();
            State.User reported = user(call.string("reportedId", ""));
            reports.add(reporter.id + ">" + reported.id + ":" + call.string("reportType", ""));
            return new JsonObject();
        });
    }

    /** The room the caller manages (its anchor, a room manager or a patroller); others are refused. */
    private State.Room managedRoom(Call call) throws ApiError {
        State.Room room = room(call);
        State.User user = call.requireUser();
        if (room.anchorId != user.id && !room.managers.contains(user.id) && !user.patroller) {
            throw new ApiError(1, "没有权限");
        }
        return room;
    }

    /** The caller's own room (only its anchor names managers). */
    private State.Room ownRoom(Call call) throws ApiError {
        State.Room room = room(call);
        if (room.anchorId != call.requireUser().id) {
            throw new ApiError(1, "没有权限");
        }
        return room;
    }

    /** The room a patroller acts in; others are refused. */
    private State.Room patrolledRoom(Call call) throws ApiError {
        State.Room room = room(call);
        if (!call.requireUser().patroller) {
            throw new ApiError(1, "没有权限");
        }
        return room;
    }

    private State.Room room(Call call) throws ApiError {
        State.Room room = state.room(call.string("roomId", ""));
        if (room == null) {
            throw new ApiError(1, "no such room");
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

    /** The user the call names leaves the room and can't enter again; the room hears the action. */
    private JsonObject keepOut(State.Room room, Call call, String action) throws ApiError {
        State.User target = user(call.string("userId", ""));
        if (room.viewers.remove(target.id)) {
            room.audience--;
        }
        room.kicked.add(target.id);
        notice(room, call.requireUser(), target, action);
        return new JsonObject();
    }

    /** The room hears that the caller did the action to the room's anchor. */
    private JsonObject toAnchor(State.Room room, Call call, String action) throws ApiError {
        notice(room, call.requireUser(), state.users.get(room.anchorId), action);
        return new JsonObject();
    }

    /**
     * RoomShutUpMessage under action ShutUp, KickOut, CreateRoomAdmin, RemoveRoomAdmin, FVisitRoom, FAccount, Alarm,
     * Unalarm, FCloseRoom or FOpenRoom: fromUser did it to toUser.
     */
    private static void notice(State.Room room, State.User from, State.User to, String action) {
        JsonObject data = new JsonObject();
        data.addProperty("roomId", room.roomId);
        data.add("fromUser", RoomChatApi.userInfo(from));
        data.add("toUser", RoomChatApi.userInfo(to));
        RoomChatApi.toRoom(room.roomId, from.id, action, data);
    }
}
