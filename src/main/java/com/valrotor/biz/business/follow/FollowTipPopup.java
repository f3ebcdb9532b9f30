/*
 * A self-inflating bubble view that shows the host avatar, two tip lines and a follow button, and
 * turns a tap into login, phone binding or a follow request sent to the room fragment's handler.
 * FollowTipManager sets its data with setRoomInfo, calls onCreate to fill the views, and adds it
 * to a container; it counts as shown while it has a parent. While attached it listens for
 * follow-state events, switching the button to a followed look and leaving after a short delay,
 * and dismiss slides it down and removes it from its parent. Most IPopup members are empty or
 * return fixed values.
 */
package com.valrotor.biz.business.follow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.live.FollowInfoMsg;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.event.FollowStateChangeEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.uq.uilib.popup.core.IPopup;
import com.uq.uilib.popup.core.PopupInfo;
import com.valrotor.biz.business.follow.entity.FollowTip;
import com.valrotor.biz.liveroom.fragment.RoomFragment;
import com.valrotor.live.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowTipPopup extends FrameLayout implements IPopup {
    private RoomGuestVo roomInfo;
    private TextView followBtn;
    private RoomFragment roomFragment;
    private FollowTip followTip;
    private TextView tvFollowTip;
    private TextView tvFollowTip2;

    public FollowTipPopup(Context context) {
        super(context);
        // Inflates straight into this FrameLayout, so the layout's views become its children and
        // findViewById works from onCreate on.
        LayoutInflater.from(context).inflate(getImplLayoutId(), this);
    }

    protected int getImplLayoutId() {
        return R.layout.biz_live_follow_tip_popup;
    }

    /**
     * Meant to run after setRoomInfo; it can be called again on a reused popup, which overwrites
     * the texts and click listener.
     */
    protected void onCreate() {
        NetworkImageView iv_header = findViewById(R.id.iv_header);
        followBtn = findViewById(R.id.follow_btn);
        tvFollowTip = findViewById(R.id.tvFollowTip);
        tvFollowTip2 = findViewById(R.id.tvFollowTip2);

        // Without room info the avatar view is left as it was, so a reused popup keeps the
        // previous host's image.
        if (null != roomInfo) {
            if (!TextUtils.isEmpty(roomInfo.getAvatar())) {
                iv_header.asCircle()
                        .setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar)
                        .setImage(roomInfo.getAvatar());
            } else {
                iv_header.asCircle()
                        .setImageResource(R.drawable.biz_live_ic_default_avatar);
            }
        }

        // With no tip the two text views keep whatever they showed before.
        if (null != followTip) {
            tvFollowTip.setText(followTip.bubbleTips);
            tvFollowTip2.setText(followTip.bubbleTips2);
        }

        // The button text and color are reset on every onCreate, so a popup that switched to the
        // followed look starts as a follow button again.
        followBtn.setTextColor(Color.parseColor("#FF2B6B"));
        followBtn.setText("+关注");

        setOnClickListener(v->{
            // The click is reported before the account checks, so taps that lead only to login or
            // phone binding are counted too.
            if (null == roomFragment) {
                return;
            }
            if (null != followTip) {
                ReportUtils.createBuild().event("attentionguide_bubble_click")
                        .appendExtendInfo("type", followTip.guideLevel)
                        .report();
            }
            if (!QuAccountManager.getInstance().isLogin()) {
                QuAccountManager.getInstance().login(getContext());
            } else if (!QuAccountManager.getInstance().hasBindPhone()) {
                QuAccountManager.getInstance().toBindPhone(getContext());
            } else {
                // The follow itself is left to the room fragment: the host id is sent as a string
                // with the value 2 in a handler message.
                if (null != roomFragment.mHandler) {
                    Message msg = roomFragment.mHandler.obtainMessage(HandlerWhats.MSG_HOST_ATTENTION_MESS);
                    msg.obj = new FollowInfoMsg(roomFragment.mZhuboUserId + "", 2);
                    roomFragment.mHandler.sendMessage(msg);
                }
            }
        });
    }

    public void setRoomInfo(RoomGuestVo roomInfo, RoomFragment roomFragment, FollowTip followTip) {
        this.roomInfo = roomInfo;
        this.roomFragment = roomFragment;
        this.followTip = followTip;
    }

    @Override
    public boolean isDismiss() {
        return false;
    }

    @Override
    public boolean isShow() {
        // Shown means attached to a parent; dismiss only detaches once its exit animation ends or
        // is cancelled.
        return null != getParent();
    }

    @Override
    public void setPopupInfo(PopupInfo info) {

    }

    @Override
    public PopupInfo getPopupInfo() {
        return null;
    }

    @Override
    public IPopup showPopup() {
        return null;
    }

    @Override
    public void toggle() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach limits follow-state events to the time the
        // bubble is in a view tree.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unRegister(this);
    }

    @Override
    public void dismiss() {
        // Does nothing when not attached, so repeated dismiss calls from timers and events are
        // harmless.
        if (null != getParent()) {
            //出场动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(this,"translationY", getHeight());
            animator.setDuration(200);
            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    if (null != getParent()) {
                        ((ViewGroup) getParent()).removeView(FollowTipPopup.this);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (null != getParent()) {
                        ((ViewGroup) getParent()).removeView(FollowTipPopup.this);
                    }
                }
            });
        }

    }

    public void changFollowState() {
        if (null != followBtn) {
            followBtn.setText("已关注");
            followBtn.setTextColor(Color.parseColor("#acacac"));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowStateChangeEvent event) {
        if (event.isFollowed) {
            changFollowState();
            // The 500ms delay keeps the followed state visible briefly before the exit animation
            // starts.
            postDelayed(()-> dismiss(), 500);
        }
    }
}
