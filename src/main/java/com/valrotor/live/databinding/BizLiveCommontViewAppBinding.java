/*
 * Binds biz_live_commont_view_app, a RelativeLayout root holding a CheckBox ivVoiceIcon, a plain
 * View lineVoiceComment and a DrawableCenterTextView tvVoiceHint. inflate builds the tree, and
 * bind looks up the three children in that order, throwing on the first one missing.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.valrotor.biz.voice.view.DrawableCenterTextView;
import com.valrotor.live.R;

public final class BizLiveCommontViewAppBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CheckBox ivVoiceIcon;

  /**
   * Typed as View, so any widget with that ID satisfies bind.
   */
  public final View lineVoiceComment;

  public final DrawableCenterTextView tvVoiceHint;

  private BizLiveCommontViewAppBinding(RelativeLayout rootView,
      CheckBox ivVoiceIcon, View lineVoiceComment,
      DrawableCenterTextView tvVoiceHint) {
    this.rootView = rootView;
    this.ivVoiceIcon = ivVoiceIcon;
    this.lineVoiceComment = lineVoiceComment;
    this.tvVoiceHint = tvVoiceHint;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BizLiveCommontViewAppBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveCommontViewAppBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the RelativeLayout as the binding's root; attaching is done by
    // addView, and only when asked.
    View root = inflater.inflate(R.layout.biz_live_commont_view_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveCommontViewAppBinding bind(View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_voice_icon;
      missingId = "ivVoiceIcon";
      // The result of findViewById is assigned to the declared type. A view with this ID but a
      // different class therefore fails with ClassCastException, not the missing-view message.
      CheckBox ivVoiceIcon = rootView.findViewById(id);
      if (ivVoiceIcon == null) {
        break missingId;
      }

      id = R.id.line_voice_comment;
      missingId = "lineVoiceComment";
      View lineVoiceComment = rootView.findViewById(id);
      if (lineVoiceComment == null) {
        break missingId;
      }

      id = R.id.tv_voice_hint;
      missingId = "tvVoiceHint";
      DrawableCenterTextView tvVoiceHint = rootView.findViewById(id);
      if (tvVoiceHint == null) {
        break missingId;
      }

      // Reached only after all three children were found.
      return new BizLiveCommontViewAppBinding((RelativeLayout) rootView, ivVoiceIcon,
          lineVoiceComment, tvVoiceHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
