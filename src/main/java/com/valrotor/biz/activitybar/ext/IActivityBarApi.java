/*
 * Component API for binding the activity bar to an activity, forwarding H5 messages to it, and
 * reading or setting its open flag.
 */
package com.valrotor.biz.activitybar.ext;

import com.minoto.biz.base.bean.RoomActivityH5Bean;
import com.minoto.compmanager.IUquCompApi;

public interface IActivityBarApi extends IUquCompApi {
    void initContext(Object... context);

    void send2H5(RoomActivityH5Bean rah5);

    boolean getActivityBarStatus();

    void setActivityBarStatus(boolean isOpen);
}
