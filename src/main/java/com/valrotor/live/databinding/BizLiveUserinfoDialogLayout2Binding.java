/*
 * Binds the biz_live_userinfo_dialog_layout2 layout, whose root is a LinearLayout, to one final
 * field per required child view. The children include avatar images, level tags, counters, guild
 * texts, a RecyclerView and several LinearLayout rows. Both inflate methods pass the inflated root
 * to bind. bind finds each child by id in a fixed order, stopping at the first one missing, and
 * passes all of them to the private constructor in the same order. The holder therefore exists
 * only when every required view was found with a compatible class.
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
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.biz.base.widget.QuGenderAgeTagView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.bubble.BubbleTextView;
import com.valrotor.biz.usercard.widget.LevelTagView;
import com.valrotor.live.R;

public final class BizLiveUserinfoDialogLayout2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its LinearLayout type rests on the cast in bind, not on any
   * lookup by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View chatDivider;

  @NonNull
  public final QuGenderAgeTagView genderTagView;

  @NonNull
  public final ImageView ivAdmin;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final NetworkImageView ivAvatarFrame;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final NetworkImageView ivGoodShortNumber;

  @NonNull
  public final ImageView ivManage;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSuperAdmin;

  @NonNull
  public final NetworkImageView ivUnionCuteIcon;

  @NonNull
  public final RecyclerView liveTimeRecyclerView;

  @NonNull
  public final LinearLayout llAt;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llIds;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final LinearLayout llTopPanel;

  @NonNull
  public final View outsidePlaceHolder;

  /**
   * Found by id like the other children and kept apart from rootView. View.findViewById also tests
   * the view it is called on, so this field is the root itself only if the root carries
   * R.id.rootLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LevelTagView tagNobleLevel;

  @NonNull
  public final LevelTagView tagPkLevel;

  @NonNull
  public final LevelTagView tagUserLevel;

  @NonNull
  public final TextView tvAt;

  @NonNull
  public final DinAlternateBoldTextView tvCostCount;

  @NonNull
  public final DinAlternateBoldTextView tvFansCount;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final DinAlternateBoldTextView tvFollowCount;

  @NonNull
  public final BubbleTextView tvFollowTips;

  @NonNull
  public final TextView tvGuild;

  @NonNull
  public final TextView tvGuildId;

  @NonNull
  public final TextView tvGuildTitle;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrivateChat;

  @NonNull
  public final DinAlternateBoldTextView tvProfitCount;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvUserId;

  /**
   * Private, so instances come only from bind. Many parameters share a type, such as the
   * LinearLayout rows and the TextView labels. A swapped pair in the call from bind would still
   * compile and would quietly bind the wrong views, so argument order must match this list.
   */
  private BizLiveUserinfoDialogLayout2Binding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull View chatDivider,
      @NonNull QuGenderAgeTagView genderTagView, @NonNull ImageView ivAdmin,
      @NonNull NetworkImageView ivAvatar, @NonNull NetworkImageView ivAvatarFrame,
      @NonNull ImageView ivEditName, @NonNull NetworkImageView ivGoodShortNumber,
      @NonNull ImageView ivManage, @NonNull ImageView ivMore, @NonNull ImageView ivSuperAdmin,
      @NonNull NetworkImageView ivUnionCuteIcon, @NonNull RecyclerView liveTimeRecyclerView,
      @NonNull LinearLayout llAt, @NonNull LinearLayout llBottom, @NonNull LinearLayout llChat,
      @NonNull LinearLayout llFollow, @NonNull LinearLayout llIds, @NonNull LinearLayout llTags,
      @NonNull LinearLayout llTopPanel, @NonNull View outsidePlaceHolder,
      @NonNull LinearLayout rootLayout, @NonNull LevelTagView tagNobleLevel,
      @NonNull LevelTagView tagPkLevel, @NonNull LevelTagView tagUserLevel, @NonNull TextView tvAt,
      @NonNull DinAlternateBoldTextView tvCostCount,
      @NonNull DinAlternateBoldTextView tvFansCount, @NonNull TextView tvFollow,
      @NonNull DinAlternateBoldTextView tvFollowCount,
      @NonNull BubbleTextView tvFollowTips, @NonNull TextView tvGuild, @NonNull TextView tvGuildId,
      @NonNull TextView tvGuildTitle, @NonNull TextView tvLiveTime, @NonNull TextView tvNickname,
      @NonNull TextView tvPrivateChat, @NonNull DinAlternateBoldTextView tvProfitCount,
      @NonNull TextView tvSignature, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.chatDivider = chatDivider;
    this.genderTagView = genderTagView;
    this.ivAdmin = ivAdmin;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivEditName = ivEditName;
    this.ivGoodShortNumber = ivGoodShortNumber;
    this.ivManage = ivManage;
    this.ivMore = ivMore;
    this.ivSuperAdmin = ivSuperAdmin;
    this.ivUnionCuteIcon = ivUnionCuteIcon;
    this.liveTimeRecyclerView = liveTimeRecyclerView;
    this.llAt = llAt;
    this.llBottom = llBottom;
    this.llChat = llChat;
    this.llFollow = llFollow;
    this.llIds = llIds;
    this.llTags = llTags;
    this.llTopPanel = llTopPanel;
    this.outsidePlaceHolder = outsidePlaceHolder;
    this.rootLayout = rootLayout;
    this.tagNobleLevel = tagNobleLevel;
    this.tagPkLevel = tagPkLevel;
    this.tagUserLevel = tagUserLevel;
    this.tvAt = tvAt;
    this.tvCostCount = tvCostCount;
    this.tvFansCount = tvFansCount;
    this.tvFollow = tvFollow;
    this.tvFollowCount = tvFollowCount;
    this.tvFollowTips = tvFollowTips;
    this.tvGuild = tvGuild;
    this.tvGuildId = tvGuildId;
    this.tvGuildTitle = tvGuildTitle;
    this.tvLiveTime = tvLiveTime;
    this.tvNickname = tvNickname;
    this.tvPrivateChat = tvPrivateChat;
    this.tvProfitCount = tvProfitCount;
    this.tvSignature = tvSignature;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind, which is not necessarily the same view as rootLayout.
    return rootView;
  }

  @NonNull
  public static BizLiveUserinfoDialogLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveUserinfoDialogLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, since attachToParent is always passed to the
    // inflater as false. Attachment happens by hand below, so a true flag with a null parent
    // cannot be honoured.
    View root = inflater.inflate(R.layout.biz_live_userinfo_dialog_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a layout missing a required view throws even though
    // the root may already sit in the parent.
    return bind(root);
  }

  @NonNull
  public static BizLiveUserinfoDialogLayout2Binding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the error message.
    String missingId;
    // The block is labeled so that each failed check can jump straight to the throw. missingId
    // always holds the name of the lookup in progress, so the name left behind after a break is
    // that of the first absent view.
    missingId: {
      missingId = "bottomLine";
      View bottomLine = rootView.findViewById(R.id.bottomLine);
      if (bottomLine == null) {
        break missingId;
      }

      missingId = "chatDivider";
      View chatDivider = rootView.findViewById(R.id.chatDivider);
      if (chatDivider == null) {
        break missingId;
      }

      missingId = "genderTagView";
      // Assigning to a specific class inserts a cast. A view with this id but of another class
      // throws ClassCastException here instead of producing the missing-view message.
      QuGenderAgeTagView genderTagView = rootView.findViewById(R.id.genderTagView);
      if (genderTagView == null) {
        break missingId;
      }

      missingId = "ivAdmin";
      ImageView ivAdmin = rootView.findViewById(R.id.ivAdmin);
      if (ivAdmin == null) {
        break missingId;
      }

      missingId = "ivAvatar";
      NetworkImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "ivAvatarFrame";
      NetworkImageView ivAvatarFrame = rootView.findViewById(R.id.ivAvatarFrame);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      missingId = "ivEditName";
      ImageView ivEditName = rootView.findViewById(R.id.ivEditName);
      if (ivEditName == null) {
        break missingId;
      }

      missingId = "ivGoodShortNumber";
      NetworkImageView ivGoodShortNumber = rootView.findViewById(R.id.ivGoodShortNumber);
      if (ivGoodShortNumber == null) {
        break missingId;
      }

      missingId = "ivManage";
      ImageView ivManage = rootView.findViewById(R.id.ivManage);
      if (ivManage == null) {
        break missingId;
      }

      missingId = "ivMore";
      ImageView ivMore = rootView.findViewById(R.id.ivMore);
      if (ivMore == null) {
        break missingId;
      }

      missingId = "ivSuperAdmin";
      ImageView ivSuperAdmin = rootView.findViewById(R.id.ivSuperAdmin);
      if (ivSuperAdmin == null) {
        break missingId;
      }

      missingId = "ivUnionCuteIcon";
      NetworkImageView ivUnionCuteIcon = rootView.findViewById(R.id.ivUnionCuteIcon);
      if (ivUnionCuteIcon == null) {
        break missingId;
      }

      missingId = "liveTimeRecyclerView";
      // The cast targets the support-library RecyclerView, so the layout must use that class or a
      // subclass of it for this id.
      RecyclerView liveTimeRecyclerView = rootView.findViewById(R.id.liveTimeRecyclerView);
      if (liveTimeRecyclerView == null) {
        break missingId;
      }

      missingId = "llAt";
      // Any LinearLayout subclass with this id passes, since the cast accepts subclasses.
      LinearLayout llAt = rootView.findViewById(R.id.llAt);
      if (llAt == null) {
        break missingId;
      }

      missingId = "llBottom";
      LinearLayout llBottom = rootView.findViewById(R.id.llBottom);
      if (llBottom == null) {
        break missingId;
      }

      missingId = "llChat";
      LinearLayout llChat = rootView.findViewById(R.id.llChat);
      if (llChat == null) {
        break missingId;
      }

      missingId = "llFollow";
      LinearLayout llFollow = rootView.findViewById(R.id.llFollow);
      if (llFollow == null) {
        break missingId;
      }

      missingId = "llIds";
      LinearLayout llIds = rootView.findViewById(R.id.llIds);
      if (llIds == null) {
        break missingId;
      }

      missingId = "llTags";
      LinearLayout llTags = rootView.findViewById(R.id.llTags);
      if (llTags == null) {
        break missingId;
      }

      missingId = "llTopPanel";
      LinearLayout llTopPanel = rootView.findViewById(R.id.llTopPanel);
      if (llTopPanel == null) {
        break missingId;
      }

      missingId = "outsidePlaceHolder";
      View outsidePlaceHolder = rootView.findViewById(R.id.outsidePlaceHolder);
      if (outsidePlaceHolder == null) {
        break missingId;
      }

      missingId = "rootLayout";
      // Because findViewById tests the root before its children, a root carrying this id makes
      // this lookup return rootView itself.
      LinearLayout rootLayout = rootView.findViewById(R.id.rootLayout);
      if (rootLayout == null) {
        break missingId;
      }

      missingId = "tagNobleLevel";
      LevelTagView tagNobleLevel = rootView.findViewById(R.id.tagNobleLevel);
      if (tagNobleLevel == null) {
        break missingId;
      }

      missingId = "tagPkLevel";
      LevelTagView tagPkLevel = rootView.findViewById(R.id.tagPkLevel);
      if (tagPkLevel == null) {
        break missingId;
      }

      missingId = "tagUserLevel";
      LevelTagView tagUserLevel = rootView.findViewById(R.id.tagUserLevel);
      if (tagUserLevel == null) {
        break missingId;
      }

      missingId = "tvAt";
      // Here the field names match the resource ids, such as R.id.tvAt and "tvAt", so the message
      // names the id directly.
      TextView tvAt = rootView.findViewById(R.id.tvAt);
      if (tvAt == null) {
        break missingId;
      }

      missingId = "tvCostCount";
      DinAlternateBoldTextView tvCostCount = rootView.findViewById(R.id.tvCostCount);
      if (tvCostCount == null) {
        break missingId;
      }

      missingId = "tvFansCount";
      DinAlternateBoldTextView tvFansCount = rootView.findViewById(R.id.tvFansCount);
      if (tvFansCount == null) {
        break missingId;
      }

      missingId = "tvFollow";
      TextView tvFollow = rootView.findViewById(R.id.tvFollow);
      if (tvFollow == null) {
        break missingId;
      }

      missingId = "tvFollowCount";
      DinAlternateBoldTextView tvFollowCount = rootView.findViewById(R.id.tvFollowCount);
      if (tvFollowCount == null) {
        break missingId;
      }

      missingId = "tvFollowTips";
      // Checks run in field order and stop at the first miss. If both tvFollowTips and tvUserId
      // are absent, only "tvFollowTips" is reported.
      BubbleTextView tvFollowTips = rootView.findViewById(R.id.tvFollowTips);
      if (tvFollowTips == null) {
        break missingId;
      }

      missingId = "tvGuild";
      TextView tvGuild = rootView.findViewById(R.id.tvGuild);
      if (tvGuild == null) {
        break missingId;
      }

      missingId = "tvGuildId";
      TextView tvGuildId = rootView.findViewById(R.id.tvGuildId);
      if (tvGuildId == null) {
        break missingId;
      }

      missingId = "tvGuildTitle";
      TextView tvGuildTitle = rootView.findViewById(R.id.tvGuildTitle);
      if (tvGuildTitle == null) {
        break missingId;
      }

      missingId = "tvLiveTime";
      TextView tvLiveTime = rootView.findViewById(R.id.tvLiveTime);
      if (tvLiveTime == null) {
        break missingId;
      }

      missingId = "tvNickname";
      TextView tvNickname = rootView.findViewById(R.id.tvNickname);
      if (tvNickname == null) {
        break missingId;
      }

      missingId = "tvPrivateChat";
      TextView tvPrivateChat = rootView.findViewById(R.id.tvPrivateChat);
      if (tvPrivateChat == null) {
        break missingId;
      }

      missingId = "tvProfitCount";
      DinAlternateBoldTextView tvProfitCount = rootView.findViewById(R.id.tvProfitCount);
      if (tvProfitCount == null) {
        break missingId;
      }

      missingId = "tvSignature";
      TextView tvSignature = rootView.findViewById(R.id.tvSignature);
      if (tvSignature == null) {
        break missingId;
      }

      missingId = "tvUserId";
      // The last check; getting past it means every required child was found.
      TextView tvUserId = rootView.findViewById(R.id.tvUserId);
      if (tvUserId == null) {
        break missingId;
      }

      // The root cast comes only after all child lookups succeed, so a non-LinearLayout root
      // throws ClassCastException, not the missing-view error. Arguments follow the constructor's
      // parameter order.
      return new BizLiveUserinfoDialogLayout2Binding((LinearLayout) rootView, bottomLine,
          chatDivider, genderTagView, ivAdmin, ivAvatar, ivAvatarFrame, ivEditName,
          ivGoodShortNumber, ivManage, ivMore, ivSuperAdmin, ivUnionCuteIcon, liveTimeRecyclerView,
          llAt, llBottom, llChat, llFollow, llIds, llTags, llTopPanel, outsidePlaceHolder,
          rootLayout, tagNobleLevel, tagPkLevel, tagUserLevel, tvAt, tvCostCount, tvFansCount,
          tvFollow, tvFollowCount, tvFollowTips, tvGuild, tvGuildId, tvGuildTitle, tvLiveTime,
          tvNickname, tvPrivateChat, tvProfitCount, tvSignature, tvUserId);
    }
    // Only a break reaches this throw. A root lacking R.id.tvUserId, for example, yields "Missing
    // required view with ID: tvUserId".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
