/*
 * Binds the live_over_layout resource to eighteen typed child views. inflate adds that layout's
 * views straight into a caller-supplied parent and then binds the parent itself, so the holder's
 * root is that parent. bind looks up each child by ID in a fixed order and stops at the first one
 * missing, throwing NullPointerException with that field's name. Only when every lookup succeeds
 * is the immutable holder built, with the children as public final fields and the root kept
 * private behind getRoot.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.minoto.biz.base.widget.GradeView;
import com.valrotor.live.app.R;

public final class LiveOverLayoutBinding implements ViewBinding {
    /**
     * This is whatever bind was given, not necessarily a view from the layout itself. Through
     * inflate it is the caller's parent, and no cast is applied, so any View is accepted.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView acceleratorCardEffectTextView;

    /**
     * Typed as QkLinearLayout, so the element with acceleratorCardLayout must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final QkLinearLayout acceleratorCardLayout;

    /**
     * hostLevelId and hostZhuboLevelId share the GradeView type, so they are told apart only by
     * their IDs, host_level_id and host_zhubo_level_id.
     */
    @NonNull
    public final GradeView hostLevelId;

    @NonNull
    public final TextView hostNameId;

    @NonNull
    public final GradeView hostZhuboLevelId;

    @NonNull
    public final ImageView imgCloseId;

    @NonNull
    public final ImageView imgHostEndId;

    @NonNull
    public final LinearLayout overTestLayout;

    @NonNull
    public final TextView returnEndId;

    @NonNull
    public final QkTextView roomEndId;

    @NonNull
    public final ImageView roomEndImgId;

    @NonNull
    public final TextView roomOnLineCountId;

    @NonNull
    public final TextView roomOnLineTimeId;

    @NonNull
    public final TextView roomReceivedFollow;

    @NonNull
    public final TextView roomReceivedId;

    @NonNull
    public final TextView tvIncomeDetails;

    @NonNull
    public final TextView tvOnlineAmount;

    @NonNull
    public final TextView tvOnlineCount;

    /**
     * Takes already-checked views in the same order that bind looks them up, and does no checks
     * itself. Any new field must be looked up in bind before this call.
     */
    private LiveOverLayoutBinding(@NonNull View rootView, @NonNull TextView acceleratorCardEffectTextView,
                                  @NonNull QkLinearLayout acceleratorCardLayout, @NonNull GradeView hostLevelId,
                                  @NonNull TextView hostNameId, @NonNull GradeView hostZhuboLevelId,
                                  @NonNull ImageView imgCloseId, @NonNull ImageView imgHostEndId,
                                  @NonNull LinearLayout overTestLayout, @NonNull TextView returnEndId,
                                  @NonNull QkTextView roomEndId, @NonNull ImageView roomEndImgId,
                                  @NonNull TextView roomOnLineCountId, @NonNull TextView roomOnLineTimeId,
                                  @NonNull TextView roomReceivedFollow, @NonNull TextView roomReceivedId,
                                  @NonNull TextView tvIncomeDetails, @NonNull TextView tvOnlineAmount,
                                  @NonNull TextView tvOnlineCount) {
        this.rootView = rootView;
        this.acceleratorCardEffectTextView = acceleratorCardEffectTextView;
        this.acceleratorCardLayout = acceleratorCardLayout;
        this.hostLevelId = hostLevelId;
        this.hostNameId = hostNameId;
        this.hostZhuboLevelId = hostZhuboLevelId;
        this.imgCloseId = imgCloseId;
        this.imgHostEndId = imgHostEndId;
        this.overTestLayout = overTestLayout;
        this.returnEndId = returnEndId;
        this.roomEndId = roomEndId;
        this.roomEndImgId = roomEndImgId;
        this.roomOnLineCountId = roomOnLineCountId;
        this.roomOnLineTimeId = roomOnLineTimeId;
        this.roomReceivedFollow = roomReceivedFollow;
        this.roomReceivedId = roomReceivedId;
        this.tvIncomeDetails = tvIncomeDetails;
        this.tvOnlineAmount = tvOnlineAmount;
        this.tvOnlineCount = tvOnlineCount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent, so the layout's views always end up inside an
     * existing ViewGroup.
     */
    @NonNull
    public static LiveOverLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The NonNull annotation is not enforced at run time, so this check fails fast with the
        // argument's name. A null parent would leave the inflated views unattached, and bind would
        // have nothing to search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, and its return value is
        // ignored. bind then searches parent, so the lookups span parent's whole subtree,
        // including any views it already held.
        inflater.inflate(R.layout.live_over_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static LiveOverLayoutBinding bind(@NonNull View rootView) {
        // Each step records the field name reported if its view turns out to be missing.
        String missingId;
        // The checks run in field-name order and the first null ends the block. If both
        // host_name_id and img_close_id are missing, the message ends in hostNameId.
        missingId: {
            missingId = "acceleratorCardEffectTextView";
            TextView acceleratorCardEffectTextView = rootView.findViewById(R.id.acceleratorCardEffectTextView);
            if (acceleratorCardEffectTextView == null) {
                break missingId;
            }

            missingId = "acceleratorCardLayout";
            QkLinearLayout acceleratorCardLayout = rootView.findViewById(R.id.acceleratorCardLayout);
            if (acceleratorCardLayout == null) {
                break missingId;
            }

            missingId = "hostLevelId";
            GradeView hostLevelId = rootView.findViewById(R.id.host_level_id);
            if (hostLevelId == null) {
                break missingId;
            }

            missingId = "hostNameId";
            TextView hostNameId = rootView.findViewById(R.id.host_name_id);
            if (hostNameId == null) {
                break missingId;
            }

            missingId = "hostZhuboLevelId";
            GradeView hostZhuboLevelId = rootView.findViewById(R.id.host_zhubo_level_id);
            if (hostZhuboLevelId == null) {
                break missingId;
            }

            missingId = "imgCloseId";
            ImageView imgCloseId = rootView.findViewById(R.id.img_close_id);
            if (imgCloseId == null) {
                break missingId;
            }

            missingId = "imgHostEndId";
            ImageView imgHostEndId = rootView.findViewById(R.id.img_host_end_id);
            if (imgHostEndId == null) {
                break missingId;
            }

            missingId = "overTestLayout";
            LinearLayout overTestLayout = rootView.findViewById(R.id.over_test_layout);
            if (overTestLayout == null) {
                break missingId;
            }

            missingId = "returnEndId";
            TextView returnEndId = rootView.findViewById(R.id.return_end_id);
            if (returnEndId == null) {
                break missingId;
            }

            missingId = "roomEndId";
            // roomEndId is a QkTextView, not a plain TextView, so the element with room_end_id
            // must be that type for the assignment to succeed.
            QkTextView roomEndId = rootView.findViewById(R.id.room_end_id);
            if (roomEndId == null) {
                break missingId;
            }

            missingId = "roomEndImgId";
            ImageView roomEndImgId = rootView.findViewById(R.id.room_end_img_id);
            if (roomEndImgId == null) {
                break missingId;
            }

            missingId = "roomOnLineCountId";
            // The IDs room_onLine_count_id and room_onLine_time_id keep their mixed case, and the
            // R.id names used here must match them exactly.
            TextView roomOnLineCountId = rootView.findViewById(R.id.room_onLine_count_id);
            if (roomOnLineCountId == null) {
                break missingId;
            }

            missingId = "roomOnLineTimeId";
            TextView roomOnLineTimeId = rootView.findViewById(R.id.room_onLine_time_id);
            if (roomOnLineTimeId == null) {
                break missingId;
            }

            missingId = "roomReceivedFollow";
            TextView roomReceivedFollow = rootView.findViewById(R.id.room_received_follow);
            if (roomReceivedFollow == null) {
                break missingId;
            }

            missingId = "roomReceivedId";
            TextView roomReceivedId = rootView.findViewById(R.id.room_received_id);
            if (roomReceivedId == null) {
                break missingId;
            }

            missingId = "tvIncomeDetails";
            TextView tvIncomeDetails = rootView.findViewById(R.id.tvIncomeDetails);
            if (tvIncomeDetails == null) {
                break missingId;
            }

            missingId = "tvOnlineAmount";
            TextView tvOnlineAmount = rootView.findViewById(R.id.tvOnlineAmount);
            if (tvOnlineAmount == null) {
                break missingId;
            }

            missingId = "tvOnlineCount";
            TextView tvOnlineCount = rootView.findViewById(R.id.tvOnlineCount);
            if (tvOnlineCount == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups return non-null, which is what lets every
            // field be NonNull.
            return new LiveOverLayoutBinding(rootView, acceleratorCardEffectTextView, acceleratorCardLayout,
                    hostLevelId, hostNameId, hostZhuboLevelId, imgCloseId, imgHostEndId, overTestLayout,
                    returnEndId, roomEndId, roomEndImgId, roomOnLineCountId, roomOnLineTimeId,
                    roomReceivedFollow, roomReceivedId, tvIncomeDetails, tvOnlineAmount, tvOnlineCount);
        }
        // Only a break from the labelled block reaches here. missingId then holds the name of the
        // first lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
