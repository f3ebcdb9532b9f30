/*
 * Contract of the feedback manager: room-change prompt tracking, the feedback page entry, the
 * stored screenshot path and the diamond switch.
 */
package com.valrotor.biz.feedback.interfaces;

import com.minoto.biz.base.manager.IQuBaseManager;

public interface IFeedbackManager extends IQuBaseManager {

    void checkShowRedDot();

    void showExitRoomFeedbackDialog();

    void onRoomChange();

    void cleanChangeRoom();

    void updateIfShowRoomChangeDialog();

    void goFeedbackIndex(String path,int entranceType);

    String getScreenImagePath();    //获取图片路径

    boolean enableShowDiamond();
}
