/*
 * Binds one row of the item_pk_attention_list layout: a LinearLayout with a level icon and label,
 * an invite button, an avatar image and a title. inflate creates the row and hands it to bind.
 * bind resolves the five children in field order and either returns a binding holding them or
 * throws, naming the first child it could not find. The level views use the same iv_level and
 * tv_level IDs as the online-list row binding.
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

public final class ItemPkAttentionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final Button pkBtnAttenInv;

  @NonNull
  public final NetworkImageView pkIvAttenAvatar;

  @NonNull
  public final TextView pkTvAttenTitle;

  @NonNull
  public final TextView tvLevel;

  /**
   * Private, so every instance comes from bind, with all arguments already checked for null.
   */
  private ItemPkAttentionListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLevel,
      @NonNull Button pkBtnAttenInv, @NonNull NetworkImageView pkIvAttenAvatar,
      @NonNull TextView pkTvAttenTitle, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.pkBtnAttenInv = pkBtnAttenInv;
    this.pkIvAttenAvatar = pkIvAttenAvatar;
    this.pkTvAttenTitle = pkTvAttenTitle;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkAttentionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ItemPkAttentionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pk_attention_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkAttentionListBinding bind(@NonNull View rootView) {
    // The name of the view being looked up is kept so the exception can report it.
    String missingId;
    missingId: {
      missingId = "ivLevel";
      // The generic findViewById result is cast to the declared type on assignment, so a view of
      // the wrong class fails here with ClassCastException rather than yielding null.
      ImageView ivLevel = rootView.findViewById(R.id.iv_level);
      if (ivLevel == null) {
        break missingId;
      }

      missingId = "pkBtnAttenInv";
      Button pkBtnAttenInv = rootView.findViewById(R.id.pk_btn_atten_inv);
      if (pkBtnAttenInv == null) {
        break missingId;
      }

      missingId = "pkIvAttenAvatar";
      NetworkImageView pkIvAttenAvatar = rootView.findViewById(R.id.pk_iv_atten_avatar);
      if (pkIvAttenAvatar == null) {
        break missingId;
      }

      missingId = "pkTvAttenTitle";
      TextView pkTvAttenTitle = rootView.findViewById(R.id.pk_tv_atten_title);
      if (pkTvAttenTitle == null) {
        break missingId;
      }

      missingId = "tvLevel";
      TextView tvLevel = rootView.findViewById(R.id.tv_level);
      if (tvLevel == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new ItemPkAttentionListBinding((LinearLayout) rootView, ivLevel, pkBtnAttenInv,
          pkIvAttenAvatar, pkTvAttenTitle, tvLevel);
    }
    // missingId holds the field name, not the resource name. For example, a missing
    // pk_iv_atten_avatar reports "pkIvAttenAvatar", and the two later lookups are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
