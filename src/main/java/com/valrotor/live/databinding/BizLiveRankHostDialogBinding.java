/*
 * Binds a dialog layout with a ConstraintLayout root holding seven children: a bottom
 * QkLinearLayout, a confirm QkTextView, a congratulation TextView, a content QkTextView, a
 * NetworkImageView background, a close ImageView and a QuLottieAnimationView. Either inflate
 * overload, or a direct call to bind, resolves every child by id. A binding is built only when all
 * seven are found; the first missing one ends the search with an exception that names it. The root
 * cast to ConstraintLayout comes last.
 */
package com.valrotor.live.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public final class BizLiveRankHostDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final QkLinearLayout bottomView;

  public final QkTextView confirmButton;

  public final TextView congratulateText;

  public final QkTextView contentView;

  public final NetworkImageView ivBg;

  public final ImageView ivClose;

  public final QuLottieAnimationView lottieView;

  private BizLiveRankHostDialogBinding(ConstraintLayout rootView,
      QkLinearLayout bottomView, QkTextView confirmButton,
      TextView congratulateText, QkTextView contentView,
      NetworkImageView ivBg, ImageView ivClose,
      QuLottieAnimationView lottieView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.confirmButton = confirmButton;
    this.congratulateText = congratulateText;
    this.contentView = contentView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.lottieView = lottieView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BizLiveRankHostDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveRankHostDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the ConstraintLayout as the returned view, which bind
    // needs for its root cast; a parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.biz_live_rank_host_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveRankHostDialogBinding bind(View rootView) {
    // On a missing view, the block is left with the field name of that view.
    int id;
    String missingName;
    // The lookup order fixes which name is reported: with bottomView present but confirmButton and
    // lottieView missing, the message reads "Missing required view with ID: confirmButton".
    missingId: {
      id = R.id.bottomView;
      QkLinearLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        missingName = "bottomView";
        break missingId;
      }

      id = R.id.confirmButton;
      QkTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        missingName = "confirmButton";
        break missingId;
      }

      // The resource id is congratulate_text, but a failure reports the field name
      // congratulateText; the same split holds for lottie_view and lottieView.
      id = R.id.congratulate_text;
      TextView congratulateText = rootView.findViewById(id);
      if (congratulateText == null) {
        missingName = "congratulateText";
        break missingId;
      }

      id = R.id.contentView;
      QkTextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        missingName = "contentView";
        break missingId;
      }

      id = R.id.ivBg;
      // A view under this id that is not a NetworkImageView throws ClassCastException at this
      // assignment instead of being reported as missing.
      NetworkImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        missingName = "ivBg";
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        missingName = "ivClose";
        break missingId;
      }

      id = R.id.lottie_view;
      QuLottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        missingName = "lottieView";
        break missingId;
      }

      // This cast runs only after all seven children are found, so a wrong root type surfaces only
      // in layouts where the children are complete.
      return new BizLiveRankHostDialogBinding((ConstraintLayout) rootView, bottomView, confirmButton,
          congratulateText, contentView, ivBg, ivClose, lottieView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
