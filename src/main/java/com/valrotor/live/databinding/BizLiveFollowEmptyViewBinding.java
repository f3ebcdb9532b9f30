/*
 * Wraps a RelativeLayout-rooted layout and keeps direct references to its image, inner layout and
 * text views, so callers don't have to look them up again. Either inflate overload builds the view
 * tree and hands it to bind. bind finds the three child views and builds a holder whose fields are
 * final, or throws a NullPointerException naming the first one it can't find.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveFollowEmptyViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout only after all three lookups
   * succeed, so a root of another type throws ClassCastException there.
   */
  private final RelativeLayout rootView;

  public final ImageView emptyImg;

  public final RelativeLayout emptyRootId;

  public final TextView emptyText;

  private BizLiveFollowEmptyViewBinding(RelativeLayout rootView,
      ImageView emptyImg, RelativeLayout emptyRootId,
      TextView emptyText) {
    this.rootView = rootView;
    this.emptyImg = emptyImg;
    this.emptyRootId = emptyRootId;
    this.emptyText = emptyText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BizLiveFollowEmptyViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveFollowEmptyViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater take layout params from
    // parent without adding the view; the view is added next only on request, and a null parent
    // with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.biz_live_follow_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFollowEmptyViewBinding bind(View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Each step records the field name before its lookup, so breaking out reports it; e.g. with
    // empty_img found but empty_root_id absent, the message ends in emptyRootId and empty_text is
    // never searched.
    missingId: {
      missingId = "emptyImg";
      ImageView emptyImg = (ImageView) rootView.findViewById(R.id.empty_img);
      if (emptyImg == null) {
        break missingId;
      }

      missingId = "emptyRootId";
      RelativeLayout emptyRootId = (RelativeLayout) rootView.findViewById(R.id.empty_root_id);
      if (emptyRootId == null) {
        break missingId;
      }

      missingId = "emptyText";
      TextView emptyText = (TextView) rootView.findViewById(R.id.empty_text);
      if (emptyText == null) {
        break missingId;
      }

      return new BizLiveFollowEmptyViewBinding((RelativeLayout) rootView, emptyImg, emptyRootId,
          emptyText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
