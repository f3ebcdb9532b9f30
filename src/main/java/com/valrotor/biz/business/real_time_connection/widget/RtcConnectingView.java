/*
 * Shows a rounded, translucent horizontal pill with an avatar and a status line while a real-time
 * connection is being set up. A tap asks whichever guest or host presenter has been attached to
 * quit connecting. All three constructors run the same setup. Callers then feed the view through
 * updateAvatar, updateStatus, the two presenter setters and enableClose, which gates the tap.
 */
package com.valrotor.biz.business.real_time_connection.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.noober.background.drawable.DrawableCreator;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.business.real_time_connection.guest.GuestRtcContract;
import com.valrotor.biz.business.real_time_connection.host.HostRtcContract;
import com.valrotor.live.R;

public class RtcConnectingView extends LinearLayout {

    private TextView tvStatus;
    private NetworkImageView ivAvatar;
    private GuestRtcContract.Presenter mGuestPresenter;
    private HostRtcContract.Presenter mHostPresenter;
    /**
     * Starts true, so taps reach the presenters until enableClose(false) is called.
     */
    private boolean enableClose = true;

    public RtcConnectingView(Context context) {
        super(context);
        initView();
    }

    public RtcConnectingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RtcConnectingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.biz_live_rtc_connecting, this);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackground(new DrawableCreator.Builder()
                .setSolidColor(0x4D000000).setCornersRadius(ScreenUtil.dp2px(16.0F))
                .build());

        tvStatus = findViewById(R.id.tvStatus);
        ivAvatar = findViewById(R.id.ivAvatar);
        // A fixed default avatar is shown until updateAvatar supplies a real one.
        ivAvatar.setImage("http://images.example/biz_live_ic_default_avatar_rtc.png");

        // The two presenters are checked separately, so if both have been set, one tap notifies
        // each of them in turn.
        setOnClickListener(v -> {
            if (!enableClose) {
                return;
            }
            if (mGuestPresenter != null) {
                mGuestPresenter.onQuitConnectingBtnClicked();
            }
            if (mHostPresenter != null) {
                mHostPresenter.onQuitConnectingBtnClicked();
            }
        });

    }

    public void updateAvatar(String url) {
        if (ivAvatar != null) {
            // A null or empty url leaves the current image in place rather than resetting it to
            // the placeholder.
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.with(ivAvatar.getContext())
                        .asCircle()
                        .placeholderAndError(R.drawable.biz_live_default_avatar)
                        .load(url)
                        .into(ivAvatar);
            }
        }
    }

    public void updateStatus(String status) {
        if (tvStatus != null) {
            tvStatus.setText(status);
        }
    }

    /**
     * Passing null stops later taps from reaching the guest side; the host side is unaffected.
     */
    public void updateGuestPresenter(GuestRtcContract.Presenter presenter) {
        this.mGuestPresenter = presenter;
    }

    public void updateHostPresenter(HostRtcContract.Presenter presenter) {
        this.mHostPresenter = presenter;
    }

    /**
     * Can be switched at any time; the click listener reads the flag on each tap.
     */
    public void enableClose(boolean enableClose) {
        this.enableClose = enableClose;
    }
}
