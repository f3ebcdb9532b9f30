/*
 * Binds the biz_live_receive_gift_record layout, a ConstraintLayout. It holds back and gift-price
 * images, a divider, a RecyclerView, a SmartRefreshLayout, a title and a web view. inflate creates
 * the tree and calls bind, which resolves the seven children by id in declaration order and then
 * constructs the binding with the root. The binding holds no state beyond these final references
 * and configures none of the views.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.widget.MyWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrotor.live.app.R;

@Keep
public final class BizLiveReceiveGiftRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivGiftPrice;

    /**
     * Kept as a plain View, so bind does not cast it, and a view of any class with id lineDivider
     * is accepted.
     */
    @NonNull
    public final View lineDivider;

    /**
     * This class neither sets an adapter on the list nor connects it to refreshLayout.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as MyWebView, so the view with id webView must be of that class, or bind fails with
     * ClassCastException.
     */
    @NonNull
    public final MyWebView webView;

    /**
     * All seven children arrive already non-null; the constructor only stores them.
     */
    private BizLiveReceiveGiftRecordBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ImageView ivBack, @NonNull ImageView ivGiftPrice, @NonNull View lineDivider,
                                            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
                                            @NonNull TextView tvTitle, @NonNull MyWebView webView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivGiftPrice = ivGiftPrice;
        this.lineDivider = lineDivider;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    @Keep
    public static BizLiveReceiveGiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Keep
    public static BizLiveReceiveGiftRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root because attachToRoot is false; parent, if given, only shapes
        // the root's layout params.
        View root = inflater.inflate(R.layout.biz_live_receive_gift_record, parent, false);
        // Requires a non-null parent when attaching; a null one fails in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Keep
    public static BizLiveReceiveGiftRecordBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        String missingId;
        // Checks run in the order ivBack, ivGiftPrice, lineDivider, recyclerView, refreshLayout,
        // tvTitle, webView. If both refreshLayout and webView are absent, the message names
        // refreshLayout and the later lookups never run.
        missingId:
        {
            missingId = "ivBack";
            ImageView ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
            if (ivBack == null) {
                break missingId;
            }

            missingId = "ivGiftPrice";
            ImageView ivGiftPrice = (ImageView) rootView.findViewById(R.id.ivGiftPrice);
            if (ivGiftPrice == null) {
                break missingId;
            }

            missingId = "lineDivider";
            // No cast here because the field type is View.
            View lineDivider = rootView.findViewById(R.id.lineDivider);
            if (lineDivider == null) {
                break missingId;
            }

            missingId = "recyclerView";
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            missingId = "refreshLayout";
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
            if (refreshLayout == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }

            missingId = "webView";
            MyWebView webView = (MyWebView) rootView.findViewById(R.id.webView);
            if (webView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all seven lookups succeed. A wrong
            // root type therefore shows up as ClassCastException rather than as the missing-view
            // message.
            return new BizLiveReceiveGiftRecordBinding((ConstraintLayout) rootView, ivBack,
                    ivGiftPrice, lineDivider, recyclerView, refreshLayout, tvTitle, webView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
