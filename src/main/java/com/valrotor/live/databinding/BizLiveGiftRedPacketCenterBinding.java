/*
 * Holds typed references to the views of the biz_live_gift_red_packet_center layout so callers
 * reach them through fields instead of repeated ID lookups. Both inflate overloads end in bind,
 * which looks up twenty-two child IDs under the root in a fixed order. It builds the instance only
 * once all of them are found, and the first missing ID aborts with a NullPointerException naming
 * its field. Every field is final and set once in the private constructor, so a binding keeps
 * pointing at the views found when bind ran.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkFrameLayout;
import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

/**
 * Implements ViewBinding so generic code can take the root through getRoot. Instances come only
 * from the static factories because the constructor is private.
 */
public final class BizLiveGiftRedPacketCenterBinding implements ViewBinding {
  /**
   * Root of the inflated tree, held as a LinearLayout because bind casts the passed view to that
   * type. It is exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView anchorAvatar;

  @NonNull
  public final NetworkImageView anchorAvatarBg;

  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final QuLottieAnimationView barrageAnim;

  @NonNull
  public final QkFrameLayout barrageLayout;

  @NonNull
  public final TextView barrageText;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView closeBottomButton;

  @NonNull
  public final TextView dueText;

  @NonNull
  public final RelativeLayout frontLayout;

  @NonNull
  public final ImageView grabLimit;

  @NonNull
  public final RecyclerView grabList;

  @NonNull
  public final DinAlternateBoldTextView grabResult;

  @NonNull
  public final TextView granNumOrCount;

  @NonNull
  public final LinearLayout nickLayout;

  @NonNull
  public final QuLottieAnimationView redWar;

  @NonNull
  public final ImageView redWarImg;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView sourceBg;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvRewardDesc;

  @NonNull
  public final TextView tvRewardDescBg;

  /**
   * Only reached from bind, which passes views it has already checked for null, so every public
   * field is non-null for the life of the binding.
   */
  private BizLiveGiftRedPacketCenterBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView anchorAvatar, @NonNull NetworkImageView anchorAvatarBg,
      @NonNull LinearLayout backgroundLayout, @NonNull QuLottieAnimationView barrageAnim,
      @NonNull QkFrameLayout barrageLayout, @NonNull TextView barrageText,
      @NonNull LinearLayout bottomView, @NonNull ImageView closeBottomButton,
      @NonNull TextView dueText, @NonNull RelativeLayout frontLayout,
      @NonNull ImageView grabLimit, @NonNull RecyclerView grabList,
      @NonNull DinAlternateBoldTextView grabResult, @NonNull TextView granNumOrCount,
      @NonNull LinearLayout nickLayout, @NonNull QuLottieAnimationView redWar,
      @NonNull ImageView redWarImg, @NonNull TextView source, @NonNull TextView sourceBg,
      @NonNull LinearLayout topView, @NonNull TextView tvRewardDesc,
      @NonNull TextView tvRewardDescBg) {
    this.rootView = rootView;
    this.anchorAvatar = anchorAvatar;
    this.anchorAvatarBg = anchorAvatarBg;
    this.backgroundLayout = backgroundLayout;
    this.barrageAnim = barrageAnim;
    this.barrageLayout = barrageLayout;
    this.barrageText = barrageText;
    this.bottomView = bottomView;
    this.closeBottomButton = closeBottomButton;
    this.dueText = dueText;
    this.frontLayout = frontLayout;
    this.grabLimit = grabLimit;
    this.grabList = grabList;
    this.grabResult = grabResult;
    this.granNumOrCount = granNumOrCount;
    this.nickLayout = nickLayout;
    this.redWar = redWar;
    this.redWarImg = redWarImg;
    this.source = source;
    this.sourceBg = sourceBg;
    this.topView = topView;
    this.tvRewardDesc = tvRewardDesc;
    this.tvRewardDescBg = tvRewardDescBg;
  }

  /**
   * Returns the same view that was given to bind, narrowed to LinearLayout, so callers can add it
   * to a container or use it as content without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container, so a caller that
   * adds it later must supply its own.
   */
  @NonNull
  public static BizLiveGiftRedPacketCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveGiftRedPacketCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given, so the parent only supplies the root's layout
    // params. The inflater then returns the layout's own root instead of the parent, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.biz_live_gift_red_packet_center, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the inflated root rather than the parent keeps the lookups inside this layout's own
    // tree.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is a LinearLayout containing all
   * twenty-two IDs. findViewById searches the whole subtree under rootView, not only its direct
   * children.
   */
  @NonNull
  public static BizLiveGiftRedPacketCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view can be reported by name.
    String missingId;
    // The labeled block sends any null lookup straight to the throw below, so the constructor runs
    // only when every view was found. For example, if grab_list is absent, the eleven lookups
    // before it succeed, missingId is set to "grabList", the break skips the rest, and the message
    // ends in "grabList".
    missingId: {
      missingId = "anchorAvatar";
      // Each cast assumes the view under that ID has the declared class. A view of another class
      // fails here with ClassCastException instead of the named NullPointerException.
      NetworkImageView anchorAvatar = (NetworkImageView) rootView.findViewById(R.id.anchorAvatar);
      if (anchorAvatar == null) {
        break missingId;
      }

      missingId = "anchorAvatarBg";
      NetworkImageView anchorAvatarBg = (NetworkImageView) rootView.findViewById(R.id.anchorAvatarBg);
      if (anchorAvatarBg == null) {
        break missingId;
      }

      missingId = "backgroundLayout";
      // The message reports the Java field name, which can differ from the resource ID. Here the
      // view is looked up as background_layout but reported as backgroundLayout.
      LinearLayout backgroundLayout = (LinearLayout) rootView.findViewById(R.id.background_layout);
      if (backgroundLayout == null) {
        break missingId;
      }

      missingId = "barrageAnim";
      QuLottieAnimationView barrageAnim = (QuLottieAnimationView) rootView.findViewById(R.id.barrageAnim);
      if (barrageAnim == null) {
        break missingId;
      }

      missingId = "barrageLayout";
      QkFrameLayout barrageLayout = (QkFrameLayout) rootView.findViewById(R.id.barrageLayout);
      if (barrageLayout == null) {
        break missingId;
      }

      missingId = "barrageText";
      TextView barrageText = (TextView) rootView.findViewById(R.id.barrageText);
      if (barrageText == null) {
        break missingId;
      }

      missingId = "bottomView";
      LinearLayout bottomView = (LinearLayout) rootView.findViewById(R.id.bottomView);
      if (bottomView == null) {
        break missingId;
      }

      missingId = "closeBottomButton";
      ImageView closeBottomButton = (ImageView) rootView.findViewById(R.id.close_bottom_button);
      if (closeBottomButton == null) {
        break missingId;
      }

      missingId = "dueText";
      TextView dueText = (TextView) rootView.findViewById(R.id.due_text);
      if (dueText == null) {
        break missingId;
      }

      missingId = "frontLayout";
      RelativeLayout frontLayout = (RelativeLayout) rootView.findViewById(R.id.front_layout);
      if (frontLayout == null) {
        break missingId;
      }

      missingId = "grabLimit";
      ImageView grabLimit = (ImageView) rootView.findViewById(R.id.grab_limit);
      if (grabLimit == null) {
        break missingId;
      }

      missingId = "grabList";
      RecyclerView grabList = (RecyclerView) rootView.findViewById(R.id.grab_list);
      if (grabList == null) {
        break missingId;
      }

      missingId = "grabResult";
      DinAlternateBoldTextView grabResult = (DinAlternateBoldTextView) rootView.findViewById(R.id.grab_result);
      if (grabResult == null) {
        break missingId;
      }

      missingId = "granNumOrCount";
      TextView granNumOrCount = (TextView) rootView.findViewById(R.id.gran_num_or_count);
      if (granNumOrCount == null) {
        break missingId;
      }

      missingId = "nickLayout";
      LinearLayout nickLayout = (LinearLayout) rootView.findViewById(R.id.nickLayout);
      if (nickLayout == null) {
        break missingId;
      }

      missingId = "redWar";
      QuLottieAnimationView redWar = (QuLottieAnimationView) rootView.findViewById(R.id.red_war);
      if (redWar == null) {
        break missingId;
      }

      missingId = "redWarImg";
      ImageView redWarImg = (ImageView) rootView.findViewById(R.id.red_war_img);
      if (redWarImg == null) {
        break missingId;
      }

      missingId = "source";
      TextView source = (TextView) rootView.findViewById(R.id.source);
      if (source == null) {
        break missingId;
      }

      missingId = "sourceBg";
      TextView sourceBg = (TextView) rootView.findViewById(R.id.source_bg);
      if (sourceBg == null) {
        break missingId;
      }

      missingId = "topView";
      LinearLayout topView = (LinearLayout) rootView.findViewById(R.id.topView);
      if (topView == null) {
        break missingId;
      }

      missingId = "tvRewardDesc";
      TextView tvRewardDesc = (TextView) rootView.findViewById(R.id.tv_reward_desc);
      if (tvRewardDesc == null) {
        break missingId;
      }

      missingId = "tvRewardDescBg";
      TextView tvRewardDescBg = (TextView) rootView.findViewById(R.id.tv_reward_desc_bg);
      if (tvRewardDescBg == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A missing child is therefore reported
      // first, and a root that is not a LinearLayout fails here with ClassCastException.
      return new BizLiveGiftRedPacketCenterBinding((LinearLayout) rootView, anchorAvatar,
          anchorAvatarBg, backgroundLayout, barrageAnim, barrageLayout, barrageText, bottomView,
          closeBottomButton, dueText, frontLayout, grabLimit, grabList, grabResult, granNumOrCount,
          nickLayout, redWar, redWarImg, source, sourceBg, topView, tvRewardDesc, tvRewardDescBg);
    }
    // Reached only through a break, with missingId naming the first view not found. Views after it
    // in the chain are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
