/*
 * Gives typed access to the biz_live_commont_view layout, whose single required child is a
 * DrawableCenterTextView. inflate adds the layout's views straight into the caller's parent and
 * then hands that parent to bind, so the parent, not a new view, becomes the binding's root.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.valrotor.biz.voice.view.DrawableCenterTextView;
import com.valrotor.live.R;

public final class BizLiveCommontViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DrawableCenterTextView tvVoiceHint;

  private BizLiveCommontViewBinding(@NonNull View rootView,
      @NonNull DrawableCenterTextView tvVoiceHint) {
    this.rootView = rootView;
    this.tvVoiceHint = tvVoiceHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveCommontViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is required because the layout is always attached to it and the parent is reused as
    // the root; there is no detached variant.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.biz_live_commont_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveCommontViewBinding bind(@NonNull View rootView) {
    // On a missing view, report the field name of the first one not found.
    String id;
    missingId: {
      DrawableCenterTextView tvVoiceHint = rootView.findViewById(R.id.tv_voice_hint);
      if (tvVoiceHint == null) {
        id = "tvVoiceHint";
        break missingId;
      }
      return new BizLiveCommontViewBinding(rootView, tvVoiceHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
