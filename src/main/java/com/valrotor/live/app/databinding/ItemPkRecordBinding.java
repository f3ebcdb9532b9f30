/*
 * Binds one row of the item_pk_record layout: a LinearLayout holding an avatar, a result image and
 * a name label. inflate creates the row and hands it to bind. bind finds the three children in
 * order and either returns the binding or throws a NullPointerException naming the first absent
 * child.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.app.R;

public final class ItemPkRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView pkIvRecordAvatar;

  @NonNull
  public final ImageView pkIvRecordResult;

  @NonNull
  public final TextView pkTvRecordName;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private ItemPkRecordBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView pkIvRecordAvatar, @NonNull ImageView pkIvRecordResult,
      @NonNull TextView pkTvRecordName) {
    this.rootView = rootView;
    this.pkIvRecordAvatar = pkIvRecordAvatar;
    this.pkIvRecordResult = pkIvRecordResult;
    this.pkTvRecordName = pkTvRecordName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it without a
   * check.
   */
  @NonNull
  public static ItemPkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pk_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkRecordBinding bind(@NonNull View rootView) {
    // The name of the view being looked up is kept so the exception can report it.
    String missingId;
    // The labeled block lets any failed lookup jump straight to the single throw below, carrying
    // the name set just before it.
    missingId: {
      missingId = "pkIvRecordAvatar";
      NetworkImageView pkIvRecordAvatar = rootView.findViewById(R.id.pk_iv_record_avatar);
      if (pkIvRecordAvatar == null) {
        break missingId;
      }

      missingId = "pkIvRecordResult";
      // The declared ImageView type is enforced by the implicit cast on assignment; a view of
      // another class throws ClassCastException here.
      ImageView pkIvRecordResult = rootView.findViewById(R.id.pk_iv_record_result);
      if (pkIvRecordResult == null) {
        break missingId;
      }

      missingId = "pkTvRecordName";
      TextView pkTvRecordName = rootView.findViewById(R.id.pk_tv_record_name);
      if (pkTvRecordName == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout or this cast
      // throws.
      return new ItemPkRecordBinding((LinearLayout) rootView, pkIvRecordAvatar, pkIvRecordResult,
          pkTvRecordName);
    }
    // Example: with pk_iv_record_result missing, the message is "Missing required view with ID:
    // pkIvRecordResult", and pkTvRecordName is not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
