/*
 * Holds one int activity type, readable through the public field or through its accessors.
 */
package com.minoto.biz.base.bean.wallet;

public class PayInfo {

    public int activityType;

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

}
