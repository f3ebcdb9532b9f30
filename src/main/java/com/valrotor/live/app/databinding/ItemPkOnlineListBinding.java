/*
 * Binds one row of the item_pk_online_list layout: a LinearLayout holding a level icon and label,
 * an invite button, an avatar and a title. It mirrors the attention-list row, with online-specific
 * IDs for the button, avatar and title. inflate builds the row and passes it to bind. bind fetches
 * the children in order and either returns the binding or throws with the name of the first one it
 * cannot find.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.app.R;

public final class ItemPkOnlineListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final Button pkBtnOnlineInv;

  @NonNull
  public final NetworkImageView pkIvOnlineAvatar;

  @NonNull
  public final TextView pkTvOnlineTitle;

  @NonNull
  public final TextView tvLevel;

  /**
   * Only bind constructs this, so each field is known to be non-null.
   */
  private ItemPkOnlineListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLevel,
      @NonNull Button pkBtnOnlineInv, @NonNull NetworkImageView pkIvOnlineAvatar,
      @NonNull TextView pkTvOnlineTitle, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.pkBtnOnlineInv = pkBtnOnlineInv;
    this.pkIvOnlineAvatar = pkIvOnlineAvatar;
    this.pkTvOnlineTitle = pkTvOnlineTitle;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkOnlineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached during inflation. It is added to parent afterwards only if
   * requested, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static ItemPkOnlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pk_online_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkOnlineListBinding bind(@NonNull View rootView) {
    // The name of the view being looked up is kept so the exception can report it.
    String missingId;
    missingId: {
      missingId = "ivLevel";
      ImageView ivLevel = rootView.findViewById(R.id.iv_level);
      if (ivLevel == null) {
        break missingId;
      }

      missingId = "pkBtnOnlineInv";
      // A view that has this ID but is not a Button makes the assignment throw ClassCastException,
      // not the null branch.
      Button pkBtnOnlineInv = rootView.findViewById(R.id.pk_btn_online_inv);
      if (pkBtnOnlineInv == null) {
        break missingId;
      }

      missingId = "pkIvOnlineAvatar";
      NetworkImageView pkIvOnlineAvatar = rootView.findViewById(R.id.pk_iv_online_avatar);
      if (pkIvOnlineAvatar == null) {
        break missingId;
      }

      missingId = "pkTvOnlineTitle";
      TextView pkTvOnlineTitle = rootView.findViewById(R.id.pk_tv_online_title);
      if (pkTvOnlineTitle == null) {
        break missingId;
      }

      missingId = "tvLevel";
      TextView tvLevel = rootView.findViewById(R.id.tv_level);
      if (tvLevel == null) {
        break missingId;
      }

      // Every lookup passed. The root must itself be a LinearLayout for this cast to succeed.
      return new ItemPkOnlineListBinding((LinearLayout) rootView, ivLevel, pkBtnOnlineInv,
          pkIvOnlineAvatar, pkTvOnlineTitle, tvLevel);
    }
    // Example: if pk_tv_online_title is absent, missingId is "pkTvOnlineTitle", tvLevel is never
    // checked, and the message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
