/*
 * Binds a layout inflated directly into a caller-supplied parent, exposing a BLFrameLayout, a
 * BLTextView and a TextView. inflate rejects a null parent, adds the layout's views to it, and
 * then binds against the parent, which becomes getRoot. bind looks up the three children in order
 * and throws naming the first one that is absent.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.valrotor.live.R;

public final class BizLiveLayoutTreasureBoxChoiceViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BLFrameLayout blAmount;

  @NonNull
  public final BLTextView tvBoxNumber;

  @NonNull
  public final TextView tvPrice;

  private BizLiveLayoutTreasureBoxChoiceViewBinding(@NonNull View rootView,
      @NonNull BLFrameLayout blAmount, @NonNull BLTextView tvBoxNumber, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.blAmount = blAmount;
    this.tvBoxNumber = tvBoxNumber;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutTreasureBoxChoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is discarded. bind searches from parent, so parent must be the view that
    // now holds the three IDs.
    inflater.inflate(R.layout.biz_live_layout_treasure_box_choice_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveLayoutTreasureBoxChoiceViewBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // For example, if bl_amount is found but tvBoxNumber is not, the block breaks with missingName
    // set to tvBoxNumber, and tvPrice is never looked up.
    missingId: {
      id = R.id.bl_amount;
      missingName = "blAmount";
      BLFrameLayout blAmount = rootView.findViewById(id);
      if (blAmount == null) {
        break missingId;
      }

      id = R.id.tvBoxNumber;
      missingName = "tvBoxNumber";
      BLTextView tvBoxNumber = rootView.findViewById(id);
      if (tvBoxNumber == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      missingName = "tvPrice";
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new BizLiveLayoutTreasureBoxChoiceViewBinding(rootView, blAmount, tvBoxNumber, tvPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
