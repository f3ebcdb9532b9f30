/*
 * Wraps one inflated biz_live_recommend_item_taskcard layout, holding a QkRelativeLayout root and
 * typed references to nine child views. The inflate methods build the tree from that resource and
 * pass it to bind. bind finds every child by ID and throws, naming the first one that is missing;
 * otherwise it calls the private constructor, so no public field is ever null.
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

public final class BizLiveRecommendItemTaskcardBinding implements ViewBinding {
  /**
   * Root of the card, private and returned only by getRoot.
   */
  @NonNull
  private final QkRelativeLayout rootView;

  /**
   * Public views are final and set once from lookups that bind has verified as non-null.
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
   * Reachable only through bind, which has already found and checked every view it passes in.
   */
  private BizLiveRecommendItemTaskcardBinding(@NonNull QkRelativeLayout rootView,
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
   * Narrows the ViewBinding return type to QkRelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public QkRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRecommendItemTaskcardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRecommendItemTaskcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through LayoutInflater would return the parent rather than the card root, so the
    // view is inflated detached and added by hand; bind then searches from the card root. Passing
    // the parent still lets its layout params be applied.
    View root = inflater.inflate(R.layout.biz_live_recommend_item_taskcard, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in a fixed order and reports the first that is absent. If only topPanel is
   * missing, the eight earlier lookups succeed, missingId becomes topPanel and the method throws
   * Missing required view with ID: topPanel. A missing coin_count would be reported as coinCount,
   * the field name rather than the resource name.
   */
  @NonNull
  public static BizLiveRecommendItemTaskcardBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missingId;
    // Every failed check breaks out of this labeled block; success returns from inside it, so the
    // throw after it runs only on a missing view.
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

      // Throws ClassCastException if the root is not a QkRelativeLayout, even when all nine
      // children were found.
      return new BizLiveRecommendItemTaskcardBinding((QkRelativeLayout) rootView, closeImageView,
          coinCount, study, studyCoinCount, studyLayout, studyText, taskCardDesc, taskTextTitle,
          topPanel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
