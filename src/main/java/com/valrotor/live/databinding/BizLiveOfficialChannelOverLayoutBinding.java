/*
 * Gives typed access to eight views of the biz_live_official_channel_over_layout layout, including
 * two NetworkImageView instances and a TimerTextView. Its single inflate method inflates straight
 * into a required parent and then runs bind on that parent. The parent itself therefore becomes
 * the binding's root, and the lookups search its subtree. bind can also be called directly on any
 * view that already contains the eight ids.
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
import com.valrotor.biz.officialchannel.widget.timer.TimerTextView;
import com.valrotor.live.R;

public final class BizLiveOfficialChannelOverLayoutBinding implements ViewBinding {
    /**
     * Root handed back by getRoot. After inflate this is the parent that was passed in, not a view
     * created by the layout.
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
    public final TextView overLine1;

    @NonNull
    public final TextView overLine2;

    @NonNull
    public final TextView returnEndId;

    @NonNull
    public final NetworkImageView roomEndImgId;

    @NonNull
    public final TimerTextView tvTimeDown;

    /**
     * Private, so instances are built only by bind once all eight views are found.
     */
    private BizLiveOfficialChannelOverLayoutBinding(@NonNull View rootView,
            @NonNull TextView hostNameId, @NonNull ImageView imgCloseId,
            @NonNull NetworkImageView imgHostEndId, @NonNull TextView overLine1,
            @NonNull TextView overLine2, @NonNull TextView returnEndId,
            @NonNull NetworkImageView roomEndImgId, @NonNull TimerTextView tvTimeDown) {
        this.rootView = rootView;
        this.hostNameId = hostNameId;
        this.imgCloseId = imgCloseId;
        this.imgHostEndId = imgHostEndId;
        this.overLine1 = overLine1;
        this.overLine2 = overLine2;
        this.returnEndId = returnEndId;
        this.roomEndImgId = roomEndImgId;
        this.tvTimeDown = tvTimeDown;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BizLiveOfficialChannelOverLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check fails fast with the message "parent" before any inflation, since the
        // parent is both the inflation target and the root to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attachToRoot flag, the inflater adds the inflated views to
        // parent and returns parent. The return value is therefore not needed.
        inflater.inflate(R.layout.biz_live_official_channel_over_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static BizLiveOfficialChannelOverLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records the field name that is reported if the view is missing.
        String missingId;
        missingId: {
            missingId = "hostNameId";
            // Field names differ from resource ids here: host_name_id is looked up, but a failure
            // reports "hostNameId".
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

            missingId = "overLine1";
            TextView overLine1 = rootView.findViewById(R.id.over_line1);
            if (overLine1 == null) {
                break missingId;
            }

            missingId = "overLine2";
            TextView overLine2 = rootView.findViewById(R.id.over_line2);
            if (overLine2 == null) {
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

            missingId = "tvTimeDown";
            TimerTextView tvTimeDown = rootView.findViewById(R.id.tvTimeDown);
            if (tvTimeDown == null) {
                break missingId;
            }

            // No cast is needed because the root is kept as a plain View, which lets bind accept
            // the parent ViewGroup from inflate.
            return new BizLiveOfficialChannelOverLayoutBinding(rootView, hostNameId, imgCloseId,
                    imgHostEndId, overLine1, overLine2, returnEndId, roomEndImgId, tvTimeDown);
        }
        // Reached only through a break, carrying the first missing name. For example, if
        // host_name_id and img_close_id are both absent, the message names only hostNameId,
        // because the search stops at the first miss.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
