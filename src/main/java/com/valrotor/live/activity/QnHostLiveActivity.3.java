package com.valrotor.live.activity;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.norvarel.framework.core.utils.ClickUtil;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.api.chat.IMessageNoticeView;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.LiveTimeQuantum;
import com.minoto.biz.base.bean.LiveTimeResult;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.utils.permission.QuPermissionUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.core.IPopup;
import com.uq.uilib.popup.core.PopupManager;
import com.uq.uilib.popup.enums.LaunchModel;
import com.uq.uilib.popup.enums.PopupPosition;
import com.uq.uilib.popup.enums.PopupType;
import com.valrotor.biz.bar.AnchorBaseInfoView;
import com.valrotor.biz.bar.LiveRoomTopBar;
import com.valrotor.biz.fansgroup.RoomFansViewModel;
import com.valrotor.biz.gift.anim.bsr.BSRGiftLayout;
import com.valrotor.biz.gift.manager.GiftAnimManager;
import com.valrotor.biz.gift.manager.GiftCardManager;
import com.valrotor.biz.gift.widget.ExplosionRewardsLayout;
import com.valrotor.biz.gift.widget.GiftCardLayout;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.sticker.widget.StickerLayout;
import com.valrotor.biz.test.im.FloatMenu;
import com.valrotor.biz.usercard.UserInfoDialogV2;
import com.valrotor.live.app.R;
import com.valrotor.live.contract.HostLiveContract;
import com.valrotor.live.dialog.FinishOfficialPopup;
import com.valrotor.live.dialog.SettingLiveTimeBottomDialog;
import com.valrotor.live.dialog.StartOfficialPopup;
import com.valrotor.live.effects.utils.Accelerometer;
import com.valrotor.live.widget.CameraPreviewFrameView;
import com.valrotor.live.widget.HostLiveOverView;
import com.valrotor.live.widget.LiveRoomHostBottomBar;
import com.valrotor.live.widget.VideoHostContentView;
import com.valrotor.live.widget.pop.RoomAdminListPopWindow;
import com.valrotor.stream.UqStreamingCallback;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QnHostLiveActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener, UqStreamingCallback, View.OnClickListener, SensorEventListener, CameraPreviewFrameView.Listener, HostLiveContract.View, IMessageNoticeView {

    private boolean needReshowFansRankDialog;
    private RelativeLayout mPrepareView;
    private ImageView mCloseImg;
    private ImageView mPrepareCloseImg;
    private ImageView mPrepareCoverImg;
    private FrameLayout mChangeCoverView;
    private ImageView mIvMirror;
    private ImageView mIvSwitchCamera;
    private TextView mPrepareStartLive;
    private TextView mPrepareMeiyan;
    private RelativeLayout mSuperTipsView;
    private TextView mSuperTipsContentView;
    private TextView mTimeTv;
    private RoomAdminListPopWindow mAdminPop;
    private GiftAnimManager mGiftAnManager;
    private BSRGiftLayout mGiftLayout;
    private LiveRoomTopBar mTopHostView;
    private LiveRoomHostBottomBar mBottomView;
    private EditText mTitleView;

    private VideoHostContentView mVideoContenView;
    private FrameLayout mWebViewLayout;

    private HostLiveOverView mEndView;
    private UserInfoDialogV2 mUserDialog;
    private RoomFansViewModel mRoomViewModel;
    private Context mContext;
    private SensorManager mSensorManager;
    private Sensor mRotation;
    private GiftCardManager mGiftShowManger;
    private View mCoverTipsLayout;
    private NetworkImageView mCloseCoverTipsView;
    private TextView mCoverTipsTextView;
    private TextView mCountView;
    private View mCountDownView;
    private UserInfoBean mUserInfoBean;
    private RecyclerView mMenuView;
    private RelativeLayout mClearRootLayout;
    private Accelerometer mAccelerometer;
    private ViewGroup mParentViewGroup;
    private HostLiveContract.Presenter mPresenter;
    private StickerLayout mStickerLayout;
    private Handler mHandler;

    /**
     * Builds the host screen. Steps that hand mHandler, the lifecycle or click listeners to child
     * views run after those views are looked up. The mRoomViewModel branch runs only when that
     * field was set before this call.
     */
    private void initHostLiveView(){
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Runs before any view lookup. Layout setup continues even when a permission is missing; a
        // denial later finishes the activity.
        checkPermissionAndDownload();
        mParentViewGroup = findViewById(R.id.host_parent_view);
        mMenuView = findViewById(R.id.mMenuView);
        mMenuView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mWebViewLayout = (FrameLayout) findViewById(R.id.room_web_fl);
        //添加点击区域
        mClearRootLayout = (RelativeLayout) findViewById(R.id.above_video_swipe);
        // The listener reads mBottomView and mVideoContenView only when clicked, so both are
        // assigned further down and are set by the time a tap can happen.
        mClearRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTableView();
                mBottomView.setVisibility(View.VISIBLE);
                mVideoContenView.setChatListShowOrHide(1);
            }
        });

        mSuperTipsView = (RelativeLayout) findViewById(R.id.super_tips_rl_id);
        mSuperTipsContentView = (TextView) findViewById(com.valrotor.stream.R.id.super_warn_tips_id);
        mVideoContenView = (VideoHostContentView) findViewById(com.valrotor.stream.R.id.video_content_rl_id);
        // The content view, top bar, gift card manager and admin popup all get the same mHandler,
        // so they post to one shared handler.
        mVideoContenView.registerHandler(mHandler);
        mVideoContenView.setLifecycle(getLifecycle());
        mTopHostView = (LiveRoomTopBar) mVideoContenView.findViewById(com.valrotor.stream.R.id.host_head_id);
        //显示直播时间
        mTimeTv = (TextView) mTopHostView.findViewById(com.valrotor.stream.R.id.room_live_time_tv_id);
        mTimeTv.setVisibility(View.VISIBLE);
        //主播端隐藏这个group view
        AnchorBaseInfoView anchorBaseInfoView = (AnchorBaseInfoView) mTopHostView.findViewById(com.valrotor.stream.R.id.ilvb_guest_top_host_group);
        anchorBaseInfoView.setVisibility(View.GONE);

        mGiftShowManger = new GiftCardManager(this,
                (GiftCardLayout) mVideoContenView.findViewById(com.valrotor.stream.R.id.gift_general_id),
                (ExplosionRewardsLayout) mVideoContenView.findViewById(com.valrotor.stream.R.id.gift_explosion_rewards));
        mGiftShowManger.registerHandler(mHandler);
        // The gift card layout becomes a lifecycle observer only when the manager found it in the
        // layout.
        if (mGiftShowManger.getGiftCardLayout() != null) {
            getLifecycle().addObserver(mGiftShowManger.getGiftCardLayout());
        }
        mTopHostView.registerHandler(mHandler);
        mCloseImg = (ImageView) findViewById(R.id.ilvb_guest_not_swipe_btn_room_close);
        mEndView = (HostLiveOverView) findViewById(R.id.room_host_end_id);

        mCloseImg.setOnClickListener(v -> tryToCloseRoom());
        mGiftLayout = (BSRGiftLayout) findViewById(com.valrotor.stream.R.id.gift_layout);
        mGiftAnManager = new GiftAnimManager(mGiftLayout, this);
        mAdminPop = new RoomAdminListPopWindow(this, 1);
        mAdminPop.setParentView(mParentViewGroup);
        mAdminPop.registerHandler(mHandler);
        mPrepareView = (RelativeLayout) findViewById(R.id.host_prepare_id);
        reportLivePreparePageShow();
        mPrepareCloseImg = (ImageView) findViewById(R.id.host_prepare_close);
        mChangeCoverView = (FrameLayout) findViewById(R.id.flChangeCover);
        mIvMirror = findViewById(R.id.ivMirror);
        mIvSwitchCamera = findViewById(R.id.ivSwitchCamera);

        mIvMirror.setOnClickListener(v -> switchMirror());

        mIvSwitchCamera.setOnClickListener(v -> switchCamera());

        mPrepareStartLive = (TextView) findViewById(R.id.host_prepare_start);
        ClickUtils.applyPressedViewScale(mPrepareStartLive);
        mPrepareMeiyan = (TextView) findViewById(R.id.host_prepare_meiyan);
        mPrepareCoverImg = (ImageView) findViewById(R.id.hostCoverImg);
        mTitleView = (EditText) findViewById(R.id.host_prpare_title);
        mCountView = (TextView) findViewById(R.id.room_start_count);
        mCountDownView = findViewById(R.id.host_count_view_id);
        mTitleView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Caps the title at 15 chars. Pasting 20 chars keeps the first 15 and puts the
                // cursor at the end. The setText call fires this callback again with length 15,
                // which fails the > 15 test, so it does not loop.
                if (!TextUtils.isEmpty(str) && str.length() > 15) {
                    int usedCount = 15;
                    String newStr = str.substring(0, usedCount);
                    mTitleView.setText(newStr);
                    mTitleView.setSelection(newStr.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBottomView = (LiveRoomHostBottomBar) findViewById(com.valrotor.stream.R.id.video_bottom_id);
        mPrepareCloseImg.setOnClickListener(this);
        mChangeCoverView.setOnClickListener(this);
        mPrepareView.setOnClickListener(this);
        mPrepareStartLive.setOnClickListener(this);
        mPrepareMeiyan.setOnClickListener(this);
        //加载封面图片
        mUserInfoBean = QuAccountManager.getInstance().getUserInfo();
        if (mUserInfoBean != null) {
            ImageLoader.with(getContext())
                    .placeholderAndError(R.mipmap.ic_logo_uqu)
                    .setRoundingRadius(10)
                    .load(getAnchorImageFromIntent())
                    .into(mPrepareCoverImg);
            // Nickname and ID are posted only when non-empty. postValue delivers them on the main
            // thread later, not at once.
            if (mRoomViewModel != null) {
                //设置房主昵称
                if (!TextUtils.isEmpty(mUserInfoBean.getNickname())) {
                    mRoomViewModel.getAnchorName().postValue(mUserInfoBean.getNickname());
                }
                //设置房主ID
                if (!TextUtils.isEmpty(mUserInfoBean.getUserId())) {
                    // A user ID that is not a number or does not fit in an int becomes 0. For
                    // example, "12a" or "3000000000" both post 0.
                    try {
                        int userId = Integer.parseInt(mUserInfoBean.getUserId());
                        mRoomViewModel.getAnchorId().postValue(userId);
                    } catch (NumberFormatException e) {
                        mRoomViewModel.getAnchorId().postValue(0);
                    }
                }
            }
        }
        EventBusUtils.register(this);
        BusUtils.register(this);

        mContext = this;
        initStreamingManager();
        initStreamingView();

        mAccelerometer = new Accelerometer(getApplicationContext());

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorManager.getSensorList(Sensor.TYPE_ALL);
        // getDefaultSensor returns null on devices without a rotation vector sensor, so mRotation
        // may be null.
        mRotation = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

        // The saved room name goes through the title watcher above, so it is also cut to 15 chars.
        if (!TextUtils.isEmpty(QuAccountManager.getInstance().getRoomName())) {
            mTitleView.setText(QuAccountManager.getInstance().getRoomName());
        }

        if (LiveConfig.showMenuDialog()) {
            FloatMenu.show(this);
        }

        //请求获取设置定时开播的信息
        requestLiveTimeSetting();
        // The presenter is told about the prepare stage only when one was set before init.
        if (mPresenter != null) {
            mPresenter.onPrepareLive();
        }
        showCoverTips();
        mStickerLayout = findViewById(R.id.stickerLayout);
    }

    /**
     * Does nothing when the intent carries no cover tips. The tip views are looked up only in that
     * case, so their fields stay null otherwise.
     */
    private void showCoverTips() {
        if (ObjectUtils.isEmpty(getCoverTipsFromIntent())) {
            return;
        }

        mCoverTipsLayout = findViewById(R.id.coverTipsLayout);
        mCoverTipsTextView = findViewById(R.id.coverTipsTextView);
        mCloseCoverTipsView = findViewById(R.id.ivCloseTips);
        mCloseCoverTipsView.setOnClickListener(this);

        mCoverTipsLayout.setVisibility(View.VISIBLE);
        // The tips text is read as HTML, so markup in it is rendered, not shown as raw text.
        mCoverTipsTextView.setText(Html.fromHtml(getCoverTipsFromIntent()));

    }

    /**
     * At most one finish popup is kept on top. If it is already showing, only its time is updated
     * instead of stacking a second one.
     */
    private void showFinishOfficialPopup(int time) {
        if (getContext() == null) {
            return;
        }
        IPopup popup = PopupManager.getPopupManager().getTopPopup(getContext());
        if (popup instanceof FinishOfficialPopup) {
            ((FinishOfficialPopup) popup).updateLeftTime(time);
        } else {
            // The popup is placed at the window top of the activity web view. When that view is
            // missing or not laid out yet (y is 0), it falls back to 137dp.
            int y = 0;
            View view = mVideoContenView == null ? null : mVideoContenView.getActivityWebView();
            if (view != null) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                y = location[1];
            }
            if (y <= 0) {
                y = ScreenUtil.dip2px(137f);
            }
            new UPopup.Builder(getContext())
                    .popupType(PopupType.AttachView)
                    .popupPosition(PopupPosition.Top_Right)
                    .hasShadowBg(false)
                    .launchModel(LaunchModel.LATEST)
                    .observeSoftKeyboard(false)
                    .offsetY(y)
                    .asCustom(new FinishOfficialPopup(getContext(), time))
                    .showPopup();
        }
    }

    /**
     * Same placement and reuse rule as showFinishOfficialPopup, but for the start popup. An
     * existing start popup only gets its time updated; title and content are set only when it is
     * first created.
     */
    private void showStartOfficialPopup(int time, String title, String content) {
        if (getContext() == null) {
            return;
        }
        IPopup popup = PopupManager.getPopupManager().getTopPopup(getContext());
        if (popup instanceof StartOfficialPopup) {
            ((StartOfficialPopup) popup).updateLeftTime(time);
        } else {
            int y = 0;
            View view = mVideoContenView == null ? null : mVideoContenView.getActivityWebView();
            if (view != null) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                y = location[1];
            }
            if (y <= 0) {
                y = ScreenUtil.dip2px(137f);
            }
            new UPopup.Builder(getContext())
                    .popupType(PopupType.AttachView)
                    .popupPosition(PopupPosition.Top_Right)
                    .launchModel(LaunchModel.LATEST)
                    .hasShadowBg(false)
                    .observeSoftKeyboard(false)
                    .offsetY(y)
                    .asCustom(new StartOfficialPopup(getContext(), time, title, content))
                    .showPopup();
        }
    }

    /**
     * Only a start or finish official popup on top is dismissed. Any other top popup, or one of
     * these lying below another popup, is left alone.
     */
    private void dismissOfficialPopup() {
        if (getContext() == null) {
            return;
        }
        IPopup popup = PopupManager.getPopupManager().getTopPopup(getContext());
        if ((popup instanceof StartOfficialPopup) || (popup instanceof FinishOfficialPopup)) {
            popup.dismiss();
        }
    }

    /**
     * 请求获取设置定时开播的信息
     */
    final void requestLiveTimeSetting() {
        ApiManager.getInstance().getService(ApiService.class).getLiveTimeInfo()
                .compose(QuScheduler.composeThread())
                .compose(bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new HttpSubscriber<LiveTimeResult>() {
                    @Override
                    public void onNext(LiveTimeResult liveTimeResult) {
                        // Any successful reply shows the entry, even when no time slots are set
                        // yet.
                        findViewById(R.id.setting_live_time_layout).setVisibility(View.VISIBLE);
                        // One-time guide: the flag starts at 0, the guide shows once, then the
                        // flag is stored as 1 and the guide never shows again.
                        int isShownLiveTimeLayoutGuide = SPUtils.getSharedIntData("sp_setting_live_time_guide", 0);
                        if (isShownLiveTimeLayoutGuide == 0) {
                            showSettingLiveTimeGuide();
                            SPUtils.setSharedIntData("sp_setting_live_time_guide", 1);
                        }
                        initSettingLiveTimeLayout(liveTimeResult.liveTime);
                    }
                });
    }

    /**
     * 显示设置定时开播的布局
     *
     * @param list 设置的直播时间段
     */
    final void initSettingLiveTimeLayout(ArrayList<LiveTimeQuantum> list) {
        View liveTimeLayout = findViewById(R.id.live_time_layout);
        TextView editView = findViewById(R.id.edit_live_time);
        // The click listener is replaced on every call, so the dialog always opens with the list
        // from the latest render.
        findViewById(R.id.setting_live_time_layout).setOnClickListener(v -> {
            // Ignores a second tap in quick succession, so the dialog is not opened twice.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            SettingLiveTimeBottomDialog bottomDialog = new SettingLiveTimeBottomDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", list);
            bottomDialog.setArguments(bundle);
            bottomDialog.setOnSettingLiveTimeListener(new SettingLiveTimeBottomDialog.OnSettingLiveTimeListener() {
                @Override
                public void onCancelClick() {
                }

                @Override
                public void onConfirmClick(ArrayList<LiveTimeQuantum> liveTimeQuantumList) {
                    // Re-rendering with the confirmed list also rebinds the click listener, so the
                    // next edit starts from these values.
                    QnHostLiveActivity.this.initSettingLiveTimeLayout(liveTimeQuantumList);
                }
            });
            bottomDialog.show(getSupportFragmentManager(), "SettingLiveTimeBottomDialog");
        });
        if (list == null || list.size() <= 0) {
            liveTimeLayout.setVisibility(View.GONE);
            editView.setText("添加");
        } else {
            editView.setText("编辑");
            liveTimeLayout.setVisibility(View.VISIBLE);
            TextView liveTimeOne = liveTimeLayout.findViewById(R.id.live_time_one);
            TextView liveTimeTwo = liveTimeLayout.findViewById(R.id.live_time_two);
            TextView liveTimeThree = liveTimeLayout.findViewById(R.id.live_time_three);
            // A non-empty list is certain here, so index 0 always exists.
            LiveTimeQuantum one = list.get(0);
            liveTimeOne.setText(one.startTime + "-" + one.endTime);
            liveTimeOne.setTextColor(Color.WHITE);
            if (list.size() > 1) {
                LiveTimeQuantum two = list.get(1);
                liveTimeTwo.setText(two.startTime + "-" + two.endTime);
                liveTimeTwo.setTextColor(Color.WHITE);
                if (list.size() > 2) {
                    LiveTimeQuantum three = list.get(2);
                    liveTimeThree.setText(three.startTime + "-" + three.endTime);
                    liveTimeThree.setTextColor(Color.WHITE);
                } else {
                    liveTimeThree.setText("未添加");
                    liveTimeThree.setTextColor(Color.parseColor("#D8D8D8"));
                }
            } else {
                liveTimeTwo.setTextColor(Color.parseColor("#D8D8D8"));
                liveTimeThree.setTextColor(Color.parseColor("#D8D8D8"));
                liveTimeTwo.setText("未添加");
                liveTimeThree.setText("未添加");
            }

        }
    }

    /**
     * Reuses one dialog instance. An empty ID is ignored. An already added dialog is closed first,
     * so show is not called on a fragment that is still attached.
     */
    public void showUserDialog(String userID) {
        if (TextUtils.isEmpty(userID)) {
            return;
        }
        initUserInfoDialog();
        if (mUserDialog.isAdded()) {
            // The state-loss variant avoids an exception when this runs after the activity state
            // was saved.
            mUserDialog.dismissAllowingStateLoss();
        }
        // Cleared when the user card opens, so the fans rank dialog does not come back by itself
        // afterwards.
        needReshowFansRankDialog = false;
        mUserDialog.setUserId(userID);
        mUserDialog.show(getSupportFragmentManager(), "UserInfoDialog");

        reportUserInfoDialogShow();
    }

    private void reportUserInfoDialogShow() {
        QuLogUtils.d("Report", "reportUserInfoDialogShow in HostLiveActivity");
        ReportUtils.reportEventDelay("/page/live/broadcast", "profile_card_show", "show");
    }

    /**
     * Asks for storage, camera and microphone together. Request code 10005 marks this request in
     * the system permission result callback.
     */
    private void showRequestPermissionDialog() {

        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO"};

        QuPermissionUtils.permission(getContext(), Arrays.asList(perms), new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                //请求权限
                ActivityCompat.requestPermissions(QnHostLiveActivity.this, perms, 10005);
            }

            @Override
            public void onDenied() {
                // Without these permissions the host cannot go live, so the screen closes after
                // the toast.
                ToastUtils.showCenterToast("请允许相关权限才能正常直播", Toast.LENGTH_SHORT);
                finish();
            }
        });
    }

    /**
     * Returns true when at least one of the three permissions is missing. True means a request was
     * started, not that it was granted. The caller in initHostLiveView ignores the result.
     */
    public boolean checkPermissionAndDownload() {//检查权限
        String[] perms = {
                "android.permission.WRITE_EXTERNAL_STORAGE",//存储
                "android.permission.CAMERA",//相机
                "android.permission.RECORD_AUDIO"//录音
        };
        List<String> reqPermissions = new ArrayList<String>();
        for (String per : perms) {
            int result = ContextCompat.checkSelfPermission(this, per);
            if (result != PackageManager.PERMISSION_GRANTED) {
                reqPermissions.add(per);
            }
        }
        boolean needReqPermission = !reqPermissions.isEmpty();
        if (needReqPermission) {
            showRequestPermissionDialog();
        }
        return needReqPermission;
    }

}
