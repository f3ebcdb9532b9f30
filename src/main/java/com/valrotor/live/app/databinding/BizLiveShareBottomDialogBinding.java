/*
 * Binds the biz_live_share_bottom_dialog layout, a BLConstraintLayout holding three image views, a
 * copy label and two further text views. Both inflate overloads end in bind, which looks up the
 * six children by id in a fixed order. bind then hands them, with the root, to the private
 * constructor. The binding only holds final view references; it registers no listeners and sets no
 * text.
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
import android.widget.TextView;

import com.noober.background.view.BLConstraintLayout;
import com.valrotor.live.app.R;

@Keep
public final class BizLiveShareBottomDialogBinding implements ViewBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    /**
     * bind casts each lookup to ImageView, so any view carrying these three ids must be an
     * ImageView or a subclass.
     */
    @NonNull
    public final ImageView bizLiveShareCopy;

    @NonNull
    public final ImageView bizLiveShareWeChatFriends;

    @NonNull
    public final ImageView bizLiveShareWeChatTimeline;

    /**
     * A text view separate from the bizLiveShareCopy image; both are required.
     */
    @NonNull
    public final TextView bizLiveTvCopy;

    /**
     * textView2 and textView3 use the same name for field and resource id, so a missing one is
     * reported under its id name.
     */
    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    /**
     * Stores the six children in the order bind found them; the root has already been cast before
     * this call.
     */
    private BizLiveShareBottomDialogBinding(@NonNull BLConstraintLayout rootView,
                                            @NonNull ImageView bizLiveShareCopy, @NonNull ImageView bizLiveShareWeChatFriends,
                                            @NonNull ImageView bizLiveShareWeChatTimeline, @NonNull TextView bizLiveTvCopy,
                                            @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = rootView;
        this.bizLiveShareCopy = bizLiveShareCopy;
        this.bizLiveShareWeChatFriends = bizLiveShareWeChatFriends;
        this.bizLiveShareWeChatTimeline = bizLiveShareWeChatTimeline;
        this.bizLiveTvCopy = bizLiveTvCopy;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    @Keep
    public static BizLiveShareBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): nothing is attached and there are no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Keep
    public static BizLiveShareBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so this returns the inflated root. If parent were returned
        // instead, the BLConstraintLayout cast in bind would be applied to parent.
        View root = inflater.inflate(R.layout.biz_live_share_bottom_dialog, parent, false);
        // A null parent with attachToParent true throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Keep
    public static BizLiveShareBottomDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        String missingId;
        // Checks follow field order: bizLiveShareCopy, the two other images, bizLiveTvCopy,
        // textView2, textView3. Example: if only textView3 is absent, five lookups succeed and the
        // message ends in textView3.
        missingId:
        {
            missingId = "bizLiveShareCopy";
            ImageView bizLiveShareCopy = (ImageView) rootView.findViewById(R.id.bizLiveShareCopy);
            if (bizLiveShareCopy == null) {
                break missingId;
            }

            missingId = "bizLiveShareWeChatFriends";
            ImageView bizLiveShareWeChatFriends = (ImageView) rootView.findViewById(R.id.bizLiveShareWeChatFriends);
            if (bizLiveShareWeChatFriends == null) {
                break missingId;
            }

            missingId = "bizLiveShareWeChatTimeline";
            ImageView bizLiveShareWeChatTimeline = (ImageView) rootView.findViewById(R.id.bizLiveShareWeChatTimeline);
            if (bizLiveShareWeChatTimeline == null) {
                break missingId;
            }

            missingId = "bizLiveTvCopy";
            TextView bizLiveTvCopy = (TextView) rootView.findViewById(R.id.bizLiveTvCopy);
            if (bizLiveTvCopy == null) {
                break missingId;
            }

            missingId = "textView2";
            TextView textView2 = (TextView) rootView.findViewById(R.id.textView2);
            if (textView2 == null) {
                break missingId;
            }

            missingId = "textView3";
            TextView textView3 = (TextView) rootView.findViewById(R.id.textView3);
            if (textView3 == null) {
                break missingId;
            }

            // rootView must be a BLConstraintLayout; any other root type throws ClassCastException
            // at this cast.
            return new BizLiveShareBottomDialogBinding((BLConstraintLayout) rootView, bizLiveShareCopy,
                    bizLiveShareWeChatFriends, bizLiveShareWeChatTimeline, bizLiveTvCopy, textView2,
                    textView3);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
