/*
 * Holds typed references to the image view and text view of the biz_live_new_feature_guide_item
 * layout, whose root is a LinearLayout. inflate creates the views, and bind resolves both children
 * by id before constructing the immutable binding. A missing child makes bind throw instead of
 * returning a partly filled object.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

@Keep
public final class BizLiveNewFeatureGuideItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView newFeatureImg;

    @NonNull
    public final TextView newFeatureText;

    /**
     * Only reachable from bind, which has already checked that both children are non-null.
     */
    private BizLiveNewFeatureGuideItemBinding(@NonNull LinearLayout rootView,
                                              @NonNull ImageView newFeatureImg, @NonNull TextView newFeatureText) {
        this.rootView = rootView;
        this.newFeatureImg = newFeatureImg;
        this.newFeatureText = newFeatureText;
    }

    /**
     * Returns the root typed as LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    @Keep
    public static BizLiveNewFeatureGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Keep
    public static BizLiveNewFeatureGuideItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the root itself comes back, not parent, and can be passed to
        // bind.
        View root = inflater.inflate(R.layout.biz_live_new_feature_guide_item, parent, false);
        // A true flag with a null parent throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Keep
    public static BizLiveNewFeatureGuideItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        String missingId;
        // If newFeatureImg is found but newFeatureText is not, missingId has already been set to
        // newFeatureText before the break, so the message names the text view.
        missingId:
        {
            missingId = "newFeatureImg";
            ImageView newFeatureImg = (ImageView) rootView.findViewById(R.id.newFeatureImg);
            if (newFeatureImg == null) {
                break missingId;
            }

            missingId = "newFeatureText";
            TextView newFeatureText = (TextView) rootView.findViewById(R.id.newFeatureText);
            if (newFeatureText == null) {
                break missingId;
            }

            return new BizLiveNewFeatureGuideItemBinding((LinearLayout) rootView, newFeatureImg,
                    newFeatureText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
