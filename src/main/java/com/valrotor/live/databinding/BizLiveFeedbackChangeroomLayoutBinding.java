/*
 * Binds a feedback layout rooted in a QkRelativeLayout with a title, a description, a yes
 * container, a no text view and a diamond switch text. The view can be inflated without a parent,
 * inflated against a parent and optionally attached, or bound from an existing view, and every
 * path goes through bind. bind looks up the five children in order, stops at the first absent one,
 * and casts the root to QkRelativeLayout.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.norvarel.qukan.ui.view.baseView.QkRelativeLayout;
import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.R;

public final class BizLiveFeedbackChangeroomLayoutBinding implements ViewBinding {
  private final QkRelativeLayout rootView;

  public final TextView feedDes;

  public final TextView feedTitle;

  public final QkLinearLayout llBtnYes;

  public final QkTextView tvBtnNo;

  public final TextView tvFeedbackDiamondSwitch;

  private BizLiveFeedbackChangeroomLayoutBinding(QkRelativeLayout rootView, TextView feedDes,
      TextView feedTitle, QkLinearLayout llBtnYes, QkTextView tvBtnNo,
      TextView tvFeedbackDiamondSwitch) {
    this.rootView = rootView;
    this.feedDes = feedDes;
    this.feedTitle = feedTitle;
    this.llBtnYes = llBtnYes;
    this.tvBtnNo = tvBtnNo;
    this.tvFeedbackDiamondSwitch = tvFeedbackDiamondSwitch;
  }

  @Override
  public QkRelativeLayout getRoot() {
    return rootView;
  }

  public static BizLiveFeedbackChangeroomLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveFeedbackChangeroomLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off lets the parent shape the root's layout params while leaving
    // attachment to addView below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.biz_live_feedback_changeroom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view may be passed, but it must hold all five IDs and be a QkRelativeLayout, or this
   * throws NullPointerException or ClassCastException respectively.
   */
  public static BizLiveFeedbackChangeroomLayoutBinding bind(View rootView) {
    // A missing view breaks out of the block with its field name.
    String missingId;
    missingId: {
      missingId = "feedDes";
      TextView feedDes = rootView.findViewById(R.id.feedDes);
      if (feedDes == null) {
        break missingId;
      }

      missingId = "feedTitle";
      TextView feedTitle = rootView.findViewById(R.id.feedTitle);
      if (feedTitle == null) {
        break missingId;
      }

      missingId = "llBtnYes";
      QkLinearLayout llBtnYes = rootView.findViewById(R.id.llBtnYes);
      if (llBtnYes == null) {
        break missingId;
      }

      missingId = "tvBtnNo";
      QkTextView tvBtnNo = rootView.findViewById(R.id.tvBtnNo);
      if (tvBtnNo == null) {
        break missingId;
      }

      missingId = "tvFeedbackDiamondSwitch";
      TextView tvFeedbackDiamondSwitch = rootView.findViewById(R.id.tvFeedbackDiamondSwitch);
      if (tvFeedbackDiamondSwitch == null) {
        break missingId;
      }

      return new BizLiveFeedbackChangeroomLayoutBinding((QkRelativeLayout) rootView, feedDes,
          feedTitle, llBtnYes, tvBtnNo, tvFeedbackDiamondSwitch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
