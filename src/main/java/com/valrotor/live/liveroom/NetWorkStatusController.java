package com.valrotor.live.liveroom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.minoto.biz.base.utils.SPUtils;

/**
 * Shows, once per install, the guide that points at the live-time/network status area of the
 * host top bar. The guide hides after a few seconds or on tap.
 */
public class NetWorkStatusController {
    private static final String SP_NETWORK_GUIDE = "SP_NETWORK_GUIDE";
    private static final long GUIDE_SHOW_MS = 3000;

    private final View statusView;
    private final ImageView guideView;
    private final Runnable hideGuide = this::hideGuide;

    public NetWorkStatusController(Context context, View statusView, ImageView guideView) {
        this.statusView = statusView;
        this.guideView = guideView;
    }

    public void onViewCreated() {
        if (guideView == null || SPUtils.getSharedBooleanData(SP_NETWORK_GUIDE)) {
            return;
        }
        SPUtils.setSharedBooleanData(SP_NETWORK_GUIDE, true);
        if (statusView != null && statusView.getWidth() > 0) {
            // Line the guide up under the status area.
            int[] status = new int[2];
            int[] guide = new int[2];
            statusView.getLocationInWindow(status);
            guideView.getLocationInWindow(guide);
            guideView.setTranslationX(guideView.getTranslationX() + status[0] - guide[0]);
        }
        guideView.setVisibility(View.VISIBLE);
        guideView.setOnClickListener(v -> hideGuide());
        guideView.postDelayed(hideGuide, GUIDE_SHOW_MS);
    }

    private void hideGuide() {
        if (guideView != null) {
            guideView.removeCallbacks(hideGuide);
            guideView.setVisibility(View.GONE);
        }
    }

    public void onViewDestroyed() {
        if (guideView != null) {
            guideView.removeCallbacks(hideGuide);
        }
    }
}
