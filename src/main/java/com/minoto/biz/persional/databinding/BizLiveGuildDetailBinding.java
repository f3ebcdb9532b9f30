/*
 * Binds the biz_live_guild_detail layout to twelve public view fields. They cover guild text
 * views, network images, a nameplate frame, a Title, join-request text views and a status bar
 * view. inflate builds the tree from the layout resource and passes its root to bind. bind checks
 * each id one after another and either returns a filled holder or throws. Since the private
 * constructor is called only from bind, and only after every lookup succeeds, no field of a
 * returned holder is null. getRoot exposes the LinearLayout root.
 */
package com.minoto.biz.persional.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.persional.R;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.Title;

public final class BizLiveGuildDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guildContactView;

  @NonNull
  public final TextView guildDescView;

  @NonNull
  public final NetworkImageView guildIconView;

  @NonNull
  public final TextView guildIdView;

  @NonNull
  public final TextView guildNameView;

  @NonNull
  public final TextView guildNameplateView;

  @NonNull
  public final FrameLayout guildNameplateViewFl;

  @NonNull
  public final NetworkImageView guildNameplateViewSKin;

  @NonNull
  public final Title title;

  @NonNull
  public final TextView tvJoinUnionStatusTips;

  @NonNull
  public final TextView tvRequestJoinUnion;

  /**
   * This field is typed as plain View, so any widget class placed under view_statusbar satisfies
   * the lookup.
   */
  @NonNull
  public final View viewStatusbar;

  private BizLiveGuildDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guildContactView, @NonNull TextView guildDescView,
      @NonNull NetworkImageView guildIconView, @NonNull TextView guildIdView,
      @NonNull TextView guildNameView, @NonNull TextView guildNameplateView,
      @NonNull FrameLayout guildNameplateViewFl, @NonNull NetworkImageView guildNameplateViewSKin,
      @NonNull Title title, @NonNull TextView tvJoinUnionStatusTips,
      @NonNull TextView tvRequestJoinUnion, @NonNull View viewStatusbar) {
    this.rootView = rootView;
    this.guildContactView = guildContactView;
    this.guildDescView = guildDescView;
    this.guildIconView = guildIconView;
    this.guildIdView = guildIdView;
    this.guildNameView = guildNameView;
    this.guildNameplateView = guildNameplateView;
    this.guildNameplateViewFl = guildNameplateViewFl;
    this.guildNameplateViewSKin = guildNameplateViewSKin;
    this.title = title;
    this.tvJoinUnionStatusTips = tvJoinUnionStatusTips;
    this.tvRequestJoinUnion = tvRequestJoinUnion;
    this.viewStatusbar = viewStatusbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveGuildDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent, so the inflater has no container from which to build the
    // root's layout parameters. Use the three-argument overload when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveGuildDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, because the third argument is false. Attaching
    // happens through addView only when asked, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.biz_live_guild_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveGuildDetailBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The twelve lookups run in field order and stop at the first null. For example, if both title
    // and tvRequestJoinUnion were absent, the break happens at title, and the exception names only
    // title.
    missingId: {
      id = R.id.guildContactView;
      missingName = "guildContactView";
      TextView guildContactView = rootView.findViewById(id);
      if (guildContactView == null) {
        break missingId;
      }

      id = R.id.guildDescView;
      missingName = "guildDescView";
      TextView guildDescView = rootView.findViewById(id);
      if (guildDescView == null) {
        break missingId;
      }

      id = R.id.guildIconView;
      missingName = "guildIconView";
      NetworkImageView guildIconView = rootView.findViewById(id);
      if (guildIconView == null) {
        break missingId;
      }

      id = R.id.guildIdView;
      missingName = "guildIdView";
      TextView guildIdView = rootView.findViewById(id);
      if (guildIdView == null) {
        break missingId;
      }

      id = R.id.guildNameView;
      missingName = "guildNameView";
      TextView guildNameView = rootView.findViewById(id);
      if (guildNameView == null) {
        break missingId;
      }

      id = R.id.guildNameplateView;
      missingName = "guildNameplateView";
      TextView guildNameplateView = rootView.findViewById(id);
      if (guildNameplateView == null) {
        break missingId;
      }

      id = R.id.guildNameplateViewFl;
      missingName = "guildNameplateViewFl";
      FrameLayout guildNameplateViewFl = rootView.findViewById(id);
      if (guildNameplateViewFl == null) {
        break missingId;
      }

      id = R.id.guildNameplateViewSKin;
      missingName = "guildNameplateViewSKin";
      NetworkImageView guildNameplateViewSKin = rootView.findViewById(id);
      if (guildNameplateViewSKin == null) {
        break missingId;
      }

      id = R.id.title;
      missingName = "title";
      Title title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvJoinUnionStatusTips;
      missingName = "tvJoinUnionStatusTips";
      TextView tvJoinUnionStatusTips = rootView.findViewById(id);
      if (tvJoinUnionStatusTips == null) {
        break missingId;
      }

      id = R.id.tvRequestJoinUnion;
      missingName = "tvRequestJoinUnion";
      TextView tvRequestJoinUnion = rootView.findViewById(id);
      if (tvRequestJoinUnion == null) {
        break missingId;
      }

      // The resource id uses underscores, but the reported name is the camel-case field name. So a
      // failure here reads "viewStatusbar", not the id as written in the layout.
      id = R.id.view_statusbar;
      missingName = "viewStatusbar";
      View viewStatusbar = rootView.findViewById(id);
      if (viewStatusbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's return type. A layout whose root is
      // another class fails here with ClassCastException, even though every child was found.
      return new BizLiveGuildDetailBinding((LinearLayout) rootView, guildContactView, guildDescView,
          guildIconView, guildIdView, guildNameView, guildNameplateView, guildNameplateViewFl,
          guildNameplateViewSKin, title, tvJoinUnionStatusTips, tvRequestJoinUnion, viewStatusbar);
    }
    // Only a break reaches this line, so the constructor is never called with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
