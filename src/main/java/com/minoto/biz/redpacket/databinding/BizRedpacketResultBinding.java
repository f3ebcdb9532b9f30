/*
 * Binds the biz_redpacket_result layout, a BLConstraintLayout root with three text views and two
 * image views, to typed fields. inflate builds the layout, adds it to a parent only on request,
 * and calls bind with the root. bind finds each view by id in turn and throws a
 * NullPointerException naming the first one missing. BizRedpacketMainDialogBinding uses bind
 * directly on an included copy of this layout.
 */
package com.minoto.biz.redpacket.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLConstraintLayout;
import com.minoto.biz.redpacket.R;

public final class BizRedpacketResultBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final TextView redPacketResultDes;

  @NonNull
  public final ImageView redPacketResultImage;

  @NonNull
  public final TextView redPacketResultNoneDes;

  @NonNull
  public final ImageView redPacketResultNoneImage;

  @NonNull
  public final TextView redPacketResultTitle;

  private BizRedpacketResultBinding(@NonNull BLConstraintLayout rootView,
      @NonNull TextView redPacketResultDes, @NonNull ImageView redPacketResultImage,
      @NonNull TextView redPacketResultNoneDes, @NonNull ImageView redPacketResultNoneImage,
      @NonNull TextView redPacketResultTitle) {
    this.rootView = rootView;
    this.redPacketResultDes = redPacketResultDes;
    this.redPacketResultImage = redPacketResultImage;
    this.redPacketResultNoneDes = redPacketResultNoneDes;
    this.redPacketResultNoneImage = redPacketResultNoneImage;
    this.redPacketResultTitle = redPacketResultTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is created detached and without layout params from any container.
   */
  @NonNull
  public static BizRedpacketResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is only used for layout params during inflation; it is added to only when
   * attachToParent is true, and then it must not be null.
   */
  @NonNull
  public static BizRedpacketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_redpacket_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every one of the five views is required, including both the plain and the "None" text and
   * image pairs; a layout lacking any of them cannot be bound. The order below sets which name
   * appears in the exception, e.g. redPacketResultDes when all five are absent.
   */
  @NonNull
  public static BizRedpacketResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "redPacketResultDes";
      TextView redPacketResultDes = (TextView) rootView.findViewById(R.id.redPacketResultDes);
      if (redPacketResultDes == null) {
        break missingId;
      }

      missingId = "redPacketResultImage";
      ImageView redPacketResultImage = (ImageView) rootView.findViewById(R.id.redPacketResultImage);
      if (redPacketResultImage == null) {
        break missingId;
      }

      missingId = "redPacketResultNoneDes";
      TextView redPacketResultNoneDes = (TextView) rootView.findViewById(R.id.redPacketResultNoneDes);
      if (redPacketResultNoneDes == null) {
        break missingId;
      }

      missingId = "redPacketResultNoneImage";
      ImageView redPacketResultNoneImage = (ImageView) rootView.findViewById(R.id.redPacketResultNoneImage);
      if (redPacketResultNoneImage == null) {
        break missingId;
      }

      missingId = "redPacketResultTitle";
      TextView redPacketResultTitle = (TextView) rootView.findViewById(R.id.redPacketResultTitle);
      if (redPacketResultTitle == null) {
        break missingId;
      }

      // The root cast to BLConstraintLayout happens only after all lookups succeed, so a wrong
      // root type shows up as a ClassCastException rather than a missing-view message.
      return new BizRedpacketResultBinding((BLConstraintLayout) rootView, redPacketResultDes,
          redPacketResultImage, redPacketResultNoneDes, redPacketResultNoneImage,
          redPacketResultTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
