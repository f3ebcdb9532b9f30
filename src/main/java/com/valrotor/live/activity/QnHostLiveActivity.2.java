package com.valrotor.live.activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import com.minoto.api.chat.IMessageNoticeView;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.BannerItem;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.UserRequestHeaderBean;
import com.minoto.biz.base.bean.im.RoomRankListMessage;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.AppStartManager;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.QWebUtils;
import com.minoto.biz.base.web.fragment.BrowserFragment;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.biz.accelerator.AcceleratorCardViewModel;
import com.valrotor.biz.agora.AgoraEventHandler;
import com.valrotor.biz.agora.AgoraManager;
import com.valrotor.biz.bar.LiveRoomTopBar;
import com.valrotor.biz.battle.presenter.HostBattlePresenter;
import com.valrotor.biz.chat.chat_expression.ExpressionConfigManager;
import com.valrotor.biz.chat.chat_guide.QuickChatViewModel;
import com.valrotor.biz.fansgroup.RoomFansViewModel;
import com.valrotor.biz.gift.manager.FileManger;
import com.valrotor.biz.newtask.WebViewDialog;
import com.valrotor.live.app.R;
import com.valrotor.live.contract.HostLiveContract;
import com.valrotor.live.presenter.HostLivePresenter;
import com.valrotor.live.task.HostTaskManager;
import com.valrotor.live.widget.CameraPreviewFrameView;
import com.valrotor.live.widget.VideoHostContentView;
import com.valrotor.live.widget.dialog.CustomDialog;
import com.valrotor.live.widget.dialog.ExitRoomDialog;
import com.valrotor.sp.SPDataHelper;
import com.valrotor.stream.UqStreamingCallback;
import com.valrotor.stream.UqStreamingManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import org.wlf.filedownloader.base.Log;

