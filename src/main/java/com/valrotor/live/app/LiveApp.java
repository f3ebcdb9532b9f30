/*
 * Starts the app and acts as its IQuApp registry. attachBaseContext stores the singleton,
 * registers components and attaches host proxies. onCreate then sets fixed version properties in
 * every process. Only in the main process does it run an ordered chain of library set-ups:
 * logging, HTTP, routing, storage, reporting, IM, ANR monitoring and web cache. initService later
 * creates the manager objects once per process id and connects IM. A list of soft references to
 * created activities, fed through addToTask and exitFromTask, lets getTopActivity and
 * isInHostLiveActivity find the current screen.
 */
package com.valrotor.live.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Process;
import android.util.Log;

import com.airbnb.lottie.L;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.getkeepsafe.relinker.ReLinker;
import com.github.anrwatchdog.ANRWatchDog;
import com.norvarel.framework.core.utils.ProcessUtil;
import com.norvarel.framework.http.dns.QttHttpDNS;
import com.norvarel.framework.http.interceptor.HttpsInterceptor;
import com.norvarel.open.webcache.H5CacheConfig;
import com.norvarel.open.webcache.H5CacheManager;
import com.valrotor.live.coldstart.task.AppLaunchMethod;
import com.norvarel.platform.datatracker.DataTracker;
import com.norvarel.qukan.basic.QkAppProps;
import com.minoto.api.api_im.IMApi;
import com.minoto.api.chat.IChatApi;
import com.minoto.api.api_oss.IOSSApi;
import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.BlackTech;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.IQuApp;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.manager.IQuBaseManager;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.AppStartManager;
import com.minoto.biz.base.report.DataTrackerProvider;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.spi.PluginCallHostManager;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.web.proxy.JsProxyUtils;
import com.minoto.biz.base.web.quick.PreloadWebView;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.im.IMComp;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.HttpConfig;
import com.minoto.lib.http.IHttpProvider;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.ImageLoaderManager;
import com.minoto.lib.ui.refresh.QuRefreshHeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.mmkv.MMKV;
import com.valrotor.biz.feedback.FeedbackManager;
import com.valrotor.biz.gift.manager.FileManger;
import com.valrotor.biz.im.UqImManager;
import com.valrotor.biz.newlottery.config.LotterySpHelper;
import com.valrotor.biz.task_red_packet.TaskRedPacketManager;
import com.valrotor.live.comp.Components;
import com.valrotor.live.proxy.HostProxy;
import com.valrotor.live.proxy.JsAndroidModelImpl;
import com.valrotor.live.proxy.QuHttpProviderProxy;
import com.valrotor.live.sdkbridge.CallHandle;
import com.valrotor.live.sdkbridge.IPLCallHostInterface;
import com.valrotor.live.plugin.PLSdkInjection;
import com.valrotor.live.spi.PLCallHostImpl;
import com.valrotor.sp.SPDataHelper;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * App入口
 */
public class LiveApp extends Application implements IQuApp {
    private static final String TAG = "uqulive";

    /**
     * Static instance set in attachBaseContext; get() returns null before that call.
     */
    private static LiveApp applicationContext;
    /**
     * initService creates these classes by reflection. Each needs a public no-argument constructor
     * and must implement IQuBaseManager; otherwise the cast throws and the classes after it are
     * skipped.
     */
    private Class[] mServiceClass = {
            AppStartManager.class,
            TaskRedPacketManager.class,
            FeedbackManager.class
    };

    /**
     * Managers keyed by their ManagerType. initService puts unconditionally, so it replaces an
     * earlier entry of the same type, while registerManager keeps the first one.
     */
    private Map<ManagerType, IQuBaseManager> mServices = new HashMap<>();
    /**
     * Process id in which initService last finished its manager loop. The initial -1 can never
     * equal a real pid, so the first call always proceeds.
     */
    private int lastPid = -1;
    /**
     * Activities in creation order, newest last. Soft references let the runtime clear entries
     * under memory pressure; getTopActivity steps past cleared entries.
     */
    private List<SoftReference<Activity>> mTask = new ArrayList<>();

    static {
        // Runs once at class load, so every SmartRefreshLayout created afterwards gets these
        // default header and footer views.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new QuRefreshHeadView(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setDrawableSize(20));
    }

    public static LiveApp get() {
        return applicationContext;
    }

