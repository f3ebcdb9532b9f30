/*
 * Holds typed references to the five views of a FrameLayout-rooted layout: three LinearLayout
 * sections and two text views. inflate builds the tree, optionally attaches it to a parent, then
 * passes it to bind. bind looks each view up by id in declaration order and returns a holder whose
 * fields are final.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveFollowLayoutViewLoadMoreBinding implements ViewBinding {
  /**
   * Exposed via getRoot; bind casts the passed view to FrameLayout, so binding a view of another
   * class throws ClassCastException after the lookups pass.
   */
  private final FrameLayout rootView;

  public final LinearLayout loadmoreLoadFailed;

  public final LinearLayout loadmoreLoadFinishLayout;

  public final TextView loadmoreLoadStatusText;

  public final LinearLayout loadmoreLoadingLayout;

  public final TextView loadmoreLoadingText;

  private BizLiveFollowLayoutViewLoadMoreBinding(FrameLayout rootView,
      LinearLayout loadmoreLoadFailed,
      LinearLayout loadmoreLoadFinishLayout, TextView loadmoreLoadStatusText,
      LinearLayout loadmoreLoadingLayout, TextView loadmoreLoadingText) {
    this.rootView = rootView;
    this.loadmoreLoadFailed = loadmoreLoadFailed;
    this.loadmoreLoadFinishLayout = loadmoreLoadFinishLayout;
    this.loadmoreLoadStatusText = loadmoreLoadStatusText;
    this.loadmoreLoadingLayout = loadmoreLoadingLayout;
    this.loadmoreLoadingText = loadmoreLoadingText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree with no layout params taken from a parent; the caller places
   * getRoot() into a container.
   */
  public static BizLiveFollowLayoutViewLoadMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveFollowLayoutViewLoadMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for layout params; the
    // explicit addView below does the attaching, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_follow_layout_view_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFollowLayoutViewLoadMoreBinding bind(View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // missingId is set just before each lookup, so a break carries the name of the view that
    // failed; e.g. if only loadmore_load_status_text is absent, the first two lookups pass, the
    // third breaks, and the last two are skipped.
    missingId: {
      missingId = "loadmoreLoadFailed";
      LinearLayout loadmoreLoadFailed = (LinearLayout) rootView.findViewById(R.id.loadmore_load_failed);
      if (loadmoreLoadFailed == null) {
        break missingId;
      }

      missingId = "loadmoreLoadFinishLayout";
      LinearLayout loadmoreLoadFinishLayout = (LinearLayout) rootView.findViewById(R.id.loadmore_load_finish_layout);
      if (loadmoreLoadFinishLayout == null) {
        break missingId;
      }

      missingId = "loadmoreLoadStatusText";
      TextView loadmoreLoadStatusText = (TextView) rootView.findViewById(R.id.loadmore_load_status_text);
      if (loadmoreLoadStatusText == null) {
        break missingId;
      }

      missingId = "loadmoreLoadingLayout";
      LinearLayout loadmoreLoadingLayout = (LinearLayout) rootView.findViewById(R.id.loadmore_loading_layout);
      if (loadmoreLoadingLayout == null) {
        break missingId;
      }

      missingId = "loadmoreLoadingText";
      TextView loadmoreLoadingText = (TextView) rootView.findViewById(R.id.loadmore_loading_text);
      if (loadmoreLoadingText == null) {
        break missingId;
      }

      return new BizLiveFollowLayoutViewLoadMoreBinding((FrameLayout) rootView,
          loadmoreLoadFailed, loadmoreLoadFinishLayout, loadmoreLoadStatusText,
          loadmoreLoadingLayout, loadmoreLoadingText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
