/*
 * Inflates the biz_live_dialog_modify_nickname layout and keeps its root RelativeLayout plus six
 * child views, among them an EditText, in final fields. Both inflate overloads end in bind, which
 * finds each child by ID in field order and builds the binding only if all six exist. The private
 * constructor just stores them.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveDialogModifyNicknameBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the incoming root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentNameTv;

  @NonNull
  public final LinearLayout currentNickLayout;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private BizLiveDialogModifyNicknameBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentNameTv, @NonNull LinearLayout currentNickLayout,
      @NonNull EditText etNickname, @NonNull ImageView ivClose, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.currentNameTv = currentNameTv;
    this.currentNickLayout = currentNickLayout;
    this.etNickname = etNickname;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view passed to bind, with the ViewBinding return type narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveDialogModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveDialogModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching and from returning the parent; the parent only
    // supplies LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.biz_live_dialog_modify_nickname, parent, false);
    // Requires a non-null parent when true, or parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveDialogModifyNicknameBinding bind(@NonNull View rootView) {
    // The field name of the first missing view is reported in the exception.
    int id;
    String missingName;
    // On any null lookup, break skips the remaining searches and the return, leaving missingName
    // at the view that failed.
    missingId: {
      id = R.id.currentNameTv;
      missingName = "currentNameTv";
      TextView currentNameTv = rootView.findViewById(id);
      if (currentNameTv == null) {
        break missingId;
      }

      id = R.id.currentNickLayout;
      missingName = "currentNickLayout";
      LinearLayout currentNickLayout = rootView.findViewById(id);
      if (currentNickLayout == null) {
        break missingId;
      }

      id = R.id.etNickname;
      missingName = "etNickname";
      // findViewById casts to EditText, so a view of another class with this ID throws
      // ClassCastException instead of breaking out.
      EditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.ivClose;
      missingName = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      missingName = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BizLiveDialogModifyNicknameBinding((RelativeLayout) rootView, currentNameTv,
          currentNickLayout, etNickname, ivClose, tvConfirm, tvTitle);
    }
    // Example: if only tvTitle is missing, five lookups succeed and the message ends in tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
