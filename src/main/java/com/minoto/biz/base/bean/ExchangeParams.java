/*
 * Bundles payment type, price, room id and tk; productId is not a constructor argument, so it
 * stays -1 unless assigned.
 */
package com.minoto.biz.base.bean;

public class ExchangeParams {
    public int payType;
    public String tk;
    public int productId = -1;
    public int price;
    public String roomId;

    public ExchangeParams(int payType, int price, String roomId, String tk) {
        this.payType = payType;
        this.tk = tk;
        this.price = price;
        this.roomId = roomId;
    }
}
