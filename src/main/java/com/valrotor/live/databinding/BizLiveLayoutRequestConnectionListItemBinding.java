/*
 * Gives typed access to a list-item layout rooted in a LinearLayout, with an avatar
 * NetworkImageView and two text views. inflate builds the tree from the layout resource and
 * optionally attaches it to a parent. bind then resolves the three children in order, returning
 * the binding only when all of them exist and otherwise throwing with the name of the first
 * missing one.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveLayoutRequestConnectionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView civAvatar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNickname;

  private BizLiveLayoutRequestConnectionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView civAvatar, @NonNull TextView tvConfirm,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.tvConfirm = tvConfirm;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutRequestConnectionListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so inflation gives the root no layout params from a parent and leaves
    // it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutRequestConnectionListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_layout_request_connection_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutRequestConnectionListItemBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // A failed lookup breaks here with missingName already set. For example, a missing tv_confirm
    // gives a message ending in tvConfirm, and tv_nickname is never looked up.
    missingId: {
      id = R.id.civ_avatar;
      missingName = "civAvatar";
      NetworkImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      missingName = "tvConfirm";
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      missingName = "tvNickname";
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root itself is cast without any lookup, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new BizLiveLayoutRequestConnectionListItemBinding((LinearLayout) rootView, civAvatar,
          tvConfirm, tvNickname);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
