/*
 * Pairs a coupon validity value with the view it belongs to; the view is kept by reference, and
 * both fields can be replaced through setters.
 */
package com.valrotor.biz.newlottery.bean;

import android.view.View;

public class LotteryCouponValid {
    private int couponValid;
    private View targetView;

    public LotteryCouponValid(int couponValid, View targetView) {
        this.couponValid = couponValid;
        this.targetView = targetView;
    }

    public int getCouponValid() {
        return couponValid;
    }

    public void setCouponValid(int couponValid) {
        this.couponValid = couponValid;
    }

    public View getTargetView() {
        return targetView;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }
}
