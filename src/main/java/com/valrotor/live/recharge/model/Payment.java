/*
 * Mutable holder for a payment option's id, description, diamond count and pay amount. Its
 * toString lists all four fields, with desc in single quotes.
 */
package com.valrotor.live.recharge.model;

public class Payment {

    public int id;
    public String desc;
    public int diamond;
    public int payMoney;

    @Override
    public String toString() {
        return "Payment{" +
                "id=" + id +
                ", desc='" + desc + '\'' +
                ", diamond=" + diamond +
                ", payMoney=" + payMoney +
                '}';
    }

}
