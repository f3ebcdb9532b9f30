// Stand-in for the app's backend: following users; a follow from a room is announced in the room's chat; the room's follow guide bubble.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Follows are stored in State.follows; FollowUtils reads the codes 1000 (already), 1002 (self) and 1003 (blacklisted). */
public class FollowApi {

    /** The follow guide: seconds the bubble stays, and the stays in a room (s) after which it shows. */
    public int bubbleShowTime = 5;
    public final List<Integer> dwellTimes = new ArrayList<>(Arrays.asList(30, 90));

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
        // FollowTip for the caller: the first follow gets the first-level guide
        routes.put("/v1/following/guide", call -> {
            int count = state.followingCount(call.requireUser().id);
            JsonObject tip = new JsonObject();
            tip.addProperty("guideLevel", count == 0 ? "1" : "2");
            tip.addProperty("bubbleTips", "关注主播，开播早知道");
            tip.addProperty("bubbleTips2", count == 0 ? "关注你的第一位主播吧" : "你已关注" + count + "位主播");
            tip.addProperty("bubbleShowTime", bubbleShowTime);
            tip.add("dwellTimeList", new Gson().toJsonTree(dwellTimes));
            tip.addProperty("followCount", count);
            return tip;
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
