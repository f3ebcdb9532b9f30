/*
 * Binds the biz_live_activity_home layout: a LinearLayout root holding one required FrameLayout,
 * contentList. inflate builds the layout and passes it to bind, which either returns the binding
 * or throws NullPointerException when that frame is absent.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valrotor.live.R;

public final class BizLiveActivityHomeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout contentList;

  private BizLiveActivityHomeBinding(LinearLayout rootView,
      FrameLayout contentList) {
    this.rootView = rootView;
    this.contentList = contentList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BizLiveActivityHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveActivityHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveActivityHomeBinding bind(View rootView) {
    FrameLayout contentList = (FrameLayout) rootView.findViewById(R.id.content_list);
    if (contentList == null) {
      // The message uses the field name contentList, not the resource name content_list.
      throw new NullPointerException("Missing required view with ID: ".concat("contentList"));
    }

    // The root is cast to LinearLayout, so bind fails with ClassCastException if a view of another
    // type is passed in.
    return new BizLiveActivityHomeBinding((LinearLayout) rootView, contentList);
  }
}
