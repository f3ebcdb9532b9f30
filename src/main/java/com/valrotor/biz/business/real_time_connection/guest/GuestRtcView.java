/*
 * A floating link widget for guests that creates its presenter only when attached to a window and
 * drops it on detach. Room data that arrives before attach is held and replayed once the presenter
 * exists. Presenter callbacks are routed to a paired RtcConnectingView or to the hosting
 * LiveActivity. Every entry point returns early unless LiveConfig reports isInApp. Panel updates
 * are posted through the connecting view, so they need that view to be set.
 */
package com.valrotor.biz.business.real_time_connection.guest;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import com.dravarix.qttlivevideo.VideoPlayer;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.business.real_time_connection.rtcwrapper.VideoPlayerWrapper;
import com.valrotor.biz.business.real_time_connection.widget.RtcConnectingView;
import com.valrotor.biz.business.real_time_connection.widget.RtcWidget;
import com.valrotor.biz.liveroom.pages.LiveActivity;

/**
 * Description: 连线Dialog View
 */
public class GuestRtcView extends RtcWidget implements GuestRtcContract.View {

    /**
     * This is the waiting or matching panel, which this widget toggles in opposition to itself.
     * While it is null, every update that is posted through it does nothing.
     */
    private RtcConnectingView mConnectingView;
    /**
     * Holds room data received while no presenter exists. It is replayed in onAttachedToWindow and
     * cleared on detach.
     */
    private RoomItem mRoomItem;

    /**
     * A null value means the view is not attached, so click and anchor-info calls are dropped.
     */
    private GuestRtcContract.Presenter mPresenter;

    public GuestRtcView(Context context) {
        super(context);
    }

    public GuestRtcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuestRtcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The presenter is never taken from outside: mPresenter is assigned only in
     * onAttachedToWindow.
     */
    @Override
    public void setPresenter(GuestRtcContract.Presenter presenter) {
    }

    /**
     * A null panel keeps the previous one. The handed-over presenter may still be null; the attach
     * path pushes the real one to the panel later.
     */
    public void updateRelatedConnectingView(RtcConnectingView connectingView) {
        if(!LiveConfig.get().isInApp()) {
            return;
        }
        QuLogUtils.d("updateRelatedConnectingView ：" + connectingView);
        if (connectingView != null) {
            mConnectingView = connectingView;
            mConnectingView.updateGuestPresenter(mPresenter);
        }
    }

    /**
     * With a presenter, it subscribes and then delivers the room at once, and mRoomItem stays
     * untouched. Without one, the room is stored for the attach path.
     */
    public void setRoomData(RoomItem roomItem) {
        if(!LiveConfig.get().isInApp()) {
            return;
        }
        if (mPresenter != null) {
            // 订阅状态改变
            mPresenter.subscribe();
            mPresenter.onRoomItemReady(roomItem);
        } else {
            mRoomItem = roomItem;
        }
    }

    /**
     * Anchor info is not buffered. If it arrives before attach, it is lost.
     */
    public void notifyLiveConfig(RoomGuestVo.AnchorInfo anchorInfo) {
        if(!LiveConfig.get().isInApp()) {
            return;
        }
        if (mPresenter != null) {
            mPresenter.onAnchorInfoReady(anchorInfo);
        }
    }

    /**
     * super runs before the isInApp check, so base cleanup always happens. Clearing both fields
     * means a later reattach builds a fresh presenter and replays only room data set after this.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(!LiveConfig.get().isInApp()) {
            return;
        }
        QuLogUtils.d("onDetachedFromWindow unsubscribe");
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
            mRoomItem = null;
        }
    }

    /**
     * The presenter is created only once per attachment. Subscribing happens only when room data
     * is pending; otherwise setRoomData subscribes when the room arrives.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        QuLogUtils.d("onAttachedToWindow mPresenter is:" + mPresenter);
        if(!LiveConfig.get().isInApp()) {
            return;
        }
        if (mPresenter == null) {
            mPresenter = new GuestRtcPresenter(this);
            // 订阅状态改变
            if (mRoomItem != null) {
                mPresenter.subscribe();
                mPresenter.onRoomItemReady(mRoomItem);
            }

            if (mConnectingView != null) {
                mConnectingView.updateGuestPresenter(mPresenter);
            }
        }
    }

    /**
     * The base widget calls this on tap. Taps before attach or after detach are ignored.
     */
    @Override
    protected void onWidgetClicked() {
        QuLogUtils.d("onWidgetClicked, mPresenter:" + mPresenter + ", this is:" + this);
        if(!LiveConfig.get().isInApp()) {
            return;
        }
        if (mPresenter != null) {
            mPresenter.onWidgetClicked();
        }
    }

    @Override
    public boolean finishView() {
        return false;
    }

    /**
     * When btnStatus is true, this widget is shown and the panel hidden. When it is false, the
     * widget is GONE and the panel VISIBLE. Without a panel, even this widget's own text is not
     * updated.
     */
    @Override
    public void updateDialogUIStatus(String clockText, boolean btnStatus) {
        QuLogUtils.d("updateDialogUIStatus text:" + clockText + ", visible:" + btnStatus);
        if(!LiveConfig.get().isInApp()) {
            return;
        }
        if (mConnectingView != null) {
            mConnectingView.post(() -> {
                super.updateDesc(clockText);
                setVisibility(btnStatus ? VISIBLE : GONE);
                mConnectingView.setVisibility(btnStatus ? GONE : VISIBLE);
            });
        }
    }

