/*
 * Binds the list variant of the result dialog layout to four typed child views, one of them a
 * RecyclerView. Both inflate overloads feed bind, which finds each child under the root by id and
 * casts it. bind builds the instance through the private constructor only when no child is
 * missing; otherwise it throws a NullPointerException naming the first absent field.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import com.minoto.lib.ui.widget.PressImageView;
import com.valrotor.live.R;

public final class BizLiveNobleGuessResultDialogListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PressImageView ivClose;

  @NonNull
  public final ImageView ivDialogBg;

  @NonNull
  public final PressImageView ivTryAgain;

  /**
   * Only the view is bound here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rlGiftList;

  private BizLiveNobleGuessResultDialogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressImageView ivClose, @NonNull ImageView ivDialogBg,
      @NonNull PressImageView ivTryAgain, @NonNull RecyclerView rlGiftList) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDialogBg = ivDialogBg;
    this.ivTryAgain = ivTryAgain;
    this.rlGiftList = rlGiftList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveNobleGuessResultDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveNobleGuessResultDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout's own root is returned, given the parent's LayoutParams
    // when parent is non-null. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.biz_live_noble_guess_result_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveNobleGuessResultDialogListBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "ivClose";
      PressImageView ivClose = (PressImageView) rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivDialogBg";
      ImageView ivDialogBg = (ImageView) rootView.findViewById(R.id.ivDialogBg);
      if (ivDialogBg == null) {
        break missingId;
      }

      missingId = "ivTryAgain";
      PressImageView ivTryAgain = (PressImageView) rootView.findViewById(R.id.ivTryAgain);
      if (ivTryAgain == null) {
        break missingId;
      }

      missingId = "rlGiftList";
      // The cast throws ClassCastException if the view with this id is not the imported support
      // RecyclerView class.
      RecyclerView rlGiftList = (RecyclerView) rootView.findViewById(R.id.rlGiftList);
      if (rlGiftList == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast still needs a ConstraintLayout.
      return new BizLiveNobleGuessResultDialogListBinding((ConstraintLayout) rootView, ivClose,
          ivDialogBg, ivTryAgain, rlGiftList);
    }
    // For example, a layout lacking only rlGiftList reports rlGiftList, since ivClose, ivDialogBg
    // and ivTryAgain were found first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
