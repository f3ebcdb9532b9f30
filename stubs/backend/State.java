// Stand-in for the app's backend: the in-memory state the endpoints read and change, with a small seed.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Seed: viewers "User 1" and "User 2", the patroller "Patroller", anchors "Anchor 1".."Anchor 4" each with a live room,
 * User 1 following Anchor 1. Calls run one at a time (BackendServer locks on this object).
 */
public class State {

    public static class User {
        public final long id;
        public String nickname;
        public String phone;
        public String password;
        public String signature = "";
        public String avatar = "";
        public boolean anchor;
        /** A patroller (super admin) may act on users in any room. */
        public boolean patroller;
        /** Diamonds. */
        public long balance;
        /** Gold coins (the gold box's currency) and box coupons (a coupon pays one draw of a diamond box). */
        public long gold;
        public long coupons;
        /** Noble level, 0 for none; valid until memberInvalidTime (ms). */
        public int memberLevel;
        public long memberInvalidTime;
        /** Consumer level shown next to the name in room chat. */
        public int level = 1;

        User(long id, String nickname, String phone) {
            this.id = id;
            this.nickname = nickname;
            this.phone = phone;
        }
    }

    public static class Room {
        public final String roomId;
        public final long anchorId;
        public String topic;
        /** The home channel (TabItem.userCategory) the room is listed under. */
        public int category;
        public int audience;
        public boolean live;
        public long startTime;
        /** The current broadcast (HostApi): its id, heartbeats, diamonds received and visits. */
        public long liveId;
        public int heartbeats;
        public long income;
        public int visits;
        /** Logged-in users now in the room, in arrival order. */
        public final Set<Long> viewers = new LinkedHashSet<>();
        /** Room managers; muted users with their shut-up type. */
        public final Set<Long> managers = new HashSet<>();
        public final Map<Long, Integer> shutUp = new HashMap<>();
        /** Users kicked out by a manager: they can't enter again. */
        public final Set<Long> kicked = new HashSet<>();

        Room(String roomId, long anchorId) {
            this.roomId = roomId;
            this.anchorId = anchorId;
        }
    }

    public static class Channel {
        public final int userCategory;
        public final String name;

        Channel(int userCategory, String name) {
            this.userCategory = userCategory;
            this.name = name;
        }
    }

    public static class Gift {
        public String giftSn;
        public String giftName;
        public String giftImgUrl = "";
        public int giftSendCurrency;
        public int categoryId;
        public int giftType;
        public int allowSend = 1;
        public boolean visible = true;
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new HashMap<>();
    /** Follows as "fanId>anchorId". */
    public final Set<String> follows = new HashSet<>();
    public final List<Room> rooms = new ArrayList<>();
    public final List<Channel> channels = new ArrayList<>();
    /** Rooms the home list shows at fixed positions: position → room ids. */
    public final Map<Integer, List<String>> fixedRecommend = new TreeMap<>();
    public final List<JsonObject> banners = new ArrayList<>();
    public final List<Gift> gifts = new ArrayList<>();
    /** Config objects by name (startConfig, clientConfig, videoConfig, deviceConfig, …); empty means the app's defaults. */
    public final Map<String, JsonObject> configs = new HashMap<>();
    /** The data-tracking events the app reported, in arrival order. */
    public final List<JsonElement> reports = new ArrayList<>();
    /** SMS codes issued per phone: {captcha id, code}. */
    public final Map<String, String[]> smsCodes = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 1100;
    private int nextCaptchaId = 1;

    State() {
        User first = addUser(1001, "User 1", "13800000001", "123456");
        first.balance = 1000;
        first.gold = 50;
        first.coupons = 2;
        addUser(1002, "User 2", "13800000002", "123456");
        addUser(1003, "Patroller", "13800000003", "123456").patroller = true;
        for (int i = 1; i <= 4; i++) {
            User anchor = addUser(2000 + i, "Anchor " + i, "1390000000" + i, "123456");
            anchor.anchor = true;
            Room room = new Room(String.valueOf(3000 + i), anchor.id);
            room.topic = "Room " + i;
            room.category = i <= 2 ? 2 : 3;
            room.audience = 10 * (5 - i);
            room.live = true;
            room.startTime = System.currentTimeMillis();
            rooms.add(room);
        }
        follows.add(1001 + ">" + 2001);
        channels.add(new Channel(0, "Recommend"));
        channels.add(new Channel(1, "Follow"));
        channels.add(new Channel(2, "Channel 1"));
        channels.add(new Channel(3, "Channel 2"));
        List<String> slot = new ArrayList<>();
        slot.add("3001");
        fixedRecommend.put(4, slot);
        String[] giftNames = {"Gift 1", "Gift 2", "Gift 3"};
        int[] prices = {1, 10, 100};
        for (int i = 0; i < giftNames.length; i++) {
            Gift gift = new Gift();
            gift.giftSn = "g" + (i + 1);
            gift.giftName = giftNames[i];
            gift.giftSendCurrency = prices[i];
            gift.categoryId = 1;
            gift.giftType = 1;
            gifts.add(gift);
        }
        for (String name : new String[]{"startConfig", "clientConfig", "videoConfig", "deviceConfig"}) {
            configs.put(name, new JsonObject());
        }
        JsonObject dynamic = new JsonObject();
        dynamic.addProperty("exist", false);
        configs.put("clientDynamicConfig", dynamic);
        JsonObject maintain = new JsonObject();
        maintain.addProperty("maintain", 0);
        configs.put("maintain", maintain);
    }

    public User addUser(long id, String nickname, String phone, String password) {
        User user = new User(id, nickname, phone);
        user.password = password;
        users.put(id, user);
        return user;
    }

    /** A new account for a phone that logs in for the first time. */
    public User register(String phone) {
        while (users.containsKey(nextUserId)) {
            nextUserId++;
        }
        long id = nextUserId++;
        return addUser(id, "User " + id, phone, null);
    }

    public User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone != null && user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public String issueToken(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** Issues a 6-digit SMS code for the phone and returns its captcha id. */
    public int issueSmsCode(String phone) {
        int id = nextCaptchaId++;
        smsCodes.put(phone, new String[]{String.valueOf(id), String.format("%06d", random.nextInt(1000000))});
        return id;
    }

    /** The code last sent to the phone, or null. */
    public String smsCode(String phone) {
        String[] issued = smsCodes.get(phone);
        return issued == null ? null : issued[1];
    }

    public boolean isFollowing(long fanId, long anchorId) {
        return follows.contains(fanId + ">" + anchorId);
    }

    public int fansCount(long userId) {
        int count = 0;
        for (String follow : follows) {
            if (follow.endsWith(">" + userId)) {
                count++;
            }
        }
        return count;
    }

    public int followingCount(long userId) {
        int count = 0;
        for (String follow : follows) {
            if (follow.startsWith(userId + ">")) {
                count++;
            }
        }
        return count;
    }

    public Room roomOf(long anchorId) {
        for (Room room : rooms) {
            if (room.anchorId == anchorId) {
                return room;
            }
        }
        return null;
    }

    public Room room(String roomId) {
        for (Room room : rooms) {
            if (room.roomId.equals(roomId)) {
                return room;
            }
        }
        return null;
    }

    /** Live rooms, most watched first. */
    public List<Room> liveRooms() {
        List<Room> live = new ArrayList<>();
        for (Room room : rooms) {
            if (room.live) {
                live.add(room);
            }
        }
        live.sort((a, b) -> Integer.compare(b.audience, a.audience));
        return live;
    }
}
