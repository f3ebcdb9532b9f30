// Stand-in for the app's backend: recharge price list, orders (never paid here), friend look-up, lucky bags, first recharge.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Orders stay unpaid: no payment service answers here, so the balance never grows. A lucky bag
 * (activity 13) waits unclaimed for User 1 as if left from an earlier recharge.
 */
public class WalletApi {

    /** Price list: yuan and diamonds (100 diamonds a yuan). */
    private static final int[] PRICES = {6, 30, 98};

    public static class Order {
        public final String orderId;
        public final long userId;
        public final long forUserId;
        public final long coins;
        public final String payWay;
        /** "unpaid", "cancelled" or "paid". */
        public String status = "unpaid";

        Order(String orderId, long userId, long forUserId, long coins, String payWay) {
            this.orderId = orderId;
            this.userId = userId;
            this.forUserId = forUserId;
            this.coins = coins;
            this.payWay = payWay;
        }
    }

    private final State state;
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Unclaimed lucky bags: user → order id. */
    public final Map<Long, String> luckyBags = new HashMap<>();
    /** Lucky bags claimed or dropped per user. */
    public final Map<Long, Integer> luckyBagsUsed = new HashMap<>();
    private int nextOrder = 1;

    WalletApi(State state) {
        this.state = state;
        luckyBags.put(1001L, "LB1");
    }

    void register(Map<String, BackendServer.Route> routes) {
        // PayListBean for each activity code the app asks with
        for (int activity = 0; activity <= 20; activity++) {
            int code = activity;
            routes.put("/v1/profile/recharge/conflist/1/" + activity, call -> priceList(code));
        }
        // OrderBean: an unpaid order with the signs the payment SDKs take
        routes.put("/v1/payment/order", call -> {
            State.User user = call.requireUser();
            long coins = call.number("coins", 0);
            if (coins <= 0) {
                throw new ApiError(1, "充值金额必须大于零");
            }
            long forUser = call.number("agentUserId", user.id);
            if (!state.users.containsKey(forUser)) {
                throw new ApiError(1, "用户不存在");
            }
            Order order = new Order("O" + nextOrder++, user.id, forUser, coins, call.string("paymentMethod", ""));
            orders.put(order.orderId, order);
            JsonObject bean = new JsonObject();
            bean.addProperty("orderId", order.orderId);
            bean.addProperty("status", 0);
            bean.addProperty("aliPayClientRequestSign", "order=" + order.orderId);
            // no WeChat merchant here to sign a prepay order with
            bean.addProperty("wechatPayClientRequestSign", "");
            return bean;
        });
        routes.put("/v1/payment/cancel", call -> {
            State.User user = call.requireUser();
            Order order = orders.get(call.string("orderId", ""));
            if (order == null || order.userId != user.id) {
                throw new ApiError(1, "订单不存在");
            }
            if ("unpaid".equals(order.status)) {
                order.status = "cancelled";
            }
            return new JsonObject();
        });
        // UserInfoBean of the user to recharge for
        routes.put("/v1/payment/friend/query", call -> {
            call.requireUser();
            State.User friend = state.users.get(call.number("friendUserId", 0));
            if (friend == null) {
                throw new ApiError(1, "您输入的趣ID有误");
            }
            return UserApi.userInfo(call, friend);
        });
        // LuxuryStatusBean: the lucky-bag activity (13)
        routes.put("/room/v1/user/rebate/package", call -> {
            State.User user = call.requireUser();
            JsonObject status = new JsonObject();
            status.addProperty("activityType", "13");
            status.addProperty("todayRechargeStatus", paid(user.id) ? 1 : 0);
            status.addProperty("isUnReceive", luckyBags.containsKey(user.id));
            status.addProperty("totalRgCount", 1);
            status.addProperty("receiveRgCount", luckyBagsUsed.getOrDefault(user.id, 0));
            status.addProperty("activityImage", "");
            status.addProperty("activityUrl", "");
            return status;
        });
        routes.put("/room/v1/user/rebate/package/unReceive/detail", call -> luckyBag(call.requireUser().id));
        routes.put("/room/v1/user/rebate/package/detail/query", call -> luckyBag(call.requireUser().id));
        // ReceiveLuckyPackageData; a diamond bag adds to the balance
        routes.put("/room/v1/user/rebate/package/receive", call -> {
            State.User user = call.requireUser();
            String orderId = luckyBags.get(user.id);
            if (orderId == null || !orderId.equals(call.string("orderId", ""))) {
                throw new ApiError(1, "福袋不存在");
            }
            String propType = call.string("propType", "");
            if ("2".equals(propType)) {
                user.balance += 600;
            }
            useLuckyBag(user.id);
            JsonObject data = new JsonObject();
            data.addProperty("giftSn", "3".equals(propType) ? "g1" : "");
            data.addProperty("propType", propType);
            return data;
        });
        routes.put("/room/v1/user/rebate/package/quit", call -> {
            State.User user = call.requireUser();
            if (luckyBags.get(user.id) == null) {
                throw new ApiError(1, "福袋不存在");
            }
            useLuckyBag(user.id);
            return new JsonObject();
        });
        // RechargePayUbCheckBean: 0 while the user never recharged (first-recharge offer), else 1
        routes.put("/room/v1/recharge/payUb/check", call -> {
            JsonObject check = new JsonObject();
            check.addProperty("statusCode", recharged(call.requireUser().id) ? 1 : 0);
            return check;
        });
        // FirstPaymentBean / FirstChargeConfig: offered while the user has no paid order
        routes.put("/v1/payment/first/check", call -> {
            JsonObject first = new JsonObject();
            first.addProperty("firstPaymentFlag", !paid(call.requireUser().id));
            first.addProperty("userExcluSiveGiftNum", 0);
            return first;
        });
        routes.put("/room/v1/first/charge/activity/1", call -> {
            if (paid(call.requireUser().id)) {
                return null;
            }
            JsonObject config = new JsonObject();
            config.addProperty("activityType", 1);
            config.addProperty("timePoint1", 30);
            config.addProperty("activityImage", "");
            config.addProperty("activityImageAgain", "");
            return config;
        });
    }

