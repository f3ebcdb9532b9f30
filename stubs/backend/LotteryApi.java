// Stand-in for the app's backend: the wash-gold (gold box) balance, config, awards, draws and records, and first pay's check, stay messages and watch dots.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrotor.lib.im.model.MessageIpcContent;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * The gold box (GoldBoxFragment) sells three grades for gold; each draw charges the grade's price
 * and puts the drawn gold award straight into the gold wallet. First pay: a user who never recharged
 * (WalletApi's record) gets status 1; a viewer's long stay reaches the anchor, who can greet back.
 */
public class LotteryApi {

    /** One grade of the gold box: its price in gold and the gold awards it draws from ({id, gold}). */
    static class Grade {
        final int grade;
        final int price;
        final int[][] awards;

        Grade(int grade, int price, int[]... awards) {
            this.grade = grade;
            this.price = price;
            this.awards = awards;
        }
    }

    /** One gold-box draw: who, the award, its gold and when. */
    static class Draw {
        final long userId;
        final int awardId;
        final int gold;
        final long time = System.currentTimeMillis();

        Draw(long userId, int awardId, int gold) {
            this.userId = userId;
            this.awardId = awardId;
            this.gold = gold;
        }
    }

    /** Each backend's instance, for tests that read this area's state. */
    private static final Map<State, LotteryApi> INSTANCES = new WeakHashMap<>();

    private final State state;
    private final WalletApi wallet;
    private final SecureRandom random = new SecureRandom();
    private final List<Grade> grades = new ArrayList<>();
    /** Gold-box draws, oldest first. */
    public final List<Draw> draws = new ArrayList<>();
    /** Viewers whose stay reached an anchor: "viewerId>anchorId" → seconds stayed. */
    public final Map<String, Long> stays = new LinkedHashMap<>();
    /** Watch dots reported per user: {anchorId, lastDuration, watchDate}. */
    public final Map<Long, List<String[]>> watchDots = new LinkedHashMap<>();

    LotteryApi(State state, WalletApi wallet) {
        this.state = state;
        this.wallet = wallet;
        grades.add(new Grade(1, 10, new int[]{101, 5}, new int[]{102, 15}));
        grades.add(new Grade(2, 50, new int[]{201, 20}, new int[]{202, 80}));
        grades.add(new Grade(3, 100, new int[]{301, 60}, new int[]{302, 150}));
        INSTANCES.put(state, this);
    }

    public static LotteryApi of(BackendServer backend) {
        return INSTANCES.get(backend.state());
    }

    void register(Map<String, BackendServer.Route> routes) {
        // LotteryBalanceData: the caller's gold, diamonds and coupons (no gold coupons are kept)
        routes.put("/washgold/v1/user/account2", call -> {
            State.User user = call.requireUser();
            JsonObject balance = new JsonObject();
            balance.addProperty("gbNum", user.gold);
            balance.addProperty("gbCouponNum", 0);
            balance.addProperty("ubNum", user.balance);
            balance.addProperty("ubCouponNum", user.coupons);
            JsonObject data = new JsonObject();
            data.add("result", balance);
            return data;
        });
        // LotteryPlayedFlag from the caller's gold-box draws (the lucky box); luckyLotteryDayFlag 1: none yet today
        routes.put("/washgold/v2/info", call -> {
            State.User user = call.requireUser();
            String today = day(System.currentTimeMillis());
            boolean played = false;
            boolean playedToday = false;
            for (Draw d : draws) {
                if (d.userId == user.id) {
                    played = true;
                    playedToday |= today.equals(day(d.time));
                }
            }
            JsonObject flag = new JsonObject();
            flag.addProperty("luckyLotteryFlag", played ? 1 : 0);
            flag.addProperty("luckyLotteryDayFlag", playedToday ? 0 : 1);
            flag.addProperty("gbLotteryFlag", played ? 1 : 0);
            flag.addProperty("userFlagv1", played ? 0 : 1);
            return flag;
        });
        // LotteryConfig: the lucky (gold) box on, its three grades (luckyVoList)
        routes.put("/washgold/v1/config", call -> {
            JsonObject config = new JsonObject();
            config.addProperty("qttLuckySwitch", "1");
            JsonArray list = new JsonArray();
            for (Grade g : grades) {
                JsonObject item = new JsonObject();
                item.addProperty("lotteryGrade", g.grade);
                item.addProperty("goldNum", g.price);
                item.addProperty("content", g.price + "金币");
                JsonArray awardGrades = new JsonArray();
                awardGrades.add(g.grade);
                item.add("awardGradeList", awardGrades);
                list.add(item);
            }
            config.add("luckyVoList", list);
            return config;
        });
        // LotteryAwardsV2: the gold box's awards (luckyAwardsV2), each in its grade
        routes.put("/washgold/v2/awards", call -> {
            JsonArray list = new JsonArray();
            for (Grade g : grades) {
                for (int[] award : g.awards) {
                    JsonObject item = award(award[0], award[1]);
                    item.addProperty("type", 1);
                    item.addProperty("awardGrade", g.grade);
                    list.add(item);
                }
            }
            JsonObject awards = new JsonObject();
            awards.add("luckyAwardsV2", list);
            return awards;
        });
        // LuckyLotteryResultData: one draw of a grade, charged in gold; the award goes into the gold wallet
        routes.put("/washgold/v1/lucky/lottery", call -> {
            State.User user = call.requireUser();
            Grade grade = null;
            for (Grade g : grades) {
                if (g.grade == call.number("lotteryGrade", 0)) {
                    grade = g;
                }
            }
            if (grade == null) {
                throw new ApiError(1, "no such grade");
            }
            if (user.gold < grade.price) {
                throw new ApiError(1001, "金币余额不足");
            }
            int[] award = grade.awards[random.nextInt(grade.awards.length)];
            user.gold += award[1] - grade.price;
            draws.add(new Draw(user.id, award[0], award[1]));
            JsonObject result = new JsonObject();
            result.addProperty("gbNum", user.gold);
            result.addProperty("awardId", award[0]);
            return result;
        });
        // LotteryAwardLogData: everyone's latest gold-box draws (type 6) for the notice bar
        routes.put("/washgold/v1/award/log2", call -> {
            JsonArray logs = new JsonArray();
            int from = call.number("type", 0) == 6 ? draws.size() - 1 : -1;
            for (int i = from; i >= 0 && logs.size() < 20; i--) {
                State.User u = state.users.get(draws.get(i).userId);
                JsonObject log = new JsonObject();
                log.addProperty("nickName", u == null ? "" : u.nickname);
                log.addProperty("giftName", draws.get(i).gold + "金币");
                logs.add(log);
            }
            JsonObject data = new JsonObject();
            data.add("logs", logs);
            return data;
        });
        // LotteryRecords: the caller's gold-box draws, newest first, one group per day
        routes.put("/washgold/v1/records/v2", call -> {
            State.User user = call.requireUser();
            Map<String, JsonArray> days = new LinkedHashMap<>();
            for (int i = draws.size() - 1; i >= 0; i--) {
                Draw d = draws.get(i);
                if (d.userId == user.id) {
                    JsonObject sub = award(d.awardId, d.gold);
                    sub.addProperty("num", 1);
                    sub.addProperty("createTime", d.time);
                    days.computeIfAbsent(day(d.time), k -> new JsonArray()).add(sub);
                }
            }
            int page = (int) Math.max(1, call.number("page", 1));
            int size = (int) Math.max(1, call.number("pageSize", 20));
            JsonArray list = new JsonArray();
            List<JsonArray> groups = new ArrayList<>(days.values());
            for (int i = (page - 1) * size; i < Math.min(groups.size(), page * size); i++) {
                JsonObject group = new JsonObject();
                group.add("subList", groups.get(i));
                list.add(group);
            }
            JsonObject records = new JsonObject();
            records.add("list", list);
            records.addProperty("page", page);
            records.addProperty("pageSize", size);
            records.addProperty("totalCount", groups.size());
            records.addProperty("totalPage", (groups.size() + size - 1) / size);
            return records;
        });

        // FirstPayConfig: status 0 for a visitor, 1 while the user never recharged, 2 after
        routes.put("/washgold/v1/consume/checkNew", call -> {
            State.User user = call.user();
            boolean recharged = user != null && wallet.recharged(user.id);
            JsonObject config = new JsonObject();
            config.addProperty("status", user == null ? 0 : recharged ? 2 : 1);
            config.addProperty("isPay", recharged ? 1 : 0);
            return config;
        });
        // A viewer stayed in the anchor's room: the anchor hears of it (FirstPaymentPaiPai)
        routes.put("/v1/payment/first/paipai/message", call -> {
            State.User viewer = call.requireUser();
            State.User anchor = state.users.get(call.number("anchorId", 0));
            if (anchor == null || !anchor.anchor) {
                throw new ApiError(1, "主播不存在");
            }
            long stayTime = call.number("stayTime", 0);
            stays.put(viewer.id + ">" + anchor.id, stayTime);
            pip(viewer, anchor, stayTime);
            return new JsonObject();
        });
        // The anchor greets a viewer who stayed: the viewer's room shows the anchor's greeting
        routes.put("/v1/payment/first/paipai/anchor/message", call -> {
            State.User anchor = call.requireUser();
            State.User viewer = state.users.get(call.number("userId", 0));
            Long stayTime = viewer == null ? null : stays.remove(viewer.id + ">" + anchor.id);
            if (stayTime == null) {
                throw new ApiError(1, "该用户未停留");
            }
            pip(anchor, viewer, stayTime);
            return new JsonObject();
        });
        routes.put("/v1/user/report_watch_dot", call -> {
            State.User user = call.requireUser();
            watchDots.computeIfAbsent(user.id, k -> new ArrayList<>()).add(new String[]{
                    call.string("anchorId", ""), call.string("lastDuration", ""), call.string("watchDate", "")});
            return new JsonObject();
        });
    }

    /** A LotteryRecordItem of a gold award. */
    private static JsonObject award(int id, int gold) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", gold + "金币");
        item.addProperty("num", gold);
        item.addProperty("imgUrl", "");
        return item;
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /**
     * PipMessage (action FirstPaymentPaiPai) from one user to the other, pushed to the receiver's IM client as a
     * system message: the app takes a room-frame message only from its room or with its own user id as target.
     */
    private static void pip(State.User from, State.User to, long stayTime) {
        JsonObject data = new JsonObject();
        data.add("fromUser", RoomChatApi.userInfo(from));
        data.add("toUser", RoomChatApi.userInfo(to));
        data.addProperty("stayTime", stayTime);
        JsonObject body = new JsonObject();
        body.addProperty("action", "FirstPaymentPaiPai");
        body.add("data", data);
        JsonObject frame = new JsonObject();
        frame.addProperty("frameType", "user");
        frame.addProperty("frameScope", String.valueOf(to.id));
        frame.addProperty("messageId", UUID.randomUUID().toString());
        frame.add("frameBody", body);
        RongIMClient.injectMessage(Conversation.ConversationType.SYSTEM, String.valueOf(to.id), String.valueOf(from.id),
                new MessageIpcContent(frame.toString().getBytes(StandardCharsets.UTF_8)));
    }
}
