/*
 * Component event raised as IPKApi, carrying code 1 for start, 2 for end or 3 for a progress
 * update.
 */
package com.valrotor.biz.battle.ext;

import com.minoto.compmanager.UquCompEvent;

public class PKModuleEvent extends UquCompEvent {

    // PK开始
    public static final int EVENT_START = 1;
    // PK结束
    public static final int EVENT_END = 2;
    // 进度更新
    public static final int EVENT_PROGRESS_UPDATE = 3;

    public PKModuleEvent(int event) {
        super(IPKApi.class, event);
    }
}
