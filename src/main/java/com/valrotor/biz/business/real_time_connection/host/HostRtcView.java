/*
 * Host-side connection widget that creates its own presenter and then serves as that presenter's
 * view. Room data and widget clicks are forwarded to the presenter. Each request coming back from
 * the presenter, such as starting or stopping voice, switching to audio or video, showing the
 * remote view or exiting the room, goes to the app bridge from SpiUtils and does nothing when no
 * bridge is available. The presenter is subscribed when room data arrives and is unsubscribed and
 * dropped on detach. setPresenter is empty, so the presenter created in init is the only one this
 * view ever uses.
 */
package com.valrotor.biz.business.real_time_connection.host;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.RoomDataBean;
import com.minoto.biz.base.bean.RtcConnectType;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.interfaces.IAppBridgeInterface;
import com.minoto.biz.base.utils.SpiUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.business.real_time_connection.widget.RtcConnectingView;
import com.valrotor.biz.business.real_time_connection.widget.RtcWidget;
import com.valrotor.live.R;

public class HostRtcView  extends RtcWidget implements HostRtcContract.View {

    private HostRtcContract.Presenter mPresenter;
    private RtcConnectingView mConnectingView;

    public HostRtcView(Context context) {
        // The delegated constructor already runs init, so init runs twice here; the null check in
        // init stops a second presenter from being created.
        this(context, null);
        init();
    }

    public HostRtcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();      // 这里是当前布局文件中显示调用本类构造方法的初始化位置
    }

    public HostRtcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A null argument is ignored and the previous connecting view is kept. The current presenter
     * is shared with the connecting view, and that presenter is null outside the app or after
     * detach.
     */
    public void updateRelatedConnectingView(RtcConnectingView connectingView) {
        if (connectingView != null) {
            mConnectingView = connectingView;
            mConnectingView.updateHostPresenter(mPresenter);
        }
    }

    public void notifyRoomData(RoomDataBean roomDataBean, int renterEvent, int systemEvent) {
        if (mPresenter != null && roomDataBean != null) {
            // subscribe runs before each onRoomDataReady, so every notification subscribes again.
            // Nothing happens when the presenter or the data is null.
            mPresenter.subscribe();
            mPresenter.onRoomDataReady(roomDataBean, renterEvent, systemEvent);
        }
    }

    @Override
    protected void onWidgetClicked() {
        if (mPresenter != null) {
            mPresenter.onWidgetClicked();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // After detach the presenter is null, so later room data and clicks are ignored. init runs
        // only from the constructors, so no new presenter is created on reattach.
        super.onDetachedFromWindow();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }

    ////////////////////////////////////////////////////
    // base view
    ////////////////////////////////////////////////////

    @Override
    public void setPresenter(HostRtcContract.Presenter presenter) {

    }

    @Override
    public void updateConnectingUI(String remoteUserInfoBase) {
        // The text is shown as HTML, so markup in it is rendered rather than shown literally.
        updateDescFromHtmlText(remoteUserInfoBase);
    }

    @Override
    public void updateAudioConnectionUI() {
        IAppBridgeInterface iAppBridgeInterface = SpiUtils.getIAppBridgeInterface();
        if (iAppBridgeInterface != null) {
            iAppBridgeInterface.switchToConnectionStatus(getContext(), RtcConnectType.kRCTAudio);
        }
    }

    @Override
    public void updateVideoConnectionUI(int remoteUid) {
        IAppBridgeInterface iAppBridgeInterface = SpiUtils.getIAppBridgeInterface();
        if (iAppBridgeInterface != null) {
            iAppBridgeInterface.switchToConnectionStatus(getContext(), RtcConnectType.kRCTVideo);
            // The bridge switches to video mode first and then shows the remote user's view for
            // this uid.
            iAppBridgeInterface.displayRemoteView(getContext(), remoteUid);
        }
    }

    @Override
    public boolean finishView() {
        return false;
    }

    @Override
    public void updateAudioConnectionSopUI() {
        IAppBridgeInterface iAppBridgeInterface = SpiUtils.getIAppBridgeInterface();
        if (iAppBridgeInterface != null) {
            iAppBridgeInterface.stopAgoraVoiceConnection(getContext());
        }
    }

    @Override
    public void tryToJoinAgoraChannelViaVoice() {
        IAppBridgeInterface iAppBridgeInterface = SpiUtils.getIAppBridgeInterface();
        if (iAppBridgeInterface != null) {
            iAppBridgeInterface.startAgoraVoiceConnection(getContext());
        }
    }

    @Override
    public void exitLiveRoom() {
        QuLogUtils.d("exitLiveRoom, context:" + getContext());
        IAppBridgeInterface iAppBridgeInterface = SpiUtils.getIAppBridgeInterface();
        if (iAppBridgeInterface != null) {
            iAppBridgeInterface.switchToExitLiveStatus(getContext());
        }
    }


    @Override
    public void showRemoteUserOfflineToast() {
        if (mConnectingView != null) {
            // The toast is posted through the connecting view's message queue, so no toast appears
            // until updateRelatedConnectingView has set one.
            mConnectingView.post(() -> ToastUtils.showCenterToast("对方已结束连线", Toast.LENGTH_SHORT));
        }
    }


    @Override
    public void updateConnectingView(UserInfoBase remoteUserInfoBase) {
        QuLogUtils.d("exitLiveRoom, context:" + getContext());
        IAppBridgeInterface iAppBridgeInterface = SpiUtils.getIAppBridgeInterface();
        if (iAppBridgeInterface != null) {
            iAppBridgeInterface.updateConnectingView(getContext(), remoteUserInfoBase);
        }
    }

    private void init() {
        QuLogUtils.d("init");
        // The waiting text is set even outside the app, but a presenter is created only when
        // LiveConfig reports in-app.
        updateDesc(getResources().getString(R.string.biz_live_host_waiting));
        if (!LiveConfig.get().isInApp()) {
            return;
        }
        if (mPresenter == null) {
            mPresenter = new HostRtcPresenter(this);
        }
    }
}
