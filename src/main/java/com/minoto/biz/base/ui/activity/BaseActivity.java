/*
 * Serves as the base for screens. It drives the window setup order in onCreate and republishes
 * each Android lifecycle callback into a BehaviorSubject, which bindUntilEvent uses to end Rx
 * streams at a chosen event. Subclasses provide the content through getLayoutView or getLayout and
 * receive onViewCreated and onViewDestroyed hooks. Around these steps it starts and stops snapshot
 * watching on resume and pause, reconnects IM on resume, dismisses popups on destroy, and serves
 * Resources wrapped for AutoSize.
 */
package com.minoto.biz.base.ui.activity;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.BackgroundLibrary;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.FileObserverUtils;
import com.minoto.lib.base.lifecycle.QuLifecycleView;
import com.minoto.lib.ui.adaptation.AutoSize;
import com.minoto.lib.ui.adaptation.ResourcesWrapper;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.uq.uilib.popup.core.PopupManager;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements QuLifecycleView {
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Null until onCreate runs, so getActivity returns null before then.
     */
    private Activity mActivity = null;
    public Activity getActivity() {return mActivity;}

    /**
     * Holds the latest lifecycle event; bindUntilEvent reads it through RxLifecycle.
     */
    private final BehaviorSubject<Lifecycle.Event> mLifecycleSubject = BehaviorSubject.create();
    /**
     * A cache for the AutoSize-wrapped Resources, filled lazily by getResources.
     */
    private Resources mQResources;

    public BaseActivity() {
        // initService is called only when the application object is already available at
        // construction time.
        if (ApplicationUtils.getApp() != null) {
            ApplicationUtils.getApp().initService();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView. The fallback requestWindowFeature in setStatusBar is only
        // accepted by Android before content is added.
        setStatusBar(false);
        emitLifecycleEvent(Lifecycle.Event.ON_CREATE);
        mActivity = this;
        View view = getLayoutView();
        // A view from getLayoutView takes precedence; getLayout is used only when that returns
        // null.
        if (view != null) {
            setContentView(view);
        } else {
            setContentView(getLayout());
        }
        //初始化路由
        ARouter.init(getApplication());
        // Injection runs after content is set and before onViewCreated, so subclass code in
        // onViewCreated sees ARouter-injected fields.
        ARouter.getInstance().inject(this);

        BackgroundLibrary.inject(this);
        configScreenMode();
        // Called last, so subclasses run after content, routing injection and screen mode are in
        // place.
        onViewCreated(savedInstanceState);
    }

    @Override
    protected void onStart() {
        try {
            // If super.onStart throws, the ON_START event is not emitted and the failure is
            // reported instead of crashing.
            super.onStart();
            emitLifecycleEvent(Lifecycle.Event.ON_START);
        } catch (java.lang.Exception e) {
            ReportUtils.createBuild().isDelay(false).event("report_crash_onstart_catch").appendExtendInfo("message", e.getMessage()).report();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        emitLifecycleEvent(Lifecycle.Event.ON_RESUME);
        FileObserverUtils.startSnapshotWatching();
        // The comparison uses the exact simple class name, so only a class named SplashActivity
        // skips the IM check.
        if (!TextUtils.equals(getClass().getSimpleName(), "SplashActivity")) {
            doIMCheck();
        }
    }

    private void doIMCheck() {
        // Connects IM only when the host proxy reports it disconnected, so repeated resumes do not
        // reconnect a live connection.
        if (!ApplicationUtils.getHostProxy().isIMConnected()) {
            ApplicationUtils.getHostProxy().connectIM();
        }
    }
    @Override
    protected void onPause() {
        try {
            super.onPause();
            emitLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            // Pairs with startSnapshotWatching in onResume, so watching runs only while the screen
            // is resumed. If super.onPause throws, this step is skipped.
            FileObserverUtils.stopSnapshotWatching();
        } catch (java.lang.Exception e) {
            ReportUtils.createBuild().isDelay(false).event("report_crash_onpause_catch").appendExtendInfo("message", e.getMessage()).report();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        emitLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    protected void onDestroy() {
        // ON_DESTROY is emitted before super.onDestroy, so streams bound to it end before the
        // framework tears the Activity down.
        emitLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
        onViewDestroyed();
        PopupManager.getPopupManager().dismissAllPopup(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls return the newest one.
        setIntent(intent);
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(Lifecycle.Event event) {
        // The stream ends when the subject emits the given event. The subject replays its latest
        // event to each new subscriber, so binding to an event that was just emitted can end the
        // stream at once.
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, event);
    }

    @Override
    public void emitLifecycleEvent(Lifecycle.Event event) {
        mLifecycleSubject.onNext(event);
    }

    /**
     * 屏幕模式
     */
    public enum ENScreenMode {
        kSMNormal, // 普通
        kSMFull, // 全屏
    }

    /**
     * 获取模块当前屏幕模式
     */
    public ENScreenMode getScreenMode() {
        // Below KitKat (API 19) the screen is full; for example, API 16 gives kSMFull and API 21
        // gives kSMNormal.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return ENScreenMode.kSMFull;
        } else {
            return ENScreenMode.kSMNormal;
        }
    }

    protected void setStatusBar(boolean keyboard){
        try {
            ImmersionBar bar = ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor("#00000000");
            // Only keyboardEnable is taken from the argument; onCreate passes false.
            bar.getBarParams().keyboardEnable = keyboard ;
            bar.init();
        } catch (Exception e) {
            e.printStackTrace();
            // If ImmersionBar fails, the title bar is removed instead of the status bar being
            // themed.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    protected void configScreenMode() {
        if (getScreenMode() == ENScreenMode.kSMFull) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Clears only the fullscreen bit and keeps the other window flags; the no-limits
            // layout flag is cleared too, so content stays out of the system bars.
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
    /**
     * 返回按AutoSize适配的Resources
     */
    @Override
    public Resources getResources() {
        // The wrapper is built once and cached. If getAutoSize returns null, nothing is cached and
        // each call returns the plain Resources.
        if (mQResources == null) {
            AutoSize autoSize = this.getAutoSize();
            if (autoSize != null) {
                mQResources = new ResourcesWrapper(super.getResources(), autoSize);
            }
        }
        return mQResources == null? super.getResources() : mQResources;
    }
    protected AutoSize getAutoSize() {
        // Subclasses can override this to change the adaptation or return null to skip wrapping.
        return AutoSize.AUTO_SIZE;
    }

    /**
     * 布局
     */
    protected int getLayout() {
        return 0;
    }

    /**
     * layout View
     */
    protected View getLayoutView() {
        return null;
    }
    /**
     * 初始化
     */
    protected abstract void onViewCreated(Bundle savedInstanceState);

    /**
     * 销毁， <em>注意:只释放本view的资源</em>
     */
    protected abstract void onViewDestroyed();

}
