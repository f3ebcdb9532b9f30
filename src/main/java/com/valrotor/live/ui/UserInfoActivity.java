/*
 * Hosts a ProfileFragment that receives this activity's intent extras. On each resume it posts
 * LiveVideoEvent(false) on the event bus after a delay, and any pending timer is cancelled on
 * destroy.
 */
package com.valrotor.live.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.minoto.biz.base.event.LiveVideoEvent;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.lib.base.async.RxTimer;
import com.valrotor.live.R;
import com.valrotor.live.ui.fragment.ProfileFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息页
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Read from the "user_id" extra; stays -1 when it is missing.
     */
    long mUserId;

    /**
     * setFlags replaces any existing flags with NEW_TASK only, so callers can start the activity
     * from a non-activity context.
     */
    public static void startActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that the window is built with it.
        setTheme(R.style.BizLiveAppThemeNoTranslucent);
        super.onCreate(savedInstanceState);

        init();
    }

    @Override
    protected int getLayout() {
        return R.layout.biz_live_activity_userinfo;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
    }

    @Override
    protected void onViewDestroyed() {
    }

    /**
     * Returns without adding a fragment when there are no extras, leaving the container empty.
     */
    protected void init() {
        if (getIntent() == null) {
            return;
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        mUserId = bundle.getLong("user_id", -1);


        ProfileFragment navAttendFragment = new ProfileFragment();
        navAttendFragment.setArguments(bundle);
        fm = getSupportFragmentManager();
        // A restored fragment already fills the container after recreation, so a second one is
        // added only when the slot is empty.
        if (fm.findFragmentById(R.id.user_content_fl) == null) {
            fm.beginTransaction().add(R.id.user_content_fl, navAttendFragment).commitAllowingStateLoss();
        }

    }

    FragmentManager fm;

    @Override
    protected void onResume() {
        super.onResume();
        // A new timer is scheduled on every resume, so the event is posted again each time the
        // page comes back.
        rxTimer = RxTimer.timer(500, new RxTimer.IRxNextTimer() {
            @Override
            public void doNext() {
                EventBus.getDefault().post(new LiveVideoEvent(false));
            }
        });
    }

    /**
     * Holds the most recent resume timer so onDestroy can cancel a pending post.
     */
    RxTimer rxTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }


    }

}
