// Stand-in for the app's backend: whispers a room manager sends to a viewer (room/v1/whisper/*).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** A whisper is stored for its receiver's list and heard in the room (WhisperMessage). */
public class WhisperApi {

    static class Whisper {
        final long from;
        final long to;
        final String content;
        final long time = System.currentTimeMillis();

        Whisper(long from, long to, String content) {
            this.from = from;
            this.to = to;
            this.content = content;
        }
    }

    private final State state;
    private final List<Whisper> whispers = new ArrayList<>();

    WhisperApi(State state) {
        this.state = state;
    }

    void register(Map<String, BackendServer.Route> routes) {
        // HttpRequestManager.sendWhisperingMessage: content, toUserId, roomId
        routes.put("/room/v1/whisper/send", call -> {
            State.User from = call.requireUser();
            State.Room room = state.room(call.string("roomId", ""));
            String to = call.string("toUserId", "");
            State.User target = to.matches("\\d+") ? state.users.get(Long.parseLong(to)) : null;
            if (room == null || target == null) {
                throw new ApiError(1, "no such room or user");
            }
            String content = call.string("content", "");
            whispers.add(new Whisper(from.id, target.id, content));
            JsonObject data = new JsonObject();
            data.addProperty("roomId", room.roomId);
            data.add("fromUser", RoomChatApi.userInfo(from));
            data.add("toUser", RoomChatApi.userInfo(target));
            data.addProperty("content", content);
            RoomChatApi.toRoom(room.roomId, from.id, "whisperRoom", data);
            return new JsonObject();
        });
        // WhisperListBean: the whispers to the caller, newest first, by page
        routes.put("/room/v1/whisper/list", call -> {
            State.User user = call.requireUser();
            long size = call.number("pageSize", 20);
            long skip = (call.number("page", 1) - 1) * size;
            JsonArray list = new JsonArray();
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            for (int i = whispers.size() - 1; i >= 0 && list.size() < size; i--) {
                Whisper w = whispers.get(i);
                if (w.to == user.id && skip-- <= 0) {
                    JsonObject item = new JsonObject();
                    item.addProperty("fromUserId", w.from);
                    item.addProperty("fromUserNickname", state.users.get(w.from).nickname);
                    item.addProperty("fromUserAvatar", "");
                    item.addProperty("createTime", format.format(new Date(w.time)));
                    item.addProperty("content", w.content);
                    list.add(item);
                }
            }
            JsonObject bean = new JsonObject();
            bean.add("list", list);
            return bean;
        });
    }
}
