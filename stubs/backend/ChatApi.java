// Stand-in for the app's backend: private chat sessions and messages (delivered through the IM stand-in), friends, likes, visits, push switch.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrotor.lib.im.model.LiveMessageIpcContent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Seed: User 2 has written to User 1 once (unread), likes and visited User 1, and asks to be
 * User 1's friend; Anchor 1 is User 1's friend. A sent message reaches the receiver as the
 * "live-im-chat" entry of an IM live message.
 */
public class ChatApi {

    public static class Message {
        public final long id;
        public final long sessionId;
        public final long from;
        public final long to;
        public final int type;
        public final JsonObject body;
        public final long sendTime;
        public boolean read;

        Message(long id, long sessionId, long from, long to, int type, JsonObject body, long sendTime) {
            this.id = id;
            this.sessionId = sessionId;
            this.from = from;
            this.to = to;
            this.type = type;
            this.body = body;
            this.sendTime = sendTime;
        }
    }

    private final State state;
    private Map<String, BackendServer.Route> routes;
    /** Session id → the two users. */
    public final Map<Long, long[]> sessions = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    /** Friends as "a>b" with a < b. */
    public final Set<String> friends = new HashSet<>();
    /** Friend requests as "from>to", oldest first. */
    public final Set<String> applies = new LinkedHashSet<>();
    /** Likes as "from>to". */
    public final Set<String> likes = new LinkedHashSet<>();
    /** Visits as "from>to" → time. */
    public final Map<String, Long> visits = new LinkedHashMap<>();
    /** Blocked friends as "from>to". */
    public final Set<String> blocked = new HashSet<>();
    /** Users who turned the push switch off. */
    public final Set<Long> pushOff = new HashSet<>();
    private long nextSession = 5001;
    private long nextMessage = 1;

    ChatApi(State state) {
        this.state = state;
        JsonObject hello = new JsonObject();
        hello.addProperty("msg", "Hello from User 2");
        messages.add(new Message(nextMessage++, session(1002, 1001), 1002, 1001, 0, hello, System.currentTimeMillis() - 60000));
        likes.add(1002 + ">" + 1001);
        visits.put(1002 + ">" + 1001, System.currentTimeMillis() - 30000);
        applies.add(1002 + ">" + 1001);
        friends.add(1001 + ">" + 2001);
    }