    /**
     * Ignored inside the SDK, where initActivityLifecycleCallbacks creates and registers its own
     * instance instead.
     */
    public void setmLifecycleCallbacks(UqActivityLifecycleCallbacks callbacks) {
        if (LiveConfig.get().isInSdk()) {
            return;
        }
        mLifecycleCallbacks = callbacks;
    }

    /**
     * Its foreground count drives isInBackground; while this is null the app always reports being
     * in the background.
     */
    private UqActivityLifecycleCallbacks mLifecycleCallbacks;

    /**
     * Only in SDK mode does the app register the callbacks itself; otherwise the field is filled
     * through setmLifecycleCallbacks.
     */
    private void initActivityLifecycleCallbacks() {
        if (!LiveConfig.get().isInSdk()) {
            return;
        }
        Log.e(TAG, "initActivityLiftcycleCallbacks");
        mLifecycleCallbacks = new UqActivityLifecycleCallbacks();
        registerActivityLifecycleCallbacks(mLifecycleCallbacks);
    }

    /**
     * 初始化外壳app的插件配置
     */
    public static void initPluginConfig() {
        Log.e(TAG, "initPluginConfig");
        try {
            // Looks up the implementation that initProxy attached under this interface's name. A
            // null result returns early and leaves the earlier LiveConfig values untouched.
            IPLCallHostInterface hostInterface = CallHandle.ins().callHandler(IPLCallHostInterface.class);
            if (hostInterface == null) {
                return;
            }
            LiveConfig.DEBUG = hostInterface.isDebug();
            LiveConfig.X_WECHAT_APP_ID = DataUtils.toString(hostInterface.getWechatAppId());
            LiveConfig.X_PLATFORM = DataUtils.toString(hostInterface.getPlatform());
            LiveConfig.X_OAID = DataUtils.toString(hostInterface.getOaid());
        } catch (Throwable e) {
            e.printStackTrace();
            PluginCallHostManager.get().reportSendgiftDialogShow("LiveApp.initPluginConfig");
            Log.e(TAG, "initPluginConfig exception" + e.getMessage());
        }
    }

