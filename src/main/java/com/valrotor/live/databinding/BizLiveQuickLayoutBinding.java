/*
 * Binds a layout whose views are inflated straight into a caller's parent instead of under a root
 * of their own. The parent becomes the binding's root, and bind finds a LinearLayout frame, a
 * TextView and a BLTextView send button inside it. No inflate overload exists without a parent.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.valrotor.live.R;

public final class BizLiveQuickLayoutBinding implements ViewBinding {
  private final View rootView;

  public final LinearLayout quickLayoutFrame;

  public final TextView quickLayoutText;

  public final BLTextView tvSend;

  private BizLiveQuickLayoutBinding(View rootView,
      LinearLayout quickLayoutFrame, TextView quickLayoutText,
      BLTextView tvSend) {
    this.rootView = rootView;
    this.quickLayoutFrame = quickLayoutFrame;
    this.quickLayoutText = quickLayoutText;
    this.tvSend = tvSend;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BizLiveQuickLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The layout's views are added directly into the parent, and the parent then serves as the
    // root, so a null parent cannot be accepted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, inflate attaches to the parent; its return value is
    // ignored because bind searches the parent itself.
    inflater.inflate(R.layout.biz_live_quick_layout, parent);
    return bind(parent);
  }

  /**
   * Any view that contains the three ids can be bound, since the root is kept as a plain View and
   * never cast.
   */
  public static BizLiveQuickLayoutBinding bind(View rootView) {
    // On a missing view, the block is left with the field name of that view.
    int id;
    String missingName;
    missingId: {
      id = R.id.quick_layout_frame;
      LinearLayout quickLayoutFrame = rootView.findViewById(id);
      if (quickLayoutFrame == null) {
        missingName = "quickLayoutFrame";
        break missingId;
      }

      id = R.id.quick_layout_text;
      TextView quickLayoutText = rootView.findViewById(id);
      if (quickLayoutText == null) {
        missingName = "quickLayoutText";
        break missingId;
      }

      id = R.id.tvSend;
      BLTextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        missingName = "tvSend";
        break missingId;
      }

      // The root is stored as given, so getRoot returns the caller's ViewGroup, which may contain
      // views from outside this layout.
      return new BizLiveQuickLayoutBinding(rootView, quickLayoutFrame, quickLayoutText, tvSend);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
