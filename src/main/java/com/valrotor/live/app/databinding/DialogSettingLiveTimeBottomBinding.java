/*
 * Wraps the dialog_setting_live_time_bottom layout as a ViewBinding over a QkRelativeLayout root.
 * The root holds two TextViews, a QkTextView, a LinearLayout, a support-library RecyclerView, a
 * DinAlternateBoldTextView title and an ImageView. inflate inflates the layout and delegates to
 * bind. bind is the only caller of the private constructor, so each field of a returned binding
 * refers to a view found under the root.
 */
package com.valrotor.live.app.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkRelativeLayout;
import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.valrotor.live.app.R;

public final class DialogSettingLiveTimeBottomBinding implements ViewBinding {
  private final QkRelativeLayout rootView;

  public final TextView addLiveTime;

  public final TextView addLiveTimeCenter;

  public final QkTextView confirmButton;

  public final LinearLayout emptyView;

  /**
   * Typed as the support-library RecyclerView, so the view under recycler_view must be that class
   * or a subclass, or the cast in bind fails.
   */
  public final RecyclerView recyclerView;

  public final DinAlternateBoldTextView title;

  public final ImageView whatDo;

  private DialogSettingLiveTimeBottomBinding(QkRelativeLayout rootView,
      TextView addLiveTime, TextView addLiveTimeCenter,
      QkTextView confirmButton, LinearLayout emptyView,
      RecyclerView recyclerView, DinAlternateBoldTextView title,
      ImageView whatDo) {
    this.rootView = rootView;
    this.addLiveTime = addLiveTime;
    this.addLiveTimeCenter = addLiveTimeCenter;
    this.confirmButton = confirmButton;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.title = title;
    this.whatDo = whatDo;
  }

  @Override
  public QkRelativeLayout getRoot() {
    return rootView;
  }

  public static DialogSettingLiveTimeBottomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSettingLiveTimeBottomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation finishes, keeping the layout parameters
    // inflate built for that parent. Passing false here keeps the return value the layout root.
    View root = inflater.inflate(R.layout.dialog_setting_live_time_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSettingLiveTimeBottomBinding bind(View rootView) {
    String name;
    // Seven lookups run in field order. With both add_live_time and empty_view missing, the
    // exception names only addLiveTime, since the first null ends the block.
    missingId: {
      name = "addLiveTime";
      TextView addLiveTime = (TextView) rootView.findViewById(R.id.add_live_time);
      if (addLiveTime == null) {
        break missingId;
      }

      name = "addLiveTimeCenter";
      TextView addLiveTimeCenter = (TextView) rootView.findViewById(R.id.add_live_time_center);
      if (addLiveTimeCenter == null) {
        break missingId;
      }

      name = "confirmButton";
      QkTextView confirmButton = (QkTextView) rootView.findViewById(R.id.confirmButton);
      if (confirmButton == null) {
        break missingId;
      }

      name = "emptyView";
      LinearLayout emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      name = "recyclerView";
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      name = "title";
      DinAlternateBoldTextView title = (DinAlternateBoldTextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      name = "whatDo";
      ImageView whatDo = (ImageView) rootView.findViewById(R.id.what_do);
      if (whatDo == null) {
        break missingId;
      }

      return new DialogSettingLiveTimeBottomBinding((QkRelativeLayout) rootView, addLiveTime,
          addLiveTimeCenter, confirmButton, emptyView, recyclerView, title, whatDo);
    }
    // NullPointerException is thrown even though the input view is non-null, to signal a layout
    // that lacks a required ID.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
