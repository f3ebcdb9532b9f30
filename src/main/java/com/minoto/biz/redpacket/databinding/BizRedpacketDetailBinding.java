/*
 * Binds the biz_redpacket_detail layout, whose root is a BLLinearLayout holding a text view and a
 * RecyclerView. inflate builds the layout, adds it to a parent only on request, and passes its
 * root to bind. bind finds both children by id and throws, naming the first one missing.
 * BizRedpacketMainDialogBinding also calls bind on an included view of this layout.
 */
package com.minoto.biz.redpacket.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.minoto.biz.redpacket.R;

public final class BizRedpacketDetailBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final TextView redPacketDetailGotDes;

  @NonNull
  public final RecyclerView redPacketDetailGotList;

  private BizRedpacketDetailBinding(@NonNull BLLinearLayout rootView,
      @NonNull TextView redPacketDetailGotDes, @NonNull RecyclerView redPacketDetailGotList) {
    this.rootView = rootView;
    this.redPacketDetailGotDes = redPacketDetailGotDes;
    this.redPacketDetailGotList = redPacketDetailGotList;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is created without parent-derived layout params and stays
   * detached.
   */
  @NonNull
  public static BizRedpacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so the parent only supplies layout params; the
   * view is added afterwards and only when attachToParent is true, which then requires a non-null
   * parent.
   */
  @NonNull
  public static BizRedpacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_redpacket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * After both lookups succeed, rootView is cast to BLLinearLayout, so a root of any other type
   * throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static BizRedpacketDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "redPacketDetailGotDes";
      TextView redPacketDetailGotDes = (TextView) rootView.findViewById(R.id.redPacketDetailGotDes);
      if (redPacketDetailGotDes == null) {
        break missingId;
      }

      missingId = "redPacketDetailGotList";
      RecyclerView redPacketDetailGotList = (RecyclerView) rootView.findViewById(R.id.redPacketDetailGotList);
      if (redPacketDetailGotList == null) {
        break missingId;
      }

      return new BizRedpacketDetailBinding((BLLinearLayout) rootView, redPacketDetailGotDes,
          redPacketDetailGotList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
