/*
 * Wraps one inflated biz_live_recommend_item_taskcard_dark layout, holding a QkRelativeLayout root
 * and typed references to nine child views. The inflate methods build the tree from that resource
 * and hand it to bind. bind looks up the same IDs, in the same order, as
 * BizLiveRecommendItemTaskcardBinding, throws naming the first missing one, and otherwise builds
 * the object through the private constructor. A tree with a QkRelativeLayout root and all nine IDs
 * binds here whichever layout produced it.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.norvarel.qukan.ui.view.baseView.QkRelativeLayout;
import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.R;

public final class BizLiveRecommendItemTaskcardDarkBinding implements ViewBinding {
  /**
   * Card root, kept private and reached only through getRoot.
   */
  @NonNull
  private final QkRelativeLayout rootView;

  /**
   * Each public view is final and comes from a lookup that bind has already checked, so none is
   * null once the object exists.
   */
  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TextView coinCount;

  @NonNull
  public final QkTextView study;

  @NonNull
  public final TextView studyCoinCount;

  @NonNull
  public final QkLinearLayout studyLayout;

  @NonNull
  public final TextView studyText;

  @NonNull
  public final TextView taskCardDesc;

  @NonNull
  public final TextView taskTextTitle;

  @NonNull
  public final LinearLayout topPanel;

  /**
   * Only bind calls this, after every view it passes has been found.
   */
  private BizLiveRecommendItemTaskcardDarkBinding(@NonNull QkRelativeLayout rootView,
      @NonNull ImageView closeImageView, @NonNull TextView coinCount, @NonNull QkTextView study,
      @NonNull TextView studyCoinCount, @NonNull QkLinearLayout studyLayout,
      @NonNull TextView studyText, @NonNull TextView taskCardDesc, @NonNull TextView taskTextTitle,
      @NonNull LinearLayout topPanel) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.coinCount = coinCount;
    this.study = study;
    this.studyCoinCount = studyCoinCount;
    this.studyLayout = studyLayout;
    this.studyText = studyText;
    this.taskCardDesc = taskCardDesc;
    this.taskTextTitle = taskTextTitle;
    this.topPanel = topPanel;
  }

  /**
   * Returns the root as QkRelativeLayout instead of the plain View in ViewBinding, sparing callers
   * a cast.
   */
  @Override
  @NonNull
  public QkRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRecommendItemTaskcardDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRecommendItemTaskcardDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps root as the layout's top view. Attaching
    // inside LayoutInflater would return the parent, and bind would search from it instead. The
    // parent argument still supplies layout params.
    View root = inflater.inflate(R.layout.biz_live_recommend_item_taskcard_dark, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves children in a fixed order and fails fast. If studyText is absent, the five lookups
   * before it succeed, missingId becomes studyText and the method throws Missing required view
   * with ID: studyText without checking taskCardDesc, taskTextTitle or topPanel.
   */
  @NonNull
  public static BizLiveRecommendItemTaskcardDarkBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missingId;
    // Breaking out of this labeled block is the only way to reach the throw; when all lookups
    // succeed, the method returns from inside.
    missingId: {
      missingId = "closeImageView";
      ImageView closeImageView = rootView.findViewById(R.id.closeImageView);
      if (closeImageView == null) {
        break missingId;
      }

      missingId = "coinCount";
      TextView coinCount = rootView.findViewById(R.id.coin_count);
      if (coinCount == null) {
        break missingId;
      }

      missingId = "study";
      QkTextView study = rootView.findViewById(R.id.study);
      if (study == null) {
        break missingId;
      }

      missingId = "studyCoinCount";
      TextView studyCoinCount = rootView.findViewById(R.id.study_coin_count);
      if (studyCoinCount == null) {
        break missingId;
      }

      missingId = "studyLayout";
      QkLinearLayout studyLayout = rootView.findViewById(R.id.study_layout);
      if (studyLayout == null) {
        break missingId;
      }

      missingId = "studyText";
      TextView studyText = rootView.findViewById(R.id.studyText);
      if (studyText == null) {
        break missingId;
      }

      missingId = "taskCardDesc";
      TextView taskCardDesc = rootView.findViewById(R.id.task_card_desc);
      if (taskCardDesc == null) {
        break missingId;
      }

      missingId = "taskTextTitle";
      TextView taskTextTitle = rootView.findViewById(R.id.task_text_title);
      if (taskTextTitle == null) {
        break missingId;
      }

      missingId = "topPanel";
      LinearLayout topPanel = rootView.findViewById(R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // If the root is not a QkRelativeLayout, this cast throws ClassCastException after all
      // lookups have passed.
      return new BizLiveRecommendItemTaskcardDarkBinding((QkRelativeLayout) rootView, closeImageView,
          coinCount, study, studyCoinCount, studyLayout, studyText, taskCardDesc, taskTextTitle,
          topPanel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
