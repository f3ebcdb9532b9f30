/*
 * Binds the biz_live_loading layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind finds the text view and the loading animation view by id and passes them,
 * with the root, to the private constructor. Instances are immutable and can only come from bind,
 * so any binding that exists had both children present.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.app.R;

@Keep
public final class BizLiveLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bizLiveTextview5;

    @NonNull
    public final QuLottieAnimationView lottieLoading;

    /**
     * Private, so every instance comes from bind with all views already checked to be non-null.
     */
    private BizLiveLoadingBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull TextView bizLiveTextview5, @NonNull QuLottieAnimationView lottieLoading) {
        this.rootView = rootView;
        this.bizLiveTextview5 = bizLiveTextview5;
        this.lottieLoading = lottieLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached.
     */
    @NonNull
    @Keep
    public static BizLiveLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Keep
    public static BizLiveLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root without adding it. Attaching is done below, so bind always receives the layout root
        // rather than the parent.
        View root = inflater.inflate(R.layout.biz_live_loading, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Keep
    public static BizLiveLoadingBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        String missingId;
        // break missingId leaves this block and jumps to the throw, with missingId still naming
        // the view just looked up. For example, if lottie_loading is absent, the message ends in
        // lottieLoading.
        missingId:
        {
            missingId = "bizLiveTextview5";
            TextView bizLiveTextview5 = (TextView) rootView.findViewById(R.id.biz_liveTextview5);
            if (bizLiveTextview5 == null) {
                break missingId;
            }

            missingId = "lottieLoading";
            QuLottieAnimationView lottieLoading = (QuLottieAnimationView) rootView.findViewById(R.id.lottie_loading);
            if (lottieLoading == null) {
                break missingId;
            }

            // The cast requires the view passed in to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new BizLiveLoadingBinding((ConstraintLayout) rootView, bizLiveTextview5,
                    lottieLoading);
        }
        // The reported name is the field name, which can differ from the resource id. The text
        // view's id is biz_liveTextview5, but the message says bizLiveTextview5.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
