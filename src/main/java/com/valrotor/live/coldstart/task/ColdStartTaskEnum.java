/*
 * Groups the startup steps of AppLaunchMethod into six cold-start tasks. Each enum constant holds
 * a ColdStartTask whose init runs its steps in a fixed order. Each constant passes its own name
 * and flags to the ColdStartTask constructor, and code that reads the coldStartTask field decides
 * how the tasks are scheduled.
 */
package com.valrotor.live.coldstart.task;

import android.app.Application;

import com.valrotor.live.coldstart.core.ColdStartTask;

/**
 * App main方法 初始化 逻辑
 */
public enum ColdStartTaskEnum {
    QZB_BEFORE_INIT(new ColdStartTask("before_init", true, false, true) {
        @Override
        public void init(Application app) {
            // Report setup runs first in this task, ahead of qculog, MMKV and the rest.
            AppLaunchMethod.initReport(app);
            //初始化 qculog
            AppLaunchMethod.initQculog(app);
            //初始化 mmkv
            AppLaunchMethod.initMmkv(app);
            //初始化 debug 等基础环境判断
            AppLaunchMethod.initEnv();
            AppLaunchMethod.initSingletonPresenter();
            //初始化 SmartRefresh
            AppLaunchMethod.initSmartRefresh();
        }
    }),
    /**
     * push 等
     */
    QZB_BASE_INIT_V1(new ColdStartTask("qzb_base_init_v1", false) {
        @Override
        public void init(Application app) {
            AppLaunchMethod.initPluginVersion();
            AppLaunchMethod.initQkAppProps();
            AppLaunchMethod.initHiddenApi();
            AppLaunchMethod.initPush(app);
        }
    }),
    QZB_BASE_INIT_V2(new ColdStartTask("qzb_base_init_v2", true) {
        @Override
        public void init(Application app) {
            // initPluginConfig comes first so that LiveConfig.DEBUG already holds the host's value
            // when initHttp reads it.
            AppLaunchMethod.initPluginConfig();
            AppLaunchMethod.initUtils(app);
            AppLaunchMethod.initRxJava();
            AppLaunchMethod.initHttp(app);
            AppLaunchMethod.initOSSClient(app);
            AppLaunchMethod.initLogin(app);
            //科大讯飞 初始化
            AppLaunchMethod.initIflytk(app);
            //极速初始化
            AppLaunchMethod.initTurboWhiteList(app);
        }
    }),
    QZB_BASE_INIT_V3(new ColdStartTask("qzb_base_init_v3", true) {
        @Override
        public void init(Application app) {
            AppLaunchMethod.initArouter(app);
            AppLaunchMethod.initPay(app);
            AppLaunchMethod.initFileDownloader();
            AppLaunchMethod.clearLocalLotteryConfig();
        }
    }),
    /**
     * H5Cache
     * im 初始化
     * ImageLoaderManager initImageHttp
     */
    QZB_BASE_INIT_V4(new ColdStartTask("qzb_base_init_v4", true) {
        @Override
        public void init(Application app) {
            // The ANR watchdog starts before the other steps of this task, so it also covers them.
            AppLaunchMethod.initAnrWatchDog();
            AppLaunchMethod.initH5Cache(app);
            AppLaunchMethod.initIM();
            AppLaunchMethod.initImageLoaderV2(app);
        }
    }),
    /**
     * This task is the last one and sets up Inno and Bugly crash reporting.
     */
    END_TASK(new ColdStartTask("end_task", true, true) {
        @Override
        public void init(Application app) {
            AppLaunchMethod.initInno(app);
            AppLaunchMethod.initBugly(app);
        }
    });

    /**
     * The field is public and non-final, and callers read the task straight from each constant.
     */
    public ColdStartTask coldStartTask;

    ColdStartTaskEnum(ColdStartTask coldStartTask) {
        this.coldStartTask = coldStartTask;
    }
}
