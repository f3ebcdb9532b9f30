/*
 * Hosts MineFragment and shows a dialog when joining a room fails. onCreate adds the fragment and
 * registers with EventBus, and onDestroy unregisters. A CantJoinRoomEvent fills one reused
 * CustomDialog whose title depends on the error code. Confirming dismisses the dialog and posts
 * CantJoinDialogDismissEvent, which this activity also receives and answers with another dismiss.
 * CloseMineEvent finishes the page.
 */
package com.minoto.biz.persional.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.minoto.biz.base.dialog.CustomDialog;
import com.minoto.biz.base.enums.JoinRoomErrorCode;
import com.minoto.biz.base.event.CantJoinDialogDismissEvent;
import com.minoto.biz.base.event.CantJoinRoomEvent;
import com.minoto.biz.base.event.CloseMineEvent;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.persional.R;
import com.minoto.biz.persional.fragment.MineFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/uqulive_personal/page/mine_activity")
public class MineActivity extends BaseActivity {
    private CustomDialog mCustomDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, MineActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows the start from a non-Activity context such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.biz_live_activity_mine;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onViewDestroyed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.BizLiveAppThemeNoTranslucent);
        super.onCreate(savedInstanceState);
        // commitAllowingStateLoss keeps the commit from throwing if the state has already been
        // saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content_id, new MineFragment(), "MineFragment")
                .commitAllowingStateLoss();
        // Events are delivered only between this call and unRegister in onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CantJoinRoomEvent event) {
        // One dialog instance is reused across events, so each setter is reapplied on every event.
        if (mCustomDialog == null) {
            mCustomDialog = new CustomDialog(this);
        }
        mCustomDialog.setConfirm("确定");
        mCustomDialog.setCancelGone();
        mCustomDialog.setOnConfirmClickListener(v -> {
            mCustomDialog.dismiss();
            EventBusUtils.post(new CantJoinDialogDismissEvent());
        });
        // Codes other than forbidden or kickoff change neither the title nor the content. Content
        // is set only for kickoff with a non-empty message.
        if (event.code == JoinRoomErrorCode.kForbidden.getCode()) {
            mCustomDialog.setTitle("用户被禁止进入房间");
        } else if (event.code == JoinRoomErrorCode.kKickoff.getCode()) {
            mCustomDialog.setTitle("您已被踢出房间");
            if (!TextUtils.isEmpty(event.message)) {
                mCustomDialog.setContent(event.message);
            }
        }
        mCustomDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CantJoinDialogDismissEvent event) {
        // mCustomDialog is still null if no CantJoinRoomEvent has arrived yet.
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseMineEvent event) {
        // Lets other components close this screen by posting CloseMineEvent.
        finish();
    }
}
