/*
 * Collects the eighteen child views of the biz_live_ilvb_guest_top_bar layout into one object with
 * typed public fields. Unlike the other bindings in this package, inflate here requires a parent,
 * inflates the layout straight into it, and then binds against the parent itself, so getRoot
 * returns that parent rather than a view the inflater made. bind searches its root by resource ID
 * in a fixed order. It builds the binding only if every view is found, and otherwise throws
 * NullPointerException with the first missing field name.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.bar.AnchorBaseInfoView;
import com.valrotor.biz.bar.LiveTagNumView;
import com.valrotor.biz.ranking.HourRankView;
import com.valrotor.biz.usercard.OnlineUserHeadListView;
import com.valrotor.live.R;

public final class BizLiveIlvbGuestTopBarBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any view and passes it through without a cast; when
   * the binding comes from inflate, this is the parent ViewGroup.
   */
  private final View rootView;

  /**
   * All view fields are final and non-null once constructed, since the private constructor is
   * reached only after every lookup in bind succeeds.
   */
  public final FrameLayout bizLiveFramelayout3;

  public final FrameLayout flNobleTips;

  public final NetworkImageView followHostCover;

  public final ImageView followLoveHeart;

  public final TextView followMsg;

  public final LiveTagNumView guestTopBarFans;

  public final DinAlternateBoldTextView guestTopBarRoomId;

  public final HourRankView hourRankView;

  public final AnchorBaseInfoView ilvbGuestTopHostGroup;

  public final OnlineUserHeadListView ilvbGuestTopOnlineList;

  public final ImageView ivClose;

  public final ImageView ivHonor;

  public final QkLinearLayout myFollowLayout;

  public final ImageView rightArrow;

  public final DinAlternateBoldTextView roomLiveTimeTvId;

  public final TextView tvFansranksTips;

  public final TextView tvNobleGuessTips;

  public final LinearLayout viewTopBarContentLeft;

  /**
   * Private, so instances come only from bind; it stores each view as given, without checks.
   */
  private BizLiveIlvbGuestTopBarBinding(View rootView, FrameLayout bizLiveFramelayout3,
      FrameLayout flNobleTips, NetworkImageView followHostCover, ImageView followLoveHeart,
      TextView followMsg, LiveTagNumView guestTopBarFans, DinAlternateBoldTextView guestTopBarRoomId,
      HourRankView hourRankView, AnchorBaseInfoView ilvbGuestTopHostGroup,
      OnlineUserHeadListView ilvbGuestTopOnlineList, ImageView ivClose, ImageView ivHonor,
      QkLinearLayout myFollowLayout, ImageView rightArrow, DinAlternateBoldTextView roomLiveTimeTvId,
      TextView tvFansranksTips, TextView tvNobleGuessTips, LinearLayout viewTopBarContentLeft) {
    this.rootView = rootView;
    this.bizLiveFramelayout3 = bizLiveFramelayout3;
    this.flNobleTips = flNobleTips;
    this.followHostCover = followHostCover;
    this.followLoveHeart = followLoveHeart;
    this.followMsg = followMsg;
    this.guestTopBarFans = guestTopBarFans;
    this.guestTopBarRoomId = guestTopBarRoomId;
    this.hourRankView = hourRankView;
    this.ilvbGuestTopHostGroup = ilvbGuestTopHostGroup;
    this.ilvbGuestTopOnlineList = ilvbGuestTopOnlineList;
    this.ivClose = ivClose;
    this.ivHonor = ivHonor;
    this.myFollowLayout = myFollowLayout;
    this.rightArrow = rightArrow;
    this.roomLiveTimeTvId = roomLiveTimeTvId;
    this.tvFansranksTips = tvFansranksTips;
    this.tvNobleGuessTips = tvNobleGuessTips;
    this.viewTopBarContentLeft = viewTopBarContentLeft;
  }

  /**
   * Returns View, not a narrower type, because the root is whatever was passed to bind.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists, and the parent becomes the binding root, so this layout
   * cannot be inflated detached through this class.
   */
  public static BizLiveIlvbGuestTopBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The parent is required because the layout is inflated into it; a null parent fails here,
    // with the message parent, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent, so its result
    // is not kept. bind then searches the parent's whole subtree, and a view with one of these IDs
    // already inside parent could be found instead of the new one.
    inflater.inflate(R.layout.biz_live_ilvb_guest_top_bar, parent);
    return bind(parent);
  }

  /**
   * Accepts any View as root and never casts it, so it works with the parent passed by inflate as
   * well as with other roots. Lookups run in field order, and the first miss ends them.
   */
  public static BizLiveIlvbGuestTopBarBinding bind(View rootView) {
    // Each lookup records the binding field name, reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      // Even for this mixed-style ID, the name recorded for the error is the binding field name
      // bizLiveFramelayout3.
      id = R.id.biz_liveFramelayout3;
      missingId = "bizLiveFramelayout3";
      FrameLayout bizLiveFramelayout3 = rootView.findViewById(id);
      if (bizLiveFramelayout3 == null) {
        break missingId;
      }

      id = R.id.flNobleTips;
      missingId = "flNobleTips";
      FrameLayout flNobleTips = rootView.findViewById(id);
      if (flNobleTips == null) {
        break missingId;
      }

      // Missing-view messages use the field name, so a missing follow_host_cover is reported as
      // followHostCover.
      id = R.id.follow_host_cover;
      missingId = "followHostCover";
      NetworkImageView followHostCover = rootView.findViewById(id);
      if (followHostCover == null) {
        break missingId;
      }

      id = R.id.follow_love_heart;
      missingId = "followLoveHeart";
      ImageView followLoveHeart = rootView.findViewById(id);
      if (followLoveHeart == null) {
        break missingId;
      }

      id = R.id.follow_msg;
      missingId = "followMsg";
      TextView followMsg = rootView.findViewById(id);
      if (followMsg == null) {
        break missingId;
      }

      id = R.id.guest_top_bar_fans;
      missingId = "guestTopBarFans";
      LiveTagNumView guestTopBarFans = rootView.findViewById(id);
      if (guestTopBarFans == null) {
        break missingId;
      }

      id = R.id.guest_top_bar_room_id;
      missingId = "guestTopBarRoomId";
      DinAlternateBoldTextView guestTopBarRoomId = rootView.findViewById(id);
      if (guestTopBarRoomId == null) {
        break missingId;
      }

      id = R.id.hour_rank_view;
      missingId = "hourRankView";
      HourRankView hourRankView = rootView.findViewById(id);
      if (hourRankView == null) {
        break missingId;
      }

      id = R.id.ilvb_guest_top_host_group;
      missingId = "ilvbGuestTopHostGroup";
      AnchorBaseInfoView ilvbGuestTopHostGroup = rootView.findViewById(id);
      if (ilvbGuestTopHostGroup == null) {
        break missingId;
      }

      id = R.id.ilvb_guest_top_online_list;
      missingId = "ilvbGuestTopOnlineList";
      OnlineUserHeadListView ilvbGuestTopOnlineList = rootView.findViewById(id);
      if (ilvbGuestTopOnlineList == null) {
        break missingId;
      }

      id = R.id.iv_close;
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHonor;
      missingId = "ivHonor";
      ImageView ivHonor = rootView.findViewById(id);
      if (ivHonor == null) {
        break missingId;
      }

      id = R.id.my_follow_layout;
      missingId = "myFollowLayout";
      QkLinearLayout myFollowLayout = rootView.findViewById(id);
      if (myFollowLayout == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      missingId = "rightArrow";
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.room_live_time_tv_id;
      missingId = "roomLiveTimeTvId";
      DinAlternateBoldTextView roomLiveTimeTvId = rootView.findViewById(id);
      if (roomLiveTimeTvId == null) {
        break missingId;
      }

      id = R.id.tv_fansranks_tips;
      missingId = "tvFansranksTips";
      TextView tvFansranksTips = rootView.findViewById(id);
      if (tvFansranksTips == null) {
        break missingId;
      }

      id = R.id.tvNobleGuessTips;
      missingId = "tvNobleGuessTips";
      TextView tvNobleGuessTips = rootView.findViewById(id);
      if (tvNobleGuessTips == null) {
        break missingId;
      }

      id = R.id.view_top_bar_content_left;
      missingId = "viewTopBarContentLeft";
      LinearLayout viewTopBarContentLeft = rootView.findViewById(id);
      if (viewTopBarContentLeft == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; rootView goes in as given, with
      // no cast.
      return new BizLiveIlvbGuestTopBarBinding(rootView, bizLiveFramelayout3, flNobleTips,
          followHostCover, followLoveHeart, followMsg, guestTopBarFans, guestTopBarRoomId,
          hourRankView, ilvbGuestTopHostGroup, ilvbGuestTopOnlineList, ivClose, ivHonor, myFollowLayout,
          rightArrow, roomLiveTimeTvId, tvFansranksTips, tvNobleGuessTips, viewTopBarContentLeft);
    }
    // Example: with hourRankView absent, the seven earlier lookups pass and the break fires at the
    // eighth, so the message ends with hourRankView; the ten later IDs are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
