/*
 * Binds a LinearLayout-rooted toast layout to fields for its title and content text views. inflate
 * creates the view tree from its layout resource and delegates to bind. bind finds both children
 * by id, in field order, and either returns a binding with all fields set or throws, so a returned
 * binding never holds a null view.
 */
package com.minoto.biz.base.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.R;

public final class BizLiveViewCenterToastWithTciBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private BizLiveViewCenterToastWithTciBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewCenterToastWithTciBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewCenterToastWithTciBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the new root, not the parent, which is
    // what bind expects; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.biz_live_view_center_toast_with_tci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewCenterToastWithTciBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new BizLiveViewCenterToastWithTciBinding((LinearLayout) rootView, tvContent, tvTitle);
    }
    // When tv_content is absent the block exits at the first break, tv_title is never looked up,
    // and the message ends in tvContent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
