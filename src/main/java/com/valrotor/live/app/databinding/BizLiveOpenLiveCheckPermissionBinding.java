/*
 * Exposes the close image and the permission text view of biz_live_open_live_check_permission,
 * whose root is a FrameLayout. inflate turns the layout into views and feeds the root to bind.
 * bind looks up iv_close and tvCheckPermission in that order, then either returns a binding over
 * them or throws naming the first one absent.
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
import android.widget.ImageView;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.app.R;

@Keep
public final class BizLiveOpenLiveCheckPermissionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by id iv_close; reported as ivClose if absent.
     */
    @NonNull
    public final ImageView ivClose;

    /**
     * Typed as QkTextView, so the view with id tvCheckPermission must be of that class, or the
     * cast in bind throws ClassCastException.
     */
    @NonNull
    public final QkTextView tvCheckPermission;

    private BizLiveOpenLiveCheckPermissionBinding(@NonNull FrameLayout rootView,
                                                  @NonNull ImageView ivClose, @NonNull QkTextView tvCheckPermission) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvCheckPermission = tvCheckPermission;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    @Keep
    public static BizLiveOpenLiveCheckPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false; the root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Keep
    public static BizLiveOpenLiveCheckPermissionBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root rather than parent because attachToRoot is false, which keeps
        // the FrameLayout cast in bind valid.
        View root = inflater.inflate(R.layout.biz_live_open_live_check_permission, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Keep
    public static BizLiveOpenLiveCheckPermissionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        String missingId;
        // Example: a layout lacking iv_close stops at the first check and throws with the message
        // "Missing required view with ID: ivClose", without looking up tvCheckPermission.
        missingId:
        {
            missingId = "ivClose";
            ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }

            missingId = "tvCheckPermission";
            QkTextView tvCheckPermission = (QkTextView) rootView.findViewById(R.id.tvCheckPermission);
            if (tvCheckPermission == null) {
                break missingId;
            }

            return new BizLiveOpenLiveCheckPermissionBinding((FrameLayout) rootView, ivClose,
                    tvCheckPermission);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
