/*
 * Inflates the biz_live_dialog_join_fans_group_success_layout layout and keeps its root
 * LinearLayout with four child views in final fields: one NetworkImageView and three TextViews.
 * inflate produces the root, and bind resolves the four children by ID, building the binding only
 * when none is missing.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveDialogJoinFansGroupSuccessLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose root is another class fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView fansGiftIconView;

  @NonNull
  public final TextView fansGiftNumView;

  @NonNull
  public final TextView jumpBackpackView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Called only from bind once all four views are found, so none of the fields is ever null.
   */
  private BizLiveDialogJoinFansGroupSuccessLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView fansGiftIconView, @NonNull TextView fansGiftNumView,
      @NonNull TextView jumpBackpackView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.fansGiftIconView = fansGiftIconView;
    this.fansGiftNumView = fansGiftNumView;
    this.jumpBackpackView = jumpBackpackView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveDialogJoinFansGroupSuccessLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveDialogJoinFansGroupSuccessLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if there is one, only supplies LayoutParams,
    // and the addView below does the attaching so the returned view stays the layout root.
    View root = inflater.inflate(R.layout.biz_live_dialog_join_fans_group_success_layout, parent, false);
    // A null parent with attachToParent true throws NullPointerException at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveDialogJoinFansGroupSuccessLayoutBinding bind(@NonNull View rootView) {
    // The field name of the first missing view is reported in the exception.
    int id;
    String missingName;
    // A null lookup breaks out of this block to the throw, which reports the name set just before
    // that lookup.
    missingId: {
      id = R.id.fansGiftIconView;
      missingName = "fansGiftIconView";
      NetworkImageView fansGiftIconView = rootView.findViewById(id);
      if (fansGiftIconView == null) {
        break missingId;
      }

      id = R.id.fansGiftNumView;
      missingName = "fansGiftNumView";
      TextView fansGiftNumView = rootView.findViewById(id);
      if (fansGiftNumView == null) {
        break missingId;
      }

      id = R.id.jumpBackpackView;
      missingName = "jumpBackpackView";
      TextView jumpBackpackView = rootView.findViewById(id);
      if (jumpBackpackView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      missingName = "titleTextView";
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new BizLiveDialogJoinFansGroupSuccessLayoutBinding((LinearLayout) rootView,
          fansGiftIconView, fansGiftNumView, jumpBackpackView, titleTextView);
    }
    // Example: if titleTextView is absent, the first three lookups succeed and the message ends in
    // titleTextView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
