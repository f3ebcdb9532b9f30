/*
 * Binds the biz_live_vote_widget layout, a FrameLayout root holding one TextView, through the same
 * inflate-then-bind path as the other bindings: bind throws if the text view's ID is absent.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveVoteWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bizLiveTvVoteStatus;

  private BizLiveVoteWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bizLiveTvVoteStatus) {
    this.rootView = rootView;
    this.bizLiveTvVoteStatus = bizLiveTvVoteStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveVoteWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveVoteWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.biz_live_vote_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveVoteWidgetBinding bind(@NonNull View rootView) {
    // With a single lookup, the only message bind can throw is "Missing required view with ID:
    // bizLiveTvVoteStatus".
    String missingId;
    missingId: {
      missingId = "bizLiveTvVoteStatus";
      TextView bizLiveTvVoteStatus = (TextView) rootView.findViewById(R.id.bizLiveTvVoteStatus);
      if (bizLiveTvVoteStatus == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a root of another type throws a ClassCastException.
      return new BizLiveVoteWidgetBinding((FrameLayout) rootView, bizLiveTvVoteStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