    /**
     * Runs before onCreate, so the singleton, the component registry and the host proxies already
     * exist when the init steps there call get() or look up modules.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.e(TAG, "attachBaseContext");
        try {
            // Assigned first so that ApplicationUtils and the components registered below can
            // already reach the instance through get().
            applicationContext = this;
            ApplicationUtils.registerApp(this);
            initComponents();
            initProxy();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Log.e(TAG, "QuLoveApp attachBaseContext Exception" + throwable.getMessage());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate");
        try {
            // These two steps run in every process; everything else in this method is limited to
            // the main process.
            initPluginVersion();
            initQkAppProps();
            if (ProcessUtil.isMainProcess(get())) {
                // Must precede initLog, initHttp and initARouter: it copies the host's debug flag
                // into LiveConfig, and those steps read that flag.
                initPluginConfig();
                initLog();
                initUtils();
                initEnv();
                initRxJava();
                initHttp(LiveConfig.DEBUG);
                initOSSClient();
                initActivityLifecycleCallbacks();
                initMmkv(getApplicationContext());
                initReport();
                initImageLoader();
                initARouter(LiveConfig.DEBUG);
                initPay(this);
                initFileDownloader();
                // Both lottery config caches are cleared on each main-process start, so lottery
                // settings are not reused from an earlier run.
                SPDataHelper.clearLocalLotteryConfig();
                LotterySpHelper.getInstance().clearLotterySpConfig();
                initAnrWatchDog();
                initH5Cache();
                AppLaunchMethod.initPush(this);
                // 初始化IM
                initRongIM(this);
            }
        } catch (Exception e) {
            // Any exception skips every remaining step in the chain, but the application itself
            // still starts.
            e.printStackTrace();
            Log.e(TAG, "LiveApp onCreate Exception" + e.getMessage());
        }
    }

    private void initUtils() {
        Log.e(TAG, "initUtils");
        // Registers this object for tag-based BusUtils events, which is how onEvent below is
        // reached.
        BusUtils.register(this);
    }

    private void initRxJava() {
        Log.e(TAG, "initRxJava");
        // 防止未处理的Rx异常导致app crash
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
    }

    private void initHttp(boolean debug) {
        Log.e(TAG, "initHttp");
        // One provider object supplies both the base URL and the request handling.
        IHttpProvider provider = new QuHttpProviderProxy();
        HttpConfig.getInstance()
                .setContext(this)
                .setHostUrl(provider.getHostBase())
                .setDebug(debug)
                .setHttpProvider(provider);
    }

    private void initOSSClient() {
        Log.e(TAG, "initOSSClient");
        // The module comes from the registry filled by initComponents during attachBaseContext.
        UquCompManager.getModule(IOSSApi.class, IRootApi.class).initContext(this);
    }

    private void initComponents() {
        try {
            Log.e(TAG, "initComponents");
            Components.register();
        } catch (Exception e) {
            // The failure is swallowed, so initProxy still runs after a registration error.
            e.printStackTrace();
        }
    }

    private void initProxy() {
        // Must be attached before initPluginConfig runs in onCreate, because that method looks the
        // handler up under the same name.
        CallHandle.attach(IPLCallHostInterface.class.getName(), new PLCallHostImpl());
        PLSdkInjection.initPluginInjection();
        ApplicationUtils.setHostProxy(new HostProxy());
        JsProxyUtils.setHostProxy(new JsAndroidModelImpl());
    }

    private void initImageLoader() {
        Log.e(TAG, "initImageLoader");
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Image downloads use the same HTTPS interceptor and HTTP DNS resolver as an OkHttp client
        // of their own.
        builder.addInterceptor(HttpsInterceptor.getInstance()).dns(QttHttpDNS.getInstance(this).getOkDns());
        ImageLoaderManager.getInstance().initImageHttp(builder);
        ImageLoader.init(this, false, 11);
    }

    private void initARouter(boolean debug) {
        Log.e(TAG, "initARouter");
        // The debug switches are set before ARouter.init so that they already apply during
        // initialisation.
        if (debug) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
        }
        ARouter.init(this);
    }

    private void initDataTracker() {
        Log.e(TAG, "initDataTracker");
        DataTracker.init(this, new DataTrackerProvider());
    }

    /**
     * 初始化插件的VERSION_NAME
     */
    private void initPluginVersion() {
        Log.e(TAG, "initPluginVersion");
        try {
            // Overwrites LiveConfig.VERSION_NAME with a fixed string in every process.
            LiveConfig.VERSION_NAME = "0.54.1";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initQkAppProps() {
        Log.e(TAG, "initQkAppProps");
        // The instance is not kept; only what its constructor does with the host flavor and the
        // fixed build type has effect.
        new QkAppProps(PluginCallHostManager.get().getFlavor(), "release");
        QkAppProps.setVersionCode("2021011301");
        QkAppProps.setVersionName("2.27.1");
        // Lottie's debug logging follows the app's debug flag.
        L.DBG = LiveConfig.get().isDebug();
    }

    private void initLog() {
        Log.e(TAG, "initLog");
        QuLogUtils.initLogger(LiveConfig.get().isDebug(), false, "UQUAndroid", this);
    }

    private void initMmkv(Context context) {
        Log.e(TAG, "initMmkv");
        // MMKV data lives under files/mmkv. Its native library is loaded through ReLinker with the
        // passed context.
        MMKV.initialize(getFilesDir().getAbsolutePath() + "/mmkv", new MMKV.LibLoader() {
            @Override
            public void loadLibrary(String libName) {
                ReLinker.loadLibrary(context, libName);
            }
        });
    }

    private void initH5Cache() {
        // The flag is logged before init, so the log shows whether an earlier call already set up
        // the cache.
        Log.e(TAG, "initH5Cache isInitialized=" + H5CacheManager.isInitialized());
        try {
            H5CacheManager.init(this,
                    new H5CacheConfig.Builder(this)
                            .setPlatformId("4")
                            .setReportPercent(100)
                            .setDelayReport(true)
                            .setDebug(LiveConfig.DEBUG)
                            .setMemberIdListener(() -> QuAccountManager.getInstance().getUserId())
                            .build());
            H5CacheManager.get().checkH5Cache(this);
        } catch (Exception e) {
            // A failure in init or in the cache check is caught, so IM and push set-up after this
            // step still run.
            e.printStackTrace();
        }
    }

    private void initReport() {
        Log.e(TAG, "initReport");
        DataTracker.init(this, new DataTrackerProvider());
    }

    private void initEnv() {
        Log.e(TAG, "initEnv");
        // 应用环境（线上?测试?）
        BlackTech.initApiEnvironment();
    }

    /**
     * Called once the user accepts the privacy terms. onCreate already ran every start-up step,
     * so only the services (IM, web preload) are brought up here if not yet done.
     */
    public void triggerProxyAppLifecycle() {
        // Delegates to initService, whose pid check makes repeat calls in the same process return
        // early.
        Log.e(TAG, "triggerProxyAppLifecycle");
        initService();
    }

    @Override
    public void initService() {
        Log.e(TAG, "initService");
        try {
            if (!ProcessUtil.isMainProcess(get())) {
                Log.e("initService", "非主线程，return");
                return;
            }

            // lastPid is set only after every manager has been created. A failure before that
            // leaves it unchanged, so a later call builds all managers again as new instances.
            if (Process.myPid() == lastPid) {
                Log.e("initService", "已初始化，return");
                return;
            }

            Log.d("initService", " myPid = " + Process.myPid() + " ? lastPid = " + lastPid);

            // 提前初始化账号管理
            QuAccountManager.getInstance();

            for (Class serviceClass : mServiceClass) {
                // Class.newInstance failures and the IQuBaseManager cast are handled by the
                // surrounding catch.
                IQuBaseManager manager = (IQuBaseManager) serviceClass.newInstance();
                manager.init(this);
                mServices.put(manager.getManagerType(), manager);
            }
            // Recorded before connectIM and preloadWebView, so a failure in those still counts
            // this process as initialised.
            lastPid = Process.myPid();

            connectIM();

            preloadWebView();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "initService exception" + e.getMessage());
        }
    }

    private void connectIM() {
        Log.d("uqulive", "connect IM");
        // The cast assumes the registry returns an IMComp; anything else throws
        // ClassCastException, which initService catches.
        IMComp imComp = (IMComp) UquCompManager.getModule(IMApi.class, IRootApi.class);
        imComp.initContext(this);
        UquCompManager.getModule(IChatApi.class, IRootApi.class).initContext(this);
    }

    @Override
    public boolean isInHostLiveActivity() {
        // Matches on the top activity's toString text; for an Activity that does not override
        // toString, this starts with its class name.
        return getTopActivity() != null && getTopActivity().toString().contains("QnHostLiveActivity");
    }

    /**
     * 初始化ANR监控
     */
    private void initAnrWatchDog() {
        // Fires after the main thread stays blocked for 5000 ms, reports only the main thread, and
        // is not triggered while a debugger is attached.
        ANRWatchDog anrWatchDog = new ANRWatchDog(5000);
        anrWatchDog.setReportMainThreadOnly();
        anrWatchDog.setIgnoreDebugger(true);
        anrWatchDog.setANRListener(error -> {
            StringBuilder stringBuilder = new StringBuilder();
            if (error != null) {
                if (error.getCause() != null) {
                    if (error.getCause().getStackTrace() != null) {
                        StackTraceElement[] stackTraceElements = error.getCause().getStackTrace();
                        int execCount = 0;
                        // At most 20 frames of the cause's stack are kept; a 35-frame stack is
                        // reported as its first 20 lines.
                        for (StackTraceElement element : stackTraceElements) {
                            if (execCount >= 20) {
                                break;
                            }
                            stringBuilder.append(element.toString());
                            stringBuilder.append("\n");
                            execCount++;
                        }
                    }
                }
            }

            // 上报ANR堆栈
            ReportUtils.createBuild()
                    .event("live_anr_stacks")
                    .appendExtendInfo("stacks", stringBuilder.toString())
                    .appendExtendInfo("isDebug", LiveConfig.get().isDebug() ? "1" : "0")
                    .report();
            // 打印ANR堆栈
            QuLogUtils.e("AnrWatchDog", "===========AnrTraces Begin==============");
            QuLogUtils.e("AnrWatchDog", stringBuilder.toString());
            QuLogUtils.e("AnrWatchDog", "===========AnrTraces end==============");
        });
        anrWatchDog.start();
    }

    @Override
    public Activity getTopActivity() {
        // Walks from newest to oldest and stops at the first live, non-finishing activity. For [A
        // live, B finishing] it returns A. If none qualifies, it returns whatever index 0 held,
        // which may be finishing or null.
        Activity topActivity = null;
        if (!ObjectUtils.isEmpty(mTask)) {
            for (int i = mTask.size() - 1; i >= 0; i--) {
                topActivity = mTask.get(i).get();
                if ((topActivity != null) && (!topActivity.isFinishing())) {
                    break;
                }
            }

        }
        return topActivity;
    }

    @Override
    public void addToTask(Activity activity) {
        QuLogUtils.d("LiveApp", "addToTask:" + activity);
        try {
            // There is no duplicate check: adding the same activity twice leaves two entries, and
            // exitFromTask removes both.
            mTask.add(new SoftReference<>(activity));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "addToTask error:" + e.getMessage());
        }

    }