    /** The user's recharge record: a paid order, or a lucky bag (one comes with a recharge). */
    public boolean recharged(long userId) {
        return paid(userId) || luckyBags.containsKey(userId) || luckyBagsUsed.containsKey(userId);
    }

    private boolean paid(long userId) {
        for (Order order : orders.values()) {
            if (order.userId == userId && "paid".equals(order.status)) {
                return true;
            }
        }
        return false;
    }

    private void useLuckyBag(long userId) {
        luckyBags.remove(userId);
        luckyBagsUsed.merge(userId, 1, Integer::sum);
    }

    private static JsonObject priceList(int activity) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < PRICES.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", i + 1);
            item.addProperty("money", PRICES[i]);
            item.addProperty("currency", PRICES[i] * 100);
            item.addProperty("moneyStr", String.valueOf(PRICES[i]));
            item.addProperty("currencyStr", String.valueOf(PRICES[i] * 100));
            item.addProperty("activityCode", activity);
            list.add(item);
        }
        JsonObject bean = new JsonObject();
        bean.add("confList", list);
        bean.addProperty("exchangeRate", 100);
        return bean;
    }

    /** LuckyPackageDetail: gold, diamond and gift bags. */
    private JsonObject luckyBag(long userId) throws ApiError {
        String orderId = luckyBags.get(userId);
        if (orderId == null) {
            throw new ApiError(1, "没有未领取的福袋");
        }
        JsonArray props = new JsonArray();
        int[] nums = {1000, 600, 1};
        for (int i = 0; i < 3; i++) {
            JsonObject prop = new JsonObject();
            prop.addProperty("propType", String.valueOf(i + 1));
            prop.addProperty("propSn", i == 2 ? "g1" : "");
            prop.addProperty("propNum", nums[i]);
            prop.addProperty("propLogo", "");
            props.add(prop);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("giftPackageId", "P1");
        detail.addProperty("giftPackageName", "福袋");
        detail.addProperty("orderId", orderId);
        detail.addProperty("propSelected", 0);
        detail.add("list", props);
        return detail;
    }
}
