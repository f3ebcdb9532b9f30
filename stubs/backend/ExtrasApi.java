// Stand-in for the app's backend: task packet, treasure box draws, room red packets, room activity and ad banners, votes, hearts and hour rank.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


public class ExtrasApi {

    /** One box type of the turntable: its price per draw and the awards it draws from. */
    static class Box {
        final int type;
        final String name;
        final int price;
        final String[] awards;

        Box(int type, String name, int price, String... awards) {
            this.type = type;
            this.name = name;
            this.price = price;
            this.awards = awards;
        }
    }

    /** A red packet handed out in a room: the amounts still to be split off and who grabbed what. */
    static class Packet {
        int packetId;
        String roomId;
        long senderId;
        int totalCount;
        final List<Integer> left = new ArrayList<>();
        final Map<Long, Integer> grabbed = new LinkedHashMap<>();
        long startTime;
    }

    private final State state;
    /** Super rockets per anchor id: the gift counts left to draw. */
    private final Map<String, List<Integer>> rockets = new java.util.HashMap<>();
    /** Reward packets (v2) by id: the shares left and who took what. */
    private final Map<Long, Packet> rewardPackets = new java.util.HashMap<>();
    /** Per anchor id: who launched the rocket, and the best draw so far (name, count). */
    private final Map<String, String> rocketOwners = new java.util.HashMap<>();
    private final Map<String, Object[]> rocketBest = new java.util.HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final List<Box> boxes = new ArrayList<>();
    /** Draws per user: {type, award, time}. */
    private final Map<Long, List<Object[]>> draws = new LinkedHashMap<>();
    private final Map<Integer, Packet> packets = new LinkedHashMap<>();
    private int nextPacketId = 1;
    /** Task packet: seconds to watch, and the users who finished watching / opened it. */
    private final int taskWatchSeconds = 5;
    private final List<Long> watched = new ArrayList<>();
    private final List<Long> opened = new ArrayList<>();
    /** Room tasks: users who signed in today (entered a room and watched). */
    private final List<Long> signed = new ArrayList<>();
    private final int signGold = 50;
    /** Seconds of the room watch task. */
    private final int watchTaskSeconds = 5;
    /** Activity banners of the room (tab 7). */
    public final List<JsonObject> activityBanners = new ArrayList<>();
    /** Ad banners of the room's video area (tab 5), the same in every room. */
    public final List<JsonObject> adBanners = new ArrayList<>();
    /** Background images (an equity) of rooms by room id. */
    public final Map<String, String> roomBackgrounds = new LinkedHashMap<>();
    /** Votes by anchor id: {voteId, theme, endTime, choices {choiceId, name, relatedAnchorId}}. */
    private final Map<String, JsonObject> votes = new LinkedHashMap<>();
    /** Votes cast: "voteId>userId>choiceId" → count. */
    private final Map<String, Integer> cast = new LinkedHashMap<>();
    private final int personalLimit = 3;
    private final int optionLimit = 2;
    /** Hearts per room id: the users who lit the room, and the taps they sent in batches. */
    private final Map<String, List<Long>> litBy = new LinkedHashMap<>();
    private final Map<String, Long> lights = new LinkedHashMap<>();

    ExtrasApi(State state) {
        this.state = state;
        boxes.add(new Box(1, "Box 1", 20, "Award 1", "Award 2", "Award 3"));
        boxes.add(new Box(2, "Box 2", 100, "Award 4", "Award 5"));
    }

    /** An operator adds activity banners: the room hears the change (BannerChanged, type 1, each banner shown). */
    public void addActivityBanners(String roomId, JsonObject... banners) {
        JsonArray list = new JsonArray();
        for (JsonObject b : banners) {
            activityBanners.add(b);
            JsonObject item = b.deepCopy();
            item.addProperty("position", 7);
            item.addProperty("status", 1);
            list.add(item);
        }
        JsonObject content = new JsonObject();
        content.addProperty("type", 1);
        content.add("banners", list);
        JsonObject data = new JsonObject();
        data.add("content", content);
        RoomChatApi.toRoom(roomId, 0, "BannerChanged", data);
    }