    @Override
    public void exitFromTask(Activity activity) {
        if (activity == null || ObjectUtils.isEmpty(mTask)) {
            return;
        }
        // Iterating backwards keeps remove(i) from shifting entries not yet visited. Every entry
        // that refers to the activity by identity is removed; cleared references stay in the list.
        for (int i = mTask.size() - 1; i >= 0; i--) {
            SoftReference<Activity> softReference = mTask.get(i);
            if (softReference == null) {
                continue;
            }
            Activity activityRef = softReference.get();
            if (activityRef != null && activityRef == activity) {
                mTask.remove(i);
            }
        }
    }

    @Override
    public void logout() {
        Log.e(TAG, "logout");
        QuAccountManager.getInstance().logout();
    }

    @Override
    public void registerManager(IQuBaseManager iQuBaseManager) {
        // The first manager registered for a type wins; later ones of the same type are ignored.
        if (iQuBaseManager == null || getManager(iQuBaseManager.getManagerType()) != null) {
            return;
        }
        mServices.put(iQuBaseManager.getManagerType(), iQuBaseManager);
    }

    @Override
    public boolean isInBackground() {
        // With counts of 0 or below, or with no callbacks set, the app is treated as being in the
        // background.
        return mLifecycleCallbacks == null || mLifecycleCallbacks.getForegroundCount() <= 0;
    }

