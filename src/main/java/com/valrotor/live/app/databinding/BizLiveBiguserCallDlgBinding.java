/*
 * Binds a call dialog layout with a ConstraintLayout root and eight children: a call TextView, an
 * EditText for input, a close ImageView, a LinearLayout, a RecyclerView, and three TextViews for
 * tips, input count and a last number. inflate produces the tree and passes it to bind, which
 * looks up each child by id in declaration order. The first absent child ends binding with a
 * NullPointerException naming its field, so callers that get a binding can use every field without
 * null checks.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class BizLiveBiguserCallDlgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCall;

  @NonNull
  public final EditText etCoustomInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView rcBigUserList;

  @NonNull
  public final TextView tvCallTips;

  @NonNull
  public final TextView tvInputCount;

  @NonNull
  public final TextView tvLastNum;

  /**
   * Private, and called only from bind after all eight lookups succeed.
   */
  private BizLiveBiguserCallDlgBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCall, @NonNull EditText etCoustomInput, @NonNull ImageView ivClose,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView rcBigUserList,
      @NonNull TextView tvCallTips, @NonNull TextView tvInputCount, @NonNull TextView tvLastNum) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.etCoustomInput = etCoustomInput;
    this.ivClose = ivClose;
    this.linearLayout = linearLayout;
    this.rcBigUserList = rcBigUserList;
    this.tvCallTips = tvCallTips;
    this.tvInputCount = tvInputCount;
    this.tvLastNum = tvLastNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveBiguserCallDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveBiguserCallDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because the parent is used only for layout params. addView
    // attaches the root when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_biguser_call_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveBiguserCallDlgBinding bind(@NonNull View rootView) {
    // missingId is overwritten before each lookup, so when a lookup returns null it holds that
    // view's field name. The break skips the constructor call and goes to the throw.
    String missingId;
    missingId: {
      // Checks run in field order and stop at the first failure. If both ivClose and tvLastNum are
      // missing, only "ivClose" is reported.
      missingId = "btnCall";
      TextView btnCall = rootView.findViewById(R.id.btnCall);
      if (btnCall == null) {
        break missingId;
      }

      missingId = "etCoustomInput";
      EditText etCoustomInput = rootView.findViewById(R.id.etCoustomInput);
      if (etCoustomInput == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "linearLayout";
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      missingId = "rcBigUserList";
      RecyclerView rcBigUserList = rootView.findViewById(R.id.rcBigUserList);
      if (rcBigUserList == null) {
        break missingId;
      }

      missingId = "tvCallTips";
      TextView tvCallTips = rootView.findViewById(R.id.tvCallTips);
      if (tvCallTips == null) {
        break missingId;
      }

      missingId = "tvInputCount";
      TextView tvInputCount = rootView.findViewById(R.id.tvInputCount);
      if (tvInputCount == null) {
        break missingId;
      }

      missingId = "tvLastNum";
      TextView tvLastNum = rootView.findViewById(R.id.tvLastNum);
      if (tvLastNum == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another root type throws
      // ClassCastException here.
      return new BizLiveBiguserCallDlgBinding((ConstraintLayout) rootView, btnCall, etCoustomInput,
          ivClose, linearLayout, rcBigUserList, tvCallTips, tvInputCount, tvLastNum);
    }
    // Reached only by a break, for example "Missing required view with ID: rcBigUserList" when the
    // RecyclerView id is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
