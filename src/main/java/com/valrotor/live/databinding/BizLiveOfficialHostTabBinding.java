/*
 * Gives typed access to six views of the biz_live_official_host_tab layout, among them a
 * FrameLayout, a NetworkImageView, a QuLottieAnimationView and a TimerTextView. inflate puts the
 * layout into a required parent and binds that parent, so getRoot returns the parent. bind can
 * also be used on its own with any view containing the six ids. Lookups run in field order and
 * stop at the first absent id.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.biz.officialchannel.widget.timer.TimerTextView;
import com.valrotor.live.R;

public final class BizLiveOfficialHostTabBinding implements ViewBinding {
    /**
     * Root returned by getRoot; after inflate it is the parent given to inflate.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout avatarBg;

    @NonNull
    public final NetworkImageView ivAvatar;

    @NonNull
    public final QuLottieAnimationView lottieLive;

    @NonNull
    public final TextView tvLiving;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TimerTextView tvTime;

    /**
     * Private; only bind creates instances, after every lookup has returned a view.
     */
    private BizLiveOfficialHostTabBinding(@NonNull View rootView,
            @NonNull FrameLayout avatarBg, @NonNull NetworkImageView ivAvatar,
            @NonNull QuLottieAnimationView lottieLive, @NonNull TextView tvLiving,
            @NonNull TextView tvName, @NonNull TimerTextView tvTime) {
        this.rootView = rootView;
        this.avatarBg = avatarBg;
        this.ivAvatar = ivAvatar;
        this.lottieLive = lottieLive;
        this.tvLiving = tvLiving;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveOfficialHostTabBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit null check gives the message "parent" up front, since the parent is needed
        // both for inflation and as the binding root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent and returns parent, so the result is dropped
        // and parent is bound instead.
        inflater.inflate(R.layout.biz_live_official_host_tab, parent);
        return bind(parent);
    }

    @NonNull
    public static BizLiveOfficialHostTabBinding bind(@NonNull View rootView) {
        // Each lookup records the field name that is reported if the view is missing.
        String missingId;
        missingId: {
            missingId = "avatarBg";
            FrameLayout avatarBg = rootView.findViewById(R.id.avatarBg);
            if (avatarBg == null) {
                break missingId;
            }

            missingId = "ivAvatar";
            NetworkImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
            if (ivAvatar == null) {
                break missingId;
            }

            missingId = "lottieLive";
            // findViewById returns a type inferred from the variable. A view of another class
            // under this id therefore fails with ClassCastException rather than being reported as
            // missing.
            QuLottieAnimationView lottieLive = rootView.findViewById(R.id.lottieLive);
            if (lottieLive == null) {
                break missingId;
            }

            missingId = "tvLiving";
            TextView tvLiving = rootView.findViewById(R.id.tvLiving);
            if (tvLiving == null) {
                break missingId;
            }

            missingId = "tvName";
            TextView tvName = rootView.findViewById(R.id.tvName);
            if (tvName == null) {
                break missingId;
            }

            missingId = "tvTime";
            TimerTextView tvTime = rootView.findViewById(R.id.tvTime);
            if (tvTime == null) {
                break missingId;
            }

            return new BizLiveOfficialHostTabBinding(rootView, avatarBg, ivAvatar, lottieLive,
                    tvLiving, tvName, tvTime);
        }
        // The message carries the first missing field name. For example, with avatarBg present but
        // ivAvatar absent, it ends in "ivAvatar".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
