/*
 * Binds the home-entry sign-in reminder layout to typed fields under a ConstraintLayout root.
 * inflate builds the view tree, and bind looks up the cancel and gold images, the confirm button
 * and the description text. bind throws with the name of the first view it cannot find, so every
 * field is non-null once a binding exists.
 */
package com.minoto.live.biz.task.databinding;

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
import com.minoto.live.biz.task.R;

public final class LayoutEnterHomeSignRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bizTaskSignIvCancel;

  @NonNull
  public final ImageView bizTaskSignIvGold;

  @NonNull
  public final BLTextView bizTaskSignTvConfirm;

  @NonNull
  public final TextView bizTaskSignTvDes;

  private LayoutEnterHomeSignRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bizTaskSignIvCancel, @NonNull ImageView bizTaskSignIvGold,
      @NonNull BLTextView bizTaskSignTvConfirm, @NonNull TextView bizTaskSignTvDes) {
    this.rootView = rootView;
    this.bizTaskSignIvCancel = bizTaskSignIvCancel;
    this.bizTaskSignIvGold = bizTaskSignIvGold;
    this.bizTaskSignTvConfirm = bizTaskSignTvConfirm;
    this.bizTaskSignTvDes = bizTaskSignTvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterHomeSignRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterHomeSignRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent supply layout params.
    // Adding the view below is the attach step, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_enter_home_sign_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterHomeSignRemindBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its own name, so breaking out of this labeled block leaves
    // missingId naming the first absent view, and the exception below reports it.
    missingId: {
      missingId = "bizTaskSignIvCancel";
      ImageView bizTaskSignIvCancel = rootView.findViewById(R.id.bizTaskSignIvCancel);
      if (bizTaskSignIvCancel == null) {
        break missingId;
      }
      missingId = "bizTaskSignIvGold";
      ImageView bizTaskSignIvGold = rootView.findViewById(R.id.bizTaskSignIvGold);
      if (bizTaskSignIvGold == null) {
        break missingId;
      }
      missingId = "bizTaskSignTvConfirm";
      BLTextView bizTaskSignTvConfirm = rootView.findViewById(R.id.bizTaskSignTvConfirm);
      if (bizTaskSignTvConfirm == null) {
        break missingId;
      }
      missingId = "bizTaskSignTvDes";
      TextView bizTaskSignTvDes = rootView.findViewById(R.id.bizTaskSignTvDes);
      if (bizTaskSignTvDes == null) {
        break missingId;
      }
      // The cast needs the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutEnterHomeSignRemindBinding((ConstraintLayout) rootView,
          bizTaskSignIvCancel, bizTaskSignIvGold, bizTaskSignTvConfirm, bizTaskSignTvDes);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
