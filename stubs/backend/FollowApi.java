// Stand-in for the app's backend: following users; a follow from a room is announced in the room's chat.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

/** Follows are stored in State.follows; FollowUtils reads the codes 1000 (already), 1002 (self) and 1003 (blacklisted). */
public class FollowApi {

    private final State state;
    /** Blocks as "userId>blockedId" (PersonalApi's blacklist). */
    private final Set<String> blacklist;

    FollowApi(State state, Set<String> blacklist) {
        this.state = state;
        this.blacklist = blacklist;
    }

    void register(Map<String, BackendServer.Route> routes) {
        // FollowRequestBean (roomId, followingId)
        routes.put("/v1/fans/follow", call -> {
            State.User user = call.requireUser();
            State.User target = target(call);
            if (target.id == user.id) {
                throw new ApiError(1002, "cannot follow yourself");
            }
            if (blacklist.contains(user.id + ">" + target.id)) {
                throw new ApiError(1003, "blacklisted users cannot be followed");
            }
            if (!state.follows.add(user.id + ">" + target.id)) {
                throw new ApiError(1000, "already followed");
            }
            State.Room room = state.room(call.string("roomId", ""));
            if (room != null && room.anchorId == target.id) {
                JsonObject data = new JsonObject();
                data.addProperty("roomId", room.roomId);
                data.add("fromUser", RoomChatApi.userInfo(user));
                data.add("toUser", RoomChatApi.userInfo(target));
                RoomChatApi.toRoom(room.roomId, user.id, "Follow", data);
            }
            return new JsonObject();
        });
        routes.put("/v1/fans/unfollow", call -> {
            State.User user = call.requireUser();
            state.follows.remove(user.id + ">" + target(call).id);
            return new JsonObject();
        });
        // IsFollowingBean
        routes.put("/v1/fans/checkFollow", call -> {
            State.User user = call.requireUser();
            JsonObject status = new JsonObject();
            status.addProperty("followStatus", state.isFollowing(user.id, target(call).id) ? 1 : 0);
            return status;
        });
    }

    private State.User target(Call call) throws ApiError {
        State.User target = state.users.get(call.number("followingId", 0));
        if (target == null) {
            throw new ApiError(1, "no such user");
        }
        return target;
    }
}
