/*
 * Wraps the biz_live_new_feature_guide_dialog layout. Its root is a BLLinearLayout holding a
 * button, a title text view, a description text view and a RecyclerView. Either inflate overload
 * creates the tree and delegates to bind. bind resolves the four children by id in a fixed order
 * and builds the immutable binding, or throws naming the first child it could not find.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.valrotor.live.app.R;

@Keep
public final class BizLiveNewFeatureGuideDialogBinding implements ViewBinding {
    @NonNull
    private final BLLinearLayout rootView;

    @NonNull
    public final BLTextView featureGuideButton;

    @NonNull
    public final TextView featureGuideDes;

    /**
     * This class sets no adapter or layout manager on the list.
     */
    @NonNull
    public final RecyclerView featureGuideList;

    @NonNull
    public final TextView featureGuideTitle;

    private BizLiveNewFeatureGuideDialogBinding(@NonNull BLLinearLayout rootView,
                                                @NonNull BLTextView featureGuideButton, @NonNull TextView featureGuideDes,
                                                @NonNull RecyclerView featureGuideList, @NonNull TextView featureGuideTitle) {
        this.rootView = rootView;
        this.featureGuideButton = featureGuideButton;
        this.featureGuideDes = featureGuideDes;
        this.featureGuideList = featureGuideList;
        this.featureGuideTitle = featureGuideTitle;
    }

    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    @Keep
    public static BizLiveNewFeatureGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Keep
    public static BizLiveNewFeatureGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root is returned, not parent, because attachToRoot is false; parent only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.biz_live_new_feature_guide_dialog, parent, false);
        // With attachToParent true, a null parent causes a NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Keep
    public static BizLiveNewFeatureGuideDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        String missingId;
        // Lookups run in the order button, description, list, title. If both featureGuideDes and
        // featureGuideTitle are missing, the exception names only featureGuideDes, since the break
        // happens at the first null.
        missingId:
        {
            missingId = "featureGuideButton";
            BLTextView featureGuideButton = (BLTextView) rootView.findViewById(R.id.featureGuideButton);
            if (featureGuideButton == null) {
                break missingId;
            }

            missingId = "featureGuideDes";
            TextView featureGuideDes = (TextView) rootView.findViewById(R.id.featureGuideDes);
            if (featureGuideDes == null) {
                break missingId;
            }

            missingId = "featureGuideList";
            RecyclerView featureGuideList = (RecyclerView) rootView.findViewById(R.id.featureGuideList);
            if (featureGuideList == null) {
                break missingId;
            }

            missingId = "featureGuideTitle";
            TextView featureGuideTitle = (TextView) rootView.findViewById(R.id.featureGuideTitle);
            if (featureGuideTitle == null) {
                break missingId;
            }

            // Casting requires the root to be a BLLinearLayout; a view of another type fails with
            // ClassCastException.
            return new BizLiveNewFeatureGuideDialogBinding((BLLinearLayout) rootView,
                    featureGuideButton, featureGuideDes, featureGuideList, featureGuideTitle);
        }
        // Reached only through a break, so missingId always holds a name here. The message is the
        // fixed prefix followed by that field name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
