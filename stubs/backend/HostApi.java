// Stand-in for the app's backend: a host opens, keeps alive and closes its live room (QnHostLiveActivity).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HostApi {

    private final State state;
    private long nextLiveId = 1;
    /** IncomeRecord rows (header, dateTime, details, additional) of each anchor's gift income, oldest first. */
    private final Map<Long, List<JsonObject>> incomes = new HashMap<>();
    /** Each anchor's live times as saved: "20:00-22:00,…". */
    private final Map<Long, String> liveTimes = new HashMap<>();
    /** The sticker on each room (its last add/edit), as room messages carry it. */
    private final Map<String, JsonObject> stickers = new HashMap<>();
    /** Free host calls (big-user equity) the server granted each anchor; an anchor without an entry has none. */
    public final Map<Long, Integer> anchorCalls = new HashMap<>();
    /** Each anchor's last host call (ms) and whether it queued one past its free calls. */
    private final Map<Long, Long> lastCall = new HashMap<>();
    private final Map<Long, Boolean> callQueued = new HashMap<>();
    /** Data-card pieces each anchor earned from its anchor tasks, its data cards, and the cards it used today. */
    public final Map<Long, Integer> cardPieces = new HashMap<>();
    private final Map<Long, Integer> dataCards = new HashMap<>();
    private final Map<Long, Integer> cardsUsedToday = new HashMap<>();
    /** Pieces that make a data card; cards an anchor may use a day; a host call's wait in the queue (s). */
    private static final int PIECES_PER_CARD = 10;
    private static final int CARDS_A_DAY = 3;
    private static final long CALL_WAIT_SECONDS = 10;
    private static final List<String> CALL_TITLES = java.util.Arrays.asList("快来看我直播", "PK需要你的支持");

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
            // RoomUserBean list: who is in the room as it opens; the host's top bar shows their count
            JsonArray inRoom = new JsonArray();
            for (long id : room.viewers) {
                inRoom.add(RoomChatApi.userInfo(state.users.get(id)));
            }
            data.add("newUserList", inRoom);
            if (anchorCalls.containsKey(room.anchorId)) {
                JsonObject equity = new JsonObject();
                equity.addProperty("anchorCallNum", anchorCalls.get(room.anchorId));
                equity.add("anchorCallTitle", new com.google.gson.Gson().toJsonTree(CALL_TITLES));
                data.add("bigUserEquity", equity);
            }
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
        // A gift sent to a live host is the live's income (the summary's profit, the income details)
        for (String path : new String[]{"/v1/gift/send", "/room/v1/washgoldPackage/sendGift"}) {
            BackendServer.Route send = routes.get(path);
            routes.put(path, call -> {
                Object reply = send.answer(call);
                State.Room room = state.roomOf(call.number("receiveId", 0));
                for (State.Gift gift : state.gifts) {
                    if (room != null && room.live && gift.giftSn.equals(call.string("giftSn", ""))) {
                        long num = Math.max(1, call.number("giftNum", 1));
                        room.income += gift.giftSendCurrency * num;
                        JsonObject record = new JsonObject();
                        record.addProperty("header", call.requireUser().nickname);
                        record.addProperty("dateTime", new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(new Date()));
                        record.addProperty("details", gift.giftName + " x" + num);
                        record.addProperty("additional", "+" + gift.giftSendCurrency * num);
                        incomes.computeIfAbsent(room.anchorId, id -> new ArrayList<>()).add(record);
                    }
                }
                return reply;
            });
        }
        // PageData<IncomeRecord>: the anchor's latest income, newest first, paged by indexGroup (the next page)
        routes.put("/v1/profile/bill/anchor/revenue/latest", call -> {
            State.User anchor = call.requireUser();
            int page = (int) Math.max(1, call.number("indexGroup", 1));
            int size = (int) Math.max(1, call.number("pageSize", 20));
            List<JsonObject> all = new ArrayList<>(incomes.getOrDefault(anchor.id, new ArrayList<>()));
            java.util.Collections.reverse(all);
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                list.add(all.get(i));
            }
            JsonObject next = new JsonObject();
            next.addProperty("indexGroup", String.valueOf(page + 1));
            JsonObject data = new JsonObject();
            data.addProperty("page", page);
            data.addProperty("pageSize", size);
            data.add("list", list);
            data.add("data", next);
            return data;
        });
        // RoomOpenBean: no sticker settings changed elsewhere
        routes.put("/v1/room/open/post", call -> {
            anchorRoom(call);
            JsonObject open = new JsonObject();
            open.addProperty("stickerDiff", 0);
            return open;
        });
        // LiveTimeResult: the anchor's saved live times
        routes.put("/v1/room/setting/info", call -> {
            State.Room room = anchorRoom(call);
            JsonArray list = new JsonArray();
            for (String range : liveTimes.getOrDefault(room.anchorId, "").split(",")) {
                int dash = range.indexOf('-');
                if (dash > 0) {
                    JsonObject time = new JsonObject();
                    time.addProperty("startTime", range.substring(0, dash));
                    time.addProperty("endTime", range.substring(dash + 1));
                    list.add(time);
                }
            }
            JsonObject result = new JsonObject();
            result.add("liveTime", list);
            return result;
        });
        // liveTime "start-end,…" (at most three ranges) replaces the saved live times
        routes.put("/v1/room/setting/save", call -> {
            State.Room room = anchorRoom(call);
            String ranges = call.string("liveTime", "");
            if (ranges.split(",").length > 3) {
                throw new ApiError(400, "最多添加三组开播时间");
            }
            liveTimes.put(room.anchorId, ranges);
            return new JsonObject();
        });
        // StickerConfig list: the stickers an anchor can put on the room
        routes.put("/v1/sticker/config", call -> {
            JsonArray list = new JsonArray();
            String[] titles = {"欢迎来到直播间", "点点关注", "今晚PK"};
            for (int i = 0; i < titles.length; i++) {
                JsonObject sticker = new JsonObject();
                sticker.addProperty("imgId", String.valueOf(i + 1));
                sticker.addProperty("img", "");
                sticker.addProperty("title", titles[i]);
                list.add(sticker);
            }
            return list;
        });
        // StickerRequestParams (type 5 add, 1/2 edit, 4 remove): the room's sticker changes and its viewers are told
        for (String path : new String[]{"/v1/sticker/add", "/v1/sticker/edit", "/v1/sticker/delete"}) {
            routes.put(path, call -> {
                State.Room room = anchorRoom(call);
                if (path.endsWith("add") && stickers.containsKey(room.roomId)) {
                    throw new ApiError(400, "每次只能使用一次贴纸，请移除贴纸后再添加");
                }
                if (!path.endsWith("add") && !stickers.containsKey(room.roomId)) {
                    throw new ApiError(400, "no sticker");
                }
                JsonObject sticker = call.params().deepCopy();
                if (path.endsWith("delete")) {
                    stickers.remove(room.roomId);
                } else {
                    stickers.put(room.roomId, sticker);
                }
                RoomChatApi.toRoom(room.roomId, room.anchorId, "TextStricker", sticker);
                return new JsonObject();
            });
        }
        // BigUserHostCallBean: whether the host may call now (0), called within 5 minutes (100047), used its free calls
        // (100048: it may queue), is queued (100049) or has no equity (100046)
        routes.put("/v1/big_user_equity/call/info", call -> hostCall(anchorRoom(call).anchorId));
        // {anchorCallTitle, type}: type 0 calls with a free call; type 1 queues a call past the free ones
        routes.put("/v1/big_user_equity/call/open", call -> {
            long anchorId = anchorRoom(call).anchorId;
            JsonObject answer = hostCall(anchorId);
            JsonObject equity = answer.getAsJsonObject("bigUserEquity");
            int result = equity.get("result").getAsInt();
            if (result == 0 || result == 100048 && call.number("type", 0) == 1) {
                if (result == 0) {
                    anchorCalls.merge(anchorId, -1, Integer::sum);
                } else {
                    callQueued.put(anchorId, true);
                }
                lastCall.put(anchorId, System.currentTimeMillis());
                equity.addProperty("result", 0);
                equity.addProperty("num", anchorCalls.get(anchorId));
            }
            return answer;
        });
        // HostTaskDataCardInfo: the anchor's data cards and pieces, what the pieces make, and what it may use today
        routes.put("/v1/task/anchor/info", call -> dataCardInfo(anchorRoom(call).anchorId));
        // The pieces become data cards (PIECES_PER_CARD each)
        routes.put("/v1/task/anchor/exchange", call -> {
            long anchorId = anchorRoom(call).anchorId;
            int pieces = cardPieces.getOrDefault(anchorId, 0);
            if (pieces < PIECES_PER_CARD) {
                throw new ApiError(400, "流量卡碎片不足，请继续完成任务哦～");
            }
            dataCards.merge(anchorId, pieces / PIECES_PER_CARD, Integer::sum);
            cardPieces.put(anchorId, pieces % PIECES_PER_CARD);
            return dataCardInfo(anchorId);
        });
        // {card}: the anchor uses that many data cards, within what it has and may use today
        routes.put("/v1/task/anchor/use", call -> {
            long anchorId = anchorRoom(call).anchorId;
            int cards = (int) call.number("card", 0);
            if (cards <= 0 || cards > dataCards.getOrDefault(anchorId, 0)
                    || cards + cardsUsedToday.getOrDefault(anchorId, 0) > CARDS_A_DAY) {
                throw new ApiError(400, "流量卡不足");
            }
            dataCards.merge(anchorId, -cards, Integer::sum);
            cardsUsedToday.merge(anchorId, cards, Integer::sum);
            return new JsonObject();
        });
        // AngelEvent of the room: no angel is called to it (viewers call one from the angel H5 page, not rebuilt here)
        routes.put("/v1/playing/angel/info", call -> {
            anchorRoom(call);
            JsonObject angel = new JsonObject();
            angel.addProperty("callAngelId", 0);
            angel.addProperty("status", 0);
            return angel;
        });
        // {roomId, code, content}: the host's notice (stepped out, weak network) goes to its room as AppForwardMsg
        routes.put("/v1/room/app/forward/msg", call -> {
            State.Room room = anchorRoom(call);
            if (!room.roomId.equals(call.string("roomId", ""))) {
                throw new ApiError(400, "not your room");
            }
            JsonObject notice = new JsonObject();
            notice.addProperty("code", call.number("code", 0));
            notice.addProperty("content", call.string("content", ""));
            notice.add("fromUser", userInfo(state, room.anchorId));
            RoomChatApi.toRoom(room.roomId, room.anchorId, "AppForwardMsg", notice);
            return new JsonObject();
        });
    }

    /** BigUserHostCallBean of the anchor's host call equity. */
    private JsonObject hostCall(long anchorId) {
        JsonObject equity = new JsonObject();
        Integer calls = anchorCalls.get(anchorId);
        int result = calls == null ? 100046
                : callQueued.getOrDefault(anchorId, false) ? 100049
                : System.currentTimeMillis() - lastCall.getOrDefault(anchorId, 0L) < 5 * 60_000L ? 100047
                : calls <= 0 ? 100048 : 0;
        equity.addProperty("result", result);
        equity.addProperty("num", calls == null ? 0 : calls);
        equity.add("anchorCallTitle", new com.google.gson.Gson().toJsonTree(CALL_TITLES));
        equity.addProperty("waitTime", CALL_WAIT_SECONDS);
        JsonObject answer = new JsonObject();
        answer.add("bigUserEquity", equity);
        return answer;
    }

    private JsonObject dataCardInfo(long anchorId) {
        int pieces = cardPieces.getOrDefault(anchorId, 0);
        JsonObject info = new JsonObject();
        info.addProperty("card", dataCards.getOrDefault(anchorId, 0));
        info.addProperty("fragment", pieces);
        info.addProperty("exchangeCard", pieces / PIECES_PER_CARD);
        info.addProperty("fragmentToCard", PIECES_PER_CARD);
        info.addProperty("todayUseCardNum", CARDS_A_DAY - cardsUsedToday.getOrDefault(anchorId, 0));
        return info;
    }

    /** UserInfoBase of a user, as room messages carry it. */
    static JsonObject userInfo(State state, long userId) {
        State.User user = state.users.get(userId);
        JsonObject info = new JsonObject();
        info.addProperty("userId", userId);
        info.addProperty("nickname", user != null ? user.nickname : "");
        info.addProperty("avatar", "");
        return info;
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
