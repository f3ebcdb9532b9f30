/*
 * Inflates or wraps the biz_live_lottery_record_item_child_item layout and holds its
 * ConstraintLayout root, a NetworkImageView and two TextViews. Each inflate path goes through
 * bind. bind finds the three children in a fixed order and throws a NullPointerException naming
 * the first one it cannot find. A returned binding therefore always has every field set.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveLotteryRecordItemChildItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView bizLiveLotteryRecordItemImg;

  @NonNull
  public final TextView bizLiveLotteryRecordItemName;

  @NonNull
  public final TextView bizLiveLotteryRecordItemQuatity;

  private BizLiveLotteryRecordItemChildItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView bizLiveLotteryRecordItemImg,
      @NonNull TextView bizLiveLotteryRecordItemName,
      @NonNull TextView bizLiveLotteryRecordItemQuatity) {
    this.rootView = rootView;
    this.bizLiveLotteryRecordItemImg = bizLiveLotteryRecordItemImg;
    this.bizLiveLotteryRecordItemName = bizLiveLotteryRecordItemName;
    this.bizLiveLotteryRecordItemQuatity = bizLiveLotteryRecordItemQuatity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLotteryRecordItemChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLotteryRecordItemChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout params and still returns
    // the layout root itself. The root is then added to the parent by hand only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.biz_live_lottery_record_item_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLotteryRecordItemChildItemBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.biz_live_lottery_record_item_img;
      missingId = "bizLiveLotteryRecordItemImg";
      // findViewById casts to the declared type. If a view with this ID exists but is not a
      // NetworkImageView, this assignment throws ClassCastException rather than taking the
      // missing-view path.
      NetworkImageView bizLiveLotteryRecordItemImg = rootView.findViewById(id);
      if (bizLiveLotteryRecordItemImg == null) {
        break missingId;
      }

      id = R.id.biz_live_lottery_record_item_name;
      missingId = "bizLiveLotteryRecordItemName";
      TextView bizLiveLotteryRecordItemName = rootView.findViewById(id);
      if (bizLiveLotteryRecordItemName == null) {
        break missingId;
      }

      // Checked last, so this field is reported only when the image and name views were both
      // found. The message uses the field spelling, e.g. "Missing required view with ID:
      // bizLiveLotteryRecordItemQuatity".
      id = R.id.biz_live_lottery_record_item_quatity;
      missingId = "bizLiveLotteryRecordItemQuatity";
      TextView bizLiveLotteryRecordItemQuatity = rootView.findViewById(id);
      if (bizLiveLotteryRecordItemQuatity == null) {
        break missingId;
      }

      // Reaching here means all three lookups returned non-null. The root must be a
      // ConstraintLayout or the cast throws.
      return new BizLiveLotteryRecordItemChildItemBinding((ConstraintLayout) rootView,
          bizLiveLotteryRecordItemImg, bizLiveLotteryRecordItemName, bizLiveLotteryRecordItemQuatity);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
