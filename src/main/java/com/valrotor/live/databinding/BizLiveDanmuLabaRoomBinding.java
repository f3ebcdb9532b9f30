/*
 * Holds direct references to the root and three child views of one inflated layout tree, so
 * callers reach them without their own lookups. Both inflate overloads build the tree and pass it
 * to bind, which finds each child by resource id, casts the root and calls the private
 * constructor. bind can also be used alone on a tree made elsewhere. All fields are final and set
 * once, so an instance stays tied to that one tree.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

/**
 * A view binding for the file named {@code biz_live_danmu_laba_room}.
 */
public final class BizLiveDanmuLabaRoomBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * the id: {@code ilvb_guest_dan_mu_content}
   */
  public final TextView ilvbGuestDanMuContent;

  /**
   * the id: {@code ilvb_guest_dan_mu_head}
   */
  public final NetworkImageView ilvbGuestDanMuHead;

  /**
   * the id: {@code ilvb_guest_dan_mu_sender}
   */
  public final TextView ilvbGuestDanMuSender;

  private BizLiveDanmuLabaRoomBinding(RelativeLayout rootView, TextView ilvbGuestDanMuContent,
      NetworkImageView ilvbGuestDanMuHead, TextView ilvbGuestDanMuSender) {
    this.rootView = rootView;
    this.ilvbGuestDanMuContent = ilvbGuestDanMuContent;
    this.ilvbGuestDanMuHead = ilvbGuestDanMuHead;
    this.ilvbGuestDanMuSender = ilvbGuestDanMuSender;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code biz_live_danmu_laba_room}.
   */
  public static BizLiveDanmuLabaRoomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code biz_live_danmu_laba_room}.
   */
  public static BizLiveDanmuLabaRoomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent. Attaching is done by addView below, and parent must then be non-null or that call
    // throws NullPointerException.
    View view = inflater.inflate(R.layout.biz_live_danmu_laba_room, parent, false);
    if (attachToRoot) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds views in {@code rootView}.
   */
  public static BizLiveDanmuLabaRoomBinding bind(View rootView) {
    String missingId;
    // Each step stores its field name before the lookup, so a break leaves missingId naming the
    // first absent view. If the content view is found but the head is not, the message ends in
    // ilvbGuestDanMuHead.
    missingId: {
      missingId = "ilvbGuestDanMuContent";
      TextView ilvbGuestDanMuContent = rootView.findViewById(R.id.ilvb_guest_dan_mu_content);
      if (ilvbGuestDanMuContent == null) {
        break missingId;
      }

      missingId = "ilvbGuestDanMuHead";
      NetworkImageView ilvbGuestDanMuHead = rootView.findViewById(R.id.ilvb_guest_dan_mu_head);
      if (ilvbGuestDanMuHead == null) {
        break missingId;
      }

      missingId = "ilvbGuestDanMuSender";
      TextView ilvbGuestDanMuSender = rootView.findViewById(R.id.ilvb_guest_dan_mu_sender);
      if (ilvbGuestDanMuSender == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast throws ClassCastException
      // if the root passed to bind is not a RelativeLayout.
      return new BizLiveDanmuLabaRoomBinding((RelativeLayout) rootView, ilvbGuestDanMuContent,
          ilvbGuestDanMuHead, ilvbGuestDanMuSender);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
