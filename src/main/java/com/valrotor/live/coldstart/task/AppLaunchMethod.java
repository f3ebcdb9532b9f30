/*
 * Holds the app's one-time startup steps as static methods, each setting up one library or module
 * from the Application; the class keeps no state of its own, and the ColdStartTaskEnum tasks call
 * the methods in groups. Several steps share static state through LiveConfig: initPluginConfig
 * fills its DEBUG flag and other host values, which initHttp, initArouter and initH5Cache read
 * later. Crash handling spans two launches: the crash callbacks set the SP_CRASH_FLAG preference
 * while LiveConfig.isLiving is true, and initQculog on a later start uploads the crash logs and
 * clears that flag.
 */
package com.valrotor.live.coldstart.task;

import android.app.Application;
import android.os.Build;

import com.airbnb.lottie.L;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.getkeepsafe.relinker.ReLinker;
import com.github.anrwatchdog.ANRWatchDog;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.inno.innosdk.pb.InnoMain;
import com.inno.innosdk.pb.Option;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.AppUtil;
import com.norvarel.framework.http.dns.QttHttpDNS;
import com.norvarel.framework.http.interceptor.HttpsInterceptor;
import com.norvarel.framework.push.PushManager;
import com.norvarel.framework.push.support.model.ChannelType;
import com.norvarel.framework.push.support.model.PushConfig;
import com.norvarel.framework.push.support.model.PushType;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.manager.JFIdentifierManager;
import com.norvarel.open.webcache.H5CacheConfig;
import com.norvarel.open.webcache.H5CacheManager;
import com.norvarel.platform.datatracker.DataTracker;
import com.norvarel.qukan.basic.QkAppProps;
import com.quaveza.perfmonitor.qculog.Culog;
import com.dravarix.qttlivevideo.device_adapt.AdaptConfigMgr;
import com.minoto.api.api_oss.IOSSApi;
import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.BlackTech;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.report.DataTrackerProvider;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.spi.PluginCallHostManager;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.QTTCuLogHelper;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.HttpConfig;
import com.minoto.lib.http.IHttpProvider;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.ImageLoaderManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.valrotor.biz.business.join_room_error.JoinRoomErrorPresenter;
import com.valrotor.biz.gift.manager.FileManger;
import com.valrotor.biz.im.UqImManager;
import com.valrotor.biz.im.UqImManagerFactory;
import com.valrotor.biz.newlottery.config.LotterySpHelper;
import com.valrotor.live.app.R;
import com.valrotor.live.proxy.QuHttpProviderProxy;
import com.valrotor.live.receiver.PushReceiver;
import com.valrotor.live.sdkbridge.CallHandle;
import com.valrotor.live.sdkbridge.IPLCallHostInterface;
import com.valrotor.sp.SPDataHelper;
import com.valrotor.stream.UqStreamingManager;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class AppLaunchMethod {

    /**
     * 系统非sdk接口限制
     */
    public static void initHiddenApi() {
        // Reflection on the hidden ActivityThread class: the static currentActivityThread method
        // returns the running instance, and its mHiddenApiWarningShown field is set to true so the
        // warning counts as already shown.
        try {
            Class aClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread =
                    aClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityT = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = aClass.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityT, true);
        } catch (Exception e) {
            // Any failure, such as a missing class, method or field or denied access, is only
            // printed, so startup goes on.
            e.printStackTrace();
        }
    }

    /**
     * push初始化
     */
    public static void initPush(Application app) {
        // Four push channels go into the list in this order, each with a null second argument, and
        // the list becomes PushConfig.types.
        List<PushType> types = new ArrayList<PushType>();
        //小米
        types.add(new PushType(ChannelType.XiaoMi, null));
        //华为
        types.add(new PushType(ChannelType.HuaWei, null));
        //友盟
        types.add(new PushType(ChannelType.Umeng, null));
        //个推
        types.add(new PushType(ChannelType.GeTui, null));
        String channel = AppUtil.getDtu(ApplicationUtils.getApplication());
        PushConfig config = new PushConfig();
        config.appType = "uqulive";
        config.types = types;
        config.aliasType = "default";
        config.iconId = R.mipmap.ic_logo_uqu;
        config.receiver = new PushReceiver();
        config.channel = channel;
        config.needShow = true;
        config.vn = "2.27.1";
        //添加友盟日志打印
        App.debug(LiveConfig.get().isDebug());
        UMConfigure.setLogEnabled(LiveConfig.get().isDebug());
        PushManager.register(app, config);
    }


    public static void initArouter(Application app) {
        // LiveConfig.DEBUG may already hold the host's value from initPluginConfig; ARouter's log
        // and debug switches must be called before init to take effect.
        if (LiveConfig.DEBUG) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式(如果在InstantRun模式下运行，必须开启调试模式！线上版本需要关闭,否则有安全风险)
        }
        ARouter.init(app); // 尽可能早，推荐在Application中初始化
    }


    public static void initIM() {
        // The factory is set before getUqIm so that the IM instance is built from it; the account
        // singleton is created first.
        UqImManager.setUqImManagerFactory(new UqImManagerFactory());
        QuAccountManager.getInstance();
        UqImManager.getUqIm();
    }

    public static void initBugly(Application app) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(app);
        // The CrashUtils handler logs the crash and, only while a live stream is on, sets
        // SP_CRASH_FLAG so that initQculog uploads logs on the next start.
        CrashUtils.init(crashInfo -> {
            QuLogUtils.k("发生了崩溃[CrashUtils回调]--" + "是否在开播:" + LiveConfig.isLiving);
            QuLogUtils.kCrash(crashInfo.toString());
            if (LiveConfig.isLiving) {
                SPUtils.setSharedBooleanData("SP_CRASH_FLAG", true);
            }
        });
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                          String errorMessage, String errorStack) {
                QuLogUtils.k("发生了崩溃[bugly回调]--" + "是否在开播:" + LiveConfig.isLiving);
                QuLogUtils.kCrash(errorStack);
                if (LiveConfig.isLiving) {
                    SPUtils.setSharedBooleanData("SP_CRASH_FLAG", true);
                    // isDelay(false) asks for an immediate send; isTurbo is reported as "1" or
                    // "0".
                    ReportUtils.createBuild()
                            .isDelay(false)
                            .page("/page/live")
                            .action("show")
                            .event("live_crashed_in_living")
                            .appendExtendInfo("isTurbo", UqStreamingManager.isTurbo() ? "1" : "0")
                            .report();

                }
                QuLogUtils.e("onCrashHandleStart", "onCrashHandleStart end");
                return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
            }


            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                           String errorMessage, String errorStack) {
                try {
                    // getBytes with a charset name throws the checked
                    // UnsupportedEncodingException, hence the try; on failure null is returned.
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });
        // The strategy, with its callback already attached, is passed as the last argument here,
        // so it must be fully built first; debug mode follows LiveConfig.
        CrashReport.initCrashReport(app, "YOUR_BUGLY_APP_ID", LiveConfig.get().isDebug(), strategy);
    }

    public static void initImageLoader(Application app) {
        ImageLoader.init(app, true, 11);
    }

    public static void initSmartRefresh() {
        // Every SmartRefreshLayout created after this, and not given its own header, gets a
        // MaterialHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MaterialHeader(context));
    }

    public static void initInno(Application app) {
        Option option = new Option();
        option.setbReportJSData(true);
        // The value map entries are set before startInno so they are present when it starts.
        InnoMain.setValueMap("ch", AppUtil.getDtu(ApplicationUtils.getApplication()));
        InnoMain.setValueMap("member_id", QuAccountManager.getInstance().getUserId());
        InnoMain.setValueMap("oaid", JFIdentifierManager.getInstance().getOaid());
        // The command callback is empty, so any command it receives is ignored.
        InnoMain.startInno(app, "uqu", option, (pszCommand, pszSubCmd, pszKey) -> {
        });

        // Identifier setup runs only on API 23 (M) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            JFIdentifierManager.getInstance().initIdentifier(app);
        }
    }

    public static void initSingletonPresenter() {
        JoinRoomErrorPresenter.getInstance().init();
    }

    public static void initLogin(Application app) {
        LoginKit.get().fastLoginInit(app);
    }

    /**
     * 清除本地抽奖配置缓存
     */
    public static void clearLocalLotteryConfig() {
        SPDataHelper.clearLocalLotteryConfig();
        LotterySpHelper.getInstance().clearLotterySpConfig();
    }

    public static void initTurboWhiteList(Application app) {
        AdaptConfigMgr.getInstance().initWhitListCache("", app);
    }

    public static void initIflytk(Application app) {
        SpeechUtility.createUtility(app, "appid=" + "YOUR_IFLYTEK_APP_ID");
        Setting.setShowLog(true);
    }


    public static void initQculog(Application app){
        // Crash logging is on when SP_CRASH_ENABLE has never been set; the debug flag comes from
        // LiveConfig.DEBUG.
        Culog.init(app,  //上下文
                SPUtils.getSharedBooleanData("SP_CRASH_ENABLE",true),//崩溃日志开关
                5,
                LiveConfig.DEBUG);// 是否是调试模式
        Boolean isCrash = SPUtils.getSharedBooleanData("SP_CRASH_FLAG");
        boolean timesLimit = SPDataHelper.todayTimesLimit("SP_CRASH_REPORT_LOG_TIMES", 5);
        QuLogUtils.k("初始化日志回捞--"+"是否有崩溃回捞:"+isCrash+"--崩溃超过5次:"+timesLimit);
        // Logs are uploaded only when a crash during a live stream left SP_CRASH_FLAG set and
        // todayTimesLimit returned false for the SP_CRASH_REPORT_LOG_TIMES count with limit 5. The
        // count is raised and the flag cleared before the upload, so one crash gives one upload:
        // flag true and limit not reached leads to count +1, flag false, then
        // reportLog(FROM_CRASH_LOG).
        if (!timesLimit && isCrash) {
            QuLogUtils.k("崩溃日志回捞");
            SPDataHelper.addTimes("SP_CRASH_REPORT_LOG_TIMES");
            SPUtils.setSharedBooleanData("SP_CRASH_FLAG",false);
            QTTCuLogHelper.reportLog(QTTCuLogHelper.FROM_CRASH_LOG);
        }
    }

    public static void initPluginVersion() {
        try {
            String pluginVersionName = "0.54.1";
            // The plugin version is a fixed string stored in the static LiveConfig.VERSION_NAME
            // for later readers.
            LiveConfig.VERSION_NAME = pluginVersionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initLog(Application app) {
        QuLogUtils.initLogger(LiveConfig.get().isDebug(), false, "UQUAndroid", app);
    }

    public static void initQkAppProps() {
        // The flavor comes from the plugin host manager; the version code and name are then set
        // through the static setters.
        QkAppProps qkAppProps = new QkAppProps(PluginCallHostManager.get().getFlavor(), "release");
        String versionCode = "2021011301";
        QkAppProps.setVersionCode(versionCode);
        String versionName = "2.27.1";
        QkAppProps.setVersionName(versionName);
        // Lottie's debug logging follows the LiveConfig debug setting.
        L.DBG = LiveConfig.get().isDebug();
    }

    public static void initPluginConfig() {
        try {
            // The host's interface comes from CallHandle; when it is null, LiveConfig keeps its
            // earlier values.
            final IPLCallHostInterface iplCallHostInterface = CallHandle.ins().callHandler(IPLCallHostInterface.class);
            if (iplCallHostInterface != null) {
                LiveConfig.DEBUG = iplCallHostInterface.isDebug();
                LiveConfig.X_WECHAT_APP_ID = DataUtils.toString(iplCallHostInterface.getWechatAppId());
                LiveConfig.X_PLATFORM = DataUtils.toString(iplCallHostInterface.getPlatform());
                LiveConfig.X_OAID = DataUtils.toString(iplCallHostInterface.getOaid());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            PluginCallHostManager.get().reportSendgiftDialogShow("LiveApp.initPluginConfig");
        }
    }

    public static void initUtils(Application app) {
        BusUtils.register(app);
    }

    public static void initEnv() {
        BlackTech.initApiEnvironment();
    }



    public static void initRxJava() {
        // With a handler set, RxJava hands undeliverable errors here instead of rethrowing them on
        // the current thread, so they are only printed.
        RxJavaPlugins.setErrorHandler(throwable -> {
            throwable.printStackTrace();
        });
    }


    public static void initHttp(Application app) {
        // The proxy supplies both the host URL and the provider; setDebug reads LiveConfig.DEBUG,
        // so initPluginConfig must run before this to apply the host's flag.
        IHttpProvider mIHttpProvider = new QuHttpProviderProxy();
        HttpConfig.getInstance()
                .setContext(app)
                .setHostUrl(mIHttpProvider.getHostBase())
                .setDebug(LiveConfig.DEBUG)
                .setHttpProvider(mIHttpProvider);
    }

    public static void initOSSClient(Application app) {
        // The OSS module is looked up by its interface through UquCompManager and given the
        // application context.
        IOSSApi iossApi = UquCompManager.getModule(IOSSApi.class, IRootApi.class);
        iossApi.initContext(app);
    }

      public static void initMmkv(Application app) {
        // MMKV keeps its files under files/mmkv in app-private storage, and its native library is
        // loaded through ReLinker.
        MMKV.initialize(app.getFilesDir().getAbsolutePath() + "/mmkv", new MMKV.LibLoader() {
            @Override
            public void loadLibrary(String libName) {
                ReLinker.loadLibrary(app, libName);
            }
        });
    }

    public static void initReport(Application app) {
        DataTrackerProvider provider = new DataTrackerProvider();
        DataTracker.init(app, provider);
    }

    public static void initImageLoaderV2(Application app) {
        // Image requests get an OkHttp builder with the HTTPS interceptor and the app's DNS
        // resolver; initImageHttp receives it before ImageLoader.init runs.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(HttpsInterceptor.getInstance())
                .dns(QttHttpDNS.getInstance(app).getOkDns());
        ImageLoaderManager.getInstance().initImageHttp(builder);
        ImageLoader.init(app, false, 11);
    }

    /**
     * 初始化打赏API Module
     */
    public static void initPay(Application app) {
        IWalletApi payModule = UquCompManager.getModule(IWalletApi.class, IRootApi.class);
        payModule.initContext(app);
    }

    public static void initFileDownloader() {
        FileManger.getInstance().initFileDownloader();
    }

    public static void initAnrWatchDog() {
        // An ANR is raised when the main thread stays blocked for 5000 ms; only main-thread stacks
        // are kept, and ANRs are still reported while a debugger is attached.
        ANRWatchDog anrWatchDog = new ANRWatchDog(5000);
        anrWatchDog.setReportMainThreadOnly();
        anrWatchDog.setIgnoreDebugger(true);
        anrWatchDog.setANRListener(e -> {
            final StringBuilder sb = new StringBuilder();
            // The cause holds the main thread's trace, and at most its first 20 frames are kept:
            // 35 frames give 20 lines, 8 frames give 8. With no cause, an empty stacks value is
            // still reported.
            if (e != null && e.getCause() != null && e.getCause().getStackTrace() != null) {
                final StackTraceElement[] stackTrace = e.getCause().getStackTrace();
                for (int i = 0; i < 20 && i < stackTrace.length; i++) {
                    sb.append(stackTrace[i].toString());
                    sb.append("\n");
                }
            }
            ReportUtils.createBuild()
                    .event("live_anr_stacks")
                    .appendExtendInfo("stacks", sb.toString())
                    .appendExtendInfo("isDebug", LiveConfig.get().isDebug() ? "1" : "0")
                    .report();
            QuLogUtils.e("AnrWatchDog", "===========AnrTraces Begin==============");
            QuLogUtils.e("AnrWatchDog", sb.toString());
            QuLogUtils.e("AnrWatchDog", "===========AnrTraces end==============");
        });
        anrWatchDog.start();
    }

    public static void initH5Cache(Application app) {
        try {
            // The member ID listener reads the current user ID on each call, so it reflects logins
            // that happen after init.
            H5CacheManager.init(app, new H5CacheConfig.Builder(app)
                    .setPlatformId("4")
                    .setReportPercent(100)
                    .setDelayReport(true)
                    .setDebug(LiveConfig.DEBUG)
                    .setMemberIdListener(() -> QuAccountManager.getInstance().getUserId())
                    .build());
            // checkH5Cache runs right after init; an exception from either call is printed, and
            // startup goes on.
            H5CacheManager.get().checkH5Cache(app);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
