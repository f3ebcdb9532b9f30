package com.valrotor.live.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.blankj.utilcode.util.BusUtils;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.api.api_im.IMApi;
import com.minoto.api.chat.IMessageNoticeView;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.RoomDataBean;
import com.minoto.biz.base.bean.UserRequestHeaderBean;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.bar.LiveRoomTopBar;
import com.valrotor.biz.basemodule.im.IUQIm;
import com.valrotor.biz.fansgroup.dialog.FansDialog;
import com.valrotor.biz.gift.manager.FileManger;
import com.valrotor.biz.gift.manager.GiftAnimManager;
import com.valrotor.biz.im.IMDelayDisconnect;
import com.valrotor.biz.im.UqImManager;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.biz.newtask.WebViewDialog;
import com.valrotor.biz.upload.QuLogUploadUtils;
import com.valrotor.biz.usercard.OnlineUserListPopupWindow;
import com.valrotor.biz.utils.OS;
import com.valrotor.live.app.R;
import com.valrotor.live.contract.HostLiveContract;
import com.valrotor.live.effects.utils.Accelerometer;
import com.valrotor.live.guide.NewFeatureGuideHelper;
import com.valrotor.live.receiver.NetworkConnectivityReceiver;
import com.valrotor.live.util.ExitLivingReport;
import com.valrotor.live.util.HeartBeatUtils;
import com.valrotor.live.widget.CameraPreviewFrameView;
import com.valrotor.live.widget.HostLiveOverView;
import com.valrotor.live.widget.LiveRoomHostBottomBar;
import com.valrotor.live.widget.VideoHostContentView;
import com.valrotor.live.widget.dialog.SoulCustomDialog;
import com.valrotor.live.widget.pop.RoomAdminListPopWindow;
import com.valrotor.stream.Logs;
import com.valrotor.stream.UqStreamReport;
import com.valrotor.stream.UqStreamingCallback;
import com.valrotor.stream.UqStreamingManager;
import com.valrotor.stream.beauty.yy.YyBeautyManager;
import org.wlf.filedownloader.base.Log;

/**
 * Host-side live room screen. It drives camera preview and stream push through UqStreamingManager
 * and handles the pre-live prepare panel, the chat room, sensors and the room's dialogs.
 */
