/*
 * Binds a confirm dialog layout with a QkLinearLayout root, cancel and confirm buttons as
 * QkTextViews, and content and title as plain TextViews. The inflate overloads create the tree,
 * optionally attach it, and call bind. bind finds the four children in order and throws on the
 * first one that is absent. Callers fill the title and content and hook the two buttons through
 * these fields rather than calling findViewById themselves.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.R;

public final class BizLiveXpopupCenterImplConfirmBinding implements ViewBinding {
  /**
   * The dialog's root, exposed through getRoot as a QkLinearLayout.
   */
  @NonNull
  private final QkLinearLayout rootView;

  @NonNull
  public final QkTextView tvCancel;

  @NonNull
  public final QkTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private BizLiveXpopupCenterImplConfirmBinding(@NonNull QkLinearLayout rootView,
      @NonNull QkTextView tvCancel, @NonNull QkTextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QkLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveXpopupCenterImplConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveXpopupCenterImplConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater read parent layout params, and attaching happens
    // only through addView below. A true attachToParent with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.biz_live_xpopup_center_impl_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveXpopupCenterImplConfirmBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Order is tvCancel, tvConfirm, tvContent, tvTitle. The first null result jumps to the throw,
    // so a dialog missing both title and content reports only "tvContent".
    missingId: {
      missingId = "tvCancel";
      QkTextView tvCancel = (QkTextView) rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvConfirm";
      QkTextView tvConfirm = (QkTextView) rootView.findViewById(R.id.tv_confirm);
      if (tvConfirm == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a QkLinearLayout.
      return new BizLiveXpopupCenterImplConfirmBinding((QkLinearLayout) rootView, tvCancel,
          tvConfirm, tvContent, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
