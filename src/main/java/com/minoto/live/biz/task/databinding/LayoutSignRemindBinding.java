/*
 * Binds the sign-in reminder layout to its close image, content text, sign button and title under
 * a ConstraintLayout root. inflate creates the tree and hands it to bind, which resolves each view
 * by ID and throws, naming the first one it cannot find.
 */
package com.minoto.live.biz.task.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.PressTextView;
import com.minoto.live.biz.task.R;

public final class LayoutSignRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final PressTextView tvSign;

  @NonNull
  public final TextView tvTitle;

  private LayoutSignRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivClose, @NonNull TextView tvContent,
      @NonNull PressTextView tvSign, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvSign = tvSign;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the separate addView step, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sign_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignRemindBinding bind(@NonNull View rootView) {
    String missingId;
    // Setting missingId before every lookup is what lets the single throw below name whichever
    // view ended the block.
    missingId: {
      missingId = "ivClose";
      NetworkImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }
      missingId = "tvSign";
      PressTextView tvSign = rootView.findViewById(R.id.tvSign);
      if (tvSign == null) {
        break missingId;
      }
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutSignRemindBinding((ConstraintLayout) rootView, ivClose, tvContent, tvSign,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
