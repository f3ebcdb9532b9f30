/*
 * Binds the views of giftdraw_layout to typed fields. inflate() builds the view tree without
 * attaching it, adds it to a parent when asked, and passes it to bind(). bind() resolves seven
 * child views by ID, then either returns a binding holding them or throws, naming the first one
 * missing. Fields are final, so each keeps the view found during bind().
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.app.R;

public final class GiftdrawLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind() casts the passed view to RelativeLayout, so a root of another
   * type fails there with ClassCastException, but only after all seven lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView giftBackId;

  @NonNull
  public final TextView giftClearId;

  @NonNull
  public final GridView giftGv;

  @NonNull
  public final RelativeLayout giftListId;

  @NonNull
  public final RelativeLayout giftParentView;

  @NonNull
  public final RelativeLayout giftTopId;

  @NonNull
  public final TextView sendBtnId;

  /**
   * Private, so instances come only from bind(), which passes non-null views for every argument.
   */
  private GiftdrawLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView giftBackId,
      @NonNull TextView giftClearId, @NonNull GridView giftGv,
      @NonNull RelativeLayout giftListId, @NonNull RelativeLayout giftParentView,
      @NonNull RelativeLayout giftTopId, @NonNull TextView sendBtnId) {
    this.rootView = rootView;
    this.giftBackId = giftBackId;
    this.giftClearId = giftClearId;
    this.giftGv = giftGv;
    this.giftListId = giftListId;
    this.giftParentView = giftParentView;
    this.giftTopId = giftTopId;
    this.sendBtnId = sendBtnId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftdrawLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftdrawLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater itself never attaches the view. Attachment, when requested, is
    // done by addView below, which means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.giftdraw_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftdrawLayoutBinding bind(@NonNull View rootView) {
    // Each lookup first records the field name it is about to resolve, for the error message.
    String missingId;
    // A break leaves the block with missingId naming the failed lookup and falls through to the
    // throw. The return is reached only when all seven views exist. Example: if gift_gv is absent,
    // the message ends with giftGv and the last four lookups are skipped.
    missingId: {
      missingId = "giftBackId";
      TextView giftBackId = rootView.findViewById(R.id.gift_back_id);
      if (giftBackId == null) {
        break missingId;
      }

      missingId = "giftClearId";
      TextView giftClearId = rootView.findViewById(R.id.gift_clear_id);
      if (giftClearId == null) {
        break missingId;
      }

      missingId = "giftGv";
      GridView giftGv = rootView.findViewById(R.id.gift_gv);
      if (giftGv == null) {
        break missingId;
      }

      missingId = "giftListId";
      RelativeLayout giftListId = rootView.findViewById(R.id.gift_list_id);
      if (giftListId == null) {
        break missingId;
      }

      missingId = "giftParentView";
      RelativeLayout giftParentView = rootView.findViewById(R.id.gift_parent_view);
      if (giftParentView == null) {
        break missingId;
      }

      missingId = "giftTopId";
      RelativeLayout giftTopId = rootView.findViewById(R.id.gift_top_id);
      if (giftTopId == null) {
        break missingId;
      }

      missingId = "sendBtnId";
      TextView sendBtnId = rootView.findViewById(R.id.send_btn_id);
      if (sendBtnId == null) {
        break missingId;
      }

      return new GiftdrawLayoutBinding((RelativeLayout) rootView, giftBackId, giftClearId, giftGv,
          giftListId, giftParentView, giftTopId, sendBtnId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