    /**
     * Only the widget description changes, but it still goes through the panel's post, so it needs
     * the panel.
     */
    @Override
    public void updateDialogText(String clockText) {
        if(!LiveConfig.get().isInApp()) {
            return;
        }
        if (mConnectingView != null) {
            mConnectingView.post(() -> {
                super.updateDesc(clockText);
            });
        }
    }

    /**
     * Shows the panel and hides this widget, then fills in the avatar, the clockText status and
     * whether the panel can be closed.
     */
    @Override
    public void updateConnectionViewUI(String headImg, String text, String clockText, boolean closable) {
        if(!LiveConfig.get().isInApp()) {
            return;
        }
        if (mConnectingView != null) {
            mConnectingView.post(() -> {
                mConnectingView.setVisibility(VISIBLE);
                setVisibility(GONE);
                mConnectingView.updateAvatar(headImg);
                mConnectingView.updateStatus(clockText);
                mConnectingView.enableClose(closable);
            });
        }
    }

    /**
     * The link is driven by LiveActivity. In any other context this call has no effect, and the
     * same holds for the activity-backed methods below.
     */
    @Override
    public void showVoiceConnectionUI(int remoteUid) {
        if(!LiveConfig.get().isInApp()) {
            return;
        }
        QuLogUtils.d("showVoiceConnectionUI, remote uid:" + remoteUid + ", context:" + getContext());
        if (getContext() != null && getContext() instanceof LiveActivity) {
            ((LiveActivity) getContext()).startVoiceConnection(remoteUid);
        }
    }

    @Override
    public void hideVoiceConnectionUI() {
        if(!LiveConfig.get().isInApp()) {
            return;
        }
        QuLogUtils.d("hideVoiceConnectionUI, context:" + getContext());
        if (getContext() != null && getContext() instanceof LiveActivity) {
            ((LiveActivity) getContext()).stopVoiceConnection();
        }
    }

    /**
     * Leaves the room by calling finishView on the hosting LiveActivity.
     */
    @Override
    public void exitRoom() {
        if(!LiveConfig.get().isInApp()) {
            return;
        }
        QuLogUtils.d("hideVoiceConnectionUI, context:" + getContext());
        if (getContext() != null && getContext() instanceof LiveActivity) {
            ((LiveActivity) getContext()).finishView();
        }
    }

    /**
     * Toggles only this widget, not the panel. A centered toast tells the guest that the anchor
     * opened or closed link applications.
     */
    @Override
    public void updateVoiceConnectionViewStatus(boolean visible) {
        if(!LiveConfig.get().isInApp()) {
            return;
        }
        if (mConnectingView != null) {
            mConnectingView.post(() -> {
                setVisibility(visible ? VISIBLE : GONE);
                if (visible) {
                    ToastUtils.showCenterToast("主播已开启连线申请", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.showCenterToast("主播已关闭连线申请", Toast.LENGTH_SHORT);
                }
            });
        }
    }

    @Override
    public void displayRemoteView() {
        if(!LiveConfig.get().isInApp()) {
            return;
        }
        QuLogUtils.d("displayRemoteView, context:" + getContext());
        if (getContext() != null && getContext() instanceof LiveActivity) {
            ((LiveActivity) getContext()).displayRemoteView();
        }
    }

    /**
     * The player is wrapped in VideoPlayerWrapper before it reaches the activity.
     */
    @Override
    public void setRemoteView(VideoPlayer videoPlayerView) {
        if(!LiveConfig.get().isInApp()) {
            return;
        }
        QuLogUtils.d("displayRemoteView, context:" + getContext());
        if (getContext() != null && getContext() instanceof LiveActivity) {
            ((LiveActivity) getContext()).setRemoteView(new VideoPlayerWrapper(videoPlayerView));
        }
    }

    /**
     * Hides only the panel; this widget's visibility is left as is.
     */
    @Override
    public void hideRtcConnectingView() {
        if(!LiveConfig.get().isInApp()) {
            return;
        }
        if (mConnectingView != null) {
            mConnectingView.post(() -> mConnectingView.setVisibility(GONE));
        }
    }

    /**
     * The toast is posted through the panel, so no toast appears when the panel is unset.
     */
    @Override
    public void showToast(String message) {
        if(!LiveConfig.get().isInApp()) {
            return;
        }
        if (mConnectingView != null) {
            mConnectingView.post(() -> ToastUtils.showCenterToast(message, Toast.LENGTH_SHORT));
        }
    }

    @Override
    public void requestAudioPermission() {
        if(!LiveConfig.get().isInApp()) {
            return;
        }
        QuLogUtils.d("requestAudioPermission, context:" + getContext());
        if (getContext() != null && getContext() instanceof LiveActivity) {
            ((LiveActivity) getContext()).requestAudioPermission();
        }
    }
}
