/*
 * Binds the red packet view layout, a LinearLayout root with three TextViews for content, top text
 * and user level. inflate builds the tree, adds it to a parent only when asked, and hands the root
 * to bind. bind resolves the children in a fixed order and throws with the field name of the first
 * one missing.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.R;

public final class BizLiveWithRedPacketViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView userLevel;

  private BizLiveWithRedPacketViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull TextView topText, @NonNull TextView userLevel) {
    this.rootView = rootView;
    this.content = content;
    this.topText = topText;
    this.userLevel = userLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveWithRedPacketViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is left unattached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveWithRedPacketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for that parent, and addView below
    // does the attaching only on request. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.biz_live_with_red_packet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveWithRedPacketViewBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookup order is content, topText, userLevel, and only the first missing view is reported.
    // The report uses the field name, so a missing R.id.top_text is reported as "topText".
    missingId: {
      missingId = "content";
      TextView content = (TextView) rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "topText";
      TextView topText = (TextView) rootView.findViewById(R.id.top_text);
      if (topText == null) {
        break missingId;
      }

      missingId = "userLevel";
      TextView userLevel = (TextView) rootView.findViewById(R.id.user_level);
      if (userLevel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root passed to bind is a LinearLayout.
      return new BizLiveWithRedPacketViewBinding((LinearLayout) rootView, content, topText,
          userLevel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
