/*
 * Binds the biz_live_vote_choice_item layout: a BLLinearLayout root with an ImageView and three
 * TextViews. Both inflate methods inflate the layout and pass the result to bind. bind finds each
 * child by ID and builds the binding only if none is missing.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.valrotor.live.R;

public final class BizLiveVoteChoiceItemBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final TextView bizLiveVoteBtnItemVoteButton;

  @NonNull
  public final ImageView bizLiveVoteIvItemBast;

  @NonNull
  public final TextView bizLiveVoteTvItemTitle;

  @NonNull
  public final TextView bizLiveVoteTvItemVoteNum;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private BizLiveVoteChoiceItemBinding(@NonNull BLLinearLayout rootView,
      @NonNull TextView bizLiveVoteBtnItemVoteButton, @NonNull ImageView bizLiveVoteIvItemBast,
      @NonNull TextView bizLiveVoteTvItemTitle, @NonNull TextView bizLiveVoteTvItemVoteNum) {
    this.rootView = rootView;
    this.bizLiveVoteBtnItemVoteButton = bizLiveVoteBtnItemVoteButton;
    this.bizLiveVoteIvItemBast = bizLiveVoteIvItemBast;
    this.bizLiveVoteTvItemTitle = bizLiveVoteTvItemTitle;
    this.bizLiveVoteTvItemVoteNum = bizLiveVoteTvItemVoteNum;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveVoteChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveVoteChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the item root. When attachToParent is true,
    // the root is added to parent afterwards, and a null parent then throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.biz_live_vote_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveVoteChoiceItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "bizLiveVoteBtnItemVoteButton";
      TextView bizLiveVoteBtnItemVoteButton = (TextView) rootView.findViewById(R.id.bizLiveVoteBtnItemVoteButton);
      if (bizLiveVoteBtnItemVoteButton == null) {
        break missingId;
      }

      missingId = "bizLiveVoteIvItemBast";
      ImageView bizLiveVoteIvItemBast = (ImageView) rootView.findViewById(R.id.bizLiveVoteIvItemBast);
      if (bizLiveVoteIvItemBast == null) {
        break missingId;
      }

      missingId = "bizLiveVoteTvItemTitle";
      TextView bizLiveVoteTvItemTitle = (TextView) rootView.findViewById(R.id.bizLiveVoteTvItemTitle);
      if (bizLiveVoteTvItemTitle == null) {
        break missingId;
      }

      missingId = "bizLiveVoteTvItemVoteNum";
      TextView bizLiveVoteTvItemVoteNum = (TextView) rootView.findViewById(R.id.bizLiveVoteTvItemVoteNum);
      if (bizLiveVoteTvItemVoteNum == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the layout's top element is not a
      // BLLinearLayout.
      return new BizLiveVoteChoiceItemBinding((BLLinearLayout) rootView,
          bizLiveVoteBtnItemVoteButton, bizLiveVoteIvItemBast, bizLiveVoteTvItemTitle,
          bizLiveVoteTvItemVoteNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
