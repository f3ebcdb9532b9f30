/*
 * Binds one biz_redpacket_detail_item layout, a LinearLayout root holding two image views and two
 * text views, to typed final fields. inflate creates the layout, adds it to a parent only when
 * asked, and hands the root to bind. bind looks the four views up in a fixed order and throws a
 * NullPointerException naming the first one missing, so a returned binding never holds a null
 * view.
 */
package com.minoto.biz.redpacket.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.redpacket.R;

public final class BizRedpacketDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView redPacketDetailItemIcon;

  @NonNull
  public final ImageView redPacketDetailItemLuacker;

  @NonNull
  public final TextView redPacketDetailItemName;

  @NonNull
  public final TextView redPacketDetailItemNumber;

  private BizRedpacketDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView redPacketDetailItemIcon,
      @NonNull ImageView redPacketDetailItemLuacker,
      @NonNull TextView redPacketDetailItemName,
      @NonNull TextView redPacketDetailItemNumber) {
    this.rootView = rootView;
    this.redPacketDetailItemIcon = redPacketDetailItemIcon;
    this.redPacketDetailItemLuacker = redPacketDetailItemLuacker;
    this.redPacketDetailItemName = redPacketDetailItemName;
    this.redPacketDetailItemNumber = redPacketDetailItemNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not resolved against any container and it is not
   * attached anywhere.
   */
  @NonNull
  public static BizRedpacketDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation; attaching is a separate
   * addView step that runs only for attachToParent true and then needs a non-null parent.
   */
  @NonNull
  public static BizRedpacketDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_redpacket_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in declaration order, so the exception names the earliest missing view even if
   * several are absent, e.g. redPacketDetailItemIcon when both icons are missing.
   */
  @NonNull
  public static BizRedpacketDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "redPacketDetailItemIcon";
      ImageView redPacketDetailItemIcon = (ImageView) rootView.findViewById(R.id.redPacketDetailItemIcon);
      if (redPacketDetailItemIcon == null) {
        break missingId;
      }

      missingId = "redPacketDetailItemLuacker";
      ImageView redPacketDetailItemLuacker = (ImageView) rootView.findViewById(R.id.redPacketDetailItemLuacker);
      if (redPacketDetailItemLuacker == null) {
        break missingId;
      }

      missingId = "redPacketDetailItemName";
      TextView redPacketDetailItemName = (TextView) rootView.findViewById(R.id.redPacketDetailItemName);
      if (redPacketDetailItemName == null) {
        break missingId;
      }

      missingId = "redPacketDetailItemNumber";
      TextView redPacketDetailItemNumber = (TextView) rootView.findViewById(R.id.redPacketDetailItemNumber);
      if (redPacketDetailItemNumber == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout; any other type fails this cast with
      // ClassCastException after all four lookups pass.
      return new BizRedpacketDetailItemBinding((LinearLayout) rootView, redPacketDetailItemIcon,
          redPacketDetailItemLuacker, redPacketDetailItemName, redPacketDetailItemNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
