/*
 * Plain mutable holder for three integer amounts, rmb, ub and jb, plus a selection flag set
 * through the constructor.
 */
package com.valrotor.live.recharge.model;

public class ExchangeBean {

    public int rmb;
    public int ub;
    public int jb;
    public boolean isSelected = false;

    public ExchangeBean(int rmb, int ub, int jb, boolean isSelected) {
        this.rmb = rmb;
        this.ub = ub;
        this.jb = jb;
        this.isSelected = isSelected;
    }

}
