/*
 * Describes one selectable pay option. The constructor sets only id, money and the selection flag,
 * so currency stays 0 and currencyStr and moneyStr stay null until assigned. Its int money is
 * widened into the float field.
 */
package com.valrotor.common_define.beans;

public class PayBean {
    public PayBean(int id, int money, boolean isSelected) {
        this.id = id;
        this.money = money;
        this.isSelected = isSelected;
    }

    public int id;
    public int currency;
    public float money;
    public String currencyStr;
    public String moneyStr;
    public boolean isSelected;
}
