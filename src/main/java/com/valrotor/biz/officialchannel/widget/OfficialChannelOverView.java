/*
 * Covers the room when an official-channel broadcast ends. setOfficialChannelConfig shows the
 * cover and label, tells the live-room controller the room ended, and starts a 3-second countdown.
 * When the countdown ends, the view removes itself and asks the controller for the next room.
 * While attached, it listens on EventBus for RandomListFailEvent, which halts the countdown and
 * shows a network error instead. The close icon finishes the host activity, and the view swallows
 * all touches.
 */
package com.valrotor.biz.officialchannel.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.bean.offocal.bean.OfficialChannelConfig;
import com.minoto.biz.base.event.RandomListFailEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.liveroom.ext.ILiveRoomControllerApi;
import com.valrotor.biz.officialchannel.widget.timer.CountDownListener;
import com.valrotor.biz.officialchannel.widget.timer.TimerTextView;
import com.valrotor.live.R;
import com.valrotor.live.app.LiveApp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfficialChannelOverView extends RelativeLayout implements View.OnClickListener {
    private NetworkImageView mBgImg;
    private NetworkImageView mHostImg;
    private TextView mHostNameTv;
    private ImageView mCloseImg;
    private TimerTextView tvTimeDown;

    public OfficialChannelOverView(Context context) {
        super(context);
        init(context);
    }

    public OfficialChannelOverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OfficialChannelOverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_official_channel_over_layout, this);
        mBgImg = findViewById(R.id.room_end_img_id);
        mHostImg = findViewById(R.id.img_host_end_id);
        mHostNameTv = findViewById(R.id.host_name_id);
        mCloseImg = findViewById(R.id.img_close_id);
        tvTimeDown = findViewById(R.id.tvTimeDown);
        // Only the close icon gets a click listener; any other touch is handled by onTouchEvent.
        mCloseImg.setOnClickListener(this);
    }

    public void setOfficialChannelConfig(OfficialChannelConfig config) {
        if (config == null) return;

        // The cover URL fills both the screen-sized background and the circular host image. With
        // no cover, the background is left unset and the host image gets the default avatar.
        if (!TextUtils.isEmpty(config.coverUrl)) {
            mBgImg.setPlaceHolderAndError(R.drawable.biz_live_img_default)
                    .setImageWidthAndHeight(ScreenUtil.getScreenWidth(LiveApp.get()), ScreenUtil.getScreenHeight(LiveApp.get()))
                    .setImage(config.coverUrl);
            mHostImg.asCircle().setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar).setImage(config.coverUrl);
        } else {
            mHostImg.asCircle().setImageResource(R.drawable.biz_live_ic_default_avatar);
        }
        mHostNameTv.setText(config.label);
        // The controller hears about the room end on every call, before the countdown starts.
        ILiveRoomControllerApi module = UquCompManager.getModule(ILiveRoomControllerApi.class, IRootApi.class);
        if (module != null) {
            module.onLiveRoomEnd();
        }
        // The listener is replaced on each call, and startTimer below restarts the 3-second count.
        tvTimeDown.setCountDownListener(new CountDownListener() {
            @Override
            public String format(int seconds) {
                return getResources().getString(R.string.biz_live_live_time_down, seconds);
            }

            @Override
            public void onEnd() {
                // If the view is already detached, removal is skipped, but nextLiveRoom is still
                // requested.
                if (getParent() instanceof ViewGroup){
                    ((ViewGroup)getParent()).removeView(OfficialChannelOverView.this);
                }
                ILiveRoomControllerApi module = UquCompManager.getModule(ILiveRoomControllerApi.class, IRootApi.class);
                if (module != null) {
                    module.nextLiveRoom();
                }
            }
        });
        tvTimeDown.startTimer(3);
    }

    /**
     * Delivered on the main thread. It unregisters first, so only the first failure is handled,
     * then stops the countdown and replaces its text with the error string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RandomListFailEvent randomListFailEvent) {
        unregisterEvent();
        tvTimeDown.stopTimer();
        tvTimeDown.setText(R.string.biz_live_live_network_error);
    }

    private void registerEvent() {
        EventBusUtils.register(this);
    }

    private void unregisterEvent() {
        EventBusUtils.unRegister(this);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerEvent();
    }

    /**
     * Unregisters before super so no event reaches a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        unregisterEvent();
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        // Finishes only when the context is an Activity; otherwise the tap does nothing.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a move, the parent is asked not to intercept, so a scrolling container cannot take
        // over a drag that starts on this view.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE &&
                getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning true consumes every touch, so taps never reach views underneath.
        return true;
    }
}