public class QnHostLiveActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener,
        UqStreamingCallback,
        View.OnClickListener,
        SensorEventListener,
        CameraPreviewFrameView.Listener,
        HostLiveContract.View,IMessageNoticeView  {

    private String roomId;

    private LiveRoomTopBar mTopHostView;

    private RelativeLayout mClearRootLayout;
    private HostLiveOverView mEndView;
    private FrameLayout mWebViewLayout;
    private LiveRoomHostBottomBar mBottomView;
    private VideoHostContentView mVideoContenView;
    private FrameLayout mFlSingleView;
    private FrameLayout mFlPkViewLeft;

    private boolean isPrivated; //跳转webview 调用了onPause 不暂停
    private boolean isPaused;
    private boolean isFrontCam;

    private CameraPreviewFrameView mGlSurfaceView;
    private TextureView mTextureView;
    private OnlineUserListPopupWindow mListPop;
    private UqStreamingManager mStreamingManager;
    private RoomDataBean mRoomData;
    private UserInfoBean mUserBean;
    private UserRequestHeaderBean mHeaderBean;
    private SensorManager mSensorManager;

    private FrameLayout mChangeCoverView;

    private RoomAdminListPopWindow mAdminPop;

    //开播按钮
    private TextView mPrepareStartLive;
    private TextView mPrepareMeiyan;
    private RelativeLayout mPrepareView;
    private ImageView mPrepareCloseImg;
    private EditText mTitleView;

    private HttpRequestManager mHttpManager;
    private GiftAnimManager mGiftAnManager;

    private HostLiveContract.Presenter mPresenter;
    private boolean isExit;

    private View mCountDownView;

    private Handler mHandler ;

    private int mBeautySource;

    //封面
    private View mCoverTipsLayout;
    private NetworkImageView mCloseCoverTipsView;

    //电量和耳机相关
    private NetworkConnectivityReceiver mReceiver;
    BroadcastReceiver HeadSetPlugReceiver;
    BroadcastReceiver BatteryChangeReceiver;

    private FansDialog mFansDialog;
    private SoulCustomDialog mGiftWeekRankTipDialog;
    private WebViewDialog mSoulCustomDialog;

    private Accelerometer mAccelerometer;
    private boolean bPreviewMirror;

    private Sensor mRotation;

    UqStreamReport.Callback reportCallback;

    @Override
    public int onPushStates() {
        // reportCallback must already be set when the stream asks for push states.
        return reportCallback.states();
    }

    @Override
    public void onInitConfig() {
        initStreamConfig();
    }

    @Override
    public void onUploadLogs() {
        // Log uploads are tagged by the engine in use, Turbo or QS.
        if (UqStreamingManager.isTurbo()) {
            QuLogUploadUtils.uploadLogs(Logs.dir(), "Turbo", true);
        } else {
            QuLogUploadUtils.uploadLogs(Logs.dir(), "QS", true);
        }
    }

    @Override
    public void onSetBeautyParams() {
        setBeautyParams();
    }

    /**
     * The handler is added before joining, so it is in place for messages from the join onward.
     */
    private void initImSdk() {
        IUQIm uqIm = UqImManager.getUqIm();
        uqIm.addMessageHandler(mHandler);
        uqIm.joinChatRoom(roomId);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.camerasmirror:
                switchMirror();
                break;
            case R.id.cameraswitch:
                switchCamera();
                break;
        }
        // Returns false even for handled items.
        return false;
    }

    /**
     * The mirror flag goes back to false on each switch, so the next switchMirror turns mirroring
     * on.
     */
    public void switchCamera() {
        mStreamingManager.switchCamera();
        isFrontCam = !isFrontCam;
        bPreviewMirror = false;
    }

    public void switchMirror() {
        // The flag is flipped before it is applied. The toast tells the host whether viewers see
        // the reversed image.
        bPreviewMirror = !bPreviewMirror;
        mStreamingManager.setMirror(bPreviewMirror);
        if (bPreviewMirror) {
            ToastUtils.showCustomToastCenter("观众和你看到的是相反的哦", com.valrotor.stream.R.layout.biz_live_toast_mirror_tips);
        } else {
            ToastUtils.showCustomToastCenter("观众和你看到的是一样的哦", com.valrotor.stream.R.layout.biz_live_toast_mirror_tips);
        }
    }

    @Override
    public void onClick(View v) {

        if (v == mPrepareCloseImg) {
            // Local streaming and the chat room are torn down before the server room is closed and
            // the screen finishes.
            closeLive();//关闭房间
            mHttpManager.closeRoom();
            finish();
        } else if (v == mCloseCoverTipsView) {
            mCoverTipsLayout.setVisibility(View.GONE);
        } else if (v == mChangeCoverView) {
            // Taps within 1000 ms of the previous one on the same view are ignored.
            if (ViewUtils.isFastDoubleClick(v.getId(), 1000)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.UPDATE_COVER));
            bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.UPDATE_COVER));
            bundle.putString("url_user_id", QuAccountManager.getInstance().getUserId());
            UqBrowserActivity.startActivity(getActivity(), bundle);
        } else if (v == mPrepareStartLive) {
            if (ViewUtils.isFastDoubleClick(v.getId(), 1000)) {
                return;
            }

            // A true result ends the click here, so no countdown or room creation happens.
            if (checkPermissionAndDownload()) {
                return;
            }
            hideSoftKeyboard();
            mCountDownView.setVisibility(View.VISIBLE);

            String title = mTitleView.getText().toString();
            mHttpManager.createRoom(title);
            reportStartLiveBtnClick();
            if (null != mVideoContenView) {
                mVideoContenView.showNetWorkGuide();
            }
            // 检查是否弹出新功能提示
            NewFeatureGuideHelper.Companion.getInstance().checkShowNewFeatureDialog(QnHostLiveActivity.this);
        } else if (v == mPrepareView) {
            // Tapping the prepare panel brings the start button back. The beauty button returns
            // only when beauty is enabled.
            closeTableView();
            mPrepareStartLive.setVisibility(View.VISIBLE);
            if (OS.isBeautyOpen()) {
                mPrepareMeiyan.setVisibility(View.VISIBLE);
            }
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when a focused view with a window token exists.
            if (QnHostLiveActivity.this.getCurrentFocus() != null && QnHostLiveActivity.this.getCurrentFocus().getWindowToken() != null) {
                inputManager.hideSoftInputFromWindow(QnHostLiveActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }else if(v.getId() == R.id.host_prepare_meiyan){
            if (null != mStreamingManager) {
                // Both prepare buttons are hidden while the beauty panel is in use. Tapping the
                // panel shows them again.
                mStreamingManager.switchBeautySource(mBeautySource);
            }
            if (mPresenter != null) {
                mPresenter.onBeautyBtnClicked();
            }
            ViewUtils.setGone(mPrepareMeiyan);
            ViewUtils.setGone(mPrepareStartLive);
        }
    }

    private void initData() {

        // If the activity is no longer alive, all setup is skipped, including the delayed 392
        // message.
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }

        startCountDown();
        initFansRankTips();
        ViewUtils.setVisible(mClearRootLayout, true);
        checkShowPKTips();
        ViewUtils.setGone(mPrepareView, true);

        mUserBean = QuAccountManager.getInstance().getUserInfo();

        // The header bean's user id comes first. The account's user id is used only when the
        // header id is missing or empty.
        String ids ="";
        if(mHeaderBean!=null){
            ids = mHeaderBean.getUserId();
        }

        String roomId = "";
        String roomNum = "";
        if (mRoomData != null) {
            mTopHostView.setHostImg(mRoomData.getAvatar());
            mEndView.setBackGround(mRoomData.getAvatar());
            mEndView.setHostUserId(""+ mRoomData.liveId);
            if(mRoomData.newUserList != null) {
                // The list's own size is passed as the user count.
                mTopHostView.updateUserList(mRoomData.newUserList, mRoomData.vipUser, mRoomData.newUserList.size());
            }
            roomId =mRoomData.getRoomId();
            roomNum = mRoomData.getRoomNum();
        }

        if(mUserBean != null) {
            mTopHostView.setHostName(mUserBean.getNickname());
            if (TextUtils.isEmpty(ids)) {
                ids = mUserBean.getUserId();
            }
            // A non-empty account avatar overrides the room avatar and the end view's host id set
            // above.
            if (!TextUtils.isEmpty(mUserBean.getAvatar())) {
                mTopHostView.setHostImg(mUserBean.getAvatar());
                mEndView.setBackGround(mUserBean.getAvatar());
                mEndView.setHostUserId(mUserBean.userId);
            }
        }

        mTopHostView.setHostId(ids,roomId,roomNum);
        if(mBottomView != null) {
            mBottomView.setHostData(mRoomData);
        }

        mVideoContenView.setRoomHostUserId(ids,roomId);

        // Message 392 fires 1 s after the room data is applied. closeLive removes it if the room
        // closes first.
        Message message = mHandler.obtainMessage(392);
        mHandler.sendMessageDelayed(message, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.valrotor.biz.battle.presenter.HostBattlePresenter.getInstance().subscribe();
        if(mVideoContenView != null){
            mVideoContenView.onResume();
        }

        Log.d("QnHostLiveActivity", "qs: Activity onResume");

        // In Turbo mode the preview is stopped and the TextureView is moved into whichever
        // container is visible before the manager resumes. The single view is checked first, then
        // the PK left view.
        if (mStreamingManager != null) {
            if (UqStreamingManager.isTurbo()) {
                mStreamingManager.stopPreview();
                if (null != mGlSurfaceView) {
                    // The GL view is removed only when its parent is mFlSingleView. A GL view in
                    // any other parent is left in place.
                    if (mGlSurfaceView.getParent() == mFlSingleView) {
                        mFlSingleView.removeView(mGlSurfaceView);
                    }
                }
                TextureView cachedView = mTextureView;
                if (cachedView.getParent() != null) {
                    ((ViewGroup) cachedView.getParent()).removeAllViews();
                }

                // If neither container is visible, the TextureView stays detached.
                if (mFlSingleView.getVisibility() == View.VISIBLE) {
                    mFlSingleView.addView(cachedView);
                } else if (mFlPkViewLeft.getVisibility() == View.VISIBLE) {
                    mFlPkViewLeft.addView(cachedView);
                }
            }
            mStreamingManager.onResume();
        }
        // The non-Turbo path pushes beauty parameters. Turbo restores the effect through
        // YyBeautyManager instead.
        if (!UqStreamingManager.isTurbo()) {
            setBeautyParams();
        } else {
            YyBeautyManager.getInstance().restoreBeautyEffect();
        }

        // Returning within the 10 s removes the pending 371, so it only fires when the host stays
        // away that long.
        if (isPaused) {
            mHandler.removeMessages(371);
            isPaused = false;
        }
        // Reset here so that the next onPause counts as a normal pause unless the flag is set
        // again.
        isPrivated = false;

        // Sensors are started here and stopped in onPause, so they only run while the screen is in
        // front.
        mAccelerometer.start();
        mSensorManager.registerListener(this, mRotation, SensorManager.SENSOR_DELAY_GAME);
        // 1 in onResume and 0 in onPause mark whether the live screen is in front.
        ExitLivingReport.setLivingForeground(1);
        doChatRoomCheck();
        Log.e("debug", "************************************onResume end");
    }

    private void updateLeftView(boolean showPK) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mFlSingleView.getLayoutParams();
        if (showPK) {
            // In PK mode the view is half the screen width and 3/4 of the width tall. For example,
            // a 1080 px wide screen gives a 540 x 810 view.
            params.topMargin = ScreenUtils.dip2px(152);
            params.width = ScreenUtils.getScreenWidth() / 2;
            params.height = ScreenUtil.getScreenWidth(getContext()) * 3 / 4;
        } else {
            params.topMargin = 0;
            params.width = ScreenUtils.getScreenWidth();
            params.height = ScreenUtils.getScreenHeight();
        }
        mFlSingleView.setLayoutParams(params);
        if (UqStreamingManager.isTurbo() && mTextureView.isAvailable()) {
            android.util.Log.e("TurboEngine", "setDisplayPreview i " + params.width + " i1 " + params.height);
            // 1.778 is just above 16:9 (1920/1080 = 1.7778). An exact 1080x1920 area therefore
            // takes the true branch, while a taller 1080x2340 (2.17) takes the false branch.
            if ((params.height * 1.0f) / params.width >= 1.778) {
                mStreamingManager.scalePreview(mTextureView, params.width, params.height, false);
            } else {
                mStreamingManager.scalePreview(mTextureView, params.width, params.height, true);
            }
        }
    }

    /**
     * This runs on every onResume, rejoining the current room with no callback.
     */
    private void doChatRoomCheck() {
        IMApi service = (IMApi) UquCompManager.getModule(IMApi.class, IRootApi.class);
        service.joinRoom(roomId, null);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if(mVideoContenView != null){
            mVideoContenView.onPause();
        }

        Log.d("QnHostLiveActivity", "qs: Activity onPause");
        if (mStreamingManager != null) {
            mStreamingManager.onPause();

        }
        Log.e("debug", "************************************onPause isPaused isPrivated:" + isPrivated);
        // A pause caused by opening a web page (isPrivated) posts nothing. Any other pause posts
        // message 371 after 10 s. The earlier copy is removed first, so at most one is pending.
        if (isPrivated == false) {
            isPaused = true;
            Log.e("debug", "************************************onPause isPaused true");
            mHandler.removeMessages(371);
            Message message = mHandler.obtainMessage(371);
            mHandler.sendMessageDelayed(message, (10 * 1000));
        } else {
            Log.e("debug", "************************************onPause isPaused false");
            isPaused = false;
        }

        mSensorManager.unregisterListener(this);
        mAccelerometer.stop();
        Log.e("debug", "************************************onPause end");
        ExitLivingReport.setLivingForeground(0);
    }

    /**
     * Clears the live flags and drops pending messages 392, 371, 370 and 401 so none of them fires
     * after closing. It then stops the heartbeat, leaves the chat room and destroys streaming.
     */
    public void closeLive() {
        LiveConfig.isInLiveRoom = false;
        LiveConfig.isLiving = false;
        ExitLivingReport.setLivingStartTime(0);
        Log.d("QnHostLiveActivity", "qs: room closeLive");
        closeTableView();
        mHandler.removeMessages(392);
        mHandler.removeMessages(371);
        mHandler.removeMessages(370);
        mHandler.removeMessages(401);
        mCountDownView.setVisibility(View.GONE);
        mCountDownView.clearAnimation();
        HeartBeatUtils.stopLiveBroadcastHeartBeat();
        UqImManager.getUqIm().leaveChatRoom();
        if (mStreamingManager != null) {
            mStreamingManager.destroy();
        }
        if(mVideoContenView != null){
            mVideoContenView.onDestroy();
        }
        dismissOfficialPopup();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Every sensor event is passed straight to the streaming manager.
        mStreamingManager.setSensorEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        Log.d("QnHostLiveActivity", "qs: HostActivity onTouchEvent");
        // With no streaming manager, the touch is still consumed.
        if (mStreamingManager != null)
            return mStreamingManager.onTouchEventForCamera(mGlSurfaceView, e);
        return true;
    }

    @Override
    protected void onDestroy() {
        Logs.d("QnHostLiveActivity", "qs: onDestroy");
        super.onDestroy();
        LiveConfig.isLiving = false;
        IMDelayDisconnect.getInstance().onExitLiveRoom();
        CloseDialog();
        if (mHandler != null) {
            // A null token drops every pending message and runnable on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mGiftAnManager != null) {
            mGiftAnManager.release();
        }
        EventBusUtils.unRegister(this);
        BusUtils.unregister(this);

        FileManger.getInstance().resumeDownload();

        // unregisterReceiver throws for a receiver that was never registered, so each must have
        // been registered during this activity's life.
        unregisterReceiver(mReceiver);
        unregisterReceiver(HeadSetPlugReceiver);
        unregisterReceiver(BatteryChangeReceiver);
        if(mSoulCustomDialog != null){
            // dismissAllowingStateLoss is used because onDestroy can run after state has been
            // saved. The reference is cleared afterwards.
            mSoulCustomDialog.dismissAllowingStateLoss();
            mSoulCustomDialog = null;
        }

        if(mFansDialog != null){
            mFansDialog.dismissAllowingStateLoss();
            mFansDialog = null;
        }

        if (null !=  mGiftWeekRankTipDialog) {
            mGiftWeekRankTipDialog.dismissAllowingStateLoss();
            mGiftWeekRankTipDialog = null;
        }
        if (mGiftAnManager != null) {
            mGiftAnManager.release();
        }
        if (mStreamingManager != null) {
            mStreamingManager.destroy();
        }
        if (null != mVideoContenView) {
            mVideoContenView.onDestroy();
        }
        if (null != mBottomView) {
            mBottomView.destory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request 10005 is handled. A denial shows the camera and storage permission toast.
        if (requestCode == 10005) {
            boolean isSuccess = (requestCode == 10005);
            com.minoto.biz.base.utils.PermissionUtils.onRequestPermissionsResult(
                    isSuccess,
                    grantResults,
                    () -> {

                    },
                    () -> {
                        ToastUtils.showCenterToast(R.string.request_permission_camera_and_storage);
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press handles only the first match in this order: content view, admin popup,
        // web layout, online user list, then room close or exit.
        if (mVideoContenView != null &&  mVideoContenView.interruptBackPress()){
            return;
        }
        if (mAdminPop != null && mAdminPop.isShowing()) {
            mAdminPop.dismiss();
            return;
        }

        if (mWebViewLayout.getVisibility() == View.VISIBLE) {
            mWebViewLayout.setVisibility(View.GONE);
            return;
        }

        if (mListPop != null && mListPop.isShowing()) {
            mListPop.dismiss();
            mListPop = null;
            return;
        }

        // With no room data or once exiting, the default back behaviour runs. Otherwise
        // tryToCloseRoom handles it.
        if (mRoomData == null || isExit) {
            super.onBackPressed();
            return;
        } else {
            tryToCloseRoom();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        Log.e("debug", "************************************onUserLeaveHint");
        super.onUserLeaveHint();
    }

}
