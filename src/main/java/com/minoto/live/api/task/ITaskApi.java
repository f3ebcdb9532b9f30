/*
 * Declares the task calls that other room components make through the component manager. They
 * cover the sign reminder and sign dialogs, entering a room with the task panel or a tip, the task
 * entrance view, running tasks, tracking watch time and task status, the hope-stay popup and its
 * exit check, and jumping to a user's room with an optional task panel.
 */
package com.minoto.live.api.task;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.minoto.compmanager.IUquCompApi;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 直播间任务
 */
public interface ITaskApi extends IUquCompApi {
    void showSignRemindPopup(Context context, ViewGroup decorView);
    void checkShowSignDialog(ViewGroup decorView);
    void interruptShow();
    void dealTaskIfEnterRoom(Context context, RelativeLayout rootView, int autoTaskDialog, TaskPopupListener listener);
    void addTaskEntranceView(Context context, LinearLayout layout);
    void hideTaskTips();
    void executeTask(int taskType);
    int getCurrentWatchTime();
    void resetWatchTask();
    void checkTaskStatus(String type);
    void updateTaskBadgeNum(int num);
    Map<Integer, Integer> getAllTaskStatus();
    void updateTaskStatus(int taskType, int status);
    void resetTaskStatus();
    void showRoomTaskHopeStay(Context context, TaskHopeStayData data, TaskPopupListener listener);
    boolean checkIfNeedShowHopeStay();
    Observable<TaskHopeStayData> checkExitTaskPopup(String roomId);
    void jumpToRoom(long userId, boolean isShow);
}
