/*
 * Inflates the bar from its ViewStub on first show, fills avatar and name, then counts the
 * configured stay time down once a second through a main-looper Handler that calls tick. The
 * countdown stops at zero, on sayHello or on onViewDestroyed.
 */
package com.valrotor.live.liveroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.minoto.biz.wallet.pip.PipConfigManager;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

import java.util.Locale;

/**
 * Top bar on the host screen for a first-paying viewer: avatar, name and the seconds left of the
 * viewer's stay. It hides when the host says hello or the time runs out.
 */
public class PipTopbarController implements Handler.Callback {
    private static final int MSG_TICK = 1;

    private final ViewStub viewStub;
    private final Handler handler = new Handler(Looper.getMainLooper(), this);

    private View view;
    private NetworkImageView ivAvatar;
    private TextView tvName;
    private TextView tvStayTime;
    private int remainSeconds;

    public PipTopbarController(Context context, ViewStub viewStub) {
        this.viewStub = viewStub;
    }

    public void show(long userId, String nickname, String avatar) {
        // Inflation happens only once; with no stub nothing is shown and the view fields stay
        // null.
        if (view == null) {
            if (viewStub == null) {
                return;
            }
            view = viewStub.inflate();
            ivAvatar = view.findViewById(R.id.ivAnchorPip);
            tvName = view.findViewById(R.id.tvPipName);
            tvStayTime = view.findViewById(R.id.tvStayTime);
        }
        ivAvatar.asCircle().setImage(avatar);
        tvName.setText(nickname);
        remainSeconds = PipConfigManager.getInstance().getStayTime();
        view.setVisibility(View.VISIBLE);
        // Dropping a pending tick before restarting keeps a second show from running two
        // countdowns at once.
        handler.removeMessages(MSG_TICK);
        tick();
    }

    /**
     * The host greeted the viewer, so the bar is no longer needed.
     */
    public void sayHello() {
        hide();
    }

    private void tick() {
        // A stay time of 0 or less hides the bar at once; a start of 3 shows 3s, 2s and 1s a
        // second apart, then hides on the fourth tick.
        if (remainSeconds <= 0) {
            hide();
            return;
        }
        tvStayTime.setText(String.format(Locale.getDefault(), "%ds", remainSeconds));
        remainSeconds--;
        handler.sendEmptyMessageDelayed(MSG_TICK, 1000);
    }

    private void hide() {
        handler.removeMessages(MSG_TICK);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void onViewDestroyed() {
        // Clears every pending tick so the handler stops touching the views; the bar's visibility
        // is left as it is.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_TICK) {
            tick();
        }
        return true;
    }
}
