/*
 * Binds a ConstraintLayout-rooted screenshot feedback layout with ten child views: a Group, a
 * QkLinearLayout, two plain text views, a blurred and a normal network screenshot image, three
 * image views and a save text. Inflation either leaves the root detached or adds it to a parent
 * afterwards, then hands the root to bind. bind fetches each child by ID in declaration order,
 * reports the first missing one by field name, and only then casts the root and builds the
 * binding, so a returned binding has every field set.
 */
package com.valrotor.live.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveFeedbackScreenshotLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A constraint-layout Group sets the visibility of all the views it references, so changing it
   * affects several children together.
   */
  public final Group bizLiveGroup;

  public final QkLinearLayout bizLiveQklinearlayout;

  public final TextView bizLiveTextview2;

  public final TextView bizLiveTextview5;

  public final NetworkImageView ivBlurScreenshot;

  public final ImageView ivFeedback;

  public final ImageView ivFeedbackDiamondSwitch;

  public final ImageView ivFeedbackShare;

  public final NetworkImageView ivScreenshot;

  public final TextView tvSaveScreenshot;

  private BizLiveFeedbackScreenshotLayoutBinding(ConstraintLayout rootView, Group bizLiveGroup,
      QkLinearLayout bizLiveQklinearlayout, TextView bizLiveTextview2, TextView bizLiveTextview5,
      NetworkImageView ivBlurScreenshot, ImageView ivFeedback, ImageView ivFeedbackDiamondSwitch,
      ImageView ivFeedbackShare, NetworkImageView ivScreenshot, TextView tvSaveScreenshot) {
    this.rootView = rootView;
    this.bizLiveGroup = bizLiveGroup;
    this.bizLiveQklinearlayout = bizLiveQklinearlayout;
    this.bizLiveTextview2 = bizLiveTextview2;
    this.bizLiveTextview5 = bizLiveTextview5;
    this.ivBlurScreenshot = ivBlurScreenshot;
    this.ivFeedback = ivFeedback;
    this.ivFeedbackDiamondSwitch = ivFeedbackDiamondSwitch;
    this.ivFeedbackShare = ivFeedbackShare;
    this.ivScreenshot = ivScreenshot;
    this.tvSaveScreenshot = tvSaveScreenshot;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BizLiveFeedbackScreenshotLayoutBinding inflate(LayoutInflater inflater) {
    // With no parent the root comes back detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static BizLiveFeedbackScreenshotLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach off so layout params come from the parent while attachment
    // waits for the explicit addView; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.biz_live_feedback_screenshot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFeedbackScreenshotLayoutBinding bind(View rootView) {
    // A missing view breaks out of the block with its field name.
    String missingId;
    missingId: {
      missingId = "bizLiveGroup";
      // Resource IDs here mix a biz_live prefix with camel case, so field names differ from IDs,
      // e.g. biz_liveGroup maps to bizLiveGroup; the error message uses the field name.
      Group bizLiveGroup = rootView.findViewById(R.id.biz_liveGroup);
      if (bizLiveGroup == null) {
        break missingId;
      }

      missingId = "bizLiveQklinearlayout";
      QkLinearLayout bizLiveQklinearlayout = rootView.findViewById(R.id.biz_liveQklinearlayout);
      if (bizLiveQklinearlayout == null) {
        break missingId;
      }

      missingId = "bizLiveTextview2";
      TextView bizLiveTextview2 = rootView.findViewById(R.id.biz_liveTextview2);
      if (bizLiveTextview2 == null) {
        break missingId;
      }

      missingId = "bizLiveTextview5";
      TextView bizLiveTextview5 = rootView.findViewById(R.id.biz_liveTextview5);
      if (bizLiveTextview5 == null) {
        break missingId;
      }

      missingId = "ivBlurScreenshot";
      NetworkImageView ivBlurScreenshot = rootView.findViewById(R.id.ivBlurScreenshot);
      if (ivBlurScreenshot == null) {
        break missingId;
      }

      missingId = "ivFeedback";
      ImageView ivFeedback = rootView.findViewById(R.id.ivFeedback);
      if (ivFeedback == null) {
        break missingId;
      }

      missingId = "ivFeedbackDiamondSwitch";
      ImageView ivFeedbackDiamondSwitch = rootView.findViewById(R.id.ivFeedbackDiamondSwitch);
      if (ivFeedbackDiamondSwitch == null) {
        break missingId;
      }

      missingId = "ivFeedbackShare";
      ImageView ivFeedbackShare = rootView.findViewById(R.id.ivFeedbackShare);
      if (ivFeedbackShare == null) {
        break missingId;
      }

      missingId = "ivScreenshot";
      // ivScreenshot and ivBlurScreenshot share one type, so swapping their IDs would still
      // compile and bind without any error.
      NetworkImageView ivScreenshot = rootView.findViewById(R.id.ivScreenshot);
      if (ivScreenshot == null) {
        break missingId;
      }

      missingId = "tvSaveScreenshot";
      TextView tvSaveScreenshot = rootView.findViewById(R.id.tvSaveScreenshot);
      if (tvSaveScreenshot == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of another type that still holds every ID
      // fails with ClassCastException rather than the missing-view message.
      return new BizLiveFeedbackScreenshotLayoutBinding((ConstraintLayout) rootView, bizLiveGroup,
          bizLiveQklinearlayout, bizLiveTextview2, bizLiveTextview5, ivBlurScreenshot, ivFeedback,
          ivFeedbackDiamondSwitch, ivFeedbackShare, ivScreenshot, tvSaveScreenshot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
