/*
 * Gives typed access to the views of the biz_live_activity_alipay_certify layout. inflate loads
 * the layout and passes its root to bind. bind looks up twelve child views by id and fails on the
 * first one absent, so every public field is non-null once an instance exists. The root is cast to
 * ConstraintLayout, so the layout's top element must be one. Callers read the fields directly
 * instead of searching the tree themselves.
 */
package com.minoto.biz.persional.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.persional.R;
import com.minoto.biz.persional.alipay.widget.AlipayCertifyStepView;
import com.minoto.lib.ui.widget.Title;

public final class BizLiveActivityAlipayCertifyBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns the view to attach to the
   * screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlipayCertifyStepView acsv;

  @NonNull
  public final EditText etCreditName;

  @NonNull
  public final EditText etCreditNo;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final Title title;

  @NonNull
  public final TextView tvCertify;

  @NonNull
  public final TextView tvCreditName;

  @NonNull
  public final TextView tvCreditNo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvStep;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private BizLiveActivityAlipayCertifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlipayCertifyStepView acsv, @NonNull EditText etCreditName,
      @NonNull EditText etCreditNo, @NonNull FrameLayout flContent,
      @NonNull LinearLayout llContent, @NonNull Title title, @NonNull TextView tvCertify,
      @NonNull TextView tvCreditName, @NonNull TextView tvCreditNo, @NonNull TextView tvDesc,
      @NonNull TextView tvModify, @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.acsv = acsv;
    this.etCreditName = etCreditName;
    this.etCreditNo = etCreditNo;
    this.flContent = flContent;
    this.llContent = llContent;
    this.title = title;
    this.tvCertify = tvCertify;
    this.tvCreditName = tvCreditName;
    this.tvCreditNo = tvCreditNo;
    this.tvDesc = tvDesc;
    this.tvModify = tvModify;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveActivityAlipayCertifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveActivityAlipayCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout's own root rather than the parent.
    // When attachToParent is true the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_activity_alipay_certify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveActivityAlipayCertifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    // Each failed lookup breaks to the single throw below with its field name recorded. Reaching
    // the return means all twelve views were found.
    missingId: {
      // findViewById searches rootView and its whole subtree, so these ids may sit at any depth.
      AlipayCertifyStepView acsv = rootView.findViewById(R.id.acsv);
      if (acsv == null) {
        missingId = "acsv";
        break missingId;
      }
      EditText etCreditName = rootView.findViewById(R.id.etCreditName);
      if (etCreditName == null) {
        missingId = "etCreditName";
        break missingId;
      }
      EditText etCreditNo = rootView.findViewById(R.id.etCreditNo);
      if (etCreditNo == null) {
        missingId = "etCreditNo";
        break missingId;
      }
      FrameLayout flContent = rootView.findViewById(R.id.flContent);
      if (flContent == null) {
        missingId = "flContent";
        break missingId;
      }
      LinearLayout llContent = rootView.findViewById(R.id.llContent);
      if (llContent == null) {
        missingId = "llContent";
        break missingId;
      }
      Title title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = "title";
        break missingId;
      }
      TextView tvCertify = rootView.findViewById(R.id.tvCertify);
      if (tvCertify == null) {
        missingId = "tvCertify";
        break missingId;
      }
      TextView tvCreditName = rootView.findViewById(R.id.tvCreditName);
      if (tvCreditName == null) {
        missingId = "tvCreditName";
        break missingId;
      }
      TextView tvCreditNo = rootView.findViewById(R.id.tvCreditNo);
      if (tvCreditNo == null) {
        missingId = "tvCreditNo";
        break missingId;
      }
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        missingId = "tvDesc";
        break missingId;
      }
      TextView tvModify = rootView.findViewById(R.id.tvModify);
      if (tvModify == null) {
        missingId = "tvModify";
        break missingId;
      }
      TextView tvStep = rootView.findViewById(R.id.tvStep);
      if (tvStep == null) {
        missingId = "tvStep";
        break missingId;
      }
      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is called on a view from another layout.
      return new BizLiveActivityAlipayCertifyBinding((ConstraintLayout) rootView, acsv, etCreditName,
          etCreditNo, flContent, llContent, title, tvCertify, tvCreditName, tvCreditNo, tvDesc,
          tvModify, tvStep);
    }
    // Reached only through a break. For example, a layout without R.id.tvDesc gives "Missing
    // required view with ID: tvDesc".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
