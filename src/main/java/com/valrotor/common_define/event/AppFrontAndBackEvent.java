package com.valrotor.common_define.event;

/**
 *  作用: 告诉外界, app 到后台或前台
 */

public class AppFrontAndBackEvent {
    /**
     * Package-private and false by default. Outside this package, read it through isFront().
     */
    boolean isFront = false;  //true: app 在前台, false: app 在后台

    public AppFrontAndBackEvent(boolean isFront) {
        this.isFront = isFront;
    }

    public boolean isFront() {
        return this.isFront;
    }
}
