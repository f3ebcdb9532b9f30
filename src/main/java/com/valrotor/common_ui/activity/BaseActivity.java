/*
 * Base for app activities that sets up the window and status bar, injects routing fields, inflates
 * the subclass layout, binds views, and records the activity in the registered app's task list.
 * Subclasses supply the layout and page name, and their onViewCreated runs after binding while
 * onViewDestroyed runs during teardown. Subscriptions added through addDisposable are cleared on
 * destroy, and analytics sessions follow onResume and onPause.
 */
package com.valrotor.common_ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.valrotor.common_define.constants.Page;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.common_ui.utils.StatusBarUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnBinder;
    public CompositeDisposable mCompositeDisposable;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs ahead of super.onCreate and setContentView because requestWindowFeature inside it
        // is only accepted before content is set.
        setStatusBar();
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(getLayout());
        //初始化Unbinder
        mUnBinder = ButterKnife.bind(this);
        // The second argument is true when the activity is being recreated from saved state rather
        // than started fresh.
        ApplicationUtils.getApp().addToTask(this, savedInstanceState != null);
        onViewCreated(savedInstanceState);
        // Below KitKat getScreenMode defaults to full screen; otherwise the fullscreen and
        // layout-no-limits flags are cleared so the window lays out around the status bar.
        if (getScreenMode() == ENScreenMode.kSMFull) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onViewDestroyed();
        ApplicationUtils.getApp().exitFromTask(this);
        // clear disposes every added subscription but keeps the composite itself usable.
        clearDisposable();
        // Any exception from unbind is caught and dropped; nulling the field keeps a second pass
        // from unbinding again.
        if (mUnBinder != null) {
            try {
                mUnBinder.unbind();
                mUnBinder = null;
            } catch (Exception e) {
            }

        }
    }

    protected abstract int getLayout();

    protected abstract void onViewCreated(Bundle savedInstanceState);

    protected abstract void onViewDestroyed();

    public enum ENScreenMode {
        kSMNormal,
        kSMFull
    }


    /**
     * Must return a non-null page name of the kind the Page annotation describes.
     */
    @NonNull
    @Page
    public abstract String getPage();

    public ENScreenMode getScreenMode() {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) ? ENScreenMode.kSMFull :
                ENScreenMode.kSMNormal;
    }

    /**
     * The composite is created lazily on the first add, so mCompositeDisposable stays null for
     * activities that never register a subscription.
     */
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void removeDisposable(Disposable disposable) {
        // An already disposed subscription is skipped, so it stays in the composite until
        // clearDisposable runs.
        if (mCompositeDisposable != null && disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            mCompositeDisposable.remove(disposable);
        }
    }

    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    protected void setStatusBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarUtil.StatusBarLightMode(this);
        //沉浸式状态栏
        StatusBarUtil.transparentStatusBar(this);
    }

    public Activity getActivity() {
        return this;
    }
    public Context getContext() {
        return this;
    }

}
