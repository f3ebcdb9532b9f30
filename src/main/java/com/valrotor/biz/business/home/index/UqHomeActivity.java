/*
 * Hosts the home screen: a TopNavChannelFragment placed in content_list, with a white, dark-font
 * status bar. The launch intent's from_key code (6 when absent) is passed to the fragment as its
 * "type" argument. If the activity is re-launched with code 23 while that fragment is visible, it
 * records 23 as the plugin entry source in the start manager and posts EnterRoomByShortcutEvent.
 */
package com.valrotor.biz.business.home.index;

import android.content.Intent;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.event.EnterRoomByShortcutEvent;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.EventBusUtils;
import com.valrotor.biz.business.TopNavChannel.TopNavChannelFragment;
import com.valrotor.live.R;

public class UqHomeActivity extends BaseActivity {

    public static final String FROM_KEY = "from_key";

    @Override
    protected void configScreenMode() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme applies before any view is created.
        setTheme(R.style.BizLiveAppThemeNoTranslucent);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.biz_live_activity_home;
    }

    /**
     * Assigned in onViewCreated and read in onNewIntent to check visibility.
     */
    TopNavChannelFragment fragment;

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Code 6 is used when there is no intent or no from_key extra.
        int from = 6;
        if(null != intent){
            from = intent.getIntExtra(FROM_KEY, 6);
        }
        fragment = new TopNavChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", from);
        fragment.setArguments(bundle);
        // replace swaps out any fragment already in content_list rather than stacking another.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_list, fragment)
                .commit();
    }

    @Override
    protected void onViewDestroyed() {

    }

    @Override
    protected void setStatusBar(boolean fullScreen) {
        // Any exception from ImmersionBar falls back to the base class's status bar handling.
        try {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .statusBarColor("#FFFFFF")
                    .init();
        } catch (Exception e) {
            super.setStatusBar(fullScreen);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Example: extra 23 goes on to the shortcut path, while a missing extra gives 6 and does
        // nothing.
        int type = intent == null ? 6:intent.getIntExtra(FROM_KEY, 6);
        if(type == 23) {
            // With the fragment null or hidden, the shortcut intent is ignored.
            if(null != fragment && fragment.isVisible()) {
                IAppStartManager appStartManager = ApplicationUtils.getStartManager();
                if (appStartManager != null) {
                    // The entry source is set before the event is posted, so it is already in
                    // place when the event is delivered.
                    appStartManager.setEnterPluginFrom(23);
                    EventBusUtils.post(new EnterRoomByShortcutEvent());
                }
            }
        }
    }
}
