/*
 * A screen hosting FollowFragment under a status-bar spacer, a back button and the logged-in
 * user's avatar, which opens the personal page. The avatar is refreshed on every resume from the
 * account manager. While the activity exists it is registered on the event bus and answers a
 * cannot-join-room event with one reused confirm-only dialog, whose confirm button posts a dismiss
 * event that this activity also handles.
 */
package com.valrotor.biz.business.follow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.dialog.CustomDialog;
import com.minoto.biz.base.enums.JoinRoomErrorCode;
import com.minoto.biz.base.event.CantJoinDialogDismissEvent;
import com.minoto.biz.base.event.CantJoinRoomEvent;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 关注LiveActivity
 */
public class LiveFollowActivity extends BaseActivity {
    private NetworkImageView mCivAvatar;
    private ImageView ivBack;
    private CustomDialog mCustomDialog;
    private View avatarRedPoint;
    private View viewStatusbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so it is in effect when the activity's
        // views are created.
        setTheme(R.style.BizLiveAppThemeNoTranslucent);
        super.onCreate(savedInstanceState);

        viewStatusbar = findViewById(R.id.view_statusbar);
        ViewGroup.LayoutParams layoutParams = viewStatusbar.getLayoutParams();
        // Sizes the spacer to the status bar height so the content starts below the system bar.
        layoutParams.height = ScreenUtils.getStatusHeight(getActivity());
        mCivAvatar = (NetworkImageView) findViewById(R.id.civ_avatar_home);
        avatarRedPoint = findViewById(R.id.biz_liveAvatarRedPoint);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        mCivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/uqulive_personal/page/mine_activity").navigation();
            }
        });


        // commitAllowingStateLoss lets the transaction go through even if the state has already
        // been saved, at the cost of the change not being restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_list, new FollowFragment()).commitAllowingStateLoss();
        // Registered after the views are set up and unregistered in onDestroy, so dialogs can
        // arrive for the whole life of the activity, including while it is paused.
        EventBusUtils.register(this);
    }


    @Override
    protected int getLayout() {
        return R.layout.biz_live_activity_my_follow;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onViewDestroyed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so a login or logout done on another screen shows up when the user
        // returns.
        initUser();
    }


    private void initUser() {
        if (QuAccountManager.getInstance().isLogin()) {
            UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
            // If logged in but no user info is available yet, the avatar keeps its earlier
            // visibility and image.
            if (userInfoBean != null) {
                mCivAvatar.setVisibility(View.VISIBLE);
                mCivAvatar.asCircle().setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar).setImage(userInfoBean.getAvatar());
            }
        } else {
            mCivAvatar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CantJoinRoomEvent event) {
        // One dialog is created lazily and reused; each event sets the confirm button and listener
        // again before showing it.
        if (mCustomDialog == null) {
            mCustomDialog = new CustomDialog(this);
        }
        mCustomDialog.setConfirm(R.string.biz_live_confirm);
        mCustomDialog.setCancelGone();
        mCustomDialog.setOnConfirmClickListener(v->{
            mCustomDialog.dismiss();
            EventBusUtils.post(new CantJoinDialogDismissEvent());
        });
        // Only the forbidden and kicked-off codes set a title; for any other code the dialog shows
        // with the title and content left from an earlier event.
        if (event.code == JoinRoomErrorCode.kForbidden.getCode()) {
            mCustomDialog.setTitle(R.string.biz_live_forbidden_to_enter_room);
        } else if (event.code == JoinRoomErrorCode.kKickoff.getCode()){
            mCustomDialog.setTitle("您已被踢出房间");
            // An empty message keeps the content from an earlier kick-off event rather than
            // clearing it.
            if (!TextUtils.isEmpty(event.message)) {
                mCustomDialog.setContent(event.message);
            }
        }
        mCustomDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CantJoinDialogDismissEvent event) {
        // Also runs after this activity's own confirm click, which has already dismissed the
        // dialog, and when another screen posts the same event.
        if (null != mCustomDialog) {
            mCustomDialog.dismiss();
        }
    }

}
