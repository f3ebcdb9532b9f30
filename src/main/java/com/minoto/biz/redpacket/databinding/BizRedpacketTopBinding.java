/*
 * Binds the views of the red-packet top layout to typed fields. Callers either inflate the layout
 * through one of the two inflate overloads or hand an already inflated root to bind. Each route
 * resolves an avatar image, a background image, a nickname text and a type text by id. The call
 * fails with an exception naming the first id it cannot find.
 */
package com.minoto.biz.redpacket.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLImageView;
import com.minoto.biz.redpacket.R;

public final class BizRedpacketTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView redPacketAvatar;

  @NonNull
  public final ImageView redPacketMainTopBg;

  @NonNull
  public final TextView redPacketNickname;

  @NonNull
  public final TextView redPacketType;

  private BizRedpacketTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLImageView redPacketAvatar, @NonNull ImageView redPacketMainTopBg,
      @NonNull TextView redPacketNickname, @NonNull TextView redPacketType) {
    this.rootView = rootView;
    this.redPacketAvatar = redPacketAvatar;
    this.redPacketMainTopBg = redPacketMainTopBg;
    this.redPacketNickname = redPacketNickname;
    this.redPacketType = redPacketType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizRedpacketTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizRedpacketTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the call returns the inflated root rather
    // than the parent, which is what bind needs; the parent still supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.biz_redpacket_top, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent here, even though the parameter is marked
      // nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizRedpacketTopBinding bind(@NonNull View rootView) {
    String missingId;
    // Labeled block: each failed lookup stores its id name and breaks out to the throw, so the
    // constructor is reached only when all four views are found.
    missingId: {
      BLImageView redPacketAvatar = (BLImageView) rootView.findViewById(R.id.redPacketAvatar);
      if (redPacketAvatar == null) {
        missingId = "redPacketAvatar";
        break missingId;
      }

      ImageView redPacketMainTopBg = (ImageView) rootView.findViewById(R.id.redPacketMainTopBg);
      if (redPacketMainTopBg == null) {
        missingId = "redPacketMainTopBg";
        break missingId;
      }

      TextView redPacketNickname = (TextView) rootView.findViewById(R.id.redPacketNickname);
      if (redPacketNickname == null) {
        missingId = "redPacketNickname";
        break missingId;
      }

      TextView redPacketType = (TextView) rootView.findViewById(R.id.redPacketType);
      if (redPacketType == null) {
        missingId = "redPacketType";
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind expects the layout's top-level view to be of
      // that type.
      return new BizRedpacketTopBinding((ConstraintLayout) rootView, redPacketAvatar,
          redPacketMainTopBg, redPacketNickname, redPacketType);
    }
    // Only the first missing id is reported, for example "Missing required view with ID:
    // redPacketNickname" when the two image views were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
