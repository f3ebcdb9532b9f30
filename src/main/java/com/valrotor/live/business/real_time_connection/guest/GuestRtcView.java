/*
 * Floating guest widget that implements the connection view. It builds its presenter when attached
 * to a window and drops it when detached, forwards clicks and room or anchor data to it, and
 * carries out the presenter's UI requests. Panel updates are posted through the linked
 * RtcConnectingView onto the UI thread, while voice connection, remote view, exit and audio
 * permission calls go to the hosting LiveActivity. The latest RoomItem is kept, so setRoomData may
 * come before or after attach. Panel updates and toasts happen only after a panel is linked
 * through updateRelatedConnectingView.
 */
package com.valrotor.live.business.real_time_connection.guest;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.common_define.beans.RoomGuestVo;
import com.valrotor.common_define.beans.RoomItem;
import com.valrotor.common_ui.utils.ToastUtils;
import com.valrotor.live.activity.LiveActivity;
import com.valrotor.live.business.real_time_connection.widget.RtcConnectingView;
import com.valrotor.live.business.real_time_connection.widget.RtcWidget;

public class GuestRtcView extends RtcWidget implements GuestRtcContract.View {
    /**
     * Exists only while attached; it is null before the first attach and after detach, and then
     * clicks and anchor info are dropped.
     */
    private GuestRtcContract.Presenter mPresenter;

    private RoomItem mRoomItem;

    /**
     * Set only through updateRelatedConnectingView; while null, every update that posts through it
     * is skipped.
     */
    private RtcConnectingView mConnectingView;

    public GuestRtcView(Context context) {
        super(context);
    }

    public GuestRtcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuestRtcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null panel is ignored and the old one is kept. The current presenter, which may still be
     * null, is handed over, and onAttachedToWindow hands over the new one later.
     */
    public void updateRelatedConnectingView(RtcConnectingView connectingView) {
        LogUtil.D("updateRelatedConnectingView ：" + connectingView);
        if (connectingView != null) {
            mConnectingView = connectingView;
            mConnectingView.updateGuestPresenter(mPresenter);
        }
    }

    /**
     * The item is stored in both branches. With a presenter it is delivered and the presenter
     * subscribes at once; otherwise onAttachedToWindow delivers it. This path calls
     * onRoomItemReady before subscribe, the reverse of the attach path.
     */
    public void setRoomData(RoomItem roomItem) {
        if (mPresenter != null) {
            mRoomItem = roomItem;
            mPresenter.onRoomItemReady(roomItem);
            mPresenter.subscribe();
        } else {
            mRoomItem = roomItem;
        }
    }

    /**
     * Anchor info is not stored, so info sent before attach or after detach is lost.
     */
    public void notifyLiveConfig(RoomGuestVo.AnchorInfo anchorInfo) {
        if (mPresenter != null) {
            mPresenter.onAnchorInfoReady(anchorInfo);
        }
    }

    /**
     * Unsubscribing and discarding the presenter means a later attach builds a fresh one rather
     * than reusing old state.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.D("onDetachedFromWindow unsubscribe");
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.D("onAttachedToWindow mPresenter is:" + mPresenter);
        if (mPresenter == null) {
            mPresenter = new GuestRtcPresenter(this);
            if (mConnectingView != null) {
                mConnectingView.updateGuestPresenter(mPresenter);
            }
            // mRoomItem holds the latest item passed to setRoomData, so a re-attach delivers
            // that item.
            if (mRoomItem != null) {
                mPresenter.subscribe();
                mPresenter.onRoomItemReady(mRoomItem);
            }
        }
    }

    @Override
    protected void onWidgetClicked() {
        LogUtil.D("onWidgetClicked, mPresenter:" + mPresenter + ", this is:" + this);
        if (mPresenter != null) {
            mPresenter.onWidgetClicked();
        }
    }

    @Override
    public void setPresenter(GuestRtcContract.Presenter presenter) {
    }

    @Override
    public void updateDialogUIStatus(String description, boolean visibility) {
        LogUtil.D("updateDialogUIStatus text:" + description + ", visible:"+visibility);
        if (mConnectingView != null) {
            // post queues the block on the UI thread, so the presenter may call this from a
            // background thread.
            mConnectingView.post(() -> {
                updateDesc(description);
                setVisibility(visibility ? VISIBLE : GONE);
                mConnectingView.setVisibility(visibility ? GONE : VISIBLE);
            });
        }
    }

    @Override
    public void updateDialogText(String description) {
        if (mConnectingView != null) {
            mConnectingView.post(() -> {
                updateDesc(description);
            });
        }
    }

    @Override
    public void updateConnectionViewUI(String avatarUrl, String anchorName, String desc, boolean closeEnable) {
        if (mConnectingView != null) {
            mConnectingView.post(() -> {
                mConnectingView.setVisibility(VISIBLE);
                mConnectingView.updateAvatar(avatarUrl);
                mConnectingView.updateNickName(anchorName);
                mConnectingView.updateStatus(desc);
                mConnectingView.enableClose(closeEnable);
            });
        }
    }

    @Override
    public void showVoiceConnectionUI(int remoteUid) {
        LogUtil.D("showVoiceConnectionUI, remote uid:" + remoteUid +", context:" + getContext());
        if (getContext() != null && getContext() instanceof LiveActivity) {
            ((LiveActivity)getContext()).startVoiceConnection(remoteUid);
        }
    }

    @Override
    public void hideVoiceConnectionUI() {
        LogUtil.D("hideVoiceConnectionUI, context:" + getContext());
        if (getContext() != null && getContext() instanceof LiveActivity) {
            ((LiveActivity)getContext()).stopVoiceConnection();
        }
    }

    @Override
    public void exitRoom(){
        LogUtil.D("hideVoiceConnectionUI, context:" + getContext());
        if (getContext() != null && getContext() instanceof LiveActivity) {
            ((LiveActivity)getContext()).finishSelf();
        }
    }

    @Override
    public void updateVoiceConnectionViewStatus(boolean isVisible) {
        if (mConnectingView != null){
            mConnectingView.post(() -> {
                setVisibility(isVisible ? VISIBLE : GONE);
                if (isVisible) {
                    ToastUtils.showCenterToast(getContext(),"主播已开启连线申请",0);
                }else {
                    ToastUtils.showCenterToast(getContext(),"主播已关闭连线申请",0);
                }
            });
        }
    }

    @Override
    public void displayRemoteView() {
        LogUtil.D("displayRemoteView, context:" + getContext());
        if (getContext() != null && getContext() instanceof LiveActivity) {
            ((LiveActivity)getContext()).displayRemoteView();
        }
    }

    @Override
    public void hideRtcConnectingView() {
        if (mConnectingView != null){
            mConnectingView.post(() -> {
                mConnectingView.setVisibility(GONE);
            });
        }
    }

    @Override
    public void showToast(String content) {
        // The toast is queued through the panel, so no toast appears while no panel is linked.
        if (mConnectingView != null){
            mConnectingView.post(() -> {
                ToastUtils.showCenterToast(getContext(),content,0);
            });
        }
    }

    @Override
    public void requestAudioPermission() {
        LogUtil.D("requestAudioPermission, context:" + getContext());
        if (getContext() != null && getContext() instanceof LiveActivity) {
            ((LiveActivity)getContext()).requestAudioPermission();
        }
    }

    @Override
    public boolean finishView() {
        return false;

    }
}
