/*
 * Binds the anchor info layout's views to typed fields, so callers reach them without repeated
 * lookups. The layout is inflated straight into a caller-given container, and that container
 * becomes the root the binding holds, not a new view. bind checks the ten required IDs in a fixed
 * order and stops at the first one that is absent, throwing with that view's field name. Only when
 * all ten are found does it build the binding, whose final fields are set once in the private
 * constructor.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.bar.ExpandableFollowButton;
import com.valrotor.live.R;

public final class BizLiveViewAnchorBaseInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ExpandableFollowButton expandableFollowButton;

  @NonNull
  public final View followGuideAttach;

  @NonNull
  public final TextView guildNameplateView;

  @NonNull
  public final FrameLayout guildNameplateViewFl;

  @NonNull
  public final NetworkImageView guildNameplateViewSKin;

  @NonNull
  public final RelativeLayout viewAnchorBaseInfoFrame;

  @NonNull
  public final NetworkImageView viewAnchorBaseInfoHead;

  @NonNull
  public final NetworkImageView viewAnchorBaseInfoHeadWrap;

  @NonNull
  public final DinAlternateBoldTextView viewAnchorBaseInfoName;

  @NonNull
  public final DinAlternateBoldTextView viewAnchorBaseInfoRoomNum;

  private BizLiveViewAnchorBaseInfoBinding(@NonNull View rootView,
      @NonNull ExpandableFollowButton expandableFollowButton, @NonNull View followGuideAttach,
      @NonNull TextView guildNameplateView, @NonNull FrameLayout guildNameplateViewFl,
      @NonNull NetworkImageView guildNameplateViewSKin,
      @NonNull RelativeLayout viewAnchorBaseInfoFrame,
      @NonNull NetworkImageView viewAnchorBaseInfoHead,
      @NonNull NetworkImageView viewAnchorBaseInfoHeadWrap,
      @NonNull DinAlternateBoldTextView viewAnchorBaseInfoName,
      @NonNull DinAlternateBoldTextView viewAnchorBaseInfoRoomNum) {
    this.rootView = rootView;
    this.expandableFollowButton = expandableFollowButton;
    this.followGuideAttach = followGuideAttach;
    this.guildNameplateView = guildNameplateView;
    this.guildNameplateViewFl = guildNameplateViewFl;
    this.guildNameplateViewSKin = guildNameplateViewSKin;
    this.viewAnchorBaseInfoFrame = viewAnchorBaseInfoFrame;
    this.viewAnchorBaseInfoHead = viewAnchorBaseInfoHead;
    this.viewAnchorBaseInfoHeadWrap = viewAnchorBaseInfoHeadWrap;
    this.viewAnchorBaseInfoName = viewAnchorBaseInfoName;
    this.viewAnchorBaseInfoRoomNum = viewAnchorBaseInfoRoomNum;
  }

  /**
   * Returns the stored root; after inflate it is the same object as the parent argument, not a
   * view created by this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the layout's children to parent and returns parent, and bind
   * then searches parent. Its lookups therefore cover any other children parent already holds.
   */
  @NonNull
  public static BizLiveViewAnchorBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the views are added to it and it serves as the root. A null
    // parent is rejected here with the message "parent" instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.biz_live_view_anchor_base_info, parent);
    return bind(parent);
  }

  /**
   * Looks up each required view under rootView in turn, and a null result ends the block and jumps
   * to the throw. rootView may be any view whose subtree holds these IDs, not only one produced by
   * inflate.
   */
  @NonNull
  public static BizLiveViewAnchorBaseInfoBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId always names the lookup being attempted, so when a break leaves this labeled block
    // it still names the view that was not found. For example, if the first two views resolve but
    // guildNameplateView does not, the message ends in "guildNameplateView".
    missingId: {
      missingId = "expandableFollowButton";
      ExpandableFollowButton expandableFollowButton = rootView.findViewById(R.id.expandableFollowButton);
      if (expandableFollowButton == null) {
        break missingId;
      }

      missingId = "followGuideAttach";
      // Error text uses the field name, so a missing follow_guide_attach is reported as
      // "followGuideAttach", not by its resource name.
      View followGuideAttach = rootView.findViewById(R.id.follow_guide_attach);
      if (followGuideAttach == null) {
        break missingId;
      }

      missingId = "guildNameplateView";
      TextView guildNameplateView = rootView.findViewById(R.id.guildNameplateView);
      if (guildNameplateView == null) {
        break missingId;
      }

      missingId = "guildNameplateViewFl";
      FrameLayout guildNameplateViewFl = rootView.findViewById(R.id.guildNameplateViewFl);
      if (guildNameplateViewFl == null) {
        break missingId;
      }

      missingId = "guildNameplateViewSKin";
      NetworkImageView guildNameplateViewSKin = rootView.findViewById(R.id.guildNameplateViewSKin);
      if (guildNameplateViewSKin == null) {
        break missingId;
      }

      missingId = "viewAnchorBaseInfoFrame";
      RelativeLayout viewAnchorBaseInfoFrame = rootView.findViewById(R.id.view_anchor_base_info_frame);
      if (viewAnchorBaseInfoFrame == null) {
        break missingId;
      }

      missingId = "viewAnchorBaseInfoHead";
      NetworkImageView viewAnchorBaseInfoHead = rootView.findViewById(R.id.view_anchor_base_info_head);
      if (viewAnchorBaseInfoHead == null) {
        break missingId;
      }

      missingId = "viewAnchorBaseInfoHeadWrap";
      NetworkImageView viewAnchorBaseInfoHeadWrap = rootView.findViewById(R.id.view_anchor_base_info_head_wrap);
      if (viewAnchorBaseInfoHeadWrap == null) {
        break missingId;
      }

      missingId = "viewAnchorBaseInfoName";
      DinAlternateBoldTextView viewAnchorBaseInfoName = rootView.findViewById(R.id.view_anchor_base_info_name);
      if (viewAnchorBaseInfoName == null) {
        break missingId;
      }

      missingId = "viewAnchorBaseInfoRoomNum";
      DinAlternateBoldTextView viewAnchorBaseInfoRoomNum = rootView.findViewById(R.id.view_anchor_base_info_room_num);
      if (viewAnchorBaseInfoRoomNum == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views. rootView is stored uncast because this
      // binding types its root as a plain View.
      return new BizLiveViewAnchorBaseInfoBinding(rootView, expandableFollowButton,
          followGuideAttach, guildNameplateView, guildNameplateViewFl, guildNameplateViewSKin,
          viewAnchorBaseInfoFrame, viewAnchorBaseInfoHead, viewAnchorBaseInfoHeadWrap,
          viewAnchorBaseInfoName, viewAnchorBaseInfoRoomNum);
    }
    // Reached only through a break, so missingId here is the first absent view in lookup order,
    // and later IDs were never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
