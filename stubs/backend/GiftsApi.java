// Stand-in for the app's backend: sending gifts (panel, backpack, graffiti) and the anchor's gift income.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class GiftsApi {

    /** Error code GiftApi.handleError reads as "balance too low". */
    static final int SHORT_BALANCE = 1001;
    /** Error code GraffitiEnterView reads as "balance too low". */
    static final int GRAFFITI_SHORT_BALANCE = 108;

    /** A catalogue gift with the fields only the gift areas serve (graffiti). */
    public static class PanelGift extends State.Gift {
        public int isGraffitiGift;
        /** 1: sent as a combo (the combo dialog) */
        public int allowHit;
        /** No effect animation to download. */
        public String zipUrl = "";
        /** An activity gift: GiftTabFragment asks for its extra info (EXT_TEXT under its tile, an ad card). */
        public boolean hasExt;
    }

    /** One received gift, for the anchor's income record. */
    static class Received {
        final long fromId;
        final String giftSn;
        final int num;
        final long time = System.currentTimeMillis();

        Received(long fromId, String giftSn, int num) {
            this.fromId = fromId;
            this.giftSn = giftSn;
            this.num = num;
        }
    }

    /** Each backend's instance, for tests that read this area's state. */
    private static final Map<State, GiftsApi> INSTANCES = new WeakHashMap<>();

    private final State state;
    /** An anchor's fans group: its name and each member's intimacy score, in joining order. */
    static class FansGroup {
        String name = "";
        final Map<Long, Integer> members = new LinkedHashMap<>();
    }

    /** Error code FansNotOpenView reads as "balance too low" when joining. */
    static final int FANS_SHORT_BALANCE = 1004;
    /** Diamonds a join costs (the join button says 10). */
    static final int FANS_JOIN_PRICE = 10;
    /** Intimacy a member's daily watch task gives, and the days it was done as "anchor>user>yyyyMMdd". */
    static final int WATCH_SCORE = 5;
    final java.util.Set<String> watched = new java.util.HashSet<>();

    /** Noble level names; level i+1 costs NOBLE_PRICES[i] yuan (100 diamonds a yuan) for 30 days. */
    static final String[] NOBLE_LEVELS = {"Knight", "Baron", "Duke"};
    static final int[] NOBLE_PRICES = {6, 30, 100};
    static final long MONTH = 30L * 24 * 3600 * 1000;
    /** Noble experience cards held, as user id → level (set by a test); a used card lasts CARD_DAYS. */
    public final Map<Long, Integer> nobleCards = new HashMap<>();
    static final int CARD_DAYS = 3;
    /** Seconds from entering a room to a noble's promotion image. */
    static final int PROPAGATE_DELAY = 5;

    /** The gift treasure: each treasure gift sent fills one strip; a full strip opens one box. */
    static final String TREASURE_GIFT = "t1";
    static final String TREASURE_MAP = "t2";
    static final int TREASURE_STRIP = 5;
    /** Treasure progress by user id. */
    final Map<Long, Integer> treasureFill = new HashMap<>();
    /** Full treasure boxes not yet opened, by user id. */
    final Map<Long, Integer> treasureBoxes = new HashMap<>();

    /** A noble's guess: tickets left, and what the draws won so far, by user id. */
    static class NobleGuess {
        int tickets;
        int roomBroadNum;
        int broadCastNum;
        int memberAmount;
    }

    /** The noble guess awards by awardType (NobleGuessLottery): name and count. */
    static final String[][] GUESS_AWARDS = {{"1", "Bag Gift", "1"}, {"2", "Room Danmaku", "5"},
            {"3", "Horn", "1"}, {"4", "Noble Balance", "10"}};

    final Map<Long, NobleGuess> nobleGuesses = new HashMap<>();
    /** Every guess award drawn, oldest first. */
    public final List<String> guessDraws = new ArrayList<>();

    /** The free social gift (the sn SocialConfigManager takes when the start config has none); users by social
     *  group (1-3, set by a test), and those who sent theirs. */
    static final String SOCIAL_GIFT = "14501";
    public final Map<Long, Integer> socialGroups = new HashMap<>();
    public final java.util.Set<Long> socialSent = new java.util.HashSet<>();

    /** Gift compose: the one gift backpack gifts compose into, and each user's compose history. */
    static final String COMPOSE_GIFT = "c1";
    final Map<Long, List<JsonObject>> composeHistory = new HashMap<>();

    /** A big gift (type 2): its frame animation is a zip the app downloads from ANIMATIONS. */
    static final String BIG_GIFT = "a1";
    static final String FRAME = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGP479CAFTEMLQkAyg1vwXxzggEAAAAASUVORK5CYII=";
    /** The picture of promotion images and guides (the frame as a data URL). */
    static final String IMAGE = "data:image/png;base64," + FRAME;
    /** Serves the animation zips (the app's own backend answers JSON only). */
    private final com.sun.net.httpserver.HttpServer animations;

    /** Fans groups by anchor id. */
    final Map<Long, FansGroup> fansGroups = new HashMap<>();
    /** Backpack counts: user id → gift sn → count. */
    final Map<Long, Map<String, Integer>> backpacks = new HashMap<>();
    /** When backpack gifts expire (ms; none unless set by a test): user id → gift sn → time. */
    public final Map<Long, Map<String, Long>> expiries = new HashMap<>();
    static final String EXT_TEXT = "限时活动";
    /** Gifts received: anchor id → records, oldest first. */
    final Map<Long, List<Received>> received = new HashMap<>();

    GiftsApi(State state) {
        this.state = state;
        addGift("b1", "Bag Gift", 10, 4, 0);
        // the image a graffiti stroke stamps (an 8x8 PNG)
        addGift("p1", "Paint Gift", 2, 1, 1).giftImgUrl = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGP479CAFTEMLQkAyg1vwXxzggEAAAAASUVORK5CYII=";
        addGift("f1", "Fans Gift", 1, 13, 0);
        addGift("h1", "Combo Gift", 1, 1, 0).allowHit = 1;
        addGift("e1", "Activity Gift", 5, 1, 0).hasExt = true;
        for (int level = 1; level <= NOBLE_LEVELS.length; level++) {
            addGift("n" + level, NOBLE_LEVELS[level - 1] + " Gift", 10 * level, 10, 0);
        }
        // the gift treasure's gifts, sent from its own dialog only (no panel category)
        addGift(TREASURE_GIFT, "Treasure Gift", 10, 0, 0);
        addGift(TREASURE_MAP, "Treasure Map", 0, 0, 0);
        addGift(COMPOSE_GIFT, "Compose Gift", 20, 0, 0);
        addGift(SOCIAL_GIFT, "Social Gift", 1, 0, 0);
        animations = serveAnimation("bigfx", 25);
        PanelGift big = addGift(BIG_GIFT, "Big Gift", 50, 0, 0);
        big.giftType = 2;
        big.zipUrl = "http://127.0.0.1:" + animations.getAddress().getPort() + "/anim/bigfx.zip";
        backpack(1001).put("b1", 3);
        INSTANCES.put(state, this);
    }

    /** A zip of the animation's frames (id/0.png ...) at /anim/<id>.zip. */
    private static com.sun.net.httpserver.HttpServer serveAnimation(String id, int frames) {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                for (int i = 0; i < frames; i++) {
                    zip.putNextEntry(new java.util.zip.ZipEntry(id + "/" + i + ".png"));
                    zip.write(java.util.Base64.getDecoder().decode(FRAME));
                    zip.closeEntry();
                }
            }
            byte[] body = bytes.toByteArray();
            com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                    new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/anim/" + id + ".zip", exchange -> {
                exchange.sendResponseHeaders(200, body.length);
                try (java.io.OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            return server;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public static GiftsApi of(BackendServer backend) {
        return INSTANCES.get(backend.state());
    }

    private PanelGift addGift(String sn, String name, int price, int category, int graffiti) {
        PanelGift gift = new PanelGift();
        gift.giftSn = sn;
        gift.giftName = name;
        gift.giftSendCurrency = price;
        gift.categoryId = category;
        gift.giftType = 1;
        gift.isGraffitiGift = graffiti;
        state.gifts.add(gift);
        return gift;
    }

    public Map<String, Integer> backpack(long userId) {
        return backpacks.computeIfAbsent(userId, id -> new HashMap<>());
    }

    void register(Map<String, BackendServer.Route> routes) {
        registerFans(routes);
        registerNoble(routes);
        registerTreasure(routes);
        registerNobleGuess(routes);
        registerCompose(routes);
        // SendDanmuOrGiftBackData: the price times the count comes off the balance
        routes.put("/v1/gift/send", call -> {
            State.User user = call.requireUser();
            State.Gift gift = gift(call.string("giftSn", ""));
            int num = (int) Math.max(1, call.number("giftNum", 1));
            spend(user, (long) gift.giftSendCurrency * num);
            receive(call, user, gift.giftSn, num);
            toRoom(call, user, gift, num, null);
            return sent(user, 0);
        });
        routes.put("/v1/gift/sendend", call -> new JsonObject());
        // DownloadThresholdBean: the animation host takes every download at once
        routes.put("/v1/gift/allowdownload/", call -> {
            gift(LiveRoomApi.lastSegment(call.path));
            JsonObject allow = new JsonObject();
            allow.addProperty("allow", true);
            return allow;
        });
        // SocialStatusData: the caller's social group (none unless set); one free gift a lifetime
        routes.put("/v1/gift/ymcz/abgroup/", call -> {
            State.User user = call.requireUser();
            JsonObject status = new JsonObject();
            status.addProperty("abgroup", socialGroups.getOrDefault(user.id, 0));
            status.addProperty("enabled", socialGroups.containsKey(user.id));
            status.addProperty("dayLimit", false);
            status.addProperty("totalLimit", socialSent.contains(user.id));
            return status;
        });
        // The free social gift (SocialSendDialogFragment): the anchor receives it, the balance stays
        routes.put("/v1/gift/ymcz/send", call -> {
            State.User user = call.requireUser();
            if (!socialGroups.containsKey(user.id) || !SOCIAL_GIFT.equals(call.string("giftSn", ""))
                    || !socialSent.add(user.id)) {
                throw new ApiError(1, "no free gift");
            }
            receive(call, user, SOCIAL_GIFT, 1);
            toRoom(call, user, gift(SOCIAL_GIFT), 1, null);
            return sent(user, 0);
        });
        // LotteryPackageData: the caller's backpack
        routes.put("/washgold/v1/packages", call -> {
            State.User user = call.requireUser();
            JsonArray gifts = new JsonArray();
            for (Map.Entry<String, Integer> e : backpack(user.id).entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("giftSn", e.getKey());
                item.addProperty("num", e.getValue());
                // LotteryPackage: hours left within three days, else days left
                Long expiry = expiries.getOrDefault(user.id, new HashMap<>()).get(e.getKey());
                if (expiry != null) {
                    long hours = Math.max(1, (expiry - System.currentTimeMillis() + 3599999) / 3600000);
                    item.addProperty("remainHour", hours <= 72 ? hours : 0);
                    item.addProperty("remainDay", (hours + 23) / 24);
                }
                gifts.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("gifts", gifts);
            return data;
        });
        // GiftExpireData: how many of the caller's backpack gift expire today, tomorrow, or later
        routes.put("/v2/packageGift/expireDetail", call -> {
            State.User user = call.requireUser();
            String sn = call.string("giftSn", "");
            Long expiry = expiries.getOrDefault(user.id, new HashMap<>()).get(sn);
            JsonObject detail = new JsonObject();
            detail.addProperty("giftSn", sn);
            if (expiry != null) {
                SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
                long now = System.currentTimeMillis();
                String when = day.format(new Date(expiry));
                String field = when.equals(day.format(new Date(now))) ? "todayExpireNum"
                        : when.equals(day.format(new Date(now + 24 * 3600 * 1000L))) ? "tomorrowExpireNum" : "otherExpireNum";
                detail.addProperty(field, backpack(user.id).getOrDefault(sn, 0));
            }
            return detail;
        });
        // GiftBoxInfoBean: an activity gift's line under its tile and its ad card
        routes.put("/v2/gift/getGiftExtInfo/", call -> {
            State.Gift gift = gift(LiveRoomApi.lastSegment(call.path));
            if (!(gift instanceof PanelGift && ((PanelGift) gift).hasExt)) {
                throw new ApiError(1, "not an activity gift");
            }
            JsonObject info = new JsonObject();
            info.addProperty("bottomText", EXT_TEXT);
            info.addProperty("bottomImg", IMAGE);
            info.addProperty("adUrl", IMAGE);
            info.addProperty("explainUrl", "");
            return info;
        });
        // A backpack gift: its count drops, the balance stays
        routes.put("/room/v1/washgoldPackage/sendGift", call -> {
            State.User user = call.requireUser();
            String sn = call.string("giftSn", "");
            int num = (int) Math.max(1, call.number("giftNum", 1));
            int have = backpack(user.id).getOrDefault(sn, 0);
            if (have < num) {
                throw new ApiError(SHORT_BALANCE, "not enough in the backpack");
            }
            backpack(user.id).put(sn, have - num);
            receive(call, user, sn, num);
            toRoom(call, user, gift(sn), num, null);
            return sent(user, have - num);
        });
        // Graffiti: every drawn point is one gift of its sn
        routes.put("/v2/gift/graffiti/send", call -> {
            State.User user = call.requireUser();
            JsonElement list = call.params().get("graffitiList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                throw new ApiError(1, "nothing drawn");
            }
            Map<String, Integer> counts = new HashMap<>();
            long cost = 0;
            for (JsonElement point : list.getAsJsonArray()) {
                State.Gift gift = gift(point.getAsJsonObject().get("giftSn").getAsString());
                counts.merge(gift.giftSn, 1, Integer::sum);
                cost += gift.giftSendCurrency;
            }
            // GraffitiEnterView opens recharge for 108
            if (user.balance < cost) {
                throw new ApiError(GRAFFITI_SHORT_BALANCE, "余额不足");
            }
            spend(user, cost);
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                receive(call, user, e.getKey(), e.getValue());
            }
            toRoom(call, user, gift(list.getAsJsonArray().get(0).getAsJsonObject().get("giftSn").getAsString()),
                    list.getAsJsonArray().size(), list.getAsJsonArray());
            return new JsonObject();
        });
        // GiftRecordData: the anchor's received gifts, newest first, pages of pageSize
        routes.put("/v1/anchorGift/info", call -> {
            State.User anchor = call.requireUser();
            int page = (int) Math.max(1, call.number("page", 1));
            int size = (int) Math.max(1, call.number("pageSize", 20));
            List<Received> all = new ArrayList<>(received.getOrDefault(anchor.id, new ArrayList<>()));
            java.util.Collections.reverse(all);
            JsonArray list = new JsonArray();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                Received r = all.get(i);
                JsonObject item = new JsonObject();
                item.addProperty("userId", r.fromId);
                State.User from = state.users.get(r.fromId);
                item.addProperty("nickname", (from != null ? from.nickname : "") + " " + gift(r.giftSn).giftName);
                item.addProperty("date", format.format(new Date(r.time)));
                item.addProperty("num", r.num);
                item.addProperty("hitNum", 1);
                item.addProperty("image", gift(r.giftSn).giftImgUrl);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("page", page);
            data.addProperty("totalPage", (all.size() + size - 1) / size);
            data.add("list", list);
            return data;
        });
    }

    /** Whether the user is in the anchor's fans group (the room's visit tells the app). */
    static boolean isFan(State state, long anchorId, long userId) {
        return INSTANCES.get(state).fansGroup(anchorId).members.containsKey(userId);
    }

    public Map<Long, Integer> fansMembers(long anchorId) {
        return fansGroup(anchorId).members;
    }

    public String fansGroupName(long anchorId) {
        return fansGroup(anchorId).name;
    }

    FansGroup fansGroup(long anchorId) {
        return fansGroups.computeIfAbsent(anchorId, id -> new FansGroup());
    }

    /** The fans group endpoints (RoomFansViewModel). */
    void registerFans(Map<String, BackendServer.Route> routes) {
        // FansJoinResult: the join costs diamonds and gives the group's gift into the backpack
        routes.put("/v1/user/joinGroup", call -> {
            State.User user = call.requireUser();
            FansGroup group = fansGroup(call.number("anchorId", 0));
            if (!group.members.containsKey(user.id)) {
                if (call.number("currencyType", 1) != 1 || user.balance < FANS_JOIN_PRICE) {
                    throw new ApiError(FANS_SHORT_BALANCE, "余额不足");
                }
                user.balance -= FANS_JOIN_PRICE;
                group.members.put(user.id, FANS_JOIN_PRICE);
                backpack(user.id).merge("f1", 1, Integer::sum);
            }
            JsonObject result = new JsonObject();
            result.add("gift", new com.google.gson.Gson().toJsonTree(gift("f1")));
            result.addProperty("giftNum", 1);
            return result;
        });
        // FansDetailBean: the anchor's group as the caller sees it
        routes.put("/v1/user/groupDetail", call -> {
            State.User user = call.requireUser();
            FansGroup group = fansGroup(call.number("anchorId", 0));
            Integer score = group.members.get(user.id);
            JsonObject detail = new JsonObject();
            detail.addProperty("groupName", group.name);
            detail.addProperty("isJoin", score != null ? 1 : 0);
            detail.addProperty("goupNums", group.members.size());
            detail.addProperty("currentLevel", score != null ? 1 : 0);
            detail.addProperty("nextLevel", 2);
            detail.addProperty("userScore", score != null ? score : 0);
            detail.addProperty("nextScore", 100);
            detail.add("userAvatarList", new JsonArray());
            return detail;
        });
        // FansTaskListBean: no group tasks are listed (the room counts the daily watch: /v1/user/group/view)
        routes.put("/v1/task/user/list", call -> {
            JsonObject tasks = new JsonObject();
            tasks.add("list", new JsonArray());
            return tasks;
        });
        // FansAffinityLevelListData: members by intimacy score
        routes.put("/v1/user/groupRanking", call -> {
            State.User user = call.requireUser();
            FansGroup group = fansGroup(call.number("anchorId", 0));
            List<Map.Entry<Long, Integer>> ranked = new ArrayList<>(group.members.entrySet());
            ranked.sort((a, b) -> b.getValue() - a.getValue());
            JsonArray list = new JsonArray();
            JsonObject mine = null;
            for (int i = 0; i < ranked.size(); i++) {
                State.User fan = state.users.get(ranked.get(i).getKey());
                JsonObject item = new JsonObject();
                item.addProperty("userId", fan.id);
                item.addProperty("nickname", fan.nickname);
                item.addProperty("sweetScore", ranked.get(i).getValue());
                item.addProperty("userLevel", 1);
                item.addProperty("rankingNo", i + 1);
                list.add(item);
                if (fan.id == user.id) {
                    mine = item;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("groupName", group.name);
            if (mine != null) {
                data.add("userInfo", mine);
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.add("data", data);
            return page;
        });
        // FansGroupEditNameBean: the calling anchor's own group
        routes.put("/v1/user/groupEditName", call -> {
            State.User anchor = call.requireUser();
            JsonObject name = new JsonObject();
            name.addProperty("name", fansGroup(anchor.id).name);
            name.addProperty("times", 1);
            return name;
        });
        routes.put("/v1/user/groupEditNameSubmit", call -> {
            State.User anchor = call.requireUser();
            String name = call.string("name", "").trim();
            if (!anchor.anchor || name.isEmpty()) {
                throw new ApiError(1, "not allowed");
            }
            fansGroup(anchor.id).name = name;
            return new JsonObject();
        });
        // FansGroupGiftListData: the group's gifts (category 13) with the level each needs, and the caller's
        routes.put("/v1/gift/list/fansGroup/all", call -> {
            State.User user = call.requireUser();
            JsonArray gifts = new JsonArray();
            for (State.Gift gift : state.gifts) {
                if (gift.categoryId == 13) {
                    JsonObject level = new JsonObject();
                    level.addProperty("giftSn", gift.giftSn);
                    level.addProperty("fansGroupLevel", 1);
                    gifts.add(level);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("userGroupLevel", fansGroup(call.number("anchorId", 0)).members.containsKey(user.id) ? 1 : 0);
            data.add("gifts", gifts);
            return data;
        });
        // FansNotifyBean: a member's notice (gray: RoomFragment shows it); its button sends the group's gift
        routes.put("/v1/user/groupSummary", call -> {
            State.User user = call.requireUser();
            long anchorId = call.number("anchorId", 0);
            FansGroup group = fansGroup(anchorId);
            JsonObject notice = new JsonObject();
            notice.addProperty("gray", group.members.containsKey(user.id));
            notice.addProperty("ab", 1);
            notice.addProperty("fansGroupName", group.name);
            notice.addProperty("fansGroupLevel", 1);
            notice.addProperty("dormancy", false);
            notice.addProperty("anchorAvatar", state.users.containsKey(anchorId) ? state.users.get(anchorId).avatar : "");
            notice.addProperty("userAvatar", user.avatar);
            notice.addProperty("tips", "送出粉丝团礼物，增加亲密值");
            notice.addProperty("buttonTitle", "送出");
            notice.addProperty("defaultGiftSn", "f1");
            return notice;
        });
        // SendDanmuOrGiftBackData: a member's five minutes of watching, once a day, adds intimacy (qmt)
        routes.put("/v1/user/group/view", call -> {
            State.User user = call.requireUser();
            long anchorId = call.number("anchorId", 0);
            FansGroup group = fansGroup(anchorId);
            JsonObject data = new JsonObject();
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            if (group.members.containsKey(user.id) && watched.add(anchorId + ">" + user.id + ">" + day)) {
                group.members.merge(user.id, WATCH_SCORE, Integer::sum);
                JsonObject task = new JsonObject();
                task.addProperty("taskName", "观看直播5分钟");
                task.addProperty("taskReward", String.valueOf(WATCH_SCORE));
                data.add("qmt", task);
            }
            return data;
        });
    }

    static int memberLevel(State.User user) {
        return user.memberInvalidTime > System.currentTimeMillis() ? user.memberLevel : 0;
    }

    /** The noble endpoints (NobleTabFragment, NobleRechargePresenter, NobleCheckExpireDialog). */
    void registerNoble(Map<String, BackendServer.Route> routes) {
        // NobleGiftListData: each noble gift's level against the caller's
        routes.put("/v1/user/member/gift/account", call -> {
            State.User user = call.requireUser();
            JsonArray levels = new JsonArray();
            for (int level = 1; level <= NOBLE_LEVELS.length; level++) {
                JsonObject item = new JsonObject();
                item.addProperty("giftSn", "n" + level);
                item.addProperty("num", backpack(user.id).getOrDefault("n" + level, 0));
                item.addProperty("giftUserMemberLevel", level);
                item.addProperty("currentUserMemberLevel", memberLevel(user));
                levels.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("userMemberGiftLevelList", levels);
            return data;
        });
        // Buying a level with diamonds (RequestBuyNobleParams): the price comes off the balance
        routes.put("/v1/user/member/create", call -> {
            State.User user = call.requireUser();
            int level = (int) call.number("userMemberId", 0);
            if (level < 1 || level > NOBLE_LEVELS.length) {
                throw new ApiError(1, "no such noble level");
            }
            spend(user, NOBLE_PRICES[level - 1] * 100L);
            long from = Math.max(System.currentTimeMillis(), memberLevel(user) == level ? user.memberInvalidTime : 0);
            user.memberLevel = level;
            user.memberInvalidTime = from + MONTH;
            return new JsonObject();
        });
        // CheckNobleExprieBean: the notice when the membership ends within 3 days
        routes.put("/v1/user/member/check/message", call -> {
            State.User user = call.requireUser();
            JsonObject check = new JsonObject();
            long left = user.memberInvalidTime - System.currentTimeMillis();
            int level = memberLevel(user);
            if (level > 0 && left < 3L * 24 * 3600 * 1000) {
                check.addProperty("messageFlag", 1);
                JsonObject noble = new JsonObject();
                noble.addProperty("id", level);
                noble.addProperty("userMemberLevel", level);
                noble.addProperty("name", NOBLE_LEVELS[level - 1]);
                noble.addProperty("renewPrice", String.valueOf(NOBLE_PRICES[level - 1]));
                noble.addProperty("invalidTime", user.memberInvalidTime);
                noble.addProperty("surplusDay", String.valueOf(Math.max(0, left / (24 * 3600 * 1000))));
                check.add("userMemberQueryVo", noble);
            }
            return check;
        });
        // PropagateConfigBean: a noble's promotion image (LiveRoomPresenter shows it `time` s after entering a
        // room, once a day); linkType 4 opens the noble guess, which a noble may play
        routes.put("/v1/user/member/propagateConfig", call -> {
            int level = memberLevel(call.requireUser());
            JsonObject bean = new JsonObject();
            bean.addProperty("dataFlag", level > 0);
            if (level > 0) {
                JsonObject config = new JsonObject();
                config.addProperty("id", level);
                config.addProperty("imgUrl", IMAGE);
                config.addProperty("webUrl", "");
                config.addProperty("linkType", 4);
                config.addProperty("userMemberLevel", level);
                config.addProperty("time", PROPAGATE_DELAY);
                bean.add("userMemberPropagateConfig", config);
            }
            return bean;
        });
        // NobleFloatGuideBean: the guide above the gift panel leads to the next level; none past the top one
        routes.put("/v1/user/member/gift/guide", call -> {
            int next = memberLevel(call.requireUser()) + 1;
            JsonObject guide = new JsonObject();
            guide.addProperty("isShowGuide", next <= NOBLE_LEVELS.length);
            guide.addProperty("linkUserMemberLevel", next);
            guide.addProperty("giftImageUrl", IMAGE);
            guide.addProperty("chatImageUrl", IMAGE);
            guide.addProperty("linkUrl", call.baseUrl + "lx-webapp/dist/#/usermember?level=" + next);
            return guide;
        });
        // NobleExperienceCard: the caller's experience card makes them a noble of its level for CARD_DAYS
        // (a higher level stays); the answer's card and level go on to the app's guide
        routes.put("/v1/user/member/card/active", call -> {
            State.User user = call.requireUser();
            Integer level = nobleCards.remove(user.id);
            if (level == null) {
                throw new ApiError(1, "no experience card");
            }
            if (memberLevel(user) <= level) {
                long from = Math.max(System.currentTimeMillis(), memberLevel(user) == level ? user.memberInvalidTime : 0);
                user.memberLevel = level;
                user.memberInvalidTime = from + CARD_DAYS * 24 * 3600 * 1000L;
            }
            JsonObject noble = new JsonObject();
            noble.addProperty("id", level);
            noble.addProperty("userMemberLevel", level);
            noble.addProperty("name", NOBLE_LEVELS[level - 1]);
            JsonObject card = experienceCard(level);
            card.add("userMemberQueryVo", noble);
            JsonObject data = new JsonObject();
            data.add("userMemberCardVisitRoomVo", card);
            return data;
        });
        // NobleNotifyBean (the app ignores it): the caller's level after opening one
        routes.put("/v1/user/member/notify", call -> {
            JsonObject notify = new JsonObject();
            notify.addProperty("userMemberLevel", memberLevel(call.requireUser()));
            notify.addProperty("payUrl", "");
            return notify;
        });
        // NobleListBean (type 6): the nobles now in the anchor's room, highest level first, with the diamonds
        // each gave the anchor
        routes.put("/v1/ranking/contribution/member", call -> {
            long anchorId = call.number("toId", 0);
            State.Room room = state.roomOf(anchorId);
            List<State.User> nobles = new ArrayList<>();
            for (long id : room != null ? room.viewers : new java.util.HashSet<Long>()) {
                if (memberLevel(state.users.get(id)) > 0) {
                    nobles.add(state.users.get(id));
                }
            }
            nobles.sort((a, b) -> memberLevel(b) - memberLevel(a));
            JsonArray list = new JsonArray();
            for (State.User noble : nobles) {
                long coins = 0;
                for (Received r : received.getOrDefault(anchorId, new ArrayList<>())) {
                    coins += r.fromId == noble.id ? (long) gift(r.giftSn).giftSendCurrency * r.num : 0;
                }
                JsonObject item = RoomChatApi.userInfo(noble);
                item.addProperty("userId", String.valueOf(noble.id));
                item.addProperty("userMemberLevel", memberLevel(noble));
                item.addProperty("coins", coins);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("vipList", list);
            return data;
        });
    }

    /** NobleExperienceCardBean: a card of the noble level, to use (isHave 1). */
    static JsonObject experienceCard(int level) {
        JsonObject card = new JsonObject();
        card.addProperty("isHave", 1);
        card.addProperty("userMemberLevel", level);
        card.addProperty("memberCardImgUrl", IMAGE);
        card.addProperty("width", 300);
        card.addProperty("height", 400);
        return card;
    }

    /** The experience card the user holds, as the room's visit offers it; null for none. */
    static JsonObject experienceCardOf(State state, long userId) {
        Integer level = INSTANCES.get(state).nobleCards.get(userId);
        return level == null ? null : experienceCard(level);
    }

    /** The gift treasure (GiftTreasurePresenter, SendGiftImHandler); the path's anchor id is not needed. */
    void registerTreasure(Map<String, BackendServer.Route> routes) {
        // PreciousInfoBean: the caller's progress and what a treasure gift costs
        routes.put("/v1/precious/user/", call -> treasureInfo(call.requireUser()));
        // GiftTreasureGettedBean: opens one full box; its award goes into the backpack
        routes.put("/v1/precious/lottery/", call -> {
            State.User user = call.requireUser();
            JsonArray result = new JsonArray();
            int boxes = treasureBoxes.getOrDefault(user.id, 0);
            if (boxes > 0) {
                treasureBoxes.put(user.id, boxes - 1);
                State.Gift award = gift("b1");
                backpack(user.id).merge(award.giftSn, 2, Integer::sum);
                JsonObject item = new JsonObject();
                item.addProperty("giftName", award.giftName);
                item.addProperty("giftImgUrl", award.giftImgUrl);
                item.addProperty("num", 2);
                result.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("result", result);
            data.addProperty("userCurrency", user.balance);
            data.addProperty("giftPackageNum", backpack(user.id).getOrDefault(TREASURE_MAP, 0));
            return data;
        });
    }

    JsonObject treasureInfo(State.User user) throws ApiError {
        JsonObject info = new JsonObject();
        info.addProperty("stripNum", TREASURE_STRIP);
        info.addProperty("currentNum", treasureFill.getOrDefault(user.id, 0));
        info.addProperty("preciousFlag", treasureBoxes.getOrDefault(user.id, 0) > 0 ? 1 : 0);
        info.addProperty("giftPrice", gift(TREASURE_GIFT).giftSendCurrency);
        info.addProperty("userCurrency", user.balance);
        info.addProperty("giftPackageNum", backpack(user.id).getOrDefault(TREASURE_MAP, 0));
        info.addProperty("packageGiftSn", TREASURE_MAP);
        info.addProperty("diamondGiftSn", TREASURE_GIFT);
        info.addProperty("groupNum", "1,5");
        return info;
    }

    NobleGuess nobleGuess(long userId) {
        return nobleGuesses.computeIfAbsent(userId, id -> new NobleGuess());
    }

    public void giveGuessTickets(long userId, int tickets) {
        nobleGuess(userId).tickets += tickets;
    }

    public int guessTickets(long userId) {
        return nobleGuess(userId).tickets;
    }

    /** The noble guess (NobleGuessPresenter): a ticket draws one award, which is stored. */
    void registerNobleGuess(Map<String, BackendServer.Route> routes) {
        // NobleGuessInfo
        routes.put("/v1/user/member/lottery/riches", call -> {
            NobleGuess guess = nobleGuess(call.requireUser().id);
            JsonObject info = new JsonObject();
            info.addProperty("title", "One ticket, one draw");
            info.addProperty("userMemberAmount", String.valueOf(guess.memberAmount));
            info.addProperty("lotteryTicket", guess.tickets);
            info.addProperty("ticketPrice", 100);
            JsonObject broad = new JsonObject();
            broad.addProperty("roomBroadNum", guess.roomBroadNum);
            broad.addProperty("broadCastNum", guess.broadCastNum);
            info.add("userBroad", broad);
            return info;
        });
        // NobleGuessLottery
        routes.put("/v1/user/member/lottery/create", call -> guessDraw(call.requireUser()));
        // NobleGuessLotteryList: lotteryNum draws at once
        routes.put("/v1/user/member/lottery/batchCreate", call -> {
            State.User user = call.requireUser();
            int num = (int) call.number("lotteryNum", 1);
            if (nobleGuess(user.id).tickets < num) {
                throw new ApiError(1, "not enough tickets");
            }
            JsonArray list = new JsonArray();
            for (int i = 0; i < num; i++) {
                list.add(guessDraw(user));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
    }

    private JsonObject guessDraw(State.User user) throws ApiError {
        NobleGuess guess = nobleGuess(user.id);
        if (memberLevel(user) < 1 || guess.tickets < 1) {
            throw new ApiError(1, "no ticket");
        }
        guess.tickets--;
        String[] award = GUESS_AWARDS[new java.util.Random().nextInt(GUESS_AWARDS.length)];
        int num = Integer.parseInt(award[2]);
        switch (award[0]) {
            case "1":
                backpack(user.id).merge("b1", num, Integer::sum);
                break;
            case "2":
                guess.roomBroadNum += num;
                break;
            case "3":
                guess.broadCastNum += num;
                break;
            default:
                guess.memberAmount += num;
        }
        guessDraws.add(award[1]);
        JsonObject lottery = new JsonObject();
        lottery.addProperty("awardType", Integer.parseInt(award[0]));
        lottery.addProperty("name", award[1]);
        lottery.addProperty("num", num);
        lottery.addProperty("giftSn", "1".equals(award[0]) ? "b1" : "");
        return lottery;
    }

    /** Gift compose (GiftComposeViewModel): backpack gifts worth the composed gift's price are used up for it. */
    void registerCompose(Map<String, BackendServer.Route> routes) {
        // List<ComposeGift>
        routes.put("/v1/gift/compose/list", call -> composeList(call.requireUser()));
        // ComposeAwardData
        routes.put("/v1/gift/compose", call -> {
            State.User user = call.requireUser();
            int num = (int) Math.max(1, call.number("num", 1));
            State.Gift target = gift(COMPOSE_GIFT);
            long need = (long) target.giftSendCurrency * num;
            if (call.number("composeId", 0) != 1 || materialsValue(user) < need) {
                throw new ApiError(1, "材料不足");
            }
            JsonArray used = new JsonArray();
            for (State.Gift material : materials(user)) {
                int take = 0;
                while (need > 0 && backpack(user.id).get(material.giftSn) > take) {
                    take++;
                    need -= material.giftSendCurrency;
                }
                if (take > 0) {
                    backpack(user.id).merge(material.giftSn, -take, Integer::sum);
                    used.add(simpleGift(material, take));
                }
            }
            backpack(user.id).merge(COMPOSE_GIFT, num, Integer::sum);
            JsonArray made = new JsonArray();
            made.add(simpleGift(target, num));
            JsonObject history = new JsonObject();
            history.addProperty("createTime", System.currentTimeMillis());
            history.add("consumeList", used);
            history.add("composeList", made);
            composeHistory.computeIfAbsent(user.id, id -> new ArrayList<>()).add(0, history);
            JsonObject data = new JsonObject();
            data.add("awardList", made);
            data.add("composeList", composeList(user));
            return data;
        });
        // ComposeRecordData: newest first
        routes.put("/v1/gift/compose/history", call -> {
            List<JsonObject> all = composeHistory.getOrDefault(call.requireUser().id, new ArrayList<>());
            int page = (int) Math.max(1, call.number("page", 1));
            int size = (int) Math.max(1, call.number("pageSize", 20));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                list.add(all.get(i));
            }
            JsonObject data = new JsonObject();
            data.addProperty("page", page);
            data.addProperty("totalPage", (all.size() + size - 1) / size);
            data.add("list", list);
            return data;
        });
    }

    /** The caller's backpack gifts that can be used up, cheapest first. */
    private List<State.Gift> materials(State.User user) throws ApiError {
        List<State.Gift> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : backpack(user.id).entrySet()) {
            State.Gift gift = gift(e.getKey());
            if (e.getValue() > 0 && gift.giftSendCurrency > 0 && !COMPOSE_GIFT.equals(gift.giftSn)) {
                list.add(gift);
            }
        }
        list.sort((a, b) -> a.giftSendCurrency - b.giftSendCurrency);
        return list;
    }

    private long materialsValue(State.User user) throws ApiError {
        long value = 0;
        for (State.Gift gift : materials(user)) {
            value += (long) gift.giftSendCurrency * backpack(user.id).get(gift.giftSn);
        }
        return value;
    }

    private JsonArray composeList(State.User user) throws ApiError {
        State.Gift target = gift(COMPOSE_GIFT);
        JsonArray materials = new JsonArray();
        for (State.Gift gift : materials(user)) {
            JsonObject material = simpleGift(gift, backpack(user.id).get(gift.giftSn));
            material.addProperty("giftPrice", gift.giftSendCurrency);
            materials.add(material);
        }
        int max = (int) (materialsValue(user) / target.giftSendCurrency);
        JsonObject compose = new JsonObject();
        compose.addProperty("composeId", 1);
        compose.addProperty("giftSn", target.giftSn);
        compose.addProperty("giftName", target.giftName);
        compose.addProperty("imageUrl", target.giftImgUrl);
        compose.addProperty("giftPrice", target.giftSendCurrency);
        compose.addProperty("giftNum", backpack(user.id).getOrDefault(COMPOSE_GIFT, 0));
        compose.addProperty("isCompose", max > 0);
        compose.addProperty("composeMaxNum", max);
        compose.add("giftMaterialVos", materials);
        JsonArray list = new JsonArray();
        list.add(compose);
        return list;
    }

    private static JsonObject simpleGift(State.Gift gift, int num) {
        JsonObject item = new JsonObject();
        item.addProperty("giftName", gift.giftName);
        item.addProperty("imageUrl", gift.giftImgUrl);
        item.addProperty("giftNum", num);
        return item;
    }

    State.Gift gift(String sn) throws ApiError {
        for (State.Gift gift : state.gifts) {
            if (gift.giftSn.equals(sn)) {
                return gift;
            }
        }
        throw new ApiError(1, "no such gift");
    }

    static void spend(State.User user, long cost) throws ApiError {
        if (user.balance < cost) {
            throw new ApiError(SHORT_BALANCE, "余额不足");
        }
        user.balance -= cost;
    }

    private void receive(Call call, State.User from, String sn, int num) {
        long to = call.number("receiveId", 0);
        received.computeIfAbsent(to, id -> new ArrayList<>()).add(new Received(from.id, sn, num));
    }

    /** RoomGiftMessage: everyone in the room sees the gift (SendGiftImHandler, and the chat line). */
    private void toRoom(Call call, State.User from, State.Gift gift, int num, JsonArray graffiti) throws ApiError {
        State.Room room = state.room(call.string("roomId", ""));
        if (room == null) {
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("roomId", room.roomId);
        data.addProperty("giftSn", gift.giftSn);
        data.addProperty("giftName", gift.giftName);
        data.addProperty("giftNum", num);
        data.addProperty("giftType", gift.giftType);
        data.addProperty("newHitNum", Math.max(1, call.number("hitNum", 1)));
        data.add("fromUser", RoomChatApi.userInfo(from));
        State.User to = state.users.get(room.anchorId);
        if (to != null) {
            data.add("toUser", RoomChatApi.userInfo(to));
        }
        if (graffiti != null) {
            data.addProperty("isGraffitiGift", 1);
            data.add("graffitiList", graffiti);
            data.addProperty("canvasWidth", call.number("canvasWidth", 0));
            data.addProperty("canvasHeight", call.number("canvasHeight", 0));
        }
        if (TREASURE_GIFT.equals(gift.giftSn) || TREASURE_MAP.equals(gift.giftSn)) {
            int fill = treasureFill.getOrDefault(from.id, 0) + num;
            treasureBoxes.merge(from.id, fill / TREASURE_STRIP, Integer::sum);
            treasureFill.put(from.id, fill % TREASURE_STRIP);
            data.add("preciousVo", treasureInfo(from));
        }
        RoomChatApi.toRoom(room.roomId, from.id, "SendGift", data);
        // the chat line while the room folds single gift messages (the app's default)
        RoomChatApi.toRoom(room.roomId, from.id, "SendGiftSummary", data);
    }

    private static JsonObject sent(State.User user, int left) {
        JsonObject data = new JsonObject();
        data.addProperty("userCurrency", user.balance);
        data.addProperty("amount", user.balance);
        data.addProperty("userCurrencyAmount", user.balance);
        data.addProperty("giftNum", left);
        return data;
    }
}
