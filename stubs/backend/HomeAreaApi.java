// Stand-in for the app's backend: random entry, watch history, user search, follow from search and the rankings.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HomeAreaApi {

    /** One watched anchor of a user: seconds watched in all and the last day watched. */
    private static class Watch {
        long seconds;
        String date;
    }

    private final State state;
    /** Entry channels (LiveConfig enterPluginFrom) that open a random room at once; 23 is the shortcut. */
    final List<Integer> directAccessChannels = new ArrayList<>(Arrays.asList(23));
    /** Watch history per user: anchor id → watch, most recent last. */
    private final Map<Long, LinkedHashMap<Long, Watch>> watches = new HashMap<>();

    HomeAreaApi(State state) {
        this.state = state;
    }

    void register(Map<String, BackendServer.Route> routes) {
        // NoStopConfigBean (QuickEntryHelper)
        routes.put("/v1/directAccess/channelList", call -> {
            JsonObject config = new JsonObject();
            JsonArray channels = new JsonArray();
            directAccessChannels.forEach(channels::add);
            config.add("directAccessChannelList", channels);
            return config;
        });
        // RoomListBean of the live rooms to pick a random one from (RoomRandomRepository)
        routes.put("/v1/index/random/tab", call -> {
            JsonArray contents = new JsonArray();
            List<State.Room> live = state.liveRooms();
            for (int i = 0; i < live.size(); i++) {
                contents.add(HomeApi.roomItem(call, live.get(i), i + 1));
            }
            JsonObject list = new JsonObject();
            list.add("contents", contents);
            list.addProperty("liveTotal", live.size());
            return list;
        });
        // QuickEnterRoomBean: random entry is allowed when a room is live
        routes.put("/v1/fans/checkIfEnter", call -> {
            JsonObject enter = new JsonObject();
            enter.addProperty("enable", state.liveRooms().isEmpty() ? 0 : 1);
            return enter;
        });
        // {anchorId, lastDuration, userId, watchDate}: adds the seconds to the caller's history
        routes.put("/v1/user/report_watch_record", call -> {
            State.User user = call.requireUser();
            long anchorId = call.number("anchorId", 0);
            if (!state.users.containsKey(anchorId)) {
                throw new ApiError(1, "anchor not found");
            }
            LinkedHashMap<Long, Watch> history = watches.computeIfAbsent(user.id, id -> new LinkedHashMap<>());
            Watch watch = history.remove(anchorId);
            if (watch == null) {
                watch = new Watch();
            }
            watch.seconds += Math.max(0, call.number("lastDuration", 0));
            watch.date = call.string("watchDate", "");
            history.put(anchorId, watch);
            return null;
        });
        // WatchHistoryBean {list, page, totalPage} of {page, pageSize}, most recent first
        routes.put("/v1/user/watch_history_query", call -> {
            State.User user = call.requireUser();
            List<Map.Entry<Long, Watch>> history = new ArrayList<>(
                    watches.getOrDefault(user.id, new LinkedHashMap<>()).entrySet());
            java.util.Collections.reverse(history);
            int page = (int) Math.max(1, call.number("page", 1));
            int pageSize = (int) Math.max(1, call.number("pageSize", 15));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * pageSize; i < history.size() && i < page * pageSize; i++) {
                list.add(historyItem(call, history.get(i).getKey(), history.get(i).getValue()));
            }
            JsonObject bean = new JsonObject();
            bean.add("list", list);
            bean.addProperty("page", page);
            bean.addProperty("totalPage", (history.size() + pageSize - 1) / pageSize);
            return bean;
        });
        // SearchDataBean of {keyword, type, page, pageSize}: users whose nickname holds the keyword or whose id it is
        routes.put("/v1/search/user", call -> {
            String keyword = call.string("keyword", "").trim().toLowerCase(Locale.ROOT);
            if (keyword.isEmpty()) {
                throw new ApiError(1, "empty keyword");
            }
            List<State.User> found = new ArrayList<>();
            for (State.User user : state.users.values()) {
                if (user.nickname.toLowerCase(Locale.ROOT).contains(keyword) || String.valueOf(user.id).equals(keyword)) {
                    found.add(user);
                }
            }
            int page = (int) Math.max(1, call.number("page", 1));
            int pageSize = (int) Math.max(1, call.number("pageSize", 20));
            JsonArray users = new JsonArray();
            for (int i = (page - 1) * pageSize; i < found.size() && i < page * pageSize; i++) {
                State.User user = found.get(i);
                JsonObject vo = new JsonObject();
                vo.addProperty("userId", user.id);
                vo.addProperty("nickname", user.nickname);
                vo.addProperty("avatar", "");
                vo.addProperty("signature", user.signature);
                vo.addProperty("fansCount", state.fansCount(user.id));
                vo.addProperty("isFollow", call.user() != null && state.isFollowing(call.user().id, user.id) ? 1 : 0);
                users.add(vo);
            }
            JsonObject bean = new JsonObject();
            bean.add("users", users);
            bean.addProperty("isLastPage", page * pageSize >= found.size());
            return bean;
        });
        // {roomId, followingId}; the codes SearchPresenter tells apart: 1000 already followed, 1002 oneself
        routes.putIfAbsent("/v1/fans/follow", call -> {
            State.User user = call.requireUser();
            long anchorId = call.number("followingId", 0);
            if (!state.users.containsKey(anchorId)) {
                throw new ApiError(1, "user not found");
            }
            if (anchorId == user.id) {
                throw new ApiError(1002, "cannot follow oneself");
            }
            if (!state.follows.add(user.id + ">" + anchorId)) {
                throw new ApiError(1000, "already followed");
            }
            return null;
        });
        // SearchStarRankBean / SearchRichRankBean {rankingList} of {pageNo, pageSize}:
        // anchors by fans, viewers by diamonds
        routes.put("/v1/ranking/star/4", call -> ranking(call, true));
        routes.put("/v1/ranking/richer/4", call -> ranking(call, false));
    }

    private JsonObject ranking(Call call, boolean anchors) {
        List<State.User> ranked = new ArrayList<>();
        for (State.User user : state.users.values()) {
            if (user.anchor == anchors) {
                ranked.add(user);
            }
        }
        if (anchors) {
            ranked.sort((a, b) -> Integer.compare(state.fansCount(b.id), state.fansCount(a.id)));
        } else {
            ranked.sort((a, b) -> Long.compare(b.balance, a.balance));
        }
        int pageNo = (int) Math.max(1, call.number("pageNo", 1));
        int pageSize = (int) Math.max(1, call.number("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < ranked.size() && i < pageNo * pageSize; i++) {
            JsonObject person = new JsonObject();
            person.addProperty("userId", ranked.get(i).id);
            person.addProperty("nickname", ranked.get(i).nickname);
            person.addProperty("avatar", "");
            list.add(person);
        }
        JsonObject bean = new JsonObject();
        bean.add("rankingList", list);
        return bean;
    }

    /** WatchHistoryBean.ListBean of one watched anchor. */
    private JsonObject historyItem(Call call, long anchorId, Watch watch) {
        State.User anchor = state.users.get(anchorId);
        State.Room room = state.roomOf(anchorId);
        JsonObject item = new JsonObject();
        item.addProperty("anchorId", anchorId);
        item.addProperty("anchorNickName", anchor.nickname);
        item.addProperty("anchorAvatar", "");
        item.addProperty("anchorRemark", anchor.signature);
        item.addProperty("anchorLevel", 0);
        item.addProperty("watchDuration", watch.seconds);
        item.addProperty("watchDate", watch.date);
        item.addProperty("hasFollow", state.isFollowing(call.user().id, anchorId));
        item.addProperty("hasLive", room != null && room.live);
        if (room != null) {
            item.addProperty("playUrl", HomeApi.playUrl(call, room));
            item.addProperty("roomId", room.roomId);
            item.addProperty("roomNumber", room.roomId);
        }
        return item;
    }
}