    void register(Map<String, BackendServer.Route> routes) {
        this.routes = routes;
        for (long id : sessions.keySet()) {
            registerSession(id);
        }
        // PageResponseChatList: the caller's sessions, newest first (no stranger sessions kept)
        routes.put("/v1/chat/list", call -> {
            State.User user = call.requireUser();
            JsonArray list = new JsonArray();
            if (call.number("type", 0) == 0) {
                long before = call.number("lastSessionTime", Long.MAX_VALUE);
                List<Long> ids = new ArrayList<>(sessions.keySet());
                ids.sort((a, b) -> Long.compare(lastTime(b), lastTime(a)));
                for (long id : ids) {
                    Message last = last(id);
                    if (last != null && involves(id, user.id) && last.sendTime < before
                            && list.size() < call.number("pageSize", 20)) {
                        list.add(listItem(id, user.id));
                    }
                }
            }
            return page(list);
        });
        routes.put("/v1/chat/read", call -> {
            State.User user = call.requireUser();
            long sessionId = call.number("sessionId", 0);
            long upTo = call.number("messageId", Long.MAX_VALUE);
            for (Message m : messages) {
                if (m.sessionId == sessionId && m.to == user.id && m.id <= upTo) {
                    m.read = true;
                }
            }
            return "";
        });
        // PageResponse<ChatMessage>: older than lastId, newest first
        routes.put("/v1/chat/history/message", call -> {
            State.User user = call.requireUser();
            long sessionId = call.number("sessionId", 0);
            if (!involves(sessionId, user.id)) {
                throw new ApiError(1, "会话不存在");
            }
            long lastId = call.number("lastId", Long.MAX_VALUE);
            JsonArray list = new JsonArray();
            for (int i = messages.size() - 1; i >= 0 && list.size() < call.number("pageSize", 20); i--) {
                Message m = messages.get(i);
                if (m.sessionId == sessionId && m.id < lastId) {
                    list.add(json(m));
                }
            }
            return page(list);
        });
        // ChatStartResponse: by chatUserIds (type 0) or sessionId (type 1)
        routes.put("/v1/chat/start", call -> {
            State.User user = call.requireUser();
            long sessionId;
            if (call.number("chatType", 0) == 1) {
                sessionId = call.number("sessionId", 0);
                if (!involves(sessionId, user.id)) {
                    throw new ApiError(1, "会话不存在");
                }
            } else {
                JsonElement ids = call.params().get("chatUserIds");
                long target = ids != null && ids.isJsonArray() && ids.getAsJsonArray().size() > 0
                        ? ids.getAsJsonArray().get(0).getAsLong() : 0;
                if (!state.users.containsKey(target) || target == user.id) {
                    throw new ApiError(1, "用户不存在");
                }
                sessionId = session(user.id, target);
            }
            State.User other = state.users.get(peer(sessionId, user.id));
            JsonArray history = new JsonArray();
            for (Message m : messages) {
                if (m.sessionId == sessionId) {
                    history.add(json(m));
                }
            }
            JsonObject relation = new JsonObject();
            relation.addProperty("follow", applies.contains(user.id + ">" + other.id));
            relation.addProperty("followBy", applies.contains(other.id + ">" + user.id));
            JsonObject start = new JsonObject();
            start.addProperty("sessionId", sessionId);
            start.addProperty("onlineStatus", 1);
            start.add("historyMessage", history);
            start.add("userRelation", relation);
            start.addProperty("stranger", false);
            start.addProperty("nickName", other.nickname);
            start.addProperty("avatar", "");
            start.addProperty("targetUserId", other.id);
            return start;
        });
        // PrivateChatResponse; a gift is paid from the balance; the receiver gets it through IM
        routes.put("/v1/chat/send", call -> {
            State.User user = call.requireUser();
            long sessionId = call.number("sessionId", 0);
            if (!involves(sessionId, user.id)) {
                throw new ApiError(1, "会话不存在");
            }
            long to = peer(sessionId, user.id);
            if (blocked.contains(to + ">" + user.id)) {
                throw new ApiError(1, "对方已将你拉黑");
            }
            int type = (int) call.number("type", 0);
            JsonObject body = call.params().has("messageBody") && call.params().get("messageBody").isJsonObject()
                    ? call.params().getAsJsonObject("messageBody") : new JsonObject();
            if (type == 0 && (!body.has("msg") || body.get("msg").getAsString().trim().isEmpty())) {
                throw new ApiError(1, "消息不能为空");
            }
            if (type == 4) {
                State.Gift gift = gift(body.has("giftSn") ? body.get("giftSn").getAsString() : "");
                long cost = gift == null ? 0 : (long) gift.giftSendCurrency * Math.max(1, body.has("giftNum") ? body.get("giftNum").getAsInt() : 1);
                if (gift == null) {
                    throw new ApiError(1, "礼物不存在");
                }
                if (user.balance < cost) {
                    throw new ApiError(1, "余额不足");
                }
                user.balance -= cost;
                body.addProperty("giftName", gift.giftName);
                body.addProperty("giftUrl", gift.giftImgUrl);
            }
            Message m = send(user.id, to, type, body);
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 1);
            reply.addProperty("msg", "");
            reply.addProperty("sentTime", m.sendTime);
            reply.addProperty("balance", user.balance);
            return reply;
        });
        // user id → online (1): everyone known counts as online
        routes.put("/v1/chat/online/batch", call -> {
            JsonObject online = new JsonObject();
            JsonElement ids = call.body();
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    online.addProperty(id.getAsString(), state.users.containsKey(id.getAsLong()) ? 1 : 0);
                }
            }
            return online;
        });
        routes.put("/v1/chat/user/client/version", call -> "");
        // friends
        routes.put("/v1/im/friend/list", call -> {
            long me = call.requireUser().id;
            JsonArray list = new JsonArray();
            for (String pair : friends) {
                long[] ab = pair(pair);
                if (ab[0] == me || ab[1] == me) {
                    JsonObject friend = person(ab[0] == me ? ab[1] : ab[0], 0);
                    friend.addProperty("friendId", ab[0] == me ? ab[1] : ab[0]);
                    list.add(friend);
                }
            }
            return page(list);
        });
        routes.put("/v1/im/friend/apply/list", call -> applyList(call.requireUser().id, false));
        routes.put("/v1/im/apply/friend/list", call -> applyList(call.requireUser().id, true));
        routes.put("/v1/im/friend/apply", call -> {
            long me = call.requireUser().id;
            long target = call.number("targetUserId", 0);
            if (!state.users.containsKey(target) || target == me) {
                throw new ApiError(1, "用户不存在");
            }
            if (isFriend(me, target)) {
                throw new ApiError(1, "你们已经是好友了");
            }
            applies.add(me + ">" + target);
            return new JsonObject();
        });
        routes.put("/v1/im/friend/accept", call -> {
            long me = call.requireUser().id;
            long from = call.number("applyUserId", 0);
            if (!applies.remove(from + ">" + me)) {
                throw new ApiError(1, "好友申请不存在");
            }
            friends.add(Math.min(me, from) + ">" + Math.max(me, from));
            return new JsonObject();
        });
        routes.put("/v1/im/pull/black/friend", call -> {
            blocked.add(call.requireUser().id + ">" + call.number("targetUserId", 0));
            return new JsonObject();
        });
        routes.put("/v1/im/pull/black/cancel", call -> {
            blocked.remove(call.requireUser().id + ">" + call.number("targetUserId", 0));
            return new JsonObject();
        });
        // likes and visits
        routes.put("/v1/im/like/me/list", call -> relationList(likes, call.requireUser().id, false));
        routes.put("/v1/im/my/like/list", call -> relationList(likes, call.requireUser().id, true));
        routes.put("/v1/im/visit/me/list", call -> relationList(visits.keySet(), call.requireUser().id, false));
        routes.put("/v1/im/like/user", call -> {
            long me = call.requireUser().id;
            long target = call.number("targetUserId", 0);
            if (!state.users.containsKey(target)) {
                throw new ApiError(1, "用户不存在");
            }
            likes.add(me + ">" + target);
            return "";
        });
        routes.put("/v1/im/is/like/user", call -> {
            JsonObject like = new JsonObject();
            like.addProperty("isLikeUser", likes.contains(call.requireUser().id + ">" + call.number("targetUserId", 0)));
            return like;
        });
        routes.put("/v1/im/visit/user", call -> {
            long me = call.requireUser().id;
            long target = call.number("targetUserId", 0);
            if (state.users.containsKey(target) && target != me) {
                visits.remove(me + ">" + target);
                visits.put(me + ">" + target, System.currentTimeMillis());
            }
            return "";
        });
        // ChatSwitch: status 0 is on
        routes.put("/v1/setting/switch/get", call -> pushSwitch(call.requireUser().id));
        routes.put("/v1/setting/switch/update", call -> {
            long me = call.requireUser().id;
            if (call.number("status", 0) == 0) {
                pushOff.remove(me);
            } else {
                pushOff.add(me);
            }
            return "";
        });
    }

    /** A message from one user to another, stored and pushed to the receiver's IM client. */
    public Message send(long from, long to, int type, JsonObject body) {
        long sessionId = session(from, to);
        Message m = new Message(nextMessage++, sessionId, from, to, type, body, System.currentTimeMillis());
        messages.add(m);
        JsonObject entry = new JsonObject();
        entry.addProperty("bizCode", "live-im-chat");
        JsonObject ext = json(m);
        ext.addProperty("sessionId", String.valueOf(sessionId));
        ext.add("messageBody", body);
        entry.add("ext", ext);
        entry.addProperty("sendTime", m.sendTime);
        entry.addProperty("messageId", String.valueOf(m.id));
        JsonArray live = new JsonArray();
        live.add(entry);
        RongIMClient.injectMessage(Conversation.ConversationType.PRIVATE, String.valueOf(to), String.valueOf(from),
                new LiveMessageIpcContent(live.toString().getBytes(StandardCharsets.UTF_8)));
        return m;
    }

    /** A system notice pushed to the user's IM client (biz code "systemMessage"). */
    public void system(long to, String text) {
        JsonObject entry = new JsonObject();
        entry.addProperty("bizCode", "systemMessage");
        JsonObject ext = new JsonObject();
        ext.addProperty("msgContent", text);
        ext.addProperty("sendTime", System.currentTimeMillis());
        entry.add("ext", ext);
        entry.addProperty("sendTime", System.currentTimeMillis());
        entry.addProperty("messageId", String.valueOf(nextMessage++));
        JsonArray live = new JsonArray();
        live.add(entry);
        RongIMClient.injectMessage(Conversation.ConversationType.PRIVATE, String.valueOf(to), "0",
                new LiveMessageIpcContent(live.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private long session(long a, long b) {
        for (Map.Entry<Long, long[]> e : sessions.entrySet()) {
            long[] users = e.getValue();
            if ((users[0] == a && users[1] == b) || (users[0] == b && users[1] == a)) {
                return e.getKey();
            }
        }
        long id = nextSession++;
        sessions.put(id, new long[]{a, b});
        if (routes != null) {
            registerSession(id);
        }
        return id;
    }

    /** ChatSession for the session-info look-up of a new conversation. */
    private void registerSession(long id) {
        routes.put("/live-im/v1/session/get/" + id, call -> {
            long me = call.requireUser().id;
            if (!involves(id, me)) {
                throw new ApiError(1, "会话不存在");
            }
            State.User other = state.users.get(peer(id, me));
            JsonObject session = new JsonObject();
            session.addProperty("sessionId", id);
            session.addProperty("targetUserId", other.id);
            session.addProperty("name", other.nickname);
            session.addProperty("avatar", "");
            session.addProperty("type", 0);
            return session;
        });
    }

    private boolean involves(long sessionId, long userId) {
        long[] users = sessions.get(sessionId);
        return users != null && (users[0] == userId || users[1] == userId);
    }

    private long peer(long sessionId, long userId) {
        long[] users = sessions.get(sessionId);
        return users[0] == userId ? users[1] : users[0];
    }

    private Message last(long sessionId) {
        Message last = null;
        for (Message m : messages) {
            if (m.sessionId == sessionId) {
                last = m;
            }
        }
        return last;
    }

    private long lastTime(long sessionId) {
        Message last = last(sessionId);
        return last == null ? 0 : last.sendTime;
    }

    private JsonObject listItem(long sessionId, long me) {
        State.User other = state.users.get(peer(sessionId, me));
        Message last = last(sessionId);
        int unread = 0;
        for (Message m : messages) {
            if (m.sessionId == sessionId && m.to == me && !m.read) {
                unread++;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("targetUserId", other.id);
        item.addProperty("name", other.nickname);
        item.addProperty("avatar", "");
        item.add("historyMessage", json(last));
        item.addProperty("sessionId", sessionId);
        item.addProperty("redDot", unread);
        item.addProperty("updateTime", last.sendTime);
        item.addProperty("msgChannel", 0);
        return item;
    }

    /** ChatMessage as its fields are named in JSON. */
    private JsonObject json(Message m) {
        State.User sender = state.users.get(m.from);
        JsonObject json = new JsonObject();
        json.addProperty("messageId", m.id);
        json.addProperty("userId", m.from);
        json.addProperty("targetUserId", m.to);
        json.addProperty("sendTime", m.sendTime);
        json.addProperty("nickName", sender.nickname);
        json.addProperty("avatar", "");
        json.addProperty("messageType", m.type);
        json.addProperty("sessionId", m.sessionId);
        json.addProperty("status", 1);
        json.addProperty("msgChannel", 0);
        if (m.type == 0) {
            String text = m.body.has("msg") ? m.body.get("msg").getAsString() : "";
            json.addProperty("content", text);
            JsonObject chatText = new JsonObject();
            chatText.addProperty("text", text);
            json.add("text", chatText);
        } else if (m.type == 4) {
            json.add("gift", m.body);
        } else if (m.type == 1 || m.type == 2) {
            json.add(m.type == 1 ? "image" : "voice", m.body);
        }
        return json;
    }

    private JsonObject person(long userId, long time) {
        State.User user = state.users.get(userId);
        JsonObject person = new JsonObject();
        person.addProperty("userId", userId);
        person.addProperty("nickName", user.nickname);
        person.addProperty("avatar", "");
        person.addProperty("motto", user.signature);
        person.addProperty("onlineStatus", 1);
        person.addProperty("time", time);
        return person;
    }

    private JsonObject applyList(long me, boolean mine) {
        JsonArray list = new JsonArray();
        for (String apply : applies) {
            long[] ft = pair(apply);
            if (mine ? ft[0] == me : ft[1] == me) {
                list.add(person(mine ? ft[1] : ft[0], 0));
            }
        }
        return page(list);
    }

    /** Users on the other side of "from>to" pairs: mine lists whom I chose, else who chose me. */
    private JsonObject relationList(Set<String> pairs, long me, boolean mine) {
        JsonArray list = new JsonArray();
        for (String p : pairs) {
            long[] ft = pair(p);
            if (mine ? ft[0] == me : ft[1] == me) {
                Long time = visits.get(p);
                list.add(person(mine ? ft[1] : ft[0], time == null ? 0 : time));
            }
        }
        return page(list);
    }

    private JsonObject pushSwitch(long me) {
        JsonObject s = new JsonObject();
        s.addProperty("userId", me);
        s.addProperty("type", 0);
        s.addProperty("status", pushOff.contains(me) ? 1 : 0);
        return s;
    }

    private boolean isFriend(long a, long b) {
        return friends.contains(Math.min(a, b) + ">" + Math.max(a, b));
    }

    private State.Gift gift(String giftSn) {
        for (State.Gift gift : state.gifts) {
            if (gift.giftSn.equals(giftSn)) {
                return gift;
            }
        }
        return null;
    }

    private static long[] pair(String pair) {
        String[] parts = pair.split(">");
        return new long[]{Long.parseLong(parts[0]), Long.parseLong(parts[1])};
    }

    /** PageResponse with everything on one page. */
    private static JsonObject page(JsonArray list) {
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("page", 1);
        page.addProperty("pageIndex", 1);
        page.addProperty("totalPage", 1);
        page.addProperty("totalCount", list.size());
        page.addProperty("pageSize", list.size());
        return page;
    }
}
