// Stand-in for the app's backend: room extras pushed by the server (level-ups with their equities and gift pack, function cards) and the anchors' accelerator cards.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RoomExtrasApi {

    /** The equity each user level opens (title, remark). */
    static final String[][] EQUITIES = {
            {"6", "专属入场特效", "进房时全场可见"}, {"8", "专属座驾", "进房时展示座驾"}, {"10", "发言气泡", "聊天时的专属气泡"}};

    private final State state;
    /** Gift packs of level-ups not yet received: rewardLogId → user. */
    private final Map<Long, Long> rewardLogs = new HashMap<>();
    /** Received gift packs. */
    public final Set<Long> received = new HashSet<>();
    private long nextLogId = 1;
    /** Official channels: id → label and the rooms of its programs (the first is on air). */
    private final Map<Long, String> channelLabels = new LinkedHashMap<>();
    private final Map<Long, String[]> channelPrograms = new HashMap<>();

    /** An anchor's accelerator cards (bought and used on the card's H5 page): cards left and the one in use. */
    static class Cards {
        int cardNum;
        int useCardNum;
        /** When the cards in use run out (ms); 0 when none is in use. */
        long useEnd;
    }

    /** Accelerator cards by anchor id; an anchor without an entry has never had one (no entry shown). */
    private final Map<Long, Cards> accelerators = new HashMap<>();

    RoomExtrasApi(State state) {
        this.state = state;
    }

    void register(Map<String, BackendServer.Route> routes) {
        // the recommend tab's first page lists the official channels first (RecommendAdapterEx's channel card)
        BackendServer.Route tab = routes.get("/v1/data/tab");
        routes.put("/v1/data/tab", call -> {
            JsonObject list = (JsonObject) tab.answer(call);
            if (call.number("score", -1) <= 0) {
                JsonArray contents = new JsonArray();
                for (long id : channelLabels.keySet()) {
                    JsonObject item = HomeApi.roomItem(call, state.room(channelPrograms.get(id)[0]), 0);
                    item.add("officialChannelConf", channelConf(call, id));
                    contents.add(item);
                }
                contents.addAll(list.getAsJsonArray("contents"));
                list.add("contents", contents);
            }
            return list;
        });
        // OfficialChannelInfo: {officialChannelConf} of {officialId}
        routes.put("/v1/official/info", call -> {
            long id = call.number("officialId", 0);
            if (!channelLabels.containsKey(id)) {
                throw new ApiError(1, "官频已结束");
            }
            JsonObject info = new JsonObject();
            info.add("officialChannelConf", channelConf(call, id));
            return info;
        });
        // entering (on a program switch) and leaving a channel's room: the room's own visit and exit
        routes.put("/v1/official/visit/", call -> routes.get("/v1/room/visit/").answer(call));
        routes.put("/v1/official/exit/", call -> routes.get("/v1/room/exit/").answer(call));
        // AcceleratorCardStatusData of the calling anchor
        routes.put("/v1/flow/enter", call -> acceleratorStatus(accelerators.get(call.requireUser().id)));
        // UserUpdatePresenter: the equities opened between the two levels
        routes.put("/v1/user/level/equity/list", call -> {
            long before = call.number("beforeUserLevel", 0);
            long after = call.number("afterUserLevel", 0);
            JsonArray list = new JsonArray();
            for (String[] e : EQUITIES) {
                int level = Integer.parseInt(e[0]);
                if (level > before && level <= after) {
                    JsonObject item = new JsonObject();
                    item.addProperty("iconUrl", "");
                    item.addProperty("title", e[1]);
                    item.addProperty("remark", e[2]);
                    list.add(item);
                }
            }
            return list;
        });
        // the level-up's gift pack, once per reward log of the user
        routes.put("/v1/user/level/receive/gift/packstage", call -> {
            long id = call.number("rewardLogId", 0);
            Long owner = rewardLogs.get(id);
            if (owner == null || owner != call.requireUser().id || !received.add(id)) {
                throw new ApiError(1, "礼包已领取");
            }
            JsonObject gift = new JsonObject();
            gift.addProperty("giftName", state.gifts.get(0).giftName);
            gift.addProperty("giftImgUrl", state.gifts.get(0).giftImgUrl);
            JsonObject item = new JsonObject();
            item.add("giftInfo", gift);
            item.addProperty("num", 2);
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject r = new JsonObject();
            r.add("rewardLogItemList", items);
            return r;
        });
    }

    /** The user reaches the level (by spending in the room): the room hears it, with equities and a gift pack to open. */
    public void levelUp(long userId, String roomId, int level) {
        State.User user = state.users.get(userId);
        JsonObject data = new JsonObject();
        data.add("fromUser", RoomChatApi.userInfo(user));
        data.addProperty("beforeUserLevel", user.level);
        data.addProperty("afterUserLevel", level);
        data.addProperty("userUpdateBroadType", 2);
        data.addProperty("useRequity", 1);
        data.addProperty("updateGiftPacksgeFlag", 1);
        data.addProperty("rewardLogId", nextLogId);
        rewardLogs.put(nextLogId++, userId);
        user.level = level;
        RoomChatApi.toRoom(roomId, 0, "ConsumerLevelUpdate", data);
    }

    /** Opens an official channel whose programs are the rooms' lives, in this order. */
    public void openOfficialChannel(long id, String label, String... roomIds) {
        channelLabels.put(id, label);
        channelPrograms.put(id, roomIds);
    }

    /** OfficialChannelConfig: the programs (officialAnchor + its room) with the first on air. */
    private JsonObject channelConf(Call call, long id) {
        JsonArray anchors = new JsonArray();
        JsonArray programs = new JsonArray();
        String[] rooms = channelPrograms.get(id);
        for (int i = 0; i < rooms.length; i++) {
            State.Room room = state.room(rooms[i]);
            JsonObject anchor = new JsonObject();
            anchor.addProperty("id", i + 1);
            anchor.addProperty("officialId", id);
            anchor.addProperty("anchorId", room.anchorId);
            anchor.addProperty("remark", state.users.get(room.anchorId).nickname);
            anchor.addProperty("avatar", "");
            anchor.addProperty("surplusSecond", i == 0 ? 1800 : 0);
            anchors.add(anchor);
            JsonObject program = new JsonObject();
            program.add("officialAnchor", anchor);
            program.add("indexTabDataDTO", HomeApi.roomItem(call, room, 0));
            programs.add(program);
        }
        JsonObject conf = new JsonObject();
        conf.addProperty("id", id);
        conf.addProperty("label", channelLabels.get(id));
        conf.addProperty("remark", "");
        conf.addProperty("coverUrl", "");
        conf.add("officialAnchorList", anchors);
        conf.add("indexTabDataOfficialAnchorVoList", programs);
        conf.add("currentOfficialAnchor", anchors.get(0));
        return conf;
    }

    /** The anchor gets accelerator cards (bought on the card's page). */
    public void giveAcceleratorCards(long anchorId, int count) {
        accelerators.computeIfAbsent(anchorId, id -> new Cards()).cardNum += count;
    }

    /** The anchor uses one card for the seconds (on the card's page): the host room hears the new status. */
    public void useAcceleratorCard(long anchorId, int seconds) {
        Cards cards = accelerators.get(anchorId);
        cards.cardNum--;
        cards.useCardNum = cards.useEnd > System.currentTimeMillis() ? cards.useCardNum + 1 : 1;
        cards.useEnd = System.currentTimeMillis() + seconds * 1000L;
        RoomChatApi.toRoom(state.roomOf(anchorId).roomId, 0, "FlowAnchorInfo", acceleratorStatus(cards));
    }

    /** AcceleratorCardStatusData: status 2 (in use) with the seconds left, else 0 with the cards left. */
    private static JsonObject acceleratorStatus(Cards cards) {
        JsonObject status = new JsonObject();
        status.addProperty("isShow", cards == null ? 0 : 1);
        if (cards != null) {
            long left = (cards.useEnd - System.currentTimeMillis() + 999) / 1000;
            status.addProperty("status", left > 0 ? 2 : 0);
            status.addProperty("cardNum", cards.cardNum);
            status.addProperty("useCardNum", left > 0 ? cards.useCardNum : 0);
            status.addProperty("time", Math.max(0, left));
        }
        return status;
    }

    /** A user plays a function card in the room: everyone there sees its animation and text. */
    public void useCard(String roomId, long userId, String content, String animationUrl) {
        JsonObject data = new JsonObject();
        data.addProperty("roomId", roomId);
        data.addProperty("content", content);
        data.addProperty("animationUrl", animationUrl);
        RoomChatApi.toRoom(roomId, userId, "FunctionCard", data);
    }
}