    /** An operator starts a vote in the anchor's room; each choice name votes for the anchor itself. */
    public void startVote(long anchorId, String theme, String... choices) {
        JsonObject vote = new JsonObject();
        vote.addProperty("voteId", "v" + (votes.size() + 1));
        vote.addProperty("voteTheme", theme);
        vote.addProperty("endTime", System.currentTimeMillis() + 10 * 60 * 1000L);
        JsonArray list = new JsonArray();
        for (int i = 0; i < choices.length; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("choiceId", "c" + (i + 1));
            c.addProperty("choiceName", choices[i]);
            c.addProperty("relatedAnchorId", String.valueOf(anchorId));
            list.add(c);
        }
        vote.add("choiceList", list);
        votes.put(String.valueOf(anchorId), vote);
    }

    private static JsonObject bannerList(List<JsonObject> banners, int position) {
        JsonArray list = new JsonArray();
        for (JsonObject b : banners) {
            JsonObject item = b.deepCopy();
            item.addProperty("position", position);
            list.add(item);
        }
        JsonObject bean = new JsonObject();
        bean.add("banners", list);
        return bean;
    }

    /** Heart taps sent in a room so far. */
    public long lights(String roomId) {
        return lights.getOrDefault(roomId, 0L);
    }

    /** Whether the user finished today's watch task (signed in). */
    public boolean signedIn(long userId) {
        return signed.contains(userId);
    }

    /** Whether the user lit the room (the first tap). */
    public boolean lit(String roomId, long userId) {
        return litBy.getOrDefault(roomId, new ArrayList<>()).contains(userId);
    }

