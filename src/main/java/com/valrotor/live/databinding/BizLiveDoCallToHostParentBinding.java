/*
 * Inflates a layout whose root is a DoCallLayoutView and also resolves a DoCallLayoutView with id
 * ll_do_call_view. bind requires that view to be found, casts the root, and returns a holder with
 * both references. A missing view ends in NullPointerException naming "llDoCallView".
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.biz.chat.docall.DoCallLayoutView;
import com.valrotor.live.R;

public final class BizLiveDoCallToHostParentBinding implements ViewBinding {
  @NonNull
  private final DoCallLayoutView rootView;

  /**
   * findViewById also checks the view it is called on. If the root itself carries ll_do_call_view,
   * this field and rootView are the same instance.
   */
  @NonNull
  public final DoCallLayoutView llDoCallView;

  private BizLiveDoCallToHostParentBinding(@NonNull DoCallLayoutView rootView,
      @NonNull DoCallLayoutView llDoCallView) {
    this.rootView = rootView;
    this.llDoCallView = llDoCallView;
  }

  @Override
  @NonNull
  public DoCallLayoutView getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveDoCallToHostParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveDoCallToHostParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the root detached while still deriving layout params from parent.
    View root = inflater.inflate(R.layout.biz_live_do_call_to_host_parent, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveDoCallToHostParentBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view checked last.
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_do_call_view;
      missingId = "llDoCallView";
      DoCallLayoutView llDoCallView = rootView.findViewById(id);
      if (llDoCallView == null) {
        break missingId;
      }

      // The root is cast to DoCallLayoutView independently of the lookup above. A root of another
      // type throws ClassCastException even when llDoCallView was found.
      return new BizLiveDoCallToHostParentBinding((DoCallLayoutView) rootView, llDoCallView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
