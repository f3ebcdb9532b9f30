// Stand-in for the app's backend: PK battles between hosts (room/v1/battle/*); each host learns of the other's moves through room IM.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BattleApi {

    /** One battle: "invite" (waiting for the invitee), "accept", "end". */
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
        /** When the running stage (PK or penalty) ends. */
        long stageEnds;
    }

    /** Length of the PK stage. */
    private static final long BATTLE_SECONDS = 300;
    /** Length of the penalty stage. */
    private static final long PENALTY_SECONDS = 60;

    private final State state;
    private final List<Battle> battles = new ArrayList<>();
    /** Hosts waiting for a random match, first come first paired. */
    private final List<Long> matching = new ArrayList<>();
    private int nextBattleNo = 1;

    BattleApi(State state) {
        this.state = state;
    }

    void register(Map<String, BackendServer.Route> routes) {
        // BattleAnchorList: the other live hosts, each invitable unless already in a battle
        routes.put("/room/v1/battle/anchor/list", call -> {
            State.Room own = HostApi.anchorRoom(call);
            JsonArray list = new JsonArray();
            for (State.Room room : state.liveRooms()) {
                if (room == own) {
                    continue;
                }
                JsonObject anchor = new JsonObject();
                anchor.addProperty("id", list.size() + 1);
                anchor.addProperty("userId", room.anchorId);
                anchor.addProperty("nickName", state.users.get(room.anchorId).nickname);
                anchor.addProperty("avatar", "");
                anchor.addProperty("status", battleOf(room.anchorId) == null ? 1 : 2);
                anchor.addProperty("type", state.isFollowing(own.anchorId, room.anchorId) ? 1 : 0);
                list.add(anchor);
            }
            JsonObject page = new JsonObject();
            page.add("list", call.number("id", 0) > 0 ? new JsonArray() : list);
            page.addProperty("totalPage", 1);
            page.addProperty("onlineCount", String.valueOf(list.size()));
            page.addProperty("followCount", "0");
            return page;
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
            JsonObject message = message(battle);
            JsonObject accepted = message.getAsJsonObject("battle");
            accepted.addProperty("micNo", battle.micNo);
            accepted.addProperty("inviterToken", "rtc-" + battle.micNo + "-" + battle.inviterId);
            accepted.addProperty("finishTime", System.currentTimeMillis() + BATTLE_SECONDS * 1000);
            accepted.addProperty("rtcType", 0);
            RoomChatApi.toRoom(state.roomOf(battle.inviterId).roomId, battle.inviteeId, "battleAccept", message);
            JsonObject reply = bean(battle);
            reply.addProperty("micNo", battle.micNo);
            reply.addProperty("inviteeToken", "rtc-" + battle.micNo + "-" + battle.inviteeId);
            reply.addProperty("rtcType", 0);
            return reply;
        });
        // BattleReadyDto: each host is in the channel; once both are, both rooms get battleStart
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
                battle.status = "start";
                battle.stageEnds = System.currentTimeMillis() + BATTLE_SECONDS * 1000;
                JsonObject message = message(battle);
                JsonObject started = message.getAsJsonObject("battle");
                started.addProperty("inviterScore", "0");
                started.addProperty("inviteeScore", "0");
                started.addProperty("battleStage", "1");
                started.addProperty("battleSecond", BATTLE_SECONDS);
                message.add("fromUser", HostApi.userInfo(state, battle.inviterId));
                message.add("toUser", HostApi.userInfo(state, battle.inviteeId));
                for (long anchorId : new long[]{battle.inviterId, battle.inviteeId}) {
                    RoomChatApi.toRoom(state.roomOf(anchorId).roomId, anchorId, "battleStart", message);
                }
            }
            JsonObject ready = new JsonObject();
            ready.addProperty("battleNo", battle.battleNo);
            ready.addProperty("micNo", battle.micNo);
            return ready;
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
            if (!draw) {
                boolean inviterWins = battle.inviterScore > battle.inviteeScore;
                result.addProperty("victoryUser", inviterWins ? battle.inviterId : battle.inviteeId);
                result.addProperty("defeatUser", inviterWins ? battle.inviteeId : battle.inviterId);
            }
            result.addProperty("battleStage", "03");
            result.addProperty("penaltySecond", PENALTY_SECONDS);
            push(battle, "battleResult", message);
            return bean(battle);
        });
        // The penalty count-down ended (or a host left): the battle is over; both rooms get battleFinish
        routes.put("/room/v1/battle/finish", call -> {
            Battle battle = running(call, null);
            battle.status = "end";
            push(battle, "battleFinish", message(battle));
            JsonObject finished = bean(battle);
            finished.addProperty("micNo", battle.micNo);
            return finished;
        });
        // RoomBattleInfo of the room's running battle (stage, scores, both hosts), as a viewer entering the room reads it
        routes.put("/room/v1/battle/info/", call -> {
            State.Room room = state.room(call.path.substring(call.path.lastIndexOf('/') + 1));
            Battle battle = room == null ? null : battleOf(room.anchorId);
            JsonObject info = new JsonObject();
            if (battle == null || !(battle.status.equals("start") || battle.status.equals("penalty"))) {
                return info;
            }
            info.addProperty("battleNo", battle.battleNo);
            info.addProperty("battleModel", battle.model);
            info.addProperty("anchorId", room.anchorId);
            info.add("fromUser", HostApi.userInfo(state, battle.inviterId));
            info.add("toUser", HostApi.userInfo(state, battle.inviteeId));
            info.addProperty("inviterScore", battle.inviterScore);
            info.addProperty("inviteeScore", battle.inviteeScore);
            info.addProperty("battleStage", battle.status.equals("start") ? "02" : "03");
            info.addProperty("stageCountDown", Math.max(0, battle.stageEnds - System.currentTimeMillis()) / 1000);
            info.addProperty("micNo", battle.micNo);
            info.addProperty("currTime", System.currentTimeMillis());
            if (battle.status.equals("penalty")) {
                boolean draw = battle.inviterScore == battle.inviteeScore;
                info.addProperty("battleResult", draw ? "00" : "01");
                info.addProperty("victoryUser", battle.inviterScore > battle.inviteeScore ? battle.inviterId : battle.inviteeId);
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
            if (battle != null && (battle.status.equals("start") || battle.status.equals("penalty")
                    || battle.status.equals("accept") && (room.anchorId == battle.inviterId ? battle.inviterReady : battle.inviteeReady))) {
                stream.addProperty("width", 640);
                stream.addProperty("height", 480);
            }
            return stream;
        });
        // BattleMeleeConfig: random matching is open all day (00:00-23:59)
        routes.put("/room/v1/battle/melee/config", call -> {
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.set(java.util.Calendar.HOUR_OF_DAY, 0);
            day.set(java.util.Calendar.MINUTE, 0);
            day.set(java.util.Calendar.SECOND, 0);
            day.set(java.util.Calendar.MILLISECOND, 0);
            JsonObject config = new JsonObject();
            config.addProperty("currentTime", System.currentTimeMillis());
            config.addProperty("battleMeleeStartTime", day.getTimeInMillis());
            config.addProperty("battleMeleeEndTime", day.getTimeInMillis() + (24 * 60 - 1) * 60_000L);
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
            battles.add(battle);
            JsonObject paired = bean(battle);
            paired.addProperty("micNo", battle.micNo);
            paired.addProperty("finishTime", System.currentTimeMillis() + BATTLE_SECONDS * 1000);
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
        JsonObject message = message(battle);
        JsonObject scored = message.getAsJsonObject("battle");
        scored.addProperty("inviterScore", battle.inviterScore);
        scored.addProperty("inviteeScore", battle.inviteeScore);
        scored.addProperty("battleStage", "02");
        push(battle, "battleScore", message);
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
