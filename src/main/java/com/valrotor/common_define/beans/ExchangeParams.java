/*
 * Exchange request values. The constructor fills pay type, price, room id and tk, while productId
 * keeps its default of -1 unless it is changed afterwards.
 */
package com.valrotor.common_define.beans;

public class ExchangeParams {
    public ExchangeParams(int payType, int price, String roomId,String tk) {
        this.payType = payType;
        this.tk = tk;
        this.price = price;
        this.roomId = roomId;
    }

    public int payType;
    public String tk;
    public int productId = -1;
    public int price;
    public String roomId;

}
