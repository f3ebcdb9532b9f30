/*
 * Holds a typed reference to the single timer text view in the official channel end-of-live popup,
 * under a QkLinearLayout root. The inflate overloads build the layout and pass its root to bind,
 * which throws if that view is missing.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.valrotor.biz.officialchannel.widget.timer.TimerTextView;
import com.valrotor.live.app.R;

/**
 * 官方频道直播间下播弹窗
 */

public final class BizLiveFinishOfficialPopupBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; filled by casting the view given to bind.
     */
    @NonNull
    private final QkLinearLayout rootView;

    @NonNull
    public final TimerTextView tvCount;

    private BizLiveFinishOfficialPopupBinding(@NonNull QkLinearLayout rootView,
            @NonNull TimerTextView tvCount) {
        this.rootView = rootView;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public QkLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveFinishOfficialPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BizLiveFinishOfficialPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching, if requested, happens next and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.biz_live_finish_official_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BizLiveFinishOfficialPopupBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id = R.id.tvCount;
        TimerTextView tvCount = rootView.findViewById(id);
        if (tvCount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvCount"));
        }
        // Throws ClassCastException if the root is not a QkLinearLayout.
        return new BizLiveFinishOfficialPopupBinding((QkLinearLayout) rootView, tvCount);
    }
}
