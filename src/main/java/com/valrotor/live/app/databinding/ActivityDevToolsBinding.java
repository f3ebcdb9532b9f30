/*
 * Holds references to the activity_dev_tools view tree, rooted at a NestedScrollView and
 * containing five Buttons, four CheckBoxes, two EditTexts and three TextViews. Callers get an
 * instance either from one of the two inflate overloads, which inflate the layout and pass the
 * root to bind, or by calling bind on a root they already have. bind checks fourteen resource IDs
 * in the order the fields are declared and throws on the first one not found beneath the root.
 * Only when all fourteen resolve does it call the private constructor, which sets each final field
 * once.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class ActivityDevToolsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnCopyIMInfo;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnPush;

  @NonNull
  public final Button btnRefreshIM;

  @NonNull
  public final CheckBox cbApiEncode;

  @NonNull
  public final CheckBox cbLiveSwitch;

  @NonNull
  public final CheckBox cbQiniuLog;

  @NonNull
  public final CheckBox cbTimeOut;

  @NonNull
  public final EditText etRadius;

  @NonNull
  public final EditText etSigma;

  @NonNull
  public final Button tbnSendLog;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCommonInfo;

  @NonNull
  public final TextView tvIm;

  /**
   * Only bind calls this, with all fourteen views already checked for null; the argument order
   * matches the field declarations.
   */
  private ActivityDevToolsBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnCopyIMInfo, @NonNull Button btnOk, @NonNull Button btnPush,
      @NonNull Button btnRefreshIM, @NonNull CheckBox cbApiEncode, @NonNull CheckBox cbLiveSwitch,
      @NonNull CheckBox cbQiniuLog, @NonNull CheckBox cbTimeOut, @NonNull EditText etRadius,
      @NonNull EditText etSigma, @NonNull Button tbnSendLog, @NonNull TextView tvAppVersion,
      @NonNull TextView tvCommonInfo, @NonNull TextView tvIm) {
    this.rootView = rootView;
    this.btnCopyIMInfo = btnCopyIMInfo;
    this.btnOk = btnOk;
    this.btnPush = btnPush;
    this.btnRefreshIM = btnRefreshIM;
    this.cbApiEncode = cbApiEncode;
    this.cbLiveSwitch = cbLiveSwitch;
    this.cbQiniuLog = cbQiniuLog;
    this.cbTimeOut = cbTimeOut;
    this.etRadius = etRadius;
    this.etSigma = etSigma;
    this.tbnSendLog = tbnSendLog;
    this.tvAppVersion = tvAppVersion;
    this.tvCommonInfo = tvCommonInfo;
    this.tvIm = tvIm;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout parameters from it. Attaching
    // is left to addView below, so a null parent with attachToParent false also works.
    View root = inflater.inflate(R.layout.activity_dev_tools, parent, false);
    // If attachToParent is true and parent is null, this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevToolsBinding bind(@NonNull View rootView) {
    // The first required view that is missing names the exception.
    String missingId;
    // The labeled block gives all fourteen checks a single exit. missingId is set before each
    // lookup, so on failure it already names the field; for example, a missing et_sigma reports
    // "etSigma" after the nine earlier lookups succeeded.
    missingId: {
      missingId = "btnCopyIMInfo";
      // Some IDs keep camel case, as here, while others use underscores, such as btn_ok. Each
      // lookup must use the exact ID declared in the layout.
      Button btnCopyIMInfo = rootView.findViewById(R.id.btnCopyIMInfo);
      if (btnCopyIMInfo == null) {
        break missingId;
      }

      missingId = "btnOk";
      Button btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      missingId = "btnPush";
      Button btnPush = rootView.findViewById(R.id.btnPush);
      if (btnPush == null) {
        break missingId;
      }

      missingId = "btnRefreshIM";
      Button btnRefreshIM = rootView.findViewById(R.id.btnRefreshIM);
      if (btnRefreshIM == null) {
        break missingId;
      }

      missingId = "cbApiEncode";
      CheckBox cbApiEncode = rootView.findViewById(R.id.cb_api_encode);
      if (cbApiEncode == null) {
        break missingId;
      }

      missingId = "cbLiveSwitch";
      CheckBox cbLiveSwitch = rootView.findViewById(R.id.cb_live_switch);
      if (cbLiveSwitch == null) {
        break missingId;
      }

      missingId = "cbQiniuLog";
      CheckBox cbQiniuLog = rootView.findViewById(R.id.cb_qiniu_log);
      if (cbQiniuLog == null) {
        break missingId;
      }

      missingId = "cbTimeOut";
      CheckBox cbTimeOut = rootView.findViewById(R.id.cb_time_out);
      if (cbTimeOut == null) {
        break missingId;
      }

      missingId = "etRadius";
      EditText etRadius = rootView.findViewById(R.id.et_radius);
      if (etRadius == null) {
        break missingId;
      }

      missingId = "etSigma";
      EditText etSigma = rootView.findViewById(R.id.et_sigma);
      if (etSigma == null) {
        break missingId;
      }

      missingId = "tbnSendLog";
      Button tbnSendLog = rootView.findViewById(R.id.tbnSendLog);
      if (tbnSendLog == null) {
        break missingId;
      }

      missingId = "tvAppVersion";
      TextView tvAppVersion = rootView.findViewById(R.id.tv_app_version);
      if (tvAppVersion == null) {
        break missingId;
      }

      missingId = "tvCommonInfo";
      TextView tvCommonInfo = rootView.findViewById(R.id.tv_common_info);
      if (tvCommonInfo == null) {
        break missingId;
      }

      missingId = "tvIm";
      TextView tvIm = rootView.findViewById(R.id.tv_im);
      if (tvIm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other type fails with
      // ClassCastException.
      return new ActivityDevToolsBinding((NestedScrollView) rootView, btnCopyIMInfo, btnOk,
          btnPush, btnRefreshIM, cbApiEncode, cbLiveSwitch, cbQiniuLog, cbTimeOut, etRadius,
          etSigma, tbnSendLog, tvAppVersion, tvCommonInfo, tvIm);
    }
    // Reached only through a break; the message is the fixed prefix joined to the recorded field
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
