/*
 * Binding for biz_live_noble_open_notify_dlg, a FrameLayout containing a PressImageView and a
 * description text view. inflate produces the view tree, optionally adds it to a parent, and
 * passes the root to bind. bind finds btn_confirm and then tv_des, and returns a binding only if
 * both exist.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.lib.ui.widget.PressImageView;
import com.valrotor.live.app.R;

@Keep
public final class BizLiveNobleOpenNotifyDlgBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PressImageView btnConfirm;

    @NonNull
    public final TextView tvDes;

    /**
     * Stores the views exactly as bind found them; no listeners or state are set up here.
     */
    private BizLiveNobleOpenNotifyDlgBinding(@NonNull FrameLayout rootView,
                                             @NonNull PressImageView btnConfirm, @NonNull TextView tvDes) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.tvDes = tvDes;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Single-argument form: no parent is used, nothing is attached, and the root gets no
     * parent-derived layout params.
     */
    @NonNull
    @Keep
    public static BizLiveNobleOpenNotifyDlgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Keep
    public static BizLiveNobleOpenNotifyDlgBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params. Attaching is left to the check below, so that
        // bind gets the inflated root.
        View root = inflater.inflate(R.layout.biz_live_noble_open_notify_dlg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Keep
    public static BizLiveNobleOpenNotifyDlgBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        String missingId;
        // The block exits either by returning the binding or by a break; the throw after it runs
        // only on a break.
        missingId:
        {
            missingId = "btnConfirm";
            PressImageView btnConfirm = (PressImageView) rootView.findViewById(R.id.btn_confirm);
            if (btnConfirm == null) {
                break missingId;
            }

            missingId = "tvDes";
            TextView tvDes = (TextView) rootView.findViewById(R.id.tv_des);
            if (tvDes == null) {
                break missingId;
            }

            // rootView must be a FrameLayout; otherwise the cast throws ClassCastException, even
            // though both lookups succeeded.
            return new BizLiveNobleOpenNotifyDlgBinding((FrameLayout) rootView, btnConfirm, tvDes);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
