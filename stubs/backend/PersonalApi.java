// Stand-in for the app's backend: fans/following/blacklist lists, blocking, guilds (unions) and the Alipay certification (never certifies here).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Seed: User 1 has blocked Anchor 4; two recommended guilds. Follows live in State.follows.
 * Certification starts an Alipay check that no Alipay app ever completes here.
 */
public class PersonalApi {

    private final State state;
    /** Blocks as "userId>blockedId". */
    public final Set<String> blacklist = new LinkedHashSet<>();
    /** Guild id → name. */
    public final Map<Long, String> guilds = new HashMap<>();
    /** Join requests counted per user and guild: "userId>unionId" → count. */
    public final Map<String, Integer> joinRequests = new HashMap<>();
    /** Users whose certification was started: user → "name/id number". */
    public final Map<Long, String> certifications = new HashMap<>();

    PersonalApi(State state) {
        this.state = state;
        blacklist.add(1001 + ">" + 2004);
        guilds.put(7001L, "Guild 1");
        guilds.put(7002L, "Guild 2");
    }

    void register(Map<String, BackendServer.Route> routes) {
        // FansListBean / FollowingListBean / BlackListBean of toId, one page
        routes.put("/v1/fans/list", call -> list(call, "fansList", 0));
        routes.put("/v1/following/list", call -> list(call, "followingList", 1));
        routes.put("/v1/profile/user/black/list", call -> list(call, "blackList", 2));
        // BlackRequestBean (blackId, reason): blocking ends the follows between the two
        routes.put("/v1/profile/user/black/add", call -> {
            State.User user = call.requireUser();
            State.User target = state.users.get(call.number("blackId", 0));
            if (target == null || target.id == user.id) {
                throw new ApiError(1, "用户不存在");
            }
            blacklist.add(user.id + ">" + target.id);
            state.follows.remove(user.id + ">" + target.id);
            state.follows.remove(target.id + ">" + user.id);
            return new JsonObject();
        });
        routes.put("/v1/profile/user/black/del", call -> {
            State.User user = call.requireUser();
            blacklist.remove(user.id + ">" + call.number("blackId", 0));
            return new JsonObject();
        });
        // RecommendGuildData with the caller's own request status (1 applying, 2 joined)
        routes.put("/v1/ranking/recommendUnionList", call -> {
            State.User user = call.requireUser();
            JsonArray list = new JsonArray();
            for (Map.Entry<Long, String> guild : guilds.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("id", guild.getKey());
                item.addProperty("unionId", guild.getKey());
                item.addProperty("organName", guild.getValue());
                item.addProperty("organNameShort", guild.getValue());
                item.addProperty("simpleIntro", "");
                item.addProperty("contactInfo", "");
                item.addProperty("nameplate", "");
                list.add(item);
            }
            JsonObject data = unionStatus();
            data.add("list", list);
            return data;
        });
        routes.put("/v1/user/request/union/user", call -> {
            call.requireUser();
            return unionStatus();
        });
        // one more join request to the guild, at most 3 a day
        routes.put("/v1/user/request/union/insertCount", call -> {
            State.User user = call.requireUser();
            long unionId = call.number("unionId", 0);
            if (!user.anchor) {
                throw new ApiError(1, "要先成为主播才可以加入公会哦");
            }
            if (!guilds.containsKey(unionId)) {
                throw new ApiError(1, "公会不存在");
            }
            String key = user.id + ">" + unionId;
            if (joinRequests.getOrDefault(key, 0) >= 3) {
                throw new ApiError(1, "同一个公会每天最多申请3次");
            }
            joinRequests.merge(key, 1, Integer::sum);
            return new JsonObject();
        });
        routes.put("/v1/user/request/union/refuse", call -> {
            State.User user = call.requireUser();
            joinRequests.remove(user.id + ">" + call.number("unionId", 0));
            return new JsonObject();
        });
        // AlipayAuthResult: the certify URL the Alipay app would open
        routes.put("/v1/user/auth/alipay", call -> {
            State.User user = call.requireUser();
            String name = call.string("certName", "");
            String number = call.string("certNo", "");
            if (name.isEmpty() || number.isEmpty()) {
                throw new ApiError(1, "姓名和身份证号不能为空");
            }
            certifications.put(user.id, name + "/" + number);
            JsonObject result = new JsonObject();
            result.addProperty("certifyUrl", call.baseUrl + "certify/" + user.id);
            return result;
        });
        routes.put("/v1/user/auth/queryAuthAlipayStatus", call -> authStatus(call.requireUser()));
        routes.put("/v1/user/auth/queryAuthStatus", call -> authStatus(call.requireUser()));
    }

    private JsonObject list(Call call, String name, int type) throws ApiError {
        State.User me = call.requireUser();
        long toId = call.number("toId", me.id);
        JsonArray people = new JsonArray();
        if (type == 2) {
            for (String block : blacklist) {
                if (block.startsWith(toId + ">")) {
                    people.add(person(me, Long.parseLong(block.substring(block.indexOf('>') + 1))));
                }
            }
        } else {
            for (String follow : state.follows) {
                String[] ft = follow.split(">");
                long fan = Long.parseLong(ft[0]);
                long followed = Long.parseLong(ft[1]);
                if (type == 0 ? followed == toId : fan == toId) {
                    people.add(person(me, type == 0 ? fan : followed));
                }
            }
        }
        JsonObject page = new JsonObject();
        page.add(name, people);
        page.addProperty("isLastPage", true);
        return page;
    }

    /** PersonBean as the caller sees it. */
    private JsonObject person(State.User me, long userId) {
        State.User user = state.users.get(userId);
        State.Room room = state.roomOf(userId);
        JsonObject person = new JsonObject();
        person.addProperty("userId", userId);
        person.addProperty("nickname", user.nickname);
        person.addProperty("signature", user.signature);
        person.addProperty("avatar", "");
        person.addProperty("isFollow", state.isFollowing(me.id, userId) ? 1 : 0);
        person.addProperty("isLive", room != null && room.live ? 1 : 0);
        if (room != null) {
            person.addProperty("roomId", room.roomId);
            person.addProperty("roomNum", room.roomId);
        }
        return person;
    }

    /** AnchorGuildDataWarp: no request pending or accepted (joining finishes on the guild's web page). */
    private JsonObject unionStatus() {
        JsonObject status = new JsonObject();
        status.addProperty("status", 0);
        status.addProperty("unionId", 0);
        return status;
    }

    /** AlipayAuthStatus: the seeded anchors count as certified; a certification started here never completes. */
    private JsonObject authStatus(State.User user) {
        JsonObject status = new JsonObject();
        status.addProperty("authAlipayStatus", user.anchor ? 1 : 0);
        status.addProperty("authStatusAlipay", user.anchor ? 1 : 0);
        status.addProperty("authStatus", user.anchor ? 1 : 0);
        String started = certifications.get(user.id);
        if (started != null) {
            JsonObject auth = new JsonObject();
            auth.addProperty("certName", started.substring(0, started.indexOf('/')));
            auth.addProperty("certNo", started.substring(started.indexOf('/') + 1));
            status.add("userAuthAlipay", auth);
        }
        return status;
    }
}
