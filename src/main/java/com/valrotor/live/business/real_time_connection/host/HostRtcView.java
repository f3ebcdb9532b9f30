/*
 * Host-side connection widget that owns a HostRtcPresenter, created during construction, and
 * forwards clicks and room data to it. Presenter callbacks come back through the View methods,
 * most of which act only when the context is a QnHostLiveActivity, calling it to switch connection
 * mode, show the remote video, start or stop the voice connection or leave. Room data must arrive
 * through notifyRoomData, which subscribes the presenter; detaching from the window unsubscribes
 * and drops it, after which every forwarding call is ignored.
 */
package com.valrotor.live.business.real_time_connection.host;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.Toast;

import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.common_define.beans.RoomDataBean;
import com.valrotor.common_define.beans.UserInfoBase;
import com.valrotor.common_define.enums.RtcConnectType;
import com.valrotor.common_ui.utils.ToastUtils;
import com.valrotor.live.R;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.business.real_time_connection.widget.RtcConnectingView;
import com.valrotor.live.business.real_time_connection.widget.RtcWidget;

public class HostRtcView extends RtcWidget implements HostRtcContract.View {

    private HostRtcContract.Presenter mPresenter;

    private RtcConnectingView mConnectingView;


    public HostRtcView(Context context) {
        this(context,null);
        init();
    }

    public HostRtcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HostRtcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Keeps the connecting view for toasts and hands it the same presenter; a null view leaves the
     * previous one in place.
     */
    public void updateRelatedConnectingView(RtcConnectingView view){
        if(view !=null){
            this.mConnectingView = view;
            this.mConnectingView.updateHostPresenter(mPresenter);
        }
    }

    /**
     * Each call subscribes the presenter again before passing the data, and nothing happens when
     * the bean is null or the widget is already detached.
     */
    public void notifyRoomData(RoomDataBean bean,int hostUid,int onlineUserCount){
        if(mPresenter!=null && bean !=null){
            mPresenter.subscribe();
            mPresenter.onRoomDataReady(bean,hostUid,onlineUserCount);
        }
    }

    @Override
    protected void onWidgetClicked() {
        if(mPresenter !=null){
            mPresenter.onWidgetClicked();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is set to null so later clicks or room data reach no one after the widget
        // leaves the window.
        super.onDetachedFromWindow();
        if(mPresenter !=null){
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }

    @Override
    public void setPresenter(HostRtcContract.Presenter presenter) {

    }

    @Override
    public void updateConnectingUI(String txt) {
        updateDescFromHtmlText(txt);
    }

    @Override
    public void updateAudioConnectionUI() {
        if(getContext()!=null && getContext() instanceof QnHostLiveActivity){
            ((QnHostLiveActivity)getContext()).switchToConnectionStatus(RtcConnectType.kRCTAudio);
        }
    }

    @Override
    public void updateVideoConnectionUI(int remoteUid) {
        // Mode is switched to video before the remote user's view is shown for that uid.
        if(getContext()!=null && getContext() instanceof QnHostLiveActivity){
            ((QnHostLiveActivity)getContext()).switchToConnectionStatus(RtcConnectType.kRCTVideo);
            ((QnHostLiveActivity)getContext()).displayRemoteView(remoteUid);
        }
    }

    @Override
    public void updateAudioConnectionSopUI() {
        if(getContext()!=null && getContext() instanceof QnHostLiveActivity){
            ((QnHostLiveActivity)getContext()).stopAgoraVoiceConnection();
        }
    }

    @Override
    public void tryToJoinAgoraChannelViaVoice() {
        if(getContext()!=null && getContext() instanceof QnHostLiveActivity){
            ((QnHostLiveActivity)getContext()).startAgoraVoiceConnection();
        }
    }

    @Override
    public void exitLiveRoom() {
        LogUtil.D("exitLiveRoom, context:"+getContext());
        if(getContext()!=null && getContext() instanceof QnHostLiveActivity){
            ((QnHostLiveActivity)getContext()).switchToExitLiveStatus();
        }
    }

    @Override
    public void showRemoteUserOfflineToast() {
        // The toast is posted through the connecting view so it runs on the main thread; without a
        // connecting view no toast appears.
        if(mConnectingView !=null){
            mConnectingView.post(()-> ToastUtils.showCenterToast(HostRtcView.this.getContext(),"对方已结束连线",Toast.LENGTH_SHORT));
        }
    }

    @Override
    public void updateConnectingView(UserInfoBase info) {
        LogUtil.D("exitLiveRoom, context:"+getContext());
        if(getContext()!=null && getContext() instanceof QnHostLiveActivity){
            ((QnHostLiveActivity)getContext()).updateConnectingView(info);
        }
    }

    private void init(){
        LogUtil.D("init");
        // The null check keeps a second init call, as on the one-argument constructor path, from
        // replacing the presenter, while the waiting text is still set each time.
        if(mPresenter == null){
            mPresenter = new HostRtcPresenter(HostRtcView.this);
        }
        updateDesc(getResources().getString(R.string.host_waiting));
    }

    @Override
    public boolean finishView() {
        return false;
    }
}
