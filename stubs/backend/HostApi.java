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
