/*
 * Wraps the views of a layout that is inflated straight into a caller-supplied parent, giving
 * typed, non-null references to its sixteen id-bound children. inflate attaches the layout to the
 * parent and then hands that same parent to bind, so the parent itself becomes the root that
 * getRoot returns. bind finds every child by id in a fixed order, then either builds the holder
 * with all of them or throws on the first one that is absent. The private constructor makes bind
 * the only way to get an instance, and the references never change afterwards.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.noober.background.view.BLView;
import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.graffiti.core.GraffitiDrawView;
import com.valrotor.biz.gift.graffiti.RecyclerViewGraffiti;
import com.valrotor.biz.gift.graffiti.view.HIndicators;
import com.valrotor.live.R;

/**
 * 礼物涂鸦
 */
public final class BizLiveGiftGraffitiLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view was given to bind; when the binding comes from inflate, this is the parent
   * the layout was inflated into, not a view from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DinAlternateBoldTextView bizGiftGraffitiBalanceJb;

  @NonNull
  public final DinAlternateBoldTextView bizGiftGraffitiBalanceUb;

  @NonNull
  public final ImageView bizGiftGraffitiBtnClear;

  @NonNull
  public final ImageView bizGiftGraffitiBtnClose;

  @NonNull
  public final ImageView bizGiftGraffitiBtnRevert;

  @NonNull
  public final HIndicators bizGiftGraffitiHIndicators;

  @NonNull
  public final RecyclerViewGraffiti bizGiftGraffitiList;

  @NonNull
  public final BLView bizGiftGraffitiPanlBg;

  @NonNull
  public final TextView bizGiftGraffitiPanlTitle;

  @NonNull
  public final View bizGiftGraffitiPanlTitleLine;

  @NonNull
  public final TextView bizGiftGraffitiRecharge;

  @NonNull
  public final TextView bizGiftGraffitiSend;

  @NonNull
  public final GraffitiDrawView bizGiftGraffitiView;

  @NonNull
  public final ImageView bizGraffitiEnterTipsImg;

  @NonNull
  public final ImageView bizGraffitiTipsIvHand;

  @NonNull
  public final TextView bizGraffitiTipsText;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null; adding a
   * view means adding a field, a parameter, an assignment here and a lookup in bind, all in
   * matching positions.
   */
  private BizLiveGiftGraffitiLayoutBinding(@NonNull View rootView,
      @NonNull DinAlternateBoldTextView bizGiftGraffitiBalanceJb,
      @NonNull DinAlternateBoldTextView bizGiftGraffitiBalanceUb,
      @NonNull ImageView bizGiftGraffitiBtnClear, @NonNull ImageView bizGiftGraffitiBtnClose,
      @NonNull ImageView bizGiftGraffitiBtnRevert,
      @NonNull HIndicators bizGiftGraffitiHIndicators,
      @NonNull RecyclerViewGraffiti bizGiftGraffitiList, @NonNull BLView bizGiftGraffitiPanlBg,
      @NonNull TextView bizGiftGraffitiPanlTitle, @NonNull View bizGiftGraffitiPanlTitleLine,
      @NonNull TextView bizGiftGraffitiRecharge, @NonNull TextView bizGiftGraffitiSend,
      @NonNull GraffitiDrawView bizGiftGraffitiView, @NonNull ImageView bizGraffitiEnterTipsImg,
      @NonNull ImageView bizGraffitiTipsIvHand, @NonNull TextView bizGraffitiTipsText) {
    this.rootView = rootView;
    this.bizGiftGraffitiBalanceJb = bizGiftGraffitiBalanceJb;
    this.bizGiftGraffitiBalanceUb = bizGiftGraffitiBalanceUb;
    this.bizGiftGraffitiBtnClear = bizGiftGraffitiBtnClear;
    this.bizGiftGraffitiBtnClose = bizGiftGraffitiBtnClose;
    this.bizGiftGraffitiBtnRevert = bizGiftGraffitiBtnRevert;
    this.bizGiftGraffitiHIndicators = bizGiftGraffitiHIndicators;
    this.bizGiftGraffitiList = bizGiftGraffitiList;
    this.bizGiftGraffitiPanlBg = bizGiftGraffitiPanlBg;
    this.bizGiftGraffitiPanlTitle = bizGiftGraffitiPanlTitle;
    this.bizGiftGraffitiPanlTitleLine = bizGiftGraffitiPanlTitleLine;
    this.bizGiftGraffitiRecharge = bizGiftGraffitiRecharge;
    this.bizGiftGraffitiSend = bizGiftGraffitiSend;
    this.bizGiftGraffitiView = bizGiftGraffitiView;
    this.bizGraffitiEnterTipsImg = bizGraffitiEnterTipsImg;
    this.bizGraffitiTipsIvHand = bizGraffitiTipsIvHand;
    this.bizGraffitiTipsText = bizGraffitiTipsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attach flag: the layout is always added to parent, and parent must be non-null
   * because it is also the root used for binding. Calling this twice on the same parent adds a
   * second copy of the children.
   */
  @NonNull
  public static BizLiveGiftGraffitiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check turns a null parent into
    // a NullPointerException naming the argument before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater.inflate adds the inflated views to
    // parent; its return value is not needed because bind searches from parent.
    inflater.inflate(R.layout.biz_live_gift_graffiti_layout, parent);
    return bind(parent);
  }

  /**
   * Finds each required child with findViewById, which searches rootView and its descendants, and
   * a null rootView fails at the first such call. For example, if the first eleven lookups succeed
   * and bizGiftGraffitiSend is missing, the block exits with missingId equal to
   * "bizGiftGraffitiSend" and no binding is built.
   */
  @NonNull
  public static BizLiveGiftGraffitiLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the name of the first missing view.
    int id;
    // Assigned before every break, which lets the compiler accept its use after the block.
    String missingId;
    missingId: {
      id = R.id.bizGiftGraffitiBalanceJb;
      missingId = "bizGiftGraffitiBalanceJb";
      DinAlternateBoldTextView bizGiftGraffitiBalanceJb = rootView.findViewById(id);
      if (bizGiftGraffitiBalanceJb == null) {
        break missingId;
      }

      id = R.id.bizGiftGraffitiBalanceUb;
      missingId = "bizGiftGraffitiBalanceUb";
      DinAlternateBoldTextView bizGiftGraffitiBalanceUb = rootView.findViewById(id);
      if (bizGiftGraffitiBalanceUb == null) {
        break missingId;
      }

      id = R.id.bizGiftGraffitiBtnClear;
      missingId = "bizGiftGraffitiBtnClear";
      ImageView bizGiftGraffitiBtnClear = rootView.findViewById(id);
      if (bizGiftGraffitiBtnClear == null) {
        break missingId;
      }

      id = R.id.bizGiftGraffitiBtnClose;
      missingId = "bizGiftGraffitiBtnClose";
      ImageView bizGiftGraffitiBtnClose = rootView.findViewById(id);
      if (bizGiftGraffitiBtnClose == null) {
        break missingId;
      }

      id = R.id.bizGiftGraffitiBtnRevert;
      missingId = "bizGiftGraffitiBtnRevert";
      ImageView bizGiftGraffitiBtnRevert = rootView.findViewById(id);
      if (bizGiftGraffitiBtnRevert == null) {
        break missingId;
      }

      id = R.id.bizGiftGraffitiHIndicators;
      missingId = "bizGiftGraffitiHIndicators";
      HIndicators bizGiftGraffitiHIndicators = rootView.findViewById(id);
      if (bizGiftGraffitiHIndicators == null) {
        break missingId;
      }

      id = R.id.bizGiftGraffitiList;
      missingId = "bizGiftGraffitiList";
      RecyclerViewGraffiti bizGiftGraffitiList = rootView.findViewById(id);
      if (bizGiftGraffitiList == null) {
        break missingId;
      }

      id = R.id.bizGiftGraffitiPanlBg;
      missingId = "bizGiftGraffitiPanlBg";
      BLView bizGiftGraffitiPanlBg = rootView.findViewById(id);
      if (bizGiftGraffitiPanlBg == null) {
        break missingId;
      }

      id = R.id.bizGiftGraffitiPanlTitle;
      missingId = "bizGiftGraffitiPanlTitle";
      TextView bizGiftGraffitiPanlTitle = rootView.findViewById(id);
      if (bizGiftGraffitiPanlTitle == null) {
        break missingId;
      }

      id = R.id.bizGiftGraffitiPanlTitleLine;
      missingId = "bizGiftGraffitiPanlTitleLine";
      View bizGiftGraffitiPanlTitleLine = rootView.findViewById(id);
      if (bizGiftGraffitiPanlTitleLine == null) {
        break missingId;
      }

      id = R.id.bizGiftGraffitiRecharge;
      missingId = "bizGiftGraffitiRecharge";
      TextView bizGiftGraffitiRecharge = rootView.findViewById(id);
      if (bizGiftGraffitiRecharge == null) {
        break missingId;
      }

      id = R.id.bizGiftGraffitiSend;
      missingId = "bizGiftGraffitiSend";
      TextView bizGiftGraffitiSend = rootView.findViewById(id);
      if (bizGiftGraffitiSend == null) {
        break missingId;
      }

      id = R.id.bizGiftGraffitiView;
      missingId = "bizGiftGraffitiView";
      GraffitiDrawView bizGiftGraffitiView = rootView.findViewById(id);
      if (bizGiftGraffitiView == null) {
        break missingId;
      }

      id = R.id.bizGraffitiEnterTipsImg;
      missingId = "bizGraffitiEnterTipsImg";
      ImageView bizGraffitiEnterTipsImg = rootView.findViewById(id);
      if (bizGraffitiEnterTipsImg == null) {
        break missingId;
      }

      id = R.id.bizGraffitiTipsIvHand;
      missingId = "bizGraffitiTipsIvHand";
      ImageView bizGraffitiTipsIvHand = rootView.findViewById(id);
      if (bizGraffitiTipsIvHand == null) {
        break missingId;
      }

      id = R.id.bizGraffitiTipsText;
      missingId = "bizGraffitiTipsText";
      TextView bizGraffitiTipsText = rootView.findViewById(id);
      if (bizGraffitiTipsText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views; the arguments follow the
      // constructor's parameter order.
      return new BizLiveGiftGraffitiLayoutBinding(rootView, bizGiftGraffitiBalanceJb,
          bizGiftGraffitiBalanceUb, bizGiftGraffitiBtnClear, bizGiftGraffitiBtnClose,
          bizGiftGraffitiBtnRevert, bizGiftGraffitiHIndicators, bizGiftGraffitiList,
          bizGiftGraffitiPanlBg, bizGiftGraffitiPanlTitle, bizGiftGraffitiPanlTitleLine,
          bizGiftGraffitiRecharge, bizGiftGraffitiSend, bizGiftGraffitiView, bizGraffitiEnterTipsImg,
          bizGraffitiTipsIvHand, bizGraffitiTipsText);
    }
    // Reached only through a break, so a layout lacking any one required id fails here instead of
    // producing a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
