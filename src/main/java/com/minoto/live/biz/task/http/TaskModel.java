/*
 * Wraps each task endpoint in an Observable that runs the request on the RxJava io scheduler and
 * delivers the result on the Android main thread. Each static method gets the TaskService proxy
 * from ApiManager and calls one endpoint. The methods that post a body build it with QuRequestUtil
 * first, so callers pass only plain ids.
 */
package com.minoto.live.biz.task.http;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.task.SignRemindData;
import com.minoto.biz.base.bean.task.TaskListData;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.http.manager.QuRequestUtil;
import com.minoto.live.api.task.TaskHopeStayData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class TaskModel {
    /**
     * Posts with no body; the server decides from the session alone whether the sign reminder
     * should appear.
     */
    public static Observable<SignRemindData> checkSignRemind() {
        return ApiManager.getInstance()
                .getService(TaskService.class)
                .checkSignRemind()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The room id goes into the query string, not a request body.
     */
    public static Observable<TaskListData> getAllTask(String roomId) {
        return ApiManager.getInstance()
                .getService(TaskService.class)
                .getAllTask(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> finishWatchTask(String roomId) {
        // The body carries the user id taken from QuAccountManager at call time together with the
        // room id.
        RequestBody requestBody = QuRequestUtil.newBuilder()
                .append("userId", QuAccountManager.getInstance().getUserId())
                .append("roomId", roomId)
                .build();
        return ApiManager.getInstance()
                .getService(TaskService.class)
                .finishWatchTask(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<TaskHopeStayData> checkExitTaskPopup(String roomId) {
        RequestBody requestBody = QuRequestUtil.newBuilder()
                .append("roomId", roomId)
                .build();
        return ApiManager.getInstance()
                .getService(TaskService.class)
                .checkExitTaskPopup(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<UserInfoBean> requestUserInfo(long toId) {
        // When ViewUtils.isFastDoubleClick reports a repeat for this id within the 1000 ms window,
        // null is returned instead of an Observable, so callers must check for null before
        // subscribing. The long id is narrowed to int for this check.
        if (ViewUtils.isFastDoubleClick((int)toId, 1000L)) {
            return null;
        }
        RequestBody request = QuRequestUtil.newBuilder()
                .append("toId", toId)
                .build();
        return ApiManager.getInstance()
                .getService(TaskService.class)
                .requestUserInfo(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
