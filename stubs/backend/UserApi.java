// Stand-in for the app's backend: user info (one or a batch), balance and the IM token.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class UserApi {

    /** The shared visitor account (AccountId.GUEST_ID). */
    private static final long GUEST_ID = 10000;

    private final State state;

    UserApi(State state) {
        this.state = state;
    }

    void register(Map<String, BackendServer.Route> routes) {
        // UserInfoBean of {toId}; without toId the caller's own
        routes.put("/v1/user/info", call -> {
            long toId = call.number("toId", 0);
            State.User user = toId == 0 ? call.requireUser() : state.users.get(toId);
            if (user == null) {
                throw new ApiError(1, "user not found");
            }
            return userInfo(call, user);
        });
        // id → BriefUserInfo of each known user id in the body's list (the message pages' sender look-up)
        routes.put("/v1/user/batch", call -> {
            JsonObject users = new JsonObject();
            if (call.body() != null && call.body().isJsonArray()) {
                for (JsonElement id : call.body().getAsJsonArray()) {
                    State.User user = state.users.get(id.getAsLong());
                    if (user != null) {
                        JsonObject brief = new JsonObject();
                        brief.addProperty("userId", user.id);
                        brief.addProperty("displayId", user.id);
                        brief.addProperty("nickname", user.nickname);
                        brief.addProperty("avatar", user.avatar);
                        brief.addProperty("motto", user.signature);
                        users.add(String.valueOf(user.id), brief);
                    }
                }
            }
            return users;
        });
        // GradeCurrency: the caller's balance
        routes.put("/v1/user/currency", call -> {
            State.User user = call.requireUser();
            JsonObject currency = new JsonObject();
            currency.addProperty("amount", String.valueOf(user.balance));
            currency.addProperty("userCurrencyAmount", user.balance);
            currency.addProperty("gbuserCurrency", user.gold);
            currency.addProperty("consumerLevel", user.level);
            return currency;
        });
        // IMToken: the IM stand-in takes the token as the user id
        routes.put("/v1/im/user/token", call -> {
            long id = call.user() != null ? call.user().id : GUEST_ID;
            JsonObject token = new JsonObject();
            token.addProperty("userId", id);
            token.addProperty("rongCloudToken", String.valueOf(id));
            token.addProperty("qlovePrefix", "");
            return token;
        });
        // OpenLiveState: whether the caller broadcasts from a PC (never here)
        routes.put("/v1/meiyan/openLive/info", call -> {
            State.User user = call.requireUser();
            State.Room room = state.roomOf(user.id);
            JsonObject live = new JsonObject();
            live.addProperty("tUid", String.valueOf(user.id));
            live.addProperty("isLive", room != null && room.live ? 1 : 0);
            live.addProperty("os", "ANDROID");
            return live;
        });
        // CheckRedDotBean: no feedback replies kept
        routes.put("/v1/user/feedback/messageRedDot", call -> {
            JsonObject dot = new JsonObject();
            dot.addProperty("isRedDot", false);
            return dot;
        });
    }

    /** UserInfoBean as seen by the caller; phone and balance only for the user themself. */
    static JsonObject userInfo(Call call, State.User user) {
        State state = call.state();
        boolean self = call.user() == user;
        State.Room room = state.roomOf(user.id);
        JsonObject info = new JsonObject();
        info.addProperty("userId", String.valueOf(user.id));
        info.addProperty("nickname", user.nickname);
        info.addProperty("avatar", user.avatar);
        info.addProperty("signature", user.signature);
        info.addProperty("anchorLevel", "0");
        info.addProperty("consumerLevel", String.valueOf(user.level));
        info.addProperty("userMemberLevel", GiftsApi.memberLevel(user));
        info.addProperty("fansCount", state.fansCount(user.id));
        info.addProperty("followerCount", state.followingCount(user.id));
        info.addProperty("isFollow", call.user() != null && state.isFollowing(call.user().id, user.id) ? 1 : 0);
        info.addProperty("authStatus", user.anchor ? 1 : 0);
        if (room != null) {
            info.addProperty("roomId", room.roomId);
            info.addProperty("roomNum", room.roomId);
            info.addProperty("roomName", room.topic);
            info.addProperty("isLive", room.live ? 1 : 0);
            info.addProperty("playUrl", HomeApi.playUrl(call, room));
        }
        if (self) {
            info.addProperty("mobile", user.phone);
            info.addProperty("userCurrency", user.balance);
        }
        return info;
    }
}
