/*
 * Base activity for login screens that runs a fixed setup sequence in onCreate and leaves each
 * step as an overridable hook. Subclasses supply the layout id through getLayoutView and fill in
 * the empty hooks. onCreate calls them in this order: saved state, slide-back setup, pre-init,
 * content view, view binding, widgets, listeners, post-init. Lifecycle callbacks keep the isShow
 * flag, the resume timestamp and the user-leave flag current, and onDestroy releases the view
 * binding and any EventBus registration. Launch helpers wrap a class and optional extras in an
 * Intent and funnel through the overridden startActivityForResult.
 */
package com.norvarel.open.biz.login.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.open.biz.login.ui.R;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrListener;
import com.r0adkll.slidr.model.SlidrPosition;

import org.greenrobot.eventbus.EventBus;

public abstract class LoginBaseActivity extends AppCompatActivity {

    /**
     * True from onCreate and after each onResume until the next onPause; read through
     * getActivityShow.
     */
    public boolean isShow;
    /**
     * Milliseconds since boot, including deep sleep, taken at the latest onResume.
     */
    public long cpuResumeTime;
    public long serverResumeTime;
    private boolean isCreateView;
    protected String memberId;
    private Unbinder mUnbinder;
    /**
     * Set by onUserLeaveHint when the user leaves by their own action, such as pressing Home, and
     * cleared again on the next onResume.
     */
    private boolean isUserLeave;
    /**
     * Read only while initSlide builds the slide config inside onCreate, so a subclass must call
     * setSlidrListener before super.onCreate for the listener to take effect; a later call changes
     * nothing.
     */
    protected SlidrListener mSlidrListener;

    public void onBack(View view) {
        finish();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        isUserLeave = true;
    }

    public boolean isUserLeave() {
        return isUserLeave;
    }

    public void doBeforeInit() {

    }

    public void initSavedInstanceState(Bundle savedInstanceState) {

    }

    public void setListener() {

    }

    public void doAfterInit() {

    }

    /**
     * Layout resource id for initContentView; a value of zero or less skips setContentView,
     * leaving the subclass to set its own content.
     */
    public abstract int getLayoutView();

    public void initWidgets() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any content view exists, so overrides can read the bundle but cannot touch
        // widgets yet.
        initSavedInstanceState(savedInstanceState);
        setActivityShow(true);
        initSlide();
        doBeforeInit();
        initContentView();
        isCreateView = true;
        // Binding has to follow initContentView because it looks up views in the inflated layout;
        // the returned Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        initWidgets();
        setListener();
        doAfterInit();
    }

    protected void setSlidrListener(SlidrListener slidrListener) {
        this.mSlidrListener = slidrListener;
    }

    protected void initContentView() {
        if (getLayoutView() > 0) {
            setContentView(getLayoutView());
        }
    }

    protected boolean hasNetworkRequest() {
        return false;
    }

    /**
     * Attaches a left-edge swipe-to-dismiss gesture: only drags that start at the edge count, and
     * the activity closes once the drag passes 0.35 of the width or the fling velocity passes 5,
     * while the black scrim fades from 0.8 alpha to fully clear.
     */
    protected void initSlide() {
        int primary = getResources().getColor(R.color.primary);
        int primaryDark = getResources().getColor(R.color.primary_dark);
        SlidrConfig config = new SlidrConfig.Builder()
                .primaryColor(primary)
                .secondaryColor(primaryDark)
                .scrimColor(Color.BLACK)
                .position(SlidrPosition.LEFT)
                .scrimStartAlpha(0.8f)
                .scrimEndAlpha(0f)
                .velocityThreshold(5)
                .distanceThreshold(0.35f)
                .edge(true)
                .listener(mSlidrListener)
                .build();

        Slidr.attach(this, config);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cpuResumeTime = SystemClock.elapsedRealtime();
        // Returning to the foreground resets the leave flag, so isUserLeave reflects only the
        // latest departure.
        isUserLeave = false;
        String tag = getClass().getSimpleName();
        setActivityShow(true);
        onPageResumeForStatistics();
    }

    @Override
    protected void onPause() {
        super.onPause();
        setActivityShow(false);
        // Hides the soft keyboard for whichever view holds focus so it does not stay open over the
        // next screen; with no focused view there is nothing to close.
        View focus = getCurrentFocus();
        if (focus != null) {
            KeyboardUtil.closeSoftKeyboard(this, focus);
        }
        onPagePauseForStatistics();
    }

    /**
     *页面暂停统计
     */
    private void onPagePauseForStatistics() {
    }

    /**
     * 页面resume 统计
     */
    private void onPageResumeForStatistics() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in onCreate so the destroyed activity's views are no
        // longer held by this object.
        mUnbinder.unbind();
        // The base class never registers itself, so this only undoes a registration a subclass
        // made; the check skips unregistering an object that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        System.gc();
    }

    /***
     * 子类如果需要进行统计等操作，可以重写此方法，添加对页面地址的填充
     */
    public void onNewPageRenderedForStatistics() {

    }

    public void startActivity(Class<? extends Activity> aClass) {
        startActivity(aClass, null);
    }

    /**
     * Extras are copied into the intent only when a bundle is given; a null bundle launches with
     * no extras.
     */
    public void startActivity(Class<? extends Activity> aClass, Bundle bundle) {
        Intent intent = new Intent(this, aClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivity4Res(Class<? extends Activity> aClass, int resCode) {
        startActivity4Res(aClass, resCode, null);
    }

    /**
     * resCode is passed on as the request code, which comes back in onActivityResult.
     */
    public void startActivity4Res(Class<? extends Activity> aClass, int resCode, Bundle bundle) {
        Intent intent = new Intent(this, aClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, resCode);
    }

    public boolean getActivityShow() {
        return isShow;
    }

    public void setActivityShow(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Activity routes startActivity(Intent) through this overload, so launches from the
        // helpers above pass here as well; a null intent is dropped without launching anything or
        // throwing.
        if (intent == null) {
            return;
        }
        onStartActivity(intent);
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode,
                                          Bundle options) {
        // Launches requested from support fragments arrive here instead, with the same null check
        // and onStartActivity hook.
        if (intent == null) {
            return;
        }
        onStartActivity(intent);
        super.startActivityFromFragment(fragment, intent, requestCode, options);
    }

    /**
     * 跳转统计以及埋点
     */
    private void onStartActivity(Intent intent) {
    }
}