public class QnHostLiveActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener, UqStreamingCallback, View.OnClickListener,
        SensorEventListener, CameraPreviewFrameView.Listener, HostLiveContract.View, IMessageNoticeView {
    private UqStreamingManager mStreamingManager;
    private CustomDialog mReconectDialog;
    private ExitRoomDialog mExitRoomDialog;
    private VideoHostContentView mVideoContenView;
    private LiveRoomTopBar mTopHostView;
    private int mReConect;
    private String mPushUrl;
    private String roomId;
    private boolean isFlashOn;
    private HostLiveContract.Presenter mPresenter;
    private WebViewDialog mSoulCustomDialog;
    BroadcastReceiver BatteryChangeReceiver;
    private BrowserFragment mBrowseFragment;
    private RoomRankListMessage mRankListMessage;
    private UserInfoBase mFansLevelUser;
    private UserRequestHeaderBean mHeaderBean;
    public static boolean oldPkPush = false;
    private RoomFansViewModel mRoomViewModel;
    private FrameLayout mWebViewLayout;
    private QuickChatViewModel quickChatViewModel;
    private AcceleratorCardViewModel mAcceleratorViewModel;
    int nWarnningDlg;
    int nExitRoomDlg;
    BroadcastReceiver HeadSetPlugReceiver;
    private AgoraEventHandler agoraEventHandler;
    private Handler mHandler;

    class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            }
        }
    }

    class HeadSetPlugListenner extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("state")) {
                // The headset state is 0 when unplugged and 1 when plugged in. The default of 2
                // matches neither branch, so a missing or unknown value sends no message.
                if (intent.getIntExtra("state", 2) == 0) {
                    Message message = mHandler.obtainMessage(529);
                    // The handler receives the state as a boxed Integer in obj, always 0 or 1.
                    message.obj = 0;
                    mHandler.sendMessage(message);
                } else if (intent.getIntExtra("state", 2) == 1) {
                    Message message = mHandler.obtainMessage(529);
                    message.obj = 1;
                    mHandler.sendMessage(message);
                }
            }
        }

    }


    private BatInfoReceiver mBatReceiver;
    private boolean mBatRegistered;

    public class BatInfoReceiver extends BroadcastReceiver {

        /**
         * This holds the last reading in degrees Celsius, and stays 0 until the first broadcast
         * arrives.
         */
        private float curTemp;

        public float getCurTemp() {
            return curTemp;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int temperture = intent.getIntExtra("temperature", 0);
            // The battery temperature extra is in tenths of a degree Celsius, so 352 becomes 35.2.
            // Dividing by 10.0 keeps the decimal, and a missing extra reads as 0.0.
            curTemp = (float) (temperture / 10.0);
        }

    }

    private void publishLowBitrate() {
        // After five or more reconnects only the exit dialog is offered. Below that, the user may
        // choose to exit or reconnect.
        if (mReConect >= 5) {
            // At most one exit dialog is built while the counter is above zero. It goes back down
            // only in the confirm handler.
            if (nExitRoomDlg <= 0) {
                mExitRoomDialog = new ExitRoomDialog(this);
                mExitRoomDialog.setContent("重连超过5次", "请尝试新的网络环境进行直播");
                mExitRoomDialog.setConfirm("退出直播");
                mExitRoomDialog.setHandler(mHandler);
                mExitRoomDialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLiveOverView(); //退播
                        Log.e("debug", "************************************mReconectDialog dismiss");
                        mExitRoomDialog.dismiss();
                        mExitRoomDialog = null;
                        nExitRoomDlg--;
                    }
                });
                if (!getActivity().isFinishing()) {
                    mExitRoomDialog.show();
                }
                // The count rises even when show() was skipped because the activity is finishing.
                nExitRoomDlg++;
            }
        } else {
            // The same one-at-a-time rule applies to the warning dialog, through nWarnningDlg.
            if (nWarnningDlg <= 0) {
                mReconectDialog = new CustomDialog(this);
                mReconectDialog.setContent("当前网络环境较差，无法满足正常直播");
                mReconectDialog.setConfirm("退出直播");
                mReconectDialog.setCancel("网络重连");
                mReconectDialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLiveOverView(); //退播
                        mReconectDialog.dismiss();
                        mReconectDialog = null;
                        nWarnningDlg--;
                    }
                });
                if (!getActivity().isFinishing()) {
                    mReconectDialog.show();
                }
                nWarnningDlg++;
            }
        }

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        Log.d("QnHostLiveActivity", "qs: onViewCreated");
        // The static copy takes the streaming manager's flag each time a host view is created.
        oldPkPush = UqStreamingManager.isOldPkPush;

        HostBattlePresenter.getInstance().subscribe();

        // The presenter is created and subscribed only once per instance. onViewDestroyed sets it
        // back to null.
        if (mPresenter == null) {
            mPresenter = new HostLivePresenter(this);
            mPresenter.subscribe();
        }

        // ViewModel setup errors are swallowed, so the live view still initialises without fans
        // name or quick chat data.
        try {
            mRoomViewModel = ViewModelProviders.of(this).get(RoomFansViewModel.class);
            mRoomViewModel.getFansGroupName().observe(this, fansName -> {
                if (!TextUtils.isEmpty(fansName) && mTopHostView != null) {
                    mTopHostView.setFansName(fansName);
                }
            });
            mAcceleratorViewModel = ViewModelProviders.of(this).get(AcceleratorCardViewModel.class);
            quickChatViewModel = ViewModelProviders.of(this).get(QuickChatViewModel.class);
            if (!ExpressionConfigManager.getInstance().hasRequest()) {
                quickChatViewModel.requestExpressionList();
            }

        } catch (Exception ignored) {
        }

        // Downloads are paused before the streaming setup below. setLicence precedes
        // initStreamConfig.
        FileManger.getInstance().pauseAllDownload();
        UqStreamingManager.setLicence(this);
        initHostLiveView();
        initHttp();
        initStreamConfig();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        BatteryChangeReceiver = new BatteryReceiver();
        // ACTION_BATTERY_CHANGED is sticky, so this receiver gets the last battery state as soon
        // as it is registered.
        registerReceiver(BatteryChangeReceiver, intentFilter);

        HeadSetPlugReceiver = new HeadSetPlugListenner();
        IntentFilter headsetplugFilter = new IntentFilter();
        headsetplugFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(HeadSetPlugReceiver, headsetplugFilter);
    }


    private boolean switchFlash() {
        boolean ret;
        // The flag is flipped to the requested state first. Any failed light call then forces it
        // to false, so the return value is the resulting flash state, not whether the call
        // succeeded.
        isFlashOn = !isFlashOn;
        if (isFlashOn) {
            ret = mStreamingManager.turnLightOn();
            if (ret) {
                isFlashOn = true;
            }
            Log.e("debug", "************************************turnLightOn ret:" + ret);
        } else {
            ret = mStreamingManager.turnLightOff();
            if (ret) {
                isFlashOn = false;
            }
            Log.e("debug", "************************************turnLightOff ret:" + ret);
        }
        if (!ret) {
            isFlashOn = false;
            Log.e("debug", "************************************isFlashOn 1:" + isFlashOn);
        }
        Log.e("debug", "************************************isFlashOn 2:" + isFlashOn);
        return isFlashOn;
    }


    /**
     * The buffer must hold ARGB_8888 pixels, 4 bytes each. For example, 720x1280 needs 3,686,400
     * bytes. Sizes of zero or less are ignored.
     */
    private void onPictureTaken(ByteBuffer data, File file, int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // copyPixelsFromBuffer reads from the current position, so it is rewound in case the
        // buffer was read before.
        data.position(0);
        bitmap.copyPixelsFromBuffer(data);
        this.saveToSDCard(file, bitmap);
        // The bitmap is recycled after saving, so it must not be used past this point.
        bitmap.recycle();
    }

    public void setBannerMessage(List<BannerItem> bannerMessage) {
        if (bannerMessage == null || bannerMessage.size() == 0) {
            mVideoContenView.setNullBanner();
            return;
        }
        List<BannerItem> bannerSource = null;
        // The banner shows at most three items. subList is a view backed by the caller's list, not
        // a copy.
        if (bannerMessage.size() > 3) {
            //处理超过3个的问题
            bannerSource = bannerMessage.subList(0, 3);
        } else {
            bannerSource = bannerMessage;
        }
        mVideoContenView.setBannerData(bannerSource);
    }

    private void saveToSDCard(File file, Bitmap bitmap) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // JPEG at quality 90. A file that cannot be opened is only logged.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Let the media scanner pick up the saved picture
        if (mHandler != null) {
            final String savedPath = file.getAbsolutePath();
            Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            localIntent.setData(Uri.fromFile(file));
            sendBroadcast(localIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(this, new String[]{savedPath}, null, null);
            }
            ToastUtils.showCenterToast("图片保存成功");
        }
    }

    public void showWebDialog(String url, int size) {
        showWebDialog(url, size, null, false);
    }

    /**
     * One dialog instance is reused. An existing one is dismissed and re-armed with the new
     * arguments, not recreated.
     */
    public void showWebDialog(String url, int size, DialogInterface.OnDismissListener listener, boolean autoDismiss) {
        Bundle bundle = new Bundle();
        bundle.putString("webview_url", url);
        // Both the anchor id and the user id are the logged-in account's id. A null roomId is sent
        // as the text "null".
        bundle.putString("url_anchor_id", QuAccountManager.getInstance().getUserId());
        bundle.putString("url_user_id", QuAccountManager.getInstance().getUserId());
        bundle.putString("url_room_id", roomId + "");
        if (mSoulCustomDialog == null) {
            mSoulCustomDialog = (WebViewDialog) WebViewDialog.newInstance(bundle).setSize(1, size).setDimAmout(0.0f).setGravity(Gravity.LEFT);
        } else {
            mSoulCustomDialog.dismissAllowingStateLoss();
            mSoulCustomDialog.setSize(1, size);
            mSoulCustomDialog.setArguments(bundle);
            mSoulCustomDialog.refreshData();
        }
        mSoulCustomDialog.registerHandler(mHandler);
        // Cached fans and rank data are reapplied, so a freshly built dialog shows what arrived
        // before it existed.
        if (mFansLevelUser != null) {
            mSoulCustomDialog.setUserInfo(mFansLevelUser);
        }

        if (mRankListMessage != null) {
            mSoulCustomDialog.setRankintListData(mRankListMessage);
        }

        // A fragment that is still added must be removed synchronously. Otherwise show() with the
        // same instance fails as already added.
        if (mSoulCustomDialog.isAdded()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(mSoulCustomDialog);
            ft.commitNowAllowingStateLoss();
        }
        mSoulCustomDialog.setAutoDismiss(autoDismiss);
        mSoulCustomDialog.show(getSupportFragmentManager(), "SoulCustomDialog");
        // The anchor task page with no caller listener notifies HostTaskManager when dismissed.
        // Any other case uses the given listener, which may be null.
        if (QWebUtils.getWebUrl("anchor-task-v4/index.html").equals(url) && listener == null) {
            mSoulCustomDialog.setOnDismissListener(dialog -> {
                HostTaskManager.init().notifyDismiss();
            });
        } else {
            mSoulCustomDialog.setOnDismissListener(listener);
        }
    }

    public void hideH5WebView() {
        if (mSoulCustomDialog != null)
            mSoulCustomDialog.dismissAllowingStateLoss();
    }

    public void refreshFansLevelH5Data(UserInfoBase userInfo) {
        // The value is kept even with no dialog, so that showWebDialog can apply it later.
        mFansLevelUser = userInfo;
        if (mSoulCustomDialog == null) return;
        mSoulCustomDialog.setUserInfo(userInfo);
    }

    public void refreshRankingListData(RoomRankListMessage top) {
        mRankListMessage = top;
        if (mSoulCustomDialog == null) return;
        mSoulCustomDialog.setRankintListData(top);
    }

    /**
     * 展示查看排行榜
     */
    public void showDetailRankPage() {
        // The fragment is built once. Without a header bean user id, an empty id is passed.
        if (mBrowseFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.FANS, mHeaderBean != null && !TextUtils.isEmpty(mHeaderBean.getUserId()) ? mHeaderBean.getUserId() + "" : ""));
            bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.FANS));
            bundle.putString("url_user_id", mHeaderBean != null && !TextUtils.isEmpty(mHeaderBean.getUserId()) ? mHeaderBean.getUserId() + "" : "");
            mBrowseFragment = BrowserFragment.newInstance(bundle);
        }

        if (!mBrowseFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.room_web_fl, mBrowseFragment, "browserFragment").commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(mBrowseFragment);
            mWebViewLayout.setVisibility(View.VISIBLE);
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    private void checkShowPKTips() {
        boolean isShowPKTips = SPDataHelper.isShowPKTips();
        final View view = findViewById(R.id.view_live_anchor_bottom_panel_pk);

        // When the start manager disables PK, the entry is hidden and no tip is shown.
        if (!((AppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager)).isShowPK()) {
            ViewUtils.setGone(view, true);
            return;
        }

        final View tipsDotView = findViewById(R.id.pk_view_dot);
        QuLogUtils.w("PKIcon = " + view);
        QuLogUtils.w("tipsDotView = " + tipsDotView);
        if (isShowPKTips && view != null && view.getVisibility() == View.VISIBLE) {
            // The dot is revealed on the first layout after posting. The listener then removes
            // itself, so it runs only once.
            onGlobalLayoutListener = () -> {
                int[] tempRect = new int[2];
                view.getLocationInWindow(tempRect);
                int pkIconX = tempRect[0]; // 左上角 x 坐标
                ViewUtils.setGone(tipsDotView, false);
                QuLogUtils.w("pkIconX = " + pkIconX);
                if (onGlobalLayoutListener != null) {
                    // Before API 16 only the older removeGlobalOnLayoutListener name exists.
                    if (Build.VERSION.SDK_INT < 16) {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
                    } else {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                    }
                }
            };
            // Posting defers registration until after the current layout pass.
            view.post(() -> view.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener));
            // The tip is marked as shown right away, so it is offered once even if the layout
            // callback never runs.
            SPDataHelper.showedPKTip();
        } else {
            ViewUtils.setGone(tipsDotView, true);
        }
    }

    @Override
    protected void onViewDestroyed() {
        HostBattlePresenter.getInstance().unsubscribe();
        // Agora cleanup runs only in non-turbo mode. The listener is removed first, so leaving the
        // channel calls back no handler of this screen.
        if (!UqStreamingManager.isTurbo()) {
            AgoraManager.getInstance().removeAgoraEventListener(agoraEventHandler);
            AgoraManager.getInstance().removePushStreamUrl(mPushUrl);
            AgoraManager.getInstance().leaveChannel();
        }

        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }

        // mBatReceiver is unregistered only when the flag says it was registered, which avoids the
        // IllegalArgumentException for an unknown receiver.
        if (mBatReceiver != null && mBatRegistered) {
            unregisterReceiver(mBatReceiver);
        }
    }
}
