/*
 * A panel shown while a real-time connection is being set up. It inflates its layout into itself
 * and lets callers set a nickname, avatar and status text. A tap on the close area is forwarded to
 * whichever of the guest and host presenters has been supplied through the two update methods. The
 * presenters must be set before a tap has any effect, and if both are set the guest one is called
 * first. enableClose shows or hides that close area.
 */
package com.valrotor.live.business.real_time_connection.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.common_ui.widget.CircleImageView;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;
import com.valrotor.live.business.real_time_connection.guest.GuestRtcContract;
import com.valrotor.live.business.real_time_connection.host.HostRtcContract;

public class RtcConnectingView extends LinearLayout {

    private LinearLayout llClose;
    private TextView tvNickName;

    private CircleImageView civAvatar;
    private TextView tvStatus;

    private HostRtcContract.Presenter mHostPresenter;
    private GuestRtcContract.Presenter mGuestPresenter;

    public RtcConnectingView(Context context) {
        super(context);
        initView();
    }

    public RtcConnectingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RtcConnectingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with a null parent drops the layout root's own layout attributes, so the view
        // is added with default LinearLayout parameters.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.rtc_connecting, null);
        addView(view);
        llClose = view.findViewById(R.id.ll_close_connecting);
        tvNickName = view.findViewById(R.id.tv_nickname);
        // Each presenter is checked on its own, so a tap with neither set does nothing.
        llClose.setOnClickListener(v -> {
            if (mGuestPresenter != null) {
                mGuestPresenter.onQuitConnectingBtnClicked();
            }

            if (mHostPresenter != null) {
                mHostPresenter.onQuitConnectingBtnClicked();
            }
        });
        civAvatar = view.findViewById(R.id.civ_avatar);
        tvStatus = view.findViewById(R.id.tv_status);
    }

    public void updateNickName(String nickName) {
        // A null or empty nickname leaves the previous text in place, whereas updateStatus accepts
        // any value, including empty.
        if (null != tvNickName && !TextUtils.isEmpty(nickName)) {
            tvNickName.setText(nickName);
        }
    }

    public void updateAvatar(String avatarUrl) {
        if (null != civAvatar && !TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.load(avatarUrl, civAvatar);
        }
    }

    public void updateStatus(String status) {
        if (null != tvStatus) {
            tvStatus.setText(status);
        }
    }

    public void updateGuestPresenter(GuestRtcContract.Presenter presenter) {
        mGuestPresenter = presenter;
    }

    public void updateHostPresenter(HostRtcContract.Presenter presenter) {
        mHostPresenter = presenter;
    }

    public void enableClose(boolean enable) {
        LogUtil.D("enableClose:" + enable);
        if (llClose != null) {
            // GONE rather than INVISIBLE, so a disabled close area also gives up its space in the
            // layout.
            llClose.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }
}