    void register(Map<String, BackendServer.Route> routes) {
        // BannerListBean of the room's activity bar (ActivityBarModule, tab 7) and its ad banner (RoomFragment, tab 5)
        routes.put("/v1/data/banner4tab/7", call -> bannerList(activityBanners, 7));
        routes.put("/v1/data/banner4tab/5", call -> bannerList(adBanners, 5));
        // VoteBean of the anchor's current vote (status -1: none), with the caller's votes
        routes.put("/v1/vote/current/info", call -> voteInfo(call.string("anchorId", ""), call.user()));
        routes.put("/v1/vote/user/vote", call -> {
            State.User user = call.requireUser();
            JsonObject vote = votes.get(call.string("anchorId", ""));
            if (vote == null || !vote.get("voteId").getAsString().equals(call.string("voteId", ""))) {
                throw new ApiError(1, "投票不存在");
            }
            if (vote.get("endTime").getAsLong() < System.currentTimeMillis()) {
                throw new ApiError(1, "投票已结束");
            }
            String choiceId = call.string("choiceId", "");
            String key = vote.get("voteId").getAsString() + ">" + user.id + ">" + choiceId;
            if (votesOf(vote, user.id, null) >= personalLimit) {
                throw new ApiError(1, "票数已用完");
            }
            if (cast.getOrDefault(key, 0) >= optionLimit) {
                throw new ApiError(1, "该项投票已达上限");
            }
            cast.merge(key, 1, Integer::sum);
            if (call.number("isFollow", 0) == 1) {
                state.follows.add(user.id + ">" + call.string("relatedAnchorId", ""));
            }
            return new JsonObject();
        });
        // Hearts: the first tap in a room (UserLight), then batches of taps (UserLightList)
        routes.put("/v1/room/light", call -> {
            State.User user = call.requireUser();
            List<Long> users = litBy.computeIfAbsent(call.string("roomId", ""), k -> new ArrayList<>());
            if (!users.contains(user.id)) {
                users.add(user.id);
            }
            return new JsonObject();
        });
        routes.put("/v1/room/upload/lightTimes", call -> {
            call.requireUser();
            lights.merge(call.string("roomId", ""), call.number("times", 0), Long::sum);
            return new JsonObject();
        });
        // AnchorRankingBean: the room's place among the live rooms by income (0: not ranked)
        routes.put("/v1/ranking/getRoomTime", call -> {
            State.Room room = state.roomOf(call.number("anchorId", 0));
            int rank = 0;
            if (room != null && room.income > 0) {
                rank = 1;
                for (State.Room other : state.liveRooms()) {
                    if (other.income > room.income) {
                        rank++;
                    }
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("timeRankingNo", rank);
            r.addProperty("giftSn", "");
            return r;
        });
        // RoomExtInfo of a room (RoomFragment.joinRoomExt): the treasure box entry shows
        routes.put("/v1/room/visit/post/", call -> {
            JsonObject ext = new JsonObject();
            ext.addProperty("isTurntableShow", 1);
            ext.addProperty("backgroundImage", roomBackgrounds.get(call.path.substring(call.path.lastIndexOf('/') + 1)));
            return ext;
        });
        // Task packet (TaskRedPacketManager): style, config (v1 and /time), watch done, open.
        routes.put("/v1/task/packet/stype", call -> "0");
        // the watch task is WATCH (D10001) for v1, WATCH_L1 (D10004) for the /time (v2) endpoints
        routes.put("/v1/task/packet/newest", call -> taskConfig(call, "D10001"));
        routes.put("/v1/task/packet/newest/time", call -> taskConfig(call, "D10004"));
        BackendServer.Route left = call -> {
            JsonArray list = new JsonArray();
            JsonObject task = new JsonObject();
            task.addProperty("taskName", "Watch task");
            State.User user = call.user();
            task.addProperty("isComplete", user != null && opened.contains(user.id) ? 1 : 0);
            list.add(task);
            return list;
        };
        routes.put("/v1/task/packet/info", left);
        routes.put("/v1/task/packet/info/time", left);
        BackendServer.Route watch = call -> {
            watched.add(call.requireUser().id);
            return new JsonObject();
        };
        routes.put("/v1/task/packet/view", watch);
        routes.put("/v1/task/packet/view/time/D10004", watch); // view/time/{mid}
        routes.put("/v1/task/packet/reward", call -> openTaskPacket(call));
        routes.put("/v1/task/packet/reward/time", call -> {
            JsonArray list = new JsonArray();
            list.add(openTaskPacket(call));
            return list;
        });
        // ConsumeConfig: no reserved amount, no first-pay pictures
        routes.put("/washgold/v1/consume/config", call -> {
            JsonObject c = new JsonObject();
            c.addProperty("amount", 0);
            return c;
        });

        // Room tasks (TaskService): sign-in reminder, task list, watch notice.
        routes.put("/v1/task/sign/pop/check", call -> {
            State.User user = call.user();
            JsonObject remind = new JsonObject();
            remind.addProperty("needShow", user != null && !signed.contains(user.id));
            remind.addProperty("goldNum", signGold);
            remind.addProperty("isChannel", true);
            return remind;
        });
        // TaskListData: the watch task of the room tasks, done once the user watched long enough
        routes.put("/v1/usertask/list", call -> {
            State.User user = call.requireUser();
            boolean done = signed.contains(user.id);
            JsonObject task = new JsonObject();
            task.addProperty("type", 3);
            task.addProperty("total", watchTaskSeconds);
            task.addProperty("current", done ? watchTaskSeconds : 0);
            task.addProperty("status", done ? 2 : 1);
            JsonArray room = new JsonArray();
            room.add(task);
            JsonObject list = new JsonObject();
            list.add("roomTaskList", room);
            list.add("commonTaskList", new JsonArray());
            return list;
        });
        // TaskHopeStayData on leaving a room: a watch reminder (type 3) while the watch task is open
        routes.put("/v1/usertask/popup", call -> {
            State.User user = call.requireUser();
            JsonObject stay = new JsonObject();
            if (signed.contains(user.id)) {
                stay.addProperty("type", 0);
                return stay;
            }
            stay.addProperty("type", 3);
            stay.addProperty("title", "再看一会儿");
            stay.addProperty("subTitle", "看满即可领取" + signGold + "金币");
            stay.addProperty("subTitleHighlight", signGold + "金币");
            return stay;
        });
        routes.put("/v1/usertask/watch/notice", call -> {
            State.User user = call.requireUser();
            if (!signed.contains(user.id)) {
                signed.add(user.id);
            }
            return new JsonObject();
        });

        // Treasure box (TreasureBoxService, turntable): boxes, draw, records.
        routes.put("/v1/turntable/info", call -> {
            JsonObject info = new JsonObject();
            info.addProperty("turntableRule", "");
            info.addProperty("isNewYearSkin", 0);
            JsonArray list = new JsonArray();
            for (Box box : boxes) {
                JsonObject t = new JsonObject();
                t.addProperty("turntableName", box.name);
                t.addProperty("turntableType", box.type);
                t.addProperty("lotteryAmount", box.price);
                t.addProperty("couponNum", call.user() == null ? 0 : call.user().coupons);
                JsonArray batch = new JsonArray();
                batch.add(1);
                batch.add(10);
                batch.add(100);
                t.add("batchLottery", batch);
                JsonArray rewards = new JsonArray();
                for (int i = 0; i < box.awards.length; i++) {
                    rewards.add(award(box, i, 1));
                }
                t.add("rewardList", rewards);
                list.add(t);
            }
            info.add("turntables", list);
            return info;
        });
        routes.put("/v1/turntable/lottery", call -> {
            State.User user = call.requireUser();
            Box box = box((int) call.number("type", 0));
            int times = (int) call.number("lotteryNum", 1);
            if (box == null || times <= 0) {
                throw new ApiError(1, "no such box");
            }
            // pay method 2: one coupon a box, else diamonds
            if (call.number("payMethod", 1) == 2) {
                if (user.coupons < times) {
                    throw new ApiError(1001, "礼盒券不足");
                }
                user.coupons -= times;
            } else if (user.balance < (long) box.price * times) {
                throw new ApiError(1001, "余额不足");
            } else {
                user.balance -= (long) box.price * times;
            }
            int[] counts = new int[box.awards.length];
            List<Object[]> mine = draws.computeIfAbsent(user.id, k -> new ArrayList<>());
            for (int i = 0; i < times; i++) {
                int drawn = random.nextInt(box.awards.length);
                counts[drawn]++;
                mine.add(new Object[]{box.type, box.awards[drawn], System.currentTimeMillis()});
            }
            JsonObject result = new JsonObject();
            result.addProperty("diamondBalance", user.balance);
            result.addProperty("goldBalance", user.gold);
            result.addProperty("couponBalance", user.coupons);
            JsonArray rewards = new JsonArray();
            for (int i = 0; i < counts.length; i++) {
                if (counts[i] > 0) {
                    rewards.add(award(box, i, counts[i]));
                }
            }
            result.add("rewardList", rewards);
            return result;
        });
        for (Box box : boxes) {
            routes.put("/v1/turntable/reward/list/" + box.type, call -> {
                JsonArray list = new JsonArray();
                for (Map.Entry<Long, List<Object[]>> e : draws.entrySet()) {
                    State.User u = state.users.get(e.getKey());
                    for (Object[] d : e.getValue()) {
                        if ((int) d[0] == box.type) {
                            JsonObject item = new JsonObject();
                            item.addProperty("nickname", u == null ? "" : u.nickname);
                            item.addProperty("lotteryNum", 1);
                            item.addProperty("rewardName", (String) d[1]);
                            item.addProperty("rewardNum", 1);
                            list.add(item);
                        }
                    }
                }
                return list;
            });
        }
        // LotteryRecordData: the caller's draws, newest first, one group per draw
        routes.put("/v1/turntable/user/reward/list", call -> {
            List<Object[]> mine = draws.getOrDefault(call.requireUser().id, new ArrayList<>());
            JsonObject data = new JsonObject();
            data.addProperty("total", mine.size());
            JsonArray list = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject sub = new JsonObject();
                sub.addProperty("rewardName", (String) mine.get(i)[1]);
                sub.addProperty("rewardImage", "");
                sub.addProperty("rewardTimes", 1);
                sub.addProperty("rewardTime", (long) mine.get(i)[2]);
                JsonArray group = new JsonArray();
                group.add(sub);
                list.add(group);
            }
            data.add("list", list);
            return data;
        });

        // Room red packets (RedPacketService): query, grab, detail; send for the user handing one out.
        routes.put("/v1/userpacket/send", call -> {
            State.User sender = call.requireUser();
            String roomId = call.string("roomId", "");
            int amount = (int) call.number("amount", 0);
            int count = (int) call.number("count", 0);
            if (state.room(roomId) == null || count <= 0 || amount < count) {
                throw new ApiError(1, "bad packet");
            }
            if (sender.balance < amount) {
                throw new ApiError(1001, "余额不足");
            }
            sender.balance -= amount;
            Packet packet = new Packet();
            packet.packetId = nextPacketId++;
            packet.roomId = roomId;
            packet.senderId = sender.id;
            packet.totalCount = count;
            packet.startTime = System.currentTimeMillis();
            int rest = amount;
            for (int i = count; i > 1; i--) {
                // each share at least 1, the rest split at random
                int share = 1 + random.nextInt(Math.max(1, 2 * (rest - i) / i + 1));
                share = Math.min(share, rest - (i - 1));
                packet.left.add(share);
                rest -= share;
            }
            packet.left.add(rest);
            packets.put(packet.packetId, packet);
            // the room hears of it through IM (PacketGivenMessage)
            JsonObject given = new JsonObject();
            given.add("packetGivenInfo", query(roomId));
            RoomChatApi.toRoom(roomId, sender.id, "PacketGiven", given);
            return query(roomId);
        });
        // Reward packet (RewardPacketPresenter): grab one share once it is open
        routes.put("/v1/rewardPacket/grab", call -> {
            State.User user = call.requireUser();
            Packet packet = rewardPackets.get(call.number("packetId", 0));
            if (packet == null) {
                throw new ApiError(1, "红包不存在");
            }
            if (System.currentTimeMillis() < packet.startTime) {
                throw new ApiError(1, "红包还未开始");
            }
            Integer got = packet.grabbed.get(user.id);
            if (got == null && !packet.left.isEmpty()) {
                got = packet.left.remove(0);
                packet.grabbed.put(user.id, got);
                user.balance += got;
            }
            return rewardResult(packet, got, got == null ? 0 : 1);
        });
        // Reward packet status (chat line, received popup): the user's share, else 2 past its end, 1 when empty, 0 open
        routes.put("/v1/rewardPacket/status", call -> {
            State.User user = call.requireUser();
            Packet packet = rewardPackets.get(call.number("packetId", 0));
            if (packet == null) {
                throw new ApiError(1, "红包不存在");
            }
            Integer got = packet.grabbed.get(user.id);
            int status = got != null ? 1 : System.currentTimeMillis() > packet.startTime + 60_000L ? 2 : packet.left.isEmpty() ? 1 : 0;
            return rewardResult(packet, got, status);
        });
        // Super rocket draw (RedRocketWidget): one share of the anchor's rocket, or status 0 when none is left
        routes.put("/washgold/v1/redpacket/lottery/", call -> {
            State.User user = call.requireUser();
            String anchorId = call.path.substring(call.path.lastIndexOf('/') + 1);
            List<Integer> shares = rockets.get(anchorId);
            JsonObject r = new JsonObject();
            if (shares == null || shares.isEmpty()) {
                r.addProperty("status", 0);
                r.addProperty("errMessage", "红包已抢完");
                return r;
            }
            int num = shares.remove(0);
            Object[] best = rocketBest.get(anchorId);
            if (best == null || (int) best[1] < num) {
                best = new Object[] {user.nickname, num};
                rocketBest.put(anchorId, best);
            }
            r.addProperty("status", 1);
            r.addProperty("isChoose", 1);
            r.addProperty("choosedGiftName", "Gift 1");
            r.addProperty("choosedGiftNum", num);
            r.addProperty("ownerName", rocketOwners.get(anchorId));
            r.addProperty("bestChoosedName", (String) best[0]);
            r.addProperty("bestChoosedGiftName", "Gift 1");
            r.addProperty("bestChoosedGiftNum", (int) best[1]);
            return r;
        });
        routes.put("/v1/userpacket/query", call -> query(call.string("roomId", "")));
        routes.put("/v1/userpacket/grab", call -> {
            State.User user = call.requireUser();
            Packet packet = packets.get((int) call.number("packetId", 0));
            if (packet == null || !packet.roomId.equals(call.string("roomId", ""))) {
                throw new ApiError(1, "红包不存在");
            }
            JsonObject grab = new JsonObject();
            grab.addProperty("packetId", packet.packetId);
            grab.addProperty("status", 1);
            Integer already = packet.grabbed.get(user.id);
            if (already == null && !packet.left.isEmpty()) {
                already = packet.left.remove(0);
                packet.grabbed.put(user.id, already);
                user.balance += already;
            }
            if (already == null) {
                // all shares gone
                grab.addProperty("status", 0);
                grab.addProperty("title", "手慢了，红包已抢完");
                return grab;
            }
            grab.addProperty("isReceived", 1);
            grab.addProperty("receivedAmount", already);
            grab.addProperty("title", "恭喜抢到");
            grab.addProperty("subTitle", already + "钻石");
            grab.addProperty("rewardName", already + " 钻");
            return grab;
        });
        routes.put("/v1/userpacket/grabInfo", call -> {
            Packet packet = packets.get((int) call.number("packetId", 0));
            if (packet == null) {
                throw new ApiError(1, "红包不存在");
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("packetId", packet.packetId);
            detail.addProperty("totalCount", packet.totalCount);
            detail.addProperty("receivedCount", packet.grabbed.size());
            detail.addProperty("type", 2);
            JsonArray list = new JsonArray();
            for (Map.Entry<Long, Integer> e : packet.grabbed.entrySet()) {
                JsonObject r = new JsonObject();
                r.addProperty("userId", e.getKey());
                State.User u = state.users.get(e.getKey());
                r.addProperty("nickName", u == null ? "" : u.nickname);
                r.addProperty("receivedAmount", e.getValue());
                list.add(r);
            }
            detail.add("receivedList", list);
            return detail;
        });
    }

    /** Votes the user cast in a vote, on one choice or (choiceId null) on all. */
    private int votesOf(JsonObject vote, long userId, String choiceId) {
        int n = 0;
        String prefix = vote.get("voteId").getAsString() + ">" + userId + ">";
        for (Map.Entry<String, Integer> e : cast.entrySet()) {
            if (e.getKey().startsWith(prefix) && (choiceId == null || e.getKey().equals(prefix + choiceId))) {
                n += e.getValue();
            }
        }
        return n;
    }

    private JsonObject voteInfo(String anchorId, State.User user) {
        JsonObject vote = votes.get(anchorId);
        JsonObject bean = new JsonObject();
        if (vote == null) {
            bean.addProperty("status", -1);
            return bean;
        }
        long endTime = vote.get("endTime").getAsLong();
        bean.addProperty("voteId", vote.get("voteId").getAsString());
        bean.addProperty("voteTheme", vote.get("voteTheme").getAsString());
        bean.addProperty("status", endTime < System.currentTimeMillis() ? 2 : 1);
        bean.addProperty("endTime", endTime);
        bean.addProperty("configEndTime", 60);
        bean.addProperty("personalLimtNum", personalLimit);
        bean.addProperty("optionLimitNum", optionLimit);
        bean.addProperty("leftPersonalLimtNum", personalLimit - (user == null ? 0 : votesOf(vote, user.id, null)));
        JsonArray list = new JsonArray();
        for (com.google.gson.JsonElement e : vote.getAsJsonArray("choiceList")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            String prefix = vote.get("voteId").getAsString() + ">";
            int total = 0;
            for (Map.Entry<String, Integer> v : cast.entrySet()) {
                if (v.getKey().startsWith(prefix) && v.getKey().endsWith(">" + c.get("choiceId").getAsString())) {
                    total += v.getValue();
                }
            }
            c.addProperty("voteNum", total);
            c.addProperty("userVoteNum", user == null ? 0 : votesOf(vote, user.id, c.get("choiceId").getAsString()));
            list.add(c);
        }
        bean.add("choiceList", list);
        return bean;
    }

    private Box box(int type) {
        for (Box box : boxes) {
            if (box.type == type) {
                return box;
            }
        }
        return null;
    }

    private static JsonObject award(Box box, int index, int num) {
        JsonObject r = new JsonObject();
        r.addProperty("rewardId", box.type * 100 + index);
        r.addProperty("rewardType", 1);
        r.addProperty("rewardNum", num);
        r.addProperty("rewardTimes", num);
        r.addProperty("rewardSn", "r" + box.type + "_" + index);
        r.addProperty("rewardName", box.awards[index]);
        r.addProperty("rewardImage", "");
        return r;
    }

    /** RedPacketQuery of a room: the packets with shares left, oldest first. */
    private JsonObject query(String roomId) {
        JsonObject q = new JsonObject();
        q.addProperty("roomId", roomId);
        q.addProperty("timestamp", System.currentTimeMillis());
        q.addProperty("enableTime", 30);
        JsonArray list = new JsonArray();
        int total = 0;
        for (Packet packet : packets.values()) {
            if (packet.roomId.equals(roomId) && !packet.left.isEmpty()) {
                State.User sender = state.users.get(packet.senderId);
                JsonObject p = new JsonObject();
                p.addProperty("packetId", packet.packetId);
                p.addProperty("nickName", sender == null ? "" : sender.nickname);
                p.addProperty("avatar", "");
                p.addProperty("startTime", packet.startTime);
                p.addProperty("type", 2);
                list.add(p);
                total++;
                if (total == 1) {
                    q.addProperty("packetId", packet.packetId);
                    q.addProperty("sendUserId", packet.senderId);
                    q.addProperty("sendNickName", sender == null ? "" : sender.nickname);
                }
            }
        }
        q.add("packetList", list);
        q.addProperty("totalCount", total);
        return q;
    }

    /** RewardPacketResult of a reward packet for a user who took got (null: nothing). */
    private JsonObject rewardResult(Packet packet, Integer got, int status) {
        State.User sender = state.users.get(packet.senderId);
        JsonObject r = new JsonObject();
        r.addProperty("version", 2);
        r.addProperty("totalCount", packet.totalCount);
        r.addProperty("receivedCount", packet.grabbed.size());
        r.addProperty("isReceived", got == null ? 0 : 1);
        r.addProperty("receivedAmount", got == null ? 0 : got);
        r.addProperty("status", status);
        r.addProperty("statusDesc", got == null ? "手慢了，红包已抢完" : "");
        r.addProperty("sendUserId", packet.senderId);
        r.addProperty("sendNickName", sender.nickname);
        r.addProperty("sendAvatar", "");
        r.add("receivedList", new JsonArray());
        return r;
    }

    /** TaskRedPacketResult: opening the task packet once the watch task is done gives 10 diamonds. */
    /** A gift of the sender triggers a platform reward packet in the room: the gift line carries it (rewardPacketV2),
     * it opens after waitSeconds and lasts 60 s. */
    public void rewardPacketFromGift(String roomId, long senderId, List<Integer> shares, int waitSeconds) {
        Packet packet = new Packet();
        packet.packetId = nextPacketId++;
        packet.roomId = roomId;
        packet.senderId = senderId;
        packet.totalCount = shares.size();
        packet.left.addAll(shares);
        packet.startTime = System.currentTimeMillis() + waitSeconds * 1000L;
        rewardPackets.put((long) packet.packetId, packet);
        State.User sender = state.users.get(senderId);
        State.Room room = state.room(roomId);
        JsonObject reward = new JsonObject();
        reward.addProperty("packetId", packet.packetId);
        reward.addProperty("version", 2);
        reward.addProperty("isEnabled", 1);
        reward.addProperty("startTime", packet.startTime);
        reward.addProperty("endTime", packet.startTime + 60_000L);
        reward.addProperty("sendUserId", senderId);
        reward.addProperty("sendNickName", sender.nickname);
        reward.addProperty("nickName", sender.nickname);
        reward.addProperty("avatar", "");
        JsonObject data = new JsonObject();
        data.addProperty("roomId", roomId);
        data.addProperty("giftSn", "g1");
        data.addProperty("giftName", "Gift 1");
        data.addProperty("giftNum", 1);
        data.add("fromUser", RoomChatApi.userInfo(sender));
        data.add("toUser", RoomChatApi.userInfo(state.users.get(room.anchorId)));
        data.add("rewardPacketV2", reward);
        RoomChatApi.toRoom(roomId, senderId, "SendGiftSummary", data);
    }

    /** A user launches a super rocket in a room: it waits waitSeconds, then is open for grabbing for 10 s; the
     * room hears each phase through IM (num = the phase's seconds). */
    public void launchSuperRocket(String roomId, long senderId, String anchorId, List<Integer> shares, int waitSeconds) {
        rockets.put(anchorId, new ArrayList<>(shares));
        rocketOwners.put(anchorId, state.users.get(senderId).nickname);
        rocketBest.remove(anchorId);
        RoomChatApi.toRoom(roomId, senderId, "LotteryRedGiftSend", rocketPhase(roomId, waitSeconds));
        java.util.concurrent.ScheduledExecutorService timer = java.util.concurrent.Executors.newSingleThreadScheduledExecutor();
        timer.schedule(() -> RoomChatApi.toRoom(roomId, senderId, "LotteryRedGiftGet", rocketPhase(roomId, 10)),
                waitSeconds, java.util.concurrent.TimeUnit.SECONDS);
        timer.schedule(() -> {
            rockets.remove(anchorId);
            RoomChatApi.toRoom(roomId, senderId, "LotteryRedGiftOver", rocketPhase(roomId, 0));
        }, waitSeconds + 10, java.util.concurrent.TimeUnit.SECONDS);
        timer.shutdown();
    }

    private static JsonObject rocketPhase(String roomId, int seconds) {
        JsonObject msg = new JsonObject();
        msg.addProperty("roomId", roomId);
        msg.addProperty("num", seconds);
        return msg;
    }

    private JsonObject taskConfig(Call call, String mid) {
        JsonObject c = new JsonObject();
        State.User user = call.user();
        c.addProperty("taskMid", mid);
        c.addProperty("taskName", "Watch task");
        c.addProperty("taskDesc", "Watch " + taskWatchSeconds + " s to open a packet");
        c.addProperty("taskType", "0");
        c.addProperty("taskPlans", String.valueOf(taskWatchSeconds));
        c.addProperty("madeCount", "0");
        c.addProperty("userId", user == null ? 0 : user.id);
        // TaskRedPacketStatus: 01 doing, 02 complete, 03 opened
        c.addProperty("taskStatus", user == null || !watched.contains(user.id) ? "01" : opened.contains(user.id) ? "03" : "02");
        c.addProperty("isShowPacket", user == null || !opened.contains(user.id));
        return c;
    }

    private JsonObject openTaskPacket(Call call) throws ApiError {
        State.User user = call.requireUser();
        if (!watched.contains(user.id)) {
            throw new ApiError(1, "观看时长不足");
        }
        if (opened.contains(user.id)) {
            throw new ApiError(2, "红包已领取");
        }
        opened.add(user.id);
        user.balance += 10;
        JsonObject r = new JsonObject();
        r.addProperty("userId", user.id);
        r.addProperty("taskMid", "D10001");
        r.addProperty("nickName", user.nickname);
        r.addProperty("receiveReward", "10");
        r.addProperty("awardType", "1");
        r.addProperty("isLastPacket", true);
        // "title|subtitle" of the result dialog
        r.addProperty("awardResponseTitle", "抢到 10钻石|钻石可以用来购买礼物送主播哦");
        return r;
    }
}
