/*
 * Gives typed access to seven views of the biz_live_over_guest_layout layout: four TextViews, an
 * ImageView and two NetworkImageView instances. inflate puts the layout into a required parent and
 * binds that parent, so getRoot returns the parent. bind may also be called alone on any view
 * holding the seven ids. Lookups run in field order, and the first absent id ends the search with
 * an exception.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveOverGuestLayoutBinding implements ViewBinding {
    /**
     * After inflate this holds the parent argument rather than a newly created view.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView hostNameId;

    @NonNull
    public final ImageView imgCloseId;

    @NonNull
    public final NetworkImageView imgHostEndId;

    @NonNull
    public final TextView returnEndId;

    @NonNull
    public final NetworkImageView roomEndImgId;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvTimeDown;

    /**
     * Private; instances come only from bind, once all seven views have been found.
     */
    private BizLiveOverGuestLayoutBinding(@NonNull View rootView,
            @NonNull TextView hostNameId, @NonNull ImageView imgCloseId,
            @NonNull NetworkImageView imgHostEndId, @NonNull TextView returnEndId,
            @NonNull NetworkImageView roomEndImgId, @NonNull TextView tvFollow,
            @NonNull TextView tvTimeDown) {
        this.rootView = rootView;
        this.hostNameId = hostNameId;
        this.imgCloseId = imgCloseId;
        this.imgHostEndId = imgHostEndId;
        this.returnEndId = returnEndId;
        this.roomEndImgId = roomEndImgId;
        this.tvFollow = tvFollow;
        this.tvTimeDown = tvTimeDown;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveOverGuestLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit null check fails with "parent" before inflating, because parent is both
        // where the views go and the root that bind searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Adds the inflated content to parent. The returned view is parent again and is discarded.
        inflater.inflate(R.layout.biz_live_over_guest_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static BizLiveOverGuestLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records the field name that is reported if the view is missing.
        String missingId;
        missingId: {
            missingId = "hostNameId";
            // Reported names follow field naming, not resource naming: a missing host_name_id is
            // reported as "hostNameId".
            TextView hostNameId = rootView.findViewById(R.id.host_name_id);
            if (hostNameId == null) {
                break missingId;
            }

            missingId = "imgCloseId";
            ImageView imgCloseId = rootView.findViewById(R.id.img_close_id);
            if (imgCloseId == null) {
                break missingId;
            }

            missingId = "imgHostEndId";
            NetworkImageView imgHostEndId = rootView.findViewById(R.id.img_host_end_id);
            if (imgHostEndId == null) {
                break missingId;
            }

            missingId = "returnEndId";
            TextView returnEndId = rootView.findViewById(R.id.return_end_id);
            if (returnEndId == null) {
                break missingId;
            }

            missingId = "roomEndImgId";
            NetworkImageView roomEndImgId = rootView.findViewById(R.id.room_end_img_id);
            if (roomEndImgId == null) {
                break missingId;
            }

            missingId = "tvFollow";
            TextView tvFollow = rootView.findViewById(R.id.tvFollow);
            if (tvFollow == null) {
                break missingId;
            }

            missingId = "tvTimeDown";
            // Here tvTimeDown is a plain TextView, so any TextView subclass under this id is
            // accepted.
            TextView tvTimeDown = rootView.findViewById(R.id.tvTimeDown);
            if (tvTimeDown == null) {
                break missingId;
            }

            // No cast on the root, which is kept as a View.
            return new BizLiveOverGuestLayoutBinding(rootView, hostNameId, imgCloseId, imgHostEndId,
                    returnEndId, roomEndImgId, tvFollow, tvTimeDown);
        }
        // For example, a parent with the first five views but no tvFollow reports "tvFollow", and
        // tvTimeDown is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
