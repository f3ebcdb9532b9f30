/*
 * Holds typed references to the views of the aggregation popup layout, so callers reach its
 * groups, icons, labels and red-point views without doing their own lookups. Either inflate
 * overload builds the layout and hands its root to bind. bind resolves twenty-one child views by
 * id and passes them, with the root, to the private constructor. Every field is final and set
 * once, and getRoot returns the top-level QkConstraintLayout. A layout lacking any of the ids
 * makes bind throw rather than return a partly filled binding.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkConstraintLayout;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveAggregationPopupWindowBinding implements ViewBinding {
  @NonNull
  private final QkConstraintLayout rootView;

  /**
   * The public child fields are non-null after construction because bind builds an instance only
   * when every lookup succeeded, so callers can use them without null checks.
   */
  @NonNull
  public final LinearLayout boxGroup;

  @NonNull
  public final FrameLayout chatGroup;

  @NonNull
  public final View chatRedPoint;

  @NonNull
  public final FrameLayout fbGroup;

  @NonNull
  public final View feedbackRedPoint;

  @NonNull
  public final NetworkImageView ivBox;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final FrameLayout recommendGroup;

  @NonNull
  public final View recommendRedPoint;

  @NonNull
  public final LinearLayout shareGroup;

  @NonNull
  public final LinearLayout superGroup;

  @NonNull
  public final TextView tvBox;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSuper;

  @NonNull
  public final ImageView viewLiveUserBottomPanelSuper;

  /**
   * Private, so bind is the only way to create an instance. Arguments are positional and several
   * share a type (six TextViews, five ImageViews), so reordering them at the call in bind would
   * still compile but silently swap views between fields.
   */
  private BizLiveAggregationPopupWindowBinding(@NonNull QkConstraintLayout rootView,
      @NonNull LinearLayout boxGroup, @NonNull FrameLayout chatGroup, @NonNull View chatRedPoint,
      @NonNull FrameLayout fbGroup, @NonNull View feedbackRedPoint, @NonNull NetworkImageView ivBox,
      @NonNull ImageView ivChat, @NonNull ImageView ivFeedback, @NonNull ImageView ivRecommend,
      @NonNull ImageView ivShare, @NonNull FrameLayout recommendGroup,
      @NonNull View recommendRedPoint, @NonNull LinearLayout shareGroup,
      @NonNull LinearLayout superGroup, @NonNull TextView tvBox, @NonNull TextView tvChat,
      @NonNull TextView tvFeedback, @NonNull TextView tvRecommend, @NonNull TextView tvShare,
      @NonNull TextView tvSuper, @NonNull ImageView viewLiveUserBottomPanelSuper) {
    this.rootView = rootView;
    this.boxGroup = boxGroup;
    this.chatGroup = chatGroup;
    this.chatRedPoint = chatRedPoint;
    this.fbGroup = fbGroup;
    this.feedbackRedPoint = feedbackRedPoint;
    this.ivBox = ivBox;
    this.ivChat = ivChat;
    this.ivFeedback = ivFeedback;
    this.ivRecommend = ivRecommend;
    this.ivShare = ivShare;
    this.recommendGroup = recommendGroup;
    this.recommendRedPoint = recommendRedPoint;
    this.shareGroup = shareGroup;
    this.superGroup = superGroup;
    this.tvBox = tvBox;
    this.tvChat = tvChat;
    this.tvFeedback = tvFeedback;
    this.tvRecommend = tvRecommend;
    this.tvShare = tvShare;
    this.tvSuper = tvSuper;
    this.viewLiveUserBottomPanelSuper = viewLiveUserBottomPanelSuper;
  }

  /**
   * Returns the narrowed root type, so callers get a QkConstraintLayout instead of the plain View
   * that the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public QkConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveAggregationPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to produce layout params, and
    // nothing is attached; the caller has to add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveAggregationPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params from it. The false flag makes
    // inflate return the layout's own root rather than the parent, and bind needs that root both
    // as its search base and for the root cast.
    View root = inflater.inflate(R.layout.biz_live_aggregation_popup_window, parent, false);
    // Attaching happens here instead; with attachToParent true the parent must be non-null, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveAggregationPopupWindowBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing names the error.
    String missingName;
    // In this labeled block every failed lookup breaks straight to the throw below, while a full
    // pass returns from inside, so the throw runs only on failure.
    missingId: {
      missingName = "boxGroup";
      // findViewById searches rootView and its descendants and casts the match to the declared
      // type; a view with this id but a different class fails with ClassCastException rather than
      // the missing-view message.
      LinearLayout boxGroup = rootView.findViewById(R.id.boxGroup);
      if (boxGroup == null) {
        break missingId;
      }

      missingName = "chatGroup";
      FrameLayout chatGroup = rootView.findViewById(R.id.chatGroup);
      if (chatGroup == null) {
        break missingId;
      }

      // Example: if boxGroup and chatGroup are found but this lookup returns null, missingName
      // already holds "chatRedPoint", so the error reads "Missing required view with ID:
      // chatRedPoint".
      missingName = "chatRedPoint";
      View chatRedPoint = rootView.findViewById(R.id.chatRedPoint);
      if (chatRedPoint == null) {
        break missingId;
      }

      missingName = "fbGroup";
      FrameLayout fbGroup = rootView.findViewById(R.id.fbGroup);
      if (fbGroup == null) {
        break missingId;
      }

      missingName = "feedbackRedPoint";
      View feedbackRedPoint = rootView.findViewById(R.id.feedbackRedPoint);
      if (feedbackRedPoint == null) {
        break missingId;
      }

      missingName = "ivBox";
      NetworkImageView ivBox = rootView.findViewById(R.id.ivBox);
      if (ivBox == null) {
        break missingId;
      }

      missingName = "ivChat";
      ImageView ivChat = rootView.findViewById(R.id.ivChat);
      if (ivChat == null) {
        break missingId;
      }

      missingName = "ivFeedback";
      ImageView ivFeedback = rootView.findViewById(R.id.ivFeedback);
      if (ivFeedback == null) {
        break missingId;
      }

      missingName = "ivRecommend";
      ImageView ivRecommend = rootView.findViewById(R.id.ivRecommend);
      if (ivRecommend == null) {
        break missingId;
      }

      missingName = "ivShare";
      ImageView ivShare = rootView.findViewById(R.id.ivShare);
      if (ivShare == null) {
        break missingId;
      }

      missingName = "recommendGroup";
      FrameLayout recommendGroup = rootView.findViewById(R.id.recommendGroup);
      if (recommendGroup == null) {
        break missingId;
      }

      missingName = "recommendRedPoint";
      View recommendRedPoint = rootView.findViewById(R.id.recommendRedPoint);
      if (recommendRedPoint == null) {
        break missingId;
      }

      missingName = "shareGroup";
      LinearLayout shareGroup = rootView.findViewById(R.id.shareGroup);
      if (shareGroup == null) {
        break missingId;
      }

      missingName = "superGroup";
      LinearLayout superGroup = rootView.findViewById(R.id.superGroup);
      if (superGroup == null) {
        break missingId;
      }

      missingName = "tvBox";
      TextView tvBox = rootView.findViewById(R.id.tvBox);
      if (tvBox == null) {
        break missingId;
      }

      missingName = "tvChat";
      TextView tvChat = rootView.findViewById(R.id.tvChat);
      if (tvChat == null) {
        break missingId;
      }

      missingName = "tvFeedback";
      TextView tvFeedback = rootView.findViewById(R.id.tvFeedback);
      if (tvFeedback == null) {
        break missingId;
      }

      missingName = "tvRecommend";
      TextView tvRecommend = rootView.findViewById(R.id.tvRecommend);
      if (tvRecommend == null) {
        break missingId;
      }

      missingName = "tvShare";
      TextView tvShare = rootView.findViewById(R.id.tvShare);
      if (tvShare == null) {
        break missingId;
      }

      missingName = "tvSuper";
      TextView tvSuper = rootView.findViewById(R.id.tvSuper);
      if (tvSuper == null) {
        break missingId;
      }

      missingName = "viewLiveUserBottomPanelSuper";
      // The resource id is view_live_user_bottom_panel_super, but a failure reports the field
      // spelling, so the message has to be matched back to the layout id by hand.
      ImageView viewLiveUserBottomPanelSuper = rootView.findViewById(R.id.view_live_user_bottom_panel_super);
      if (viewLiveUserBottomPanelSuper == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a QkConstraintLayout; a root of any
      // other class throws ClassCastException here, even after all children were found.
      return new BizLiveAggregationPopupWindowBinding((QkConstraintLayout) rootView, boxGroup,
          chatGroup, chatRedPoint, fbGroup, feedbackRedPoint, ivBox, ivChat, ivFeedback,
          ivRecommend, ivShare, recommendGroup, recommendRedPoint, shareGroup, superGroup, tvBox,
          tvChat, tvFeedback, tvRecommend, tvShare, tvSuper, viewLiveUserBottomPanelSuper);
    }
    // The message carries the field name assigned last before the break, not a numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
