/*
 * Wraps the biz_live_layout_fans_anchor_layout view tree, rooted in a ConstraintLayout, in an
 * object with one final field per required child view. Both inflate overloads build the tree and
 * hand its root to bind, and bind can also wrap a tree inflated elsewhere. bind looks up twelve
 * views by ID in declaration order and constructs the binding only if all are present. Otherwise
 * it throws NullPointerException naming the first absent field.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveLayoutFansAnchorLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPopularityRank;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final NetworkImageView ivFans1;

  @NonNull
  public final NetworkImageView ivFans2;

  @NonNull
  public final NetworkImageView ivFans3;

  @NonNull
  public final TextView ivFansIcon;

  @NonNull
  public final LinearLayout llFansRank;

  @NonNull
  public final LinearLayout llRank;

  @NonNull
  public final DinAlternateBoldTextView tvFansNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPopularityRank;

  @NonNull
  public final TextView tvSweetRank;

  /**
   * Private, so every instance comes from bind after each view has been checked for null.
   */
  private BizLiveLayoutFansAnchorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPopularityRank, @NonNull NetworkImageView ivAvatar,
      @NonNull NetworkImageView ivFans1, @NonNull NetworkImageView ivFans2,
      @NonNull NetworkImageView ivFans3, @NonNull TextView ivFansIcon,
      @NonNull LinearLayout llFansRank, @NonNull LinearLayout llRank,
      @NonNull DinAlternateBoldTextView tvFansNumber, @NonNull TextView tvName,
      @NonNull TextView tvPopularityRank, @NonNull TextView tvSweetRank) {
    this.rootView = rootView;
    this.flPopularityRank = flPopularityRank;
    this.ivAvatar = ivAvatar;
    this.ivFans1 = ivFans1;
    this.ivFans2 = ivFans2;
    this.ivFans3 = ivFans3;
    this.ivFansIcon = ivFansIcon;
    this.llFansRank = llFansRank;
    this.llRank = llRank;
    this.tvFansNumber = tvFansNumber;
    this.tvName = tvName;
    this.tvPopularityRank = tvPopularityRank;
    this.tvSweetRank = tvSweetRank;
  }

  /**
   * Returns the exact view given to bind, so changes made through the binding's fields show up in
   * that same tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutFansAnchorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutFansAnchorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new root; with true the inflater would return
    // the parent and bind would search the wrong view. Passing the parent still lets the root's
    // layout params be built for it.
    View root = inflater.inflate(R.layout.biz_live_layout_fans_anchor_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout or the final cast throws
   * ClassCastException. A found view of the wrong type fails its own cast the same way.
   */
  @NonNull
  public static BizLiveLayoutFansAnchorLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    String missingId;
    // Any failed lookup breaks out of this labeled block to the throw; only a full set of views
    // reaches the return inside it.
    missingId: {
      missingId = "flPopularityRank";
      FrameLayout flPopularityRank = (FrameLayout) rootView.findViewById(R.id.flPopularityRank);
      if (flPopularityRank == null) {
        break missingId;
      }

      // Example: if flPopularityRank was found but ivAvatar is absent, the break leaves missingId
      // as "ivAvatar" and the found FrameLayout is discarded.
      missingId = "ivAvatar";
      NetworkImageView ivAvatar = (NetworkImageView) rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "ivFans1";
      NetworkImageView ivFans1 = (NetworkImageView) rootView.findViewById(R.id.ivFans1);
      if (ivFans1 == null) {
        break missingId;
      }

      missingId = "ivFans2";
      NetworkImageView ivFans2 = (NetworkImageView) rootView.findViewById(R.id.ivFans2);
      if (ivFans2 == null) {
        break missingId;
      }

      missingId = "ivFans3";
      NetworkImageView ivFans3 = (NetworkImageView) rootView.findViewById(R.id.ivFans3);
      if (ivFans3 == null) {
        break missingId;
      }

      missingId = "ivFansIcon";
      TextView ivFansIcon = (TextView) rootView.findViewById(R.id.ivFansIcon);
      if (ivFansIcon == null) {
        break missingId;
      }

      missingId = "llFansRank";
      LinearLayout llFansRank = (LinearLayout) rootView.findViewById(R.id.llFansRank);
      if (llFansRank == null) {
        break missingId;
      }

      missingId = "llRank";
      LinearLayout llRank = (LinearLayout) rootView.findViewById(R.id.llRank);
      if (llRank == null) {
        break missingId;
      }

      missingId = "tvFansNumber";
      DinAlternateBoldTextView tvFansNumber = (DinAlternateBoldTextView) rootView.findViewById(R.id.tvFansNumber);
      if (tvFansNumber == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvPopularityRank";
      TextView tvPopularityRank = (TextView) rootView.findViewById(R.id.tvPopularityRank);
      if (tvPopularityRank == null) {
        break missingId;
      }

      missingId = "tvSweetRank";
      TextView tvSweetRank = (TextView) rootView.findViewById(R.id.tvSweetRank);
      if (tvSweetRank == null) {
        break missingId;
      }

      return new BizLiveLayoutFansAnchorLayoutBinding((ConstraintLayout) rootView,
          flPopularityRank, ivAvatar, ivFans1, ivFans2, ivFans3, ivFansIcon, llFansRank, llRank,
          tvFansNumber, tvName, tvPopularityRank, tvSweetRank);
    }
    // Thrown as NullPointerException with the field name appended, e.g. "Missing required view
    // with ID: ivAvatar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
