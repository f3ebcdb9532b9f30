// Stand-in for the app's backend: PK battles between hosts (room/v1/battle/*); each host learns of the other's moves through room IM.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class BattleApi {

    /** One battle: "invite" (waiting for the invitee), "accept", "ready", "start" (PK), "penalty", "end". */
    private static class Battle {
        String battleNo;
        String model;
        long inviterId;
        long inviteeId;
        String status = "invite";
        String micNo;
        boolean inviterReady;
        boolean inviteeReady;
        long inviterScore;
        long inviteeScore;
        /** When the running stage (ready, PK or penalty) ends; when the whole battle ends, from its accept. */
        long stageEnds;
        long finishTime;
        /** Each side's gift senders and what they gave in this battle (the guards). */
        final Map<Long, Long> inviterGuards = new LinkedHashMap<>();
        final Map<Long, Long> inviteeGuards = new LinkedHashMap<>();
        /** Once the PK stage is decided: the winner, 0 for a draw; and when. */
        Long winner;
        long decidedAt;
    }

    /** Length of the ready count-down, the PK stage and the penalty stage. */
    private static final long READY_SECONDS = 10;
    private static final long BATTLE_SECONDS = 300;
    private static final long PENALTY_SECONDS = 60;
    /** Minutes a host may not PK after ending one early. */
    private static final int FORBID_MINUTES = 30;
    /** Battle levels: the power each starts at, and its name. */
    private static final long[] LEVEL_POWER = {0, 100, 1000, 5000, 20000};
    private static final String[] LEVEL_NAME = {"青铜", "白银", "黄金", "铂金", "钻石"};

    private final State state;
    private final List<Battle> battles = new ArrayList<>();
    /** Hosts waiting for a random match, first come first paired. */
    private final List<Long> matching = new ArrayList<>();
    private int nextBattleNo = 1;
    /** Rooms whose host switched receiving PK invites off. */
    private final Set<String> pkOff = new HashSet<>();
    /** Hosts who ended a PK early: how often, and until when they may not PK. */
    private final Map<Long, Integer> interrupts = new HashMap<>();
    private final Map<Long, Long> forbidUntil = new HashMap<>();

    BattleApi(State state) {
        this.state = state;
    }

    void register(Map<String, BackendServer.Route> routes) {
        // BattleAnchorList: the other live hosts, the followed ones first; each invitable unless it switched PK off
        // (status 0) or is already in a battle (2)
        routes.put("/room/v1/battle/anchor/list", call -> {
            State.Room own = HostApi.anchorRoom(call);
            JsonArray followed = new JsonArray();
            JsonArray online = new JsonArray();
            for (State.Room room : state.liveRooms()) {
                if (room == own) {
                    continue;
                }
                JsonObject anchor = new JsonObject();
                anchor.addProperty("userId", room.anchorId);
                anchor.addProperty("nickName", state.users.get(room.anchorId).nickname);
                anchor.addProperty("avatar", "");
                anchor.addProperty("status", pkOff.contains(room.roomId) ? 0 : battleOf(room.anchorId) == null ? 1 : 2);
                boolean follows = state.isFollowing(own.anchorId, room.anchorId);
                anchor.addProperty("type", follows ? 1 : 0);
                (follows ? followed : online).add(anchor);
            }
            JsonArray list = new JsonArray();
            list.addAll(followed);
            list.addAll(online);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).getAsJsonObject().addProperty("id", i + 1);
            }
            JsonObject page = new JsonObject();
            page.add("list", call.number("id", 0) > 0 ? new JsonArray() : list);
            page.addProperty("totalPage", 1);
            page.addProperty("onlineCount", String.valueOf(online.size()));
            page.addProperty("followCount", String.valueOf(followed.size()));
            return page;
        });
        // The host switches receiving PK invites off or on (the room id is in the path)
        for (String path : new String[]{"/room/v1/battle/enable/", "/room/v1/battle/disable/"}) {
            routes.put(path, call -> {
                State.Room room = HostApi.anchorRoom(call);
                if (!room.roomId.equals(call.path.substring(path.length()))) {
                    throw new ApiError(400, "not your room");
                }
                if (path.contains("enable")) {
                    pkOff.remove(room.roomId);
                } else {
                    pkOff.add(room.roomId);
                }
                return new JsonObject();
            });
        }
        // The opened room (RoomDataBean) tells the host whether it receives PK invites
        BackendServer.Route open = routes.get("/v1/room/open");
        routes.put("/v1/room/open", call -> {
            JsonObject data = (JsonObject) open.answer(call);
            data.addProperty("isEnablePk", pkOff.contains(data.get("roomId").getAsString()) ? 0 : 1);
            return data;
        });
        // BattleInviteHeaderBean → BattleInviteResponseBean; the invitee's room gets battleInvite
        routes.put("/room/v1/battle/invite", call -> {
            State.Room own = HostApi.anchorRoom(call);
            long inviteeId = call.number("inviteeId", 0);
            State.Room other = state.roomOf(inviteeId);
            if (other == null || !other.live || other == own) {
                throw new ApiError(400, "对方不在直播");
            }
            if (battleOf(own.anchorId) != null || battleOf(inviteeId) != null) {
                throw new ApiError(400, "对方正在PK中");
            }
            if (pkOff.contains(other.roomId)) {
                throw new ApiError(400, "对方已关闭PK");
            }
            forbidden(own.anchorId);
            Battle battle = new Battle();
            battle.battleNo = "pk" + nextBattleNo++;
            battle.model = call.string("battleModel", "1");
            battle.inviterId = own.anchorId;
            battle.inviteeId = inviteeId;
            battles.add(battle);
            JsonObject message = message(battle);
            message.add("fromUser", HostApi.userInfo(state, own.anchorId));
            RoomChatApi.toRoom(other.roomId, own.anchorId, "battleInvite", message);
            JsonObject invited = bean(battle);
            invited.addProperty("roomId", own.roomId);
            return invited;
        });
        // The invitee says no: the inviter's room gets battleReject
        routes.put("/room/v1/battle/reject", call -> {
            Battle battle = invited(call);
            battle.status = "end";
            RoomChatApi.toRoom(state.roomOf(battle.inviterId).roomId, battle.inviteeId, "battleReject", message(battle));
            return new JsonObject();
        });
        // The invitee says yes: BattleAcceptResponseBean; the inviter's room gets battleAccept with the channel
        routes.put("/room/v1/battle/accept", call -> {
            Battle battle = invited(call);
            battle.status = "accept";
            battle.micNo = "pkmic" + battle.battleNo;
            battle.finishTime = System.currentTimeMillis() + (READY_SECONDS + BATTLE_SECONDS + PENALTY_SECONDS) * 1000;
            JsonObject message = message(battle);
            JsonObject accepted = message.getAsJsonObject("battle");
            accepted.addProperty("micNo", battle.micNo);
            accepted.addProperty("inviterToken", "rtc-" + battle.micNo + "-" + battle.inviterId);
            accepted.addProperty("finishTime", battle.finishTime);
            accepted.addProperty("rtcType", 0);
            RoomChatApi.toRoom(state.roomOf(battle.inviterId).roomId, battle.inviteeId, "battleAccept", message);
            JsonObject reply = bean(battle);
            reply.addProperty("micNo", battle.micNo);
            reply.addProperty("inviteeToken", "rtc-" + battle.micNo + "-" + battle.inviteeId);
            reply.addProperty("rtcType", 0);
            return reply;
        });
        // BattleReadyDto: each host is in the channel; once both are, both rooms get battleReady and its count-down
        routes.put("/room/v1/battle/ready", call -> {
            State.User user = call.requireUser();
            Battle battle = battleOf(user.id);
            if (battle == null || !battle.status.equals("accept") || !battle.micNo.equals(call.string("micNo", ""))) {
                throw new ApiError(400, "PK已结束");
            }
            if (user.id == battle.inviterId) {
                battle.inviterReady = true;
            } else {
                battle.inviteeReady = true;
            }
            if (battle.inviterReady && battle.inviteeReady) {
                battle.status = "ready";
                battle.stageEnds = System.currentTimeMillis() + READY_SECONDS * 1000;
                JsonObject message = message(battle);
                JsonObject ready = message.getAsJsonObject("battle");
                ready.addProperty("inviterScore", "0");
                ready.addProperty("inviteeScore", "0");
                ready.addProperty("battleStage", "01");
                ready.addProperty("readySecond", READY_SECONDS);
                ready.add("inviterBattleLevel", battleLevel(battle.inviterId));
                ready.add("inviteeBattleLevel", battleLevel(battle.inviteeId));
                push(battle, "battleReady", message);
            }
            JsonObject ready = new JsonObject();
            ready.addProperty("battleNo", battle.battleNo);
            ready.addProperty("micNo", battle.micNo);
            return ready;
        });
        // BattleStartDto: a host's ready count-down ended; the PK stage starts and both rooms get battleStart (the
        // other host's call finds it started)
        routes.put("/room/v1/battle/start", call -> {
            Battle battle = battleOf(call.requireUser().id);
            if (battle == null || !battle.battleNo.equals(call.string("battleNo", ""))
                    || !(battle.status.equals("ready") || battle.status.equals("start"))) {
                throw new ApiError(100035, "PK已结束");
            }
            if (battle.status.equals("ready")) {
                battle.status = "start";
                battle.stageEnds = System.currentTimeMillis() + BATTLE_SECONDS * 1000;
                JsonObject message = message(battle);
                JsonObject started = message.getAsJsonObject("battle");
                started.addProperty("inviterScore", "0");
                started.addProperty("inviteeScore", "0");
                started.addProperty("battleStage", "02");
                started.addProperty("battleSecond", BATTLE_SECONDS);
                push(battle, "battleStart", message);
            }
            JsonObject started = new JsonObject();
            started.addProperty("battleNo", battle.battleNo);
            started.addProperty("micNo", battle.micNo);
            return started;
        });
        // Gifts sent to a host in a running battle add their price to the host's score; both rooms get battleScore
        for (String path : new String[]{"/v1/gift/send", "/room/v1/washgoldPackage/sendGift"}) {
            BackendServer.Route send = routes.get(path);
            routes.put(path, call -> {
                Object reply = send.answer(call);
                score(call);
                return reply;
            });
        }
        // The PK count-down ended: the higher score wins; both rooms get battleResult and the penalty stage
        routes.put("/room/v1/battle/penalty", call -> {
            Battle battle = running(call, "start");
            battle.status = "penalty";
            battle.stageEnds = System.currentTimeMillis() + PENALTY_SECONDS * 1000;
            JsonObject message = message(battle);
            JsonObject result = message.getAsJsonObject("battle");
            result.addProperty("inviterScore", String.valueOf(battle.inviterScore));
            result.addProperty("inviteeScore", String.valueOf(battle.inviteeScore));
            boolean draw = battle.inviterScore == battle.inviteeScore;
            result.addProperty("battleResult", draw ? "00" : "01");
            boolean inviterWins = battle.inviterScore > battle.inviteeScore;
            decide(battle, draw ? 0 : inviterWins ? battle.inviterId : battle.inviteeId);
            if (!draw) {
                result.addProperty("victoryUser", battle.winner);
                result.addProperty("defeatUser", inviterWins ? battle.inviteeId : battle.inviterId);
            }
            result.addProperty("battleStage", "03");
            result.addProperty("penaltySecond", PENALTY_SECONDS);
            push(battle, "battleResult", message);
            return bean(battle);
        });
        // The penalty count-down ended (or a host left): the battle is over; both rooms get battleFinish. A host who
        // leaves before the PK is decided (reason exitRoomInPk) loses it and may not PK for a while
        routes.put("/room/v1/battle/finish", call -> {
            Battle battle = running(call, null);
            long leaver = call.requireUser().id;
            if ("exitRoomInPk".equals(call.string("reason", "")) && (battle.status.equals("ready") || battle.status.equals("start"))) {
                interrupts.merge(leaver, 1, Integer::sum);
                forbidUntil.put(leaver, System.currentTimeMillis() + FORBID_MINUTES * 60_000L);
                if (battle.status.equals("start")) {
                    decide(battle, leaver == battle.inviterId ? battle.inviteeId : battle.inviterId);
                }
            }
            battle.status = "end";
            push(battle, "battleFinish", message(battle));
            JsonObject finished = bean(battle);
            finished.addProperty("micNo", battle.micNo);
            return finished;
        });
        // RoomBattleInfo of the room's running battle (stage, scores, both hosts), as a viewer entering the room reads it
        routes.put("/room/v1/battle/info/", call -> {
            State.Room room = state.room(call.path.substring(call.path.lastIndexOf('/') + 1));
            return room == null ? new JsonObject() : situation(room.anchorId);
        });
        // BattleReconnectionBean → RoomBattleInfo: the host's own room in a running battle, with its channel token to
        // join it again (no stage when it is in none)
        routes.put("/room/v1/battle/anchor/reconnection/info", call -> {
            State.Room room = HostApi.anchorRoom(call);
            if (!room.roomId.equals(call.string("roomId", ""))) {
                throw new ApiError(400, "not your room");
            }
            JsonObject info = situation(room.anchorId);
            if (info.has("micNo")) {
                Battle battle = battleOf(room.anchorId);
                info.addProperty("anchorToken", "rtc-" + battle.micNo + "-" + room.anchorId);
                info.addProperty("finishTime", battle.finishTime);
                info.addProperty("rtcType", 0);
            }
            return info;
        });
        // The room's live stream as the player stand-in reads its video size: the 640x480 mix of both hosts from the
        // host's joining the PK channel (its ready call) to the battle's end; a host's own camera stream is not laid
        // out here, so it has no size
        routes.put("/live/", call -> {
            State.Room room = state.room(call.path.replaceAll(".*/([^/.]+)[^/]*$", "$1"));
            if (room == null || !room.live) {
                throw new ApiError(404, "no such stream");
            }
            Battle battle = battleOf(room.anchorId);
            JsonObject stream = new JsonObject();
            if (battle != null && (battle.status.equals("ready") || battle.status.equals("start") || battle.status.equals("penalty")
                    || battle.status.equals("accept") && (room.anchorId == battle.inviterId ? battle.inviterReady : battle.inviteeReady))) {
                stream.addProperty("width", 640);
                stream.addProperty("height", 480);
            }
            return stream;
        });
        // BattleMeleeConfig: random matching is open all day (00:00-23:59)
        routes.put("/room/v1/battle/melee/config", call -> {
            JsonObject config = new JsonObject();
            config.addProperty("currentTime", System.currentTimeMillis());
            config.addProperty("battleMeleeStartTime", day(0));
            config.addProperty("battleMeleeEndTime", day(0) + (24 * 60 - 1) * 60_000L);
            config.addProperty("battleMeleeAddition", "10%");
            config.addProperty("battleMeleeSwitch", true);
            return config;
        });
        // RandomBattleBean: the host waits for a match; with another host waiting both are paired into
        // a battle and both rooms get battleMeleeSucc with each host's channel token
        routes.put("/room/v1/battle/melee/match", call -> {
            State.Room own = HostApi.anchorRoom(call);
            if (battleOf(own.anchorId) != null) {
                throw new ApiError(100037, "正在PK中");
            }
            forbidden(own.anchorId);
            matching.remove(own.anchorId);
            if (matching.isEmpty()) {
                matching.add(own.anchorId);
                return new JsonObject();
            }
            Battle battle = new Battle();
            battle.battleNo = "pk" + nextBattleNo++;
            battle.model = call.string("battleModel", "400");
            battle.inviterId = matching.remove(0);
            battle.inviteeId = own.anchorId;
            battle.status = "accept";
            battle.micNo = "pkmic" + battle.battleNo;
            battle.finishTime = System.currentTimeMillis() + (READY_SECONDS + BATTLE_SECONDS + PENALTY_SECONDS) * 1000;
            battles.add(battle);
            JsonObject paired = bean(battle);
            paired.addProperty("micNo", battle.micNo);
            paired.addProperty("finishTime", battle.finishTime);
            paired.add("meleeXAnchor", meleeAnchor(battle, battle.inviterId));
            paired.add("meleeYAnchor", meleeAnchor(battle, battle.inviteeId));
            JsonObject message = new JsonObject();
            message.add("battle", paired);
            push(battle, "battleMeleeSucc", message);
            return paired;
        });
        // The host stops waiting; once matched it is in the battle (100046)
        routes.put("/room/v1/battle/melee/cancel", call -> {
            State.User user = call.requireUser();
            if (!matching.remove(user.id) && battleOf(user.id) != null) {
                throw new ApiError(100046, "正在PK中");
            }
            return new JsonObject();
        });
        // The inviter takes the invite back: the invitee's room gets battleCancel
        routes.put("/room/v1/battle/cancel", call -> {
            State.User user = call.requireUser();
            Battle battle = battleOf(user.id);
            if (battle == null || battle.inviterId != user.id || !battle.status.equals("invite")) {
                throw new ApiError(400, "邀请已失效");
            }
            battle.status = "end";
            RoomChatApi.toRoom(state.roomOf(battle.inviteeId).roomId, user.id, "battleCancel", message(battle));
            return new JsonObject();
        });
        // BattleInterruptInfo: how often the host ended a PK early (-1 never), and the minutes ending this one bans it
        routes.put("/room/v1/battle/interrupt/info", call -> {
            State.User user = call.requireUser();
            JsonObject info = new JsonObject();
            info.addProperty("interruptTimes", interrupts.getOrDefault(user.id, -1));
            info.addProperty("forbidTime", FORBID_MINUTES);
            return info;
        });
        // BattleGuardParams (anchorId, battleNo) → BattleGuardInfo: who gave most to each side, and what the caller gave
        // to the anchor's side
        routes.put("/room/v1/anchor/battle/guard/list", call -> {
            State.User user = call.requireUser();
            for (Battle battle : battles) {
                if (battle.battleNo.equals(call.string("battleNo", ""))) {
                    long anchorId = call.number("anchorId", 0);
                    JsonObject info = new JsonObject();
                    info.addProperty("inviterId", battle.inviterId);
                    info.addProperty("inviteeId", battle.inviteeId);
                    info.addProperty("anchorId", anchorId);
                    info.addProperty("userId", user.id);
                    Map<Long, Long> side = anchorId == battle.inviterId ? battle.inviterGuards : battle.inviteeGuards;
                    info.addProperty("selfDevoteScore", side.getOrDefault(user.id, 0L));
                    info.add("inviterGuards", guards(battle.inviterGuards));
                    info.add("inviteeGuards", guards(battle.inviteeGuards));
                    return info;
                }
            }
            throw new ApiError(100035, "PK已结束");
        });
        // PKPageBodyBean → PKRecordList: the host's decided battles, newest first (the other host as "invitee", the
        // result's sign from this host's side), with its count and win rate
        routes.put("/room/v1/battle/list", call -> {
            State.User user = call.requireUser();
            int page = (int) Math.max(1, call.number("pageNo", 1));
            int size = (int) Math.max(1, call.number("pageSize", 20));
            List<Battle> own = decided(user.id);
            JsonArray list = new JsonArray();
            for (int i = own.size() - 1 - (page - 1) * size; i >= 0 && i > own.size() - 1 - page * size; i--) {
                Battle battle = own.get(i);
                long other = battle.inviterId == user.id ? battle.inviteeId : battle.inviterId;
                JsonObject row = new JsonObject();
                row.addProperty("inviteeAvatar", "");
                row.addProperty("inviteeNickName", state.users.get(other).nickname);
                row.addProperty("battleResult", battle.winner == 0 ? 0 : battle.winner == user.id ? 1 : -1);
                list.add(row);
            }
            JsonObject result = new JsonObject();
            result.addProperty("totalNum", String.valueOf(own.size()));
            result.addProperty("victoryPercent", winRate(user.id));
            JsonObject records = new JsonObject();
            records.add("list", list);
            records.addProperty("page", page);
            records.add("data", result);
            return records;
        });
        // BattleRankList: this season's hosts with a decided battle, by battle power
        routes.put("/room/v1/public/battle/level/ranking/list", call -> {
            JsonArray list = new JsonArray();
            for (long anchorId : ranked()) {
                list.add(levelInfo(anchorId));
            }
            JsonObject rank = new JsonObject();
            rank.addProperty("currSeasonTime", season());
            rank.add("list", list);
            return rank;
        });
        // BattleAnchorLevelInfo: a host's battle level, its progress to the next and its season (the id in the path)
        routes.put("/room/v1/public/battle/level/ranking/", call -> {
            String id = call.path.substring(call.path.lastIndexOf('/') + 1);
            State.User anchor = id.matches("\\d+") ? state.users.get(Long.parseLong(id)) : null;
            if (anchor == null || !anchor.anchor) {
                throw new ApiError(400, "not an anchor");
            }
            return levelInfo(anchor.id);
        });
        // The user card (RoomUserInfoBean) shows an anchor's battle level as a tag
        BackendServer.Route card = routes.get("/v1/user/info/view");
        routes.put("/v1/user/info/view", call -> {
            JsonObject info = (JsonObject) card.answer(call);
            State.User user = state.users.get(info.get("userId").getAsLong());
            if (user.anchor) {
                int level = level(power(user.id));
                JsonObject vo = new JsonObject();
                vo.addProperty("battleLevel", level + 1);
                vo.addProperty("battleLevelLogo", "");
                vo.addProperty("battleLevelName", LEVEL_NAME[level]);
                vo.addProperty("battleLevelSubName", LEVEL_NAME[level]);
                vo.addProperty("battleLevelPower", LEVEL_POWER[level]);
                info.add("battleLevelVo", vo);
                JsonObject bg = new JsonObject();
                bg.addProperty("bgColor", "#FF6AA2FF");
                bg.addProperty("iconBgColor", "#FF38F9EC");
                bg.addProperty("icon", "");
                info.add("battleLevelBgConfig", bg);
            }
            return info;
        });
        // Random PK (melee) rankings of a day (the matching window): BattleMeleeRankListBean of today and yesterday
        for (String path : new String[]{"/room/v1/melee/current/info", "/room/v1/melee/prev/info"}) {
            routes.put(path, call -> {
                long start = day(path.contains("prev") ? -1 : 0);
                JsonArray list = new JsonArray();
                for (Map.Entry<Long, Long> entry : meleeTickets(start).entrySet()) {
                    State.User anchor = state.users.get(entry.getKey());
                    JsonObject row = new JsonObject();
                    row.addProperty("anchorId", anchor.id);
                    row.addProperty("rankNo", list.size() + 1);
                    row.addProperty("avatar", anchor.avatar);
                    row.addProperty("nickName", anchor.nickname);
                    row.addProperty("currBattleLevelLogo", "");
                    row.addProperty("currBattleLevelName", LEVEL_NAME[level(power(anchor.id))]);
                    row.addProperty("ticket", entry.getValue());
                    row.addProperty("living", state.roomOf(anchor.id).live);
                    list.add(row);
                }
                JsonObject rank = new JsonObject();
                rank.addProperty("startTime", start);
                rank.addProperty("endTime", start + (24 * 60 - 1) * 60_000L);
                rank.add("list", list);
                return rank;
            });
        }
        // BattleMeleeBaseInfo: today's leader of the random PK ranking (none yet: no nickname)
        routes.put("/room/v1/melee/base/info", call -> {
            JsonObject info = new JsonObject();
            for (Map.Entry<Long, Long> entry : meleeTickets(day(0)).entrySet()) {
                State.User anchor = state.users.get(entry.getKey());
                info.addProperty("anchorId", anchor.id);
                info.addProperty("live", state.roomOf(anchor.id).live);
                info.addProperty("nickName", anchor.nickname);
                info.addProperty("avatar", anchor.avatar);
                info.addProperty("ticket", entry.getValue());
                info.addProperty("meleeImageRuleUrl", "");
                info.addProperty("awardUrl", "");
                break;
            }
            return info;
        });
        // BattleMeleeHotRankListBean: the random PKs running now, each as its two hosts with their scores
        routes.put("/room/v1/melee/pk/info", call -> {
            JsonArray list = new JsonArray();
            for (Battle battle : battles) {
                if (isMelee(battle) && (battle.status.equals("start") || battle.status.equals("penalty"))) {
                    JsonArray pair = new JsonArray();
                    for (long anchorId : new long[]{battle.inviterId, battle.inviteeId}) {
                        State.User anchor = state.users.get(anchorId);
                        JsonObject side = new JsonObject();
                        side.addProperty("anchorId", anchorId);
                        side.addProperty("live", state.roomOf(anchorId).live);
                        side.addProperty("avatar", anchor.avatar);
                        side.addProperty("nickName", anchor.nickname);
                        side.addProperty("ticket", anchorId == battle.inviterId ? battle.inviterScore : battle.inviteeScore);
                        pair.add(side);
                    }
                    list.add(pair);
                }
            }
            JsonObject hot = new JsonObject();
            hot.add("list", list);
            return hot;
        });
    }

    private void score(Call call) {
        long to = call.number("receiveId", 0);
        Battle battle = battleOf(to);
        if (battle == null || !battle.status.equals("start")) {
            return;
        }
        long points = 0;
        for (State.Gift gift : state.gifts) {
            if (gift.giftSn.equals(call.string("giftSn", ""))) {
                points = (long) gift.giftSendCurrency * Math.max(1, call.number("giftNum", 1));
            }
        }
        if (to == battle.inviterId) {
            battle.inviterScore += points;
        } else {
            battle.inviteeScore += points;
        }
        (to == battle.inviterId ? battle.inviterGuards : battle.inviteeGuards).merge(call.user().id, points, Long::sum);
        JsonObject message = message(battle);
        JsonObject scored = message.getAsJsonObject("battle");
        scored.addProperty("inviterScore", battle.inviterScore);
        scored.addProperty("inviteeScore", battle.inviteeScore);
        scored.addProperty("battleStage", "02");
        scored.add("inviterGuards", guards(battle.inviterGuards));
        scored.add("inviteeGuards", guards(battle.inviteeGuards));
        push(battle, "battleScore", message);
    }

    /** RoomBattleInfo of the host's battle from its ready stage to its end; empty when it is in none. */
    private JsonObject situation(long anchorId) {
        Battle battle = battleOf(anchorId);
        JsonObject info = new JsonObject();
        if (battle == null || !(battle.status.equals("ready") || battle.status.equals("start") || battle.status.equals("penalty"))) {
            return info;
        }
        info.addProperty("battleNo", battle.battleNo);
        info.addProperty("battleModel", battle.model);
        info.addProperty("anchorId", anchorId);
        info.add("fromUser", HostApi.userInfo(state, battle.inviterId));
        info.add("toUser", HostApi.userInfo(state, battle.inviteeId));
        info.addProperty("inviterScore", battle.inviterScore);
        info.addProperty("inviteeScore", battle.inviteeScore);
        info.add("inviterGuards", guards(battle.inviterGuards));
        info.add("inviteeGuards", guards(battle.inviteeGuards));
        info.add("inviterBattleLevel", battleLevel(battle.inviterId));
        info.add("inviteeBattleLevel", battleLevel(battle.inviteeId));
        info.addProperty("battleStage", battle.status.equals("ready") ? "01" : battle.status.equals("start") ? "02" : "03");
        info.addProperty("stageCountDown", Math.max(0, battle.stageEnds - System.currentTimeMillis()) / 1000);
        info.addProperty("micNo", battle.micNo);
        info.addProperty("currTime", System.currentTimeMillis());
        if (battle.status.equals("penalty")) {
            info.addProperty("battleResult", battle.winner == 0 ? "00" : "01");
            info.addProperty("victoryUser", battle.winner);
        }
        return info;
    }

    /** The PK stage of the battle is over: its winner (0 for a draw) counts in the hosts' records and levels. */
    private static void decide(Battle battle, long winner) {
        battle.winner = winner;
        battle.decidedAt = System.currentTimeMillis();
    }

    /** A host who ended a PK early may not invite or match until its ban runs out. */
    private void forbidden(long anchorId) throws ApiError {
        if (forbidUntil.getOrDefault(anchorId, 0L) > System.currentTimeMillis()) {
            throw new ApiError(400, "提前结束PK，PK权限封禁中");
        }
    }

    /** BattleGuard rows of one side, the biggest giver first. */
    private JsonArray guards(Map<Long, Long> side) {
        List<Map.Entry<Long, Long>> givers = new ArrayList<>(side.entrySet());
        givers.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Long> giver : givers) {
            JsonObject guard = new JsonObject();
            guard.addProperty("userId", giver.getKey());
            guard.addProperty("nickName", state.users.get(giver.getKey()).nickname);
            guard.addProperty("avatar", state.users.get(giver.getKey()).avatar);
            guard.addProperty("devoteScore", giver.getValue());
            list.add(guard);
        }
        return list;
    }

    /** The host's decided battles, oldest first. */
    private List<Battle> decided(long anchorId) {
        List<Battle> own = new ArrayList<>();
        for (Battle battle : battles) {
            if (battle.winner != null && (battle.inviterId == anchorId || battle.inviteeId == anchorId)) {
                own.add(battle);
            }
        }
        return own;
    }

    private String winRate(long anchorId) {
        List<Battle> own = decided(anchorId);
        long wins = own.stream().filter(battle -> battle.winner == anchorId).count();
        return (own.isEmpty() ? 0 : wins * 100 / own.size()) + "%";
    }

    /** Battle power: what the host received in its decided battles, random PKs with their 10% addition. */
    private long power(long anchorId) {
        long power = 0;
        for (Battle battle : decided(anchorId)) {
            long score = anchorId == battle.inviterId ? battle.inviterScore : battle.inviteeScore;
            power += isMelee(battle) ? score * 11 / 10 : score;
        }
        return power;
    }

    /** Index into LEVEL_POWER / LEVEL_NAME. */
    private static int level(long power) {
        int level = 0;
        while (level + 1 < LEVEL_POWER.length && power >= LEVEL_POWER[level + 1]) {
            level++;
        }
        return level;
    }

    /** BattleLevel of a host, as the battle messages carry it. */
    private JsonObject battleLevel(long anchorId) {
        long power = power(anchorId);
        int level = level(power);
        JsonObject battleLevel = new JsonObject();
        battleLevel.addProperty("anchorLevel", level + 1);
        battleLevel.addProperty("anchorLevelPower", LEVEL_POWER[level]);
        battleLevel.addProperty("anchorLevelLogo", "");
        battleLevel.addProperty("anchorLevelName", LEVEL_NAME[level]);
        battleLevel.addProperty("anchorLevelSubName", LEVEL_NAME[level]);
        battleLevel.addProperty("anchorCurrPower", power);
        return battleLevel;
    }

    /** Hosts with a decided battle, the most powerful first. */
    private List<Long> ranked() {
        List<Long> ranked = new ArrayList<>();
        for (State.User user : state.users.values()) {
            if (user.anchor && !decided(user.id).isEmpty()) {
                ranked.add(user.id);
            }
        }
        ranked.sort((a, b) -> Long.compare(power(b), power(a)));
        return ranked;
    }

    /** BattleAnchorLevelInfo: the host's level and the next (nextBattleLevel 1 at the top, as the app reads it). */
    private JsonObject levelInfo(long anchorId) {
        State.User anchor = state.users.get(anchorId);
        long power = power(anchorId);
        int level = level(power);
        int next = Math.min(level + 1, LEVEL_POWER.length - 1);
        List<Battle> own = decided(anchorId);
        int streak = 0;
        for (int i = own.size() - 1; i >= 0 && own.get(i).winner == anchorId; i--) {
            streak++;
        }
        int rank = ranked().indexOf(anchorId) + 1;
        JsonObject info = new JsonObject();
        info.addProperty("isLive", state.roomOf(anchorId).live ? 1 : 0);
        info.addProperty("anchorId", anchorId);
        info.addProperty("nickName", anchor.nickname);
        info.addProperty("avatar", anchor.avatar);
        info.addProperty("anchorCurrPower", power);
        info.addProperty("currBattleLevel", level + 1);
        info.addProperty("currBattleLevelLogo", "");
        info.addProperty("currBattleLevelName", LEVEL_NAME[level]);
        info.addProperty("currBattleLevelSubName", LEVEL_NAME[level]);
        info.addProperty("currBattleLevelPower", LEVEL_POWER[level]);
        info.addProperty("nextBattleLevel", next == level ? 1 : next + 1);
        info.addProperty("nextBattleLevelLogo", "");
        info.addProperty("nextBattleLevelName", LEVEL_NAME[next]);
        info.addProperty("nextBattleLevelSubName", LEVEL_NAME[next]);
        info.addProperty("nextBattleLevelPower", LEVEL_POWER[next]);
        info.addProperty("currSeasonBattleCount", own.size());
        info.addProperty("currSeasonRanking", rank);
        info.addProperty("ranking", rank);
        info.addProperty("currSeasonWinStreak", streak);
        info.addProperty("currSeasonWinRate", winRate(anchorId));
        info.addProperty("currSeasonTime", season());
        return info;
    }

    /** The season is the month. */
    private static String season() {
        return new SimpleDateFormat("yyyy.MM", Locale.US).format(new java.util.Date());
    }

    /** The start of today (0) or of another day (-1 yesterday), in ms. */
    private static long day(int offset) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, offset);
        return day.getTimeInMillis();
    }

    private static boolean isMelee(Battle battle) {
        return "400".equals(battle.model);
    }

    /** Each host's votes (what it received) in the random PKs decided on the day from start, the most first. */
    private Map<Long, Long> meleeTickets(long start) {
        Map<Long, Long> tickets = new HashMap<>();
        for (Battle battle : battles) {
            if (isMelee(battle) && battle.winner != null && battle.decidedAt >= start && battle.decidedAt < start + 86_400_000L) {
                tickets.merge(battle.inviterId, battle.inviterScore, Long::sum);
                tickets.merge(battle.inviteeId, battle.inviteeScore, Long::sum);
            }
        }
        Map<Long, Long> sorted = new LinkedHashMap<>();
        tickets.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                .forEach(entry -> sorted.put(entry.getKey(), entry.getValue()));
        return sorted;
    }

    /** BattleMeleeAnchorBean: one host of a random match with its channel token. */
    private JsonObject meleeAnchor(Battle battle, long anchorId) {
        JsonObject anchor = new JsonObject();
        anchor.addProperty("anchorId", anchorId);
        anchor.addProperty("nickName", state.users.get(anchorId).nickname);
        anchor.addProperty("avatar", "");
        anchor.addProperty("token", "rtc-" + battle.micNo + "-" + anchorId);
        anchor.addProperty("rtcType", 0);
        return anchor;
    }

    /** Sends a battle message, with both hosts, into both hosts' rooms. */
    private void push(Battle battle, String action, JsonObject message) {
        message.add("fromUser", HostApi.userInfo(state, battle.inviterId));
        message.add("toUser", HostApi.userInfo(state, battle.inviteeId));
        for (long anchorId : new long[]{battle.inviterId, battle.inviteeId}) {
            RoomChatApi.toRoom(state.roomOf(anchorId).roomId, anchorId, action, message);
        }
    }

    /** The caller's battle named by battleNo, in the given status (any open one when null). */
    private Battle running(Call call, String status) throws ApiError {
        Battle battle = battleOf(call.requireUser().id);
        if (battle == null || !battle.battleNo.equals(call.string("battleNo", ""))
                || (status != null && !battle.status.equals(status))) {
            throw new ApiError(100035, "PK已结束");
        }
        return battle;
    }

    /** The open battle (invited or running) the host is in, or null. */
    private Battle battleOf(long anchorId) {
        for (Battle battle : battles) {
            if (!battle.status.equals("end") && (battle.inviterId == anchorId || battle.inviteeId == anchorId)) {
                return battle;
            }
        }
        return null;
    }

    /** The waiting invite addressed to the caller, named by battleNo or by inviterId. */
    private Battle invited(Call call) throws ApiError {
        State.User user = call.requireUser();
        for (Battle battle : battles) {
            if (battle.inviteeId == user.id && battle.status.equals("invite")
                    && (battle.battleNo.equals(call.string("battleNo", "")) || battle.inviterId == call.number("inviterId", -1))) {
                return battle;
            }
        }
        throw new ApiError(400, "邀请已失效");
    }

    private static JsonObject bean(Battle battle) {
        JsonObject bean = new JsonObject();
        bean.addProperty("battleNo", battle.battleNo);
        bean.addProperty("battleModel", battle.model);
        bean.addProperty("inviterId", battle.inviterId);
        bean.addProperty("inviteeId", battle.inviteeId);
        bean.addProperty("currTime", System.currentTimeMillis());
        return bean;
    }

    /** The battle messages carry the battle under "battle". */
    private static JsonObject message(Battle battle) {
        JsonObject message = new JsonObject();
        message.add("battle", bean(battle));
        return message;
    }
}