    private void initRongIM(Context context) {
        Log.e(TAG, "initRongIM");
        QuAccountManager.getInstance();
        // Both calls only fetch singletons; any set-up happens inside those getters.
        UqImManager.getUqIm();
    }

    private void initPay(Context context) {
        Log.e(TAG, "initPay");
        IWalletApi walletComp = UquCompManager.getModule(IWalletApi.class, IRootApi.class);
        walletComp.initContext(this);
    }

    public void initFileDownloader() {
        Log.e(TAG, "initFileDownloader");
        FileManger.getInstance().initFileDownloader();
    }

    /**
     * 是否禁用接口参数加密（仅debug下生效）
     */
    @Override
    public boolean wasDisableApiEncode() {
        // The stored preference is consulted only in debug; outside debug the result is always
        // false.
        if (LiveConfig.get().isDebug()) {
            return SPUtils.getSharedBooleanData("wasDisableApiEncode");
        }
        return false;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ARouter.getInstance().destroy();
        unInitService();
        FileManger.getInstance().releaseFileDownloader();
        if (mLifecycleCallbacks != null) {
            unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
        }
    }

    @Override
    public IQuBaseManager getManager(ManagerType type) {
        if (mServices == null) {
            return null;
        }

        return mServices.get(type);
    }

    private void preloadWebView() {
        Log.e(TAG, "preloadWebView");
        PreloadWebView.getInstance().preload();
    }

    private void unInitService() {
        Log.e(TAG, "unInitService");
        // HashMap values come in no defined order, so managers must not depend on the order of
        // their unInit calls.
        Collection<IQuBaseManager> managers = mServices.values();
        for (IQuBaseManager manager : managers) {
            manager.unInit();
        }
    }


    /**
     * Delivered through the BusUtils registration in initUtils; it only logs the event type.
     */
    @BusUtils.Bus(tag = "QLOVE_TAG_LOGIN_LOGOUT_EVENT")
    public void onEvent(int eventType) {
        QuLogUtils.e("uqulive", "TAG_LOGIN_LOGOUT type:" + eventType);
        Log.d("RongIMManager", "------onEvent, event type is:" + eventType);
    }

    @Override
    public ContextWrapper getAppContext() {
        return this;
    }

}
