package com.minoto.biz.wallet.pay;

import java.util.Map;

/**
 * Result map of an Alipay payV2 call, plus the "orderId" PayService adds to it.
 */
public class PayResult {

    public String orderId;
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        orderId = rawResult.get("orderId");
    }

    /**
     * "9000" success, "8000" being confirmed, "6001" cancelled, anything else failed.
     */
    public String getResultStatus() {
        return resultStatus;
    }
}
