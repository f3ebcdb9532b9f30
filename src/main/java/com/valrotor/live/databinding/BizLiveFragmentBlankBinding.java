/*
 * Wraps the blank layout: it builds or takes a FrameLayout root, finds its one button and returns
 * both as final fields, throwing an exception when the button is absent.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;

import com.valrotor.live.R;

public final class BizLiveFragmentBlankBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Button btnGo;

  private BizLiveFragmentBlankBinding(FrameLayout rootView, Button btnGo) {
    this.rootView = rootView;
    this.btnGo = btnGo;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container.
   */
  public static BizLiveFragmentBlankBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveFragmentBlankBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because the view is added by hand below, so a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.biz_live_fragment_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFragmentBlankBinding bind(View rootView) {
    // Each lookup records the field name first so the exception can report the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.btnGo;
      missingId = "btnGo";
      Button btnGo = rootView.findViewById(id);
      if (btnGo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new BizLiveFragmentBlankBinding((FrameLayout) rootView, btnGo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
