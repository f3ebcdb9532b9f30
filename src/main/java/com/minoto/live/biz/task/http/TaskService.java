/*
 * Declares the Retrofit endpoints for the task feature, and TaskModel adds threading on top of
 * them. Bodies arrive as prebuilt RequestBody objects, so their field names are set by callers,
 * not here.
 */
package com.minoto.live.biz.task.http;

import com.minoto.biz.base.bean.task.SignRemindData;
import com.minoto.biz.base.bean.task.TaskListData;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.live.api.task.TaskHopeStayData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TaskService {
    /**
     * 查询是否弹出签到提醒弹窗
     */
    @POST("/v1/task/sign/pop/check")
    Observable<SignRemindData> checkSignRemind();

    /**
     * 获取全部任务列表数据
     */
    @GET("/v1/usertask/list")
    Observable<TaskListData> getAllTask(@Query("roomId") String roomId);

    /**
     * 完成观看任务
     */
    @POST("/v1/usertask/watch/notice")
    Observable<Object> finishWatchTask(@Body RequestBody requestBody);

    /**
     * 查询退出挽留弹窗
     */
    @POST("/v1/usertask/popup")
    Observable<TaskHopeStayData> checkExitTaskPopup(@Body RequestBody requestBody);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of the host root, unlike the others.
     */
    @POST("v1/user/info")
    Observable<UserInfoBean> requestUserInfo(@Body RequestBody requestBody);
}
