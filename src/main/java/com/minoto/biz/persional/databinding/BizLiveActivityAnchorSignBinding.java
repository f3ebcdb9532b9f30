/*
 * Gives typed access to the biz_live_activity_anchor_sign layout, whose LinearLayout root holds a
 * RecyclerView, a Title bar and a plain status-bar View. inflate loads the layout and bind
 * resolves those three views, throwing on the first one missing. Every field is final and non-null
 * after construction, so one binding can serve for the life of the inflated views.
 */
package com.minoto.biz.persional.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.minoto.biz.persional.R;
import com.minoto.lib.ui.widget.Title;

public final class BizLiveActivityAnchorSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView guildRecyclerView;

  @NonNull
  public final Title title;

  @NonNull
  public final View viewStatusbar;

  private BizLiveActivityAnchorSignBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView guildRecyclerView, @NonNull Title title, @NonNull View viewStatusbar) {
    this.rootView = rootView;
    this.guildRecyclerView = guildRecyclerView;
    this.title = title;
    this.viewStatusbar = viewStatusbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveActivityAnchorSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveActivityAnchorSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves the root's layout params here; attaching happens separately, so the
    // returned binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.biz_live_activity_anchor_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveActivityAnchorSignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    String missingId;
    missingId: {
      RecyclerView guildRecyclerView = rootView.findViewById(R.id.guildRecyclerView);
      if (guildRecyclerView == null) {
        missingId = "guildRecyclerView";
        break missingId;
      }
      Title title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = "title";
        break missingId;
      }
      // The XML id is view_statusbar, while the field and the error text use the name
      // viewStatusbar.
      View viewStatusbar = rootView.findViewById(R.id.view_statusbar);
      if (viewStatusbar == null) {
        missingId = "viewStatusbar";
        break missingId;
      }
      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new BizLiveActivityAnchorSignBinding((LinearLayout) rootView, guildRecyclerView, title,
          viewStatusbar);
    }
    // Checks stop at the first miss, so missingId names only that one view even if later ones are
    // also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
