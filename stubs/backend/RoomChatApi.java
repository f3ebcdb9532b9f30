// Stand-in for the app's backend: room chat; what users send reaches the room's chat through the IM stand-in.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrotor.lib.im.model.MessageIpcContent;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/** Public chat and danmu are sent over HTTP; the server sends them back to the room as IM messages. */
public class RoomChatApi {

    /** Diamonds a room danmu costs (the app's fallback price when it has no danmu config). */
    static final int DANMU_PRICE = 10;

    private final State state;
    /** Tokens of the welcome lines offered and not yet sent. */
    private final Set<String> welcomeTokens = new HashSet<>();

    RoomChatApi(State state) {
        this.state = state;
    }

    void register(Map<String, BackendServer.Route> routes) {
        // PublicChartRequestBean → SendDanmuOrGiftBackData
        routes.put("/v1/chat/public", call -> {
            State.User user = call.requireUser();
            State.Room room = liveRoom(call.string("roomId", ""));
            String content = call.string("content", "").trim();
            if (content.isEmpty()) {
                throw new ApiError(1, "empty message");
            }
            // a muted user: sendPublicChat reads the shut-up length from the code
            Integer shutUp = room.shutUp.get(user.id);
            if (shutUp != null) {
                throw new ApiError(shutUp == 4 ? 1001 : 1001 + Math.min(shutUp, 3), "muted");
            }
            // a welcome line (type 3) goes once per offered token
            if (call.number("chatType", 0) == 3 && !welcomeTokens.remove(call.string("tokenId", ""))) {
                throw new ApiError(1, "welcome already sent");
            }
            JsonObject data = new JsonObject();
            data.addProperty("roomId", room.roomId);
            data.addProperty("content", content);
            // the line as sent (an expression row reads its [name] from here)
            data.addProperty("originalContent", content);
            data.addProperty("chatType", call.number("chatType", 0));
            data.addProperty("extendInfo", call.string("extendInfo", ""));
            data.add("fromUser", userInfo(user));
            toRoom(room.roomId, user.id, "SendMessage", data);
            return new JsonObject();
        });
        // PrivateChartRequestBean (roomId, content, …) → plain envelope; a danmu shows over the video
        routes.put("/v1/chat/barrage", call -> {
            State.User user = call.requireUser();
            State.Room room = liveRoom(call.string("roomId", ""));
            String content = call.string("content", "").trim();
            if (content.isEmpty()) {
                throw new ApiError(1, "empty message");
            }
            // ChatInputView and sendDanMuMessage open recharge for 1001
            if (user.balance < DANMU_PRICE) {
                throw new ApiError(1001, "not enough diamonds");
            }
            user.balance -= DANMU_PRICE;
            JsonObject data = new JsonObject();
            data.addProperty("roomId", room.roomId);
            data.addProperty("content", content);
            data.add("fromUser", userInfo(user));
            toRoom(room.roomId, user.id, "BarrageMsg", data);
            return new JsonObject();
        });
        // QuickChatWelcomeData: the welcome line offered when someone enters (WelcomeRoomText) or sends a gift
        routes.put("/v1/quick_chat/config", call -> {
            call.requireUser();
            State.Room room = liveRoom(call.string("roomId", ""));
            String token = UUID.randomUUID().toString();
            welcomeTokens.add(token);
            JsonObject data = new JsonObject();
            data.addProperty("roomId", room.roomId);
            data.addProperty("welcomeInfo", "WelcomeGiftText".equals(call.string("extendInfo", ""))
                    ? "谢谢##的礼物" : "欢迎##来到直播间");
            // no gold is kept here, so a welcome earns none
            data.addProperty("welcomeGold", 0);
            data.addProperty("tokenId", token);
            return data;
        });
        // ExpressionListBean: the expressions a chat line can carry (sent as their emojiText)
        routes.put("/v1/emoji/config", call -> {
            JsonArray list = new JsonArray();
            String[] names = {"微笑", "鼓掌", "爱心"};
            for (int i = 0; i < names.length; i++) {
                JsonObject emoji = new JsonObject();
                emoji.addProperty("id", i + 1);
                emoji.addProperty("name", names[i]);
                emoji.addProperty("emojiText", "[" + names[i] + "]");
                emoji.addProperty("staticImgUrl", "");
                emoji.addProperty("motionImgUrl", "");
                list.add(emoji);
            }
            JsonObject bean = new JsonObject();
            bean.add("list", list);
            return bean;
        });
        // QuickChatConfig: from the configs (empty means the app's defaults)
        routes.put("/v1/barrage/config", call -> state.configs.getOrDefault("barrageConfig", new JsonObject()));
        // DanmuConfigBean: the caller's danmu price; no free danmus kept
        routes.put("/v1/user/member/myBroad", call -> {
            call.requireUser();
            JsonObject bean = new JsonObject();
            bean.addProperty("barrageUnitPrice", DANMU_PRICE);
            bean.addProperty("hasEquity", false);
            return bean;
        });
    }

    private State.Room liveRoom(String roomId) throws ApiError {
        State.Room room = state.room(roomId);
        if (room == null || !room.live) {
            throw new ApiError(LiveRoomApi.ROOM_CLOSED, "the live has ended");
        }
        return room;
    }

    /** UserInfoBase as room messages carry it. */
    static JsonObject userInfo(State.User user) {
        JsonObject from = new JsonObject();
        from.addProperty("userId", user.id);
        from.addProperty("nickname", user.nickname);
        from.addProperty("consumerLevel", String.valueOf(user.level));
        from.addProperty("avatar", "");
        return from;
    }

    /** Sends a room message (frame with action and data) to everyone in the room's chat. */
    static void toRoom(String roomId, long senderId, String action, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("action", action);
        body.add("data", data);
        JsonObject frame = new JsonObject();
        frame.addProperty("frameType", "room");
        frame.addProperty("frameScope", roomId);
        frame.addProperty("messageId", UUID.randomUUID().toString());
        frame.add("frameBody", body);
        RongIMClient.injectMessage(Conversation.ConversationType.CHATROOM, roomId, String.valueOf(senderId),
                new MessageIpcContent(frame.toString().getBytes(StandardCharsets.UTF_8)));
    }
}
