/*
 * Binds the live tag number layout's icon and bold text view to fields. The layout is inflated
 * directly into a caller-supplied parent, which becomes the binding's root. bind finds the two
 * children under that root in order and throws naming the first one it cannot find.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.valrotor.live.R;

public final class BizLiveViewLiveTagNumBinding implements ViewBinding {
  /**
   * Holds the container given to inflate, typed as View because this layout adds children to it
   * rather than supplying its own root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView viewLiveTagNumIcon;

  @NonNull
  public final DinAlternateBoldTextView viewLiveTagNumTxt;

  private BizLiveViewLiveTagNumBinding(@NonNull View rootView,
      @NonNull ImageView viewLiveTagNumIcon,
      @NonNull DinAlternateBoldTextView viewLiveTagNumTxt) {
    this.rootView = rootView;
    this.viewLiveTagNumIcon = viewLiveTagNumIcon;
    this.viewLiveTagNumTxt = viewLiveTagNumTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewLiveTagNumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is refused up front, because the parent both receives the children and serves as the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches directly to parent, so bind searches parent's whole
    // subtree next, including any children it already held.
    inflater.inflate(R.layout.biz_live_view_live_tag_num, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveViewLiveTagNumBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "viewLiveTagNumIcon";
      ImageView viewLiveTagNumIcon = rootView.findViewById(R.id.view_live_tag_num_icon);
      if (viewLiveTagNumIcon == null) {
        break missingId;
      }

      // Reached only after the icon was found, so an error here names "viewLiveTagNumTxt".
      missingId = "viewLiveTagNumTxt";
      DinAlternateBoldTextView viewLiveTagNumTxt = rootView.findViewById(R.id.view_live_tag_num_txt);
      if (viewLiveTagNumTxt == null) {
        break missingId;
      }

      // Both lookups succeeded; the binding stores rootView uncast together with the two children.
      return new BizLiveViewLiveTagNumBinding(rootView, viewLiveTagNumIcon, viewLiveTagNumTxt);
    }
    // Reached only through a break, with missingId naming the first view that was absent in lookup
    // order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
