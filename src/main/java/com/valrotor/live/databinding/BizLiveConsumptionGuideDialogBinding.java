/*
 * Gives typed access to the twelve required views of the biz_live_consumption_guide_dialog layout,
 * which mixes plain Views, TextViews, two NetworkImageViews and one RichTextView. inflate adds the
 * layout's views directly into the caller's parent and then treats that parent as the root, so
 * bind searches the parent's whole subtree for each id. bind looks the views up in a fixed order
 * and builds the binding only when every one is found. The first missing view aborts the build
 * with its field name.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.biz.base.richtext.RichTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveConsumptionGuideDialogBinding implements ViewBinding {
  /**
   * Holds the view given to bind; after inflate this is the caller's parent container, which
   * getRoot then returns.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed only as View, so callers that need a specific container type must cast it themselves.
   */
  @NonNull
  public final View clContent;

  @NonNull
  public final NetworkImageView ivGiftIcon;

  @NonNull
  public final NetworkImageView nivAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final RichTextView tvDescB;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvGiveNow;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTick;

  @NonNull
  public final View viewEmpty;

  @NonNull
  public final View viewGiftBg;

  @NonNull
  public final View viewTick;

  private BizLiveConsumptionGuideDialogBinding(@NonNull View rootView, @NonNull View clContent,
      @NonNull NetworkImageView ivGiftIcon, @NonNull NetworkImageView nivAvatar,
      @NonNull TextView tvDesc, @NonNull RichTextView tvDescB, @NonNull TextView tvGiftPrice,
      @NonNull TextView tvGiveNow, @NonNull TextView tvLabel, @NonNull TextView tvTick,
      @NonNull View viewEmpty, @NonNull View viewGiftBg, @NonNull View viewTick) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivGiftIcon = ivGiftIcon;
    this.nivAvatar = nivAvatar;
    this.tvDesc = tvDesc;
    this.tvDescB = tvDescB;
    this.tvGiftPrice = tvGiftPrice;
    this.tvGiveNow = tvGiveNow;
    this.tvLabel = tvLabel;
    this.tvTick = tvTick;
    this.viewEmpty = viewEmpty;
    this.viewGiftBg = viewGiftBg;
    this.viewTick = viewTick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveConsumptionGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is rejected up front because the inflated views are added into it and it is
    // reused as the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the parent already exists, findViewById in bind can also hit views the parent held
    // before this call if they share one of these ids.
    inflater.inflate(R.layout.biz_live_consumption_guide_dialog, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveConsumptionGuideDialogBinding bind(@NonNull View rootView) {
    // On a missing view, report the field name of the first one not found.
    String id;
    // Lookups run in declaration order, so with several views absent only the earliest is
    // reported. For example, if tvDesc and tvTick are both missing, the message ends in tvDesc and
    // tvTick is never checked.
    missingId: {
      View clContent = rootView.findViewById(R.id.clContent);
      if (clContent == null) {
        id = "clContent";
        break missingId;
      }
      NetworkImageView ivGiftIcon = rootView.findViewById(R.id.ivGiftIcon);
      if (ivGiftIcon == null) {
        id = "ivGiftIcon";
        break missingId;
      }
      NetworkImageView nivAvatar = rootView.findViewById(R.id.nivAvatar);
      if (nivAvatar == null) {
        id = "nivAvatar";
        break missingId;
      }
      TextView tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        id = "tvDesc";
        break missingId;
      }
      // This lookup assigns into RichTextView, so a view with id tvDescB of another class fails
      // with ClassCastException rather than the missing-view message.
      RichTextView tvDescB = rootView.findViewById(R.id.tvDescB);
      if (tvDescB == null) {
        id = "tvDescB";
        break missingId;
      }
      TextView tvGiftPrice = rootView.findViewById(R.id.tvGiftPrice);
      if (tvGiftPrice == null) {
        id = "tvGiftPrice";
        break missingId;
      }
      TextView tvGiveNow = rootView.findViewById(R.id.tvGiveNow);
      if (tvGiveNow == null) {
        id = "tvGiveNow";
        break missingId;
      }
      TextView tvLabel = rootView.findViewById(R.id.tvLabel);
      if (tvLabel == null) {
        id = "tvLabel";
        break missingId;
      }
      TextView tvTick = rootView.findViewById(R.id.tvTick);
      if (tvTick == null) {
        id = "tvTick";
        break missingId;
      }
      View viewEmpty = rootView.findViewById(R.id.viewEmpty);
      if (viewEmpty == null) {
        id = "viewEmpty";
        break missingId;
      }
      View viewGiftBg = rootView.findViewById(R.id.viewGiftBg);
      if (viewGiftBg == null) {
        id = "viewGiftBg";
        break missingId;
      }
      View viewTick = rootView.findViewById(R.id.viewTick);
      if (viewTick == null) {
        id = "viewTick";
        break missingId;
      }
      return new BizLiveConsumptionGuideDialogBinding(rootView, clContent, ivGiftIcon, nivAvatar,
          tvDesc, tvDescB, tvGiftPrice, tvGiveNow, tvLabel, tvTick, viewEmpty, viewGiftBg, viewTick
      );
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
