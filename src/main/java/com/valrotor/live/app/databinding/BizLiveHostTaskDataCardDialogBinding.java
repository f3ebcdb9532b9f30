/*
 * Binds the views of the data-card dialog layout to typed fields, so callers reach them without
 * doing their own lookups. Both inflate overloads build the view tree from
 * R.layout.biz_live_host_task_data_card_dialog and pass its root to bind. bind finds the seven
 * child views by ID and wraps them, together with the root, in a new instance. bind either returns
 * a fully populated instance or throws, so every public field is non-null once an instance exists.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvarel.qukan.ui.view.baseView.QkConstraintLayout;
import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.app.R;

public final class BizLiveHostTaskDataCardDialogBinding implements ViewBinding {

  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * QkConstraintLayout before storing it here.
   */
  @NonNull
  private final QkConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivHostTaskClose;

  @NonNull
  public final TextView textView;

  @NonNull
  public final QkTextView tvBtnDataCardExchange;

  @NonNull
  public final TextView tvDataCardReward;

  @NonNull
  public final TextView tvDataCardTitle;

  @NonNull
  public final TextView tvDataCardWrongTips;

  private BizLiveHostTaskDataCardDialogBinding(@NonNull QkConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull ImageView ivHostTaskClose,
      @NonNull TextView textView, @NonNull QkTextView tvBtnDataCardExchange,
      @NonNull TextView tvDataCardReward, @NonNull TextView tvDataCardTitle,
      @NonNull TextView tvDataCardWrongTips) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.ivHostTaskClose = ivHostTaskClose;
    this.textView = textView;
    this.tvBtnDataCardExchange = tvBtnDataCardExchange;
    this.tvDataCardReward = tvDataCardReward;
    this.tvDataCardTitle = tvDataCardTitle;
    this.tvDataCardWrongTips = tvDataCardWrongTips;
  }

  @Override
  @NonNull
  public QkConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveHostTaskDataCardDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so layout
    // attributes on the root element of the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveHostTaskDataCardDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the add is
    // done on the next lines instead. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.biz_live_host_task_data_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveHostTaskDataCardDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step records its ID name before the lookup, so a break leaves missingId naming the
    // first view not found and control falls to the throw below. Only reaching the return skips
    // the throw.
    missingId: {
      missingId = "imageView3";
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      missingId = "ivHostTaskClose";
      ImageView ivHostTaskClose = rootView.findViewById(R.id.ivHostTaskClose);
      if (ivHostTaskClose == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "tvBtnDataCardExchange";
      QkTextView tvBtnDataCardExchange = rootView.findViewById(R.id.tvBtnDataCardExchange);
      if (tvBtnDataCardExchange == null) {
        break missingId;
      }

      missingId = "tvDataCardReward";
      TextView tvDataCardReward = rootView.findViewById(R.id.tvDataCardReward);
      if (tvDataCardReward == null) {
        break missingId;
      }

      missingId = "tvDataCardTitle";
      TextView tvDataCardTitle = rootView.findViewById(R.id.tvDataCardTitle);
      if (tvDataCardTitle == null) {
        break missingId;
      }

      missingId = "tvDataCardWrongTips";
      TextView tvDataCardWrongTips = rootView.findViewById(R.id.tvDataCardWrongTips);
      if (tvDataCardWrongTips == null) {
        break missingId;
      }

      // All seven lookups run before this cast, so a missing child is reported first; a root that
      // is not a QkConstraintLayout fails here with ClassCastException.
      return new BizLiveHostTaskDataCardDialogBinding((QkConstraintLayout) rootView, imageView3,
          ivHostTaskClose, textView, tvBtnDataCardExchange, tvDataCardReward, tvDataCardTitle,
          tvDataCardWrongTips);
    }
    // For a layout without tvDataCardTitle the message reads "Missing required view with ID:
    // tvDataCardTitle", and tvDataCardWrongTips is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
