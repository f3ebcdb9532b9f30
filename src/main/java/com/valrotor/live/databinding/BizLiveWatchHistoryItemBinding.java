/*
 * Binds the biz_live_watch_history_item layout: a ConstraintLayout root with eight children, a
 * GradeView, a BLTextView, an ImageView, four TextViews and a QuLottieAnimationView. Callers get
 * an instance only from bind, reached directly or after inflating. bind resolves the eight IDs one
 * after another and either returns a fully populated binding or throws a NullPointerException
 * naming the first missing child. Fields are final and set once, so a binding keeps pointing at
 * the same views for its whole life.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.minoto.biz.base.widget.GradeView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public final class BizLiveWatchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GradeView bizLiveHistoryGradeView;

  /**
   * Typed as BLTextView rather than plain TextView, so the view with this ID must be a BLTextView
   * or bind fails on the cast.
   */
  @NonNull
  public final BLTextView bizLiveHistoryItemAttention;

  @NonNull
  public final ImageView bizLiveHistoryItemAvatar;

  @NonNull
  public final TextView bizLiveHistoryItemDate;

  @NonNull
  public final TextView bizLiveHistoryItemDes;

  @NonNull
  public final TextView bizLiveHistoryItemDuration;

  @NonNull
  public final TextView bizLiveHistoryItemName;

  /**
   * bind casts the view with this ID to QuLottieAnimationView, so any other type fails with a
   * ClassCastException.
   */
  @NonNull
  public final QuLottieAnimationView bizLiveHistoryLivingFlag;

  /**
   * Private; bind is the sole caller and passes the eight views in the same order as the fields
   * are declared.
   */
  private BizLiveWatchHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradeView bizLiveHistoryGradeView,
      @NonNull BLTextView bizLiveHistoryItemAttention,
      @NonNull ImageView bizLiveHistoryItemAvatar, @NonNull TextView bizLiveHistoryItemDate,
      @NonNull TextView bizLiveHistoryItemDes, @NonNull TextView bizLiveHistoryItemDuration,
      @NonNull TextView bizLiveHistoryItemName,
      @NonNull QuLottieAnimationView bizLiveHistoryLivingFlag) {
    this.rootView = rootView;
    this.bizLiveHistoryGradeView = bizLiveHistoryGradeView;
    this.bizLiveHistoryItemAttention = bizLiveHistoryItemAttention;
    this.bizLiveHistoryItemAvatar = bizLiveHistoryItemAvatar;
    this.bizLiveHistoryItemDate = bizLiveHistoryItemDate;
    this.bizLiveHistoryItemDes = bizLiveHistoryItemDes;
    this.bizLiveHistoryItemDuration = bizLiveHistoryItemDuration;
    this.bizLiveHistoryItemName = bizLiveHistoryItemName;
    this.bizLiveHistoryLivingFlag = bizLiveHistoryLivingFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveWatchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveWatchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the item root gets layout parameters matching it. The root is
    // attached below when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.biz_live_watch_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveWatchHistoryItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "bizLiveHistoryGradeView";
      GradeView bizLiveHistoryGradeView = (GradeView) rootView.findViewById(R.id.bizLiveHistoryGradeView);
      if (bizLiveHistoryGradeView == null) {
        break missingId;
      }

      missingId = "bizLiveHistoryItemAttention";
      BLTextView bizLiveHistoryItemAttention = (BLTextView) rootView.findViewById(R.id.bizLiveHistoryItemAttention);
      if (bizLiveHistoryItemAttention == null) {
        break missingId;
      }

      missingId = "bizLiveHistoryItemAvatar";
      ImageView bizLiveHistoryItemAvatar = (ImageView) rootView.findViewById(R.id.bizLiveHistoryItemAvatar);
      if (bizLiveHistoryItemAvatar == null) {
        break missingId;
      }

      missingId = "bizLiveHistoryItemDate";
      TextView bizLiveHistoryItemDate = (TextView) rootView.findViewById(R.id.bizLiveHistoryItemDate);
      if (bizLiveHistoryItemDate == null) {
        break missingId;
      }

      missingId = "bizLiveHistoryItemDes";
      TextView bizLiveHistoryItemDes = (TextView) rootView.findViewById(R.id.bizLiveHistoryItemDes);
      if (bizLiveHistoryItemDes == null) {
        break missingId;
      }

      missingId = "bizLiveHistoryItemDuration";
      TextView bizLiveHistoryItemDuration = (TextView) rootView.findViewById(R.id.bizLiveHistoryItemDuration);
      if (bizLiveHistoryItemDuration == null) {
        break missingId;
      }

      missingId = "bizLiveHistoryItemName";
      TextView bizLiveHistoryItemName = (TextView) rootView.findViewById(R.id.bizLiveHistoryItemName);
      if (bizLiveHistoryItemName == null) {
        break missingId;
      }

      missingId = "bizLiveHistoryLivingFlag";
      QuLottieAnimationView bizLiveHistoryLivingFlag = (QuLottieAnimationView) rootView.findViewById(R.id.bizLiveHistoryLivingFlag);
      if (bizLiveHistoryLivingFlag == null) {
        break missingId;
      }

      // Reached only with all eight views found; the root cast requires a ConstraintLayout.
      return new BizLiveWatchHistoryItemBinding((ConstraintLayout) rootView,
          bizLiveHistoryGradeView, bizLiveHistoryItemAttention, bizLiveHistoryItemAvatar,
          bizLiveHistoryItemDate, bizLiveHistoryItemDes, bizLiveHistoryItemDuration,
          bizLiveHistoryItemName, bizLiveHistoryLivingFlag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
