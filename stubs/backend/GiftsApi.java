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
import java.util.Map;

public class GiftsApi {

    /** Error code GiftApi.handleError reads as "balance too low". */
    static final int SHORT_BALANCE = 1001;

    /** A catalogue gift with the fields only the gift areas serve (graffiti). */
    public static class PanelGift extends State.Gift {
        public int isGraffitiGift;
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

    private final State state;
    /** Backpack counts: user id → gift sn → count. */
    final Map<Long, Map<String, Integer>> backpacks = new HashMap<>();
    /** Gifts received: anchor id → records, oldest first. */
    final Map<Long, List<Received>> received = new HashMap<>();

    GiftsApi(State state) {
        this.state = state;
        addGift("b1", "Bag Gift", 10, 4, 0);
        addGift("p1", "Paint Gift", 2, 1, 1);
        backpack(1001).put("b1", 3);
    }

    private void addGift(String sn, String name, int price, int category, int graffiti) {
        PanelGift gift = new PanelGift();
        gift.giftSn = sn;
        gift.giftName = name;
        gift.giftSendCurrency = price;
        gift.categoryId = category;
        gift.giftType = 1;
        gift.isGraffitiGift = graffiti;
        state.gifts.add(gift);
    }

    Map<String, Integer> backpack(long userId) {
        return backpacks.computeIfAbsent(userId, id -> new HashMap<>());
    }

    void register(Map<String, BackendServer.Route> routes) {
        // SendDanmuOrGiftBackData: the price times the count comes off the balance
        routes.put("/v1/gift/send", call -> {
            State.User user = call.requireUser();
            State.Gift gift = gift(call.string("giftSn", ""));
            int num = (int) Math.max(1, call.number("giftNum", 1));
            spend(user, (long) gift.giftSendCurrency * num);
            receive(call, user, gift.giftSn, num);
            return sent(user, 0);
        });
        routes.put("/v1/gift/sendend", call -> new JsonObject());
        // LotteryPackageData: the caller's backpack
        routes.put("/washgold/v1/packages", call -> {
            State.User user = call.requireUser();
            JsonArray gifts = new JsonArray();
            for (Map.Entry<String, Integer> e : backpack(user.id).entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("giftSn", e.getKey());
                item.addProperty("num", e.getValue());
                gifts.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("gifts", gifts);
            return data;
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
            spend(user, cost);
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                receive(call, user, e.getKey(), e.getValue());
            }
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

    private static JsonObject sent(State.User user, int left) {
        JsonObject data = new JsonObject();
        data.addProperty("userCurrency", user.balance);
        data.addProperty("amount", user.balance);
        data.addProperty("userCurrencyAmount", user.balance);
        data.addProperty("giftNum", left);
        return data;
    }
}
