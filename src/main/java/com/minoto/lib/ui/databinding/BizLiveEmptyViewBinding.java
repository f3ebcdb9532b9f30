/*
 * Wraps the empty-state layout: a RelativeLayout root holding another RelativeLayout, a
 * LinearLayout, an ImageView, a TextView and a Button. Both inflate overloads end in bind, which
 * resolves all five children by ID and stores them in final public fields; the binding keeps no
 * other state.
 */
package com.minoto.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.lib.ui.R;

public final class BizLiveEmptyViewBinding implements ViewBinding {
  /**
   * bind's argument cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOpen;

  /**
   * Found by R.id.empty_root_id; findViewById also checks the view it is called on, so this is the
   * root itself if the root carries that ID.
   */
  @NonNull
  public final RelativeLayout emptyRootId;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout normalEmpty;

  @NonNull
  public final TextView tvTip;

  private BizLiveEmptyViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOpen,
      @NonNull RelativeLayout emptyRootId, @NonNull ImageView ivIcon,
      @NonNull LinearLayout normalEmpty, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.emptyRootId = emptyRootId;
    this.ivIcon = ivIcon;
    this.normalEmpty = normalEmpty;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent only supplies layout params; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.biz_live_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveEmptyViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is named in the exception.
    String missingName;
    // The lookup order fixes which name is reported when several views are missing: btnOpen is
    // checked first and tvTip last.
    missingId: {
      missingName = "btnOpen";
      Button btnOpen = rootView.findViewById(R.id.btn_open);
      if (btnOpen == null) {
        break missingId;
      }

      missingName = "emptyRootId";
      RelativeLayout emptyRootId = rootView.findViewById(R.id.empty_root_id);
      if (emptyRootId == null) {
        break missingId;
      }

      missingName = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingName = "normalEmpty";
      LinearLayout normalEmpty = rootView.findViewById(R.id.normal_empty);
      if (normalEmpty == null) {
        break missingId;
      }

      missingName = "tvTip";
      TextView tvTip = rootView.findViewById(R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a RelativeLayout, raised only after every
      // lookup has succeeded.
      return new BizLiveEmptyViewBinding((RelativeLayout) rootView, btnOpen, emptyRootId, ivIcon,
          normalEmpty, tvTip);
    }
    // Example: a layout missing both iv_icon and tv_tip reports "ivIcon", because the block exits
    // at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
