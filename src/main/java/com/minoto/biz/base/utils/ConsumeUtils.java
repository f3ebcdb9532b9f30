package com.minoto.biz.base.utils;

import com.minoto.biz.base.report.ReportUtils;

/**
 * Reports finished payments and spending. consumeType names what was bought (1 gift, 2 lottery,
 * 3 fans group, 4 noble, 5 recharge); amounts are passed through as the caller counts them.
 */
public class ConsumeUtils {

    private static final int CURRENCY_UB = 2;
    private static final int CURRENCY_JB = 3;

    /**
     * A recharge paid in money (cents) that bought skuUb diamonds.
     */
    public static void paySuccessReport(String anchorId, int consumeType, int money, int skuUb) {
        ReportUtils.createBuild()
                .event("pay_success")
                .appendExtendInfo("anchor_id", anchorId)
                .appendExtendInfo("consume_type", String.valueOf(consumeType))
                .appendExtendInfo("money", String.valueOf(money))
                .appendExtendInfo("sku_ub", String.valueOf(skuUb))
                .report();
    }

    /**
     * Spending of amount in diamonds (isUb) or gold coins.
     */
    public static void consumeSuccessReport(String anchorId, boolean isUb, int consumeType, int amount) {
        report(anchorId, isUb ? CURRENCY_UB : CURRENCY_JB, consumeType, amount);
    }

    /**
     * Noble purchase; currencyType is given by the caller.
     */
    public static void consumeSuccessNobleReport(String anchorId, int currencyType, int consumeType, int amount) {
        report(anchorId, currencyType, consumeType, amount);
    }

    private static void report(String anchorId, int currencyType, int consumeType, int amount) {
        ReportUtils.createBuild()
                .event("consume_success")
                .appendExtendInfo("anchor_id", anchorId)
                .appendExtendInfo("currency_type", String.valueOf(currencyType))
                .appendExtendInfo("consume_type", String.valueOf(consumeType))
                .appendExtendInfo("amount", String.valueOf(amount))
                .report();
    }
}
