/*
 * Contract for the app object that ApplicationUtils hands out. It owns the app context, an
 * activity stack kept by addToTask and exitFromTask whose top is getTopActivity, and a registry of
 * managers keyed by ManagerType through registerManager and getManager. It also reports
 * background, in-room and forced-HTTP state, and handles logout.
 */
package com.minoto.biz.base.app;

import android.app.Activity;
import android.content.ContextWrapper;

import com.minoto.biz.base.manager.IQuBaseManager;
import com.minoto.biz.base.manager.ManagerType;

public interface IQuApp {

    /**
     * 应用Context
     */
    ContextWrapper getAppContext();

    /**
     * 初始化服务
     */
    void initService();

    /**
     * 添加到Activity任务栈内
     * @param activity
     */
    void addToTask(Activity activity);

    /**
     * 从Activity任务栈内移除
     * @param activity
     */
    void exitFromTask(Activity activity);

    /**
     * 任务栈顶部Activity
     */
    Activity getTopActivity();

    /**
     * 是否退到后台
     */
    boolean isInBackground();

    /**
     * 注册Manager
     */
    void registerManager(IQuBaseManager manager);

    /**
     * 获取Manager
     */
    IQuBaseManager getManager(ManagerType type);

    /**
     * 在房间内部
     * @return
     */
    boolean isInHostLiveActivity();

    /**
     * 是否强制http请求
     * @return
     */
    boolean wasDisableApiEncode();

    /**
     * 退出登录
     */
    void logout();

}
