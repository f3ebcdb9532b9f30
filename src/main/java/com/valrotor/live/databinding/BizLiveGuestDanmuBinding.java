/*
 * Holds the view references for the biz_live_guest_danmu layout. inflate turns the layout resource
 * into a view tree and hands its root to bind. bind finds the content and sender TextViews, the
 * NetworkImageView head and the GradeView by id and stores them in final fields. A returned
 * instance therefore always holds four non-null children; if any child is absent, bind throws
 * instead of returning a partly filled binding.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.GradeView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveGuestDanmuBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. bind casts the view it receives to RelativeLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ilvbGuestDanMuContent;

  @NonNull
  public final NetworkImageView ilvbGuestDanMuHead;

  @NonNull
  public final TextView ilvbGuestDanMuSender;

  @NonNull
  public final GradeView userLevel;

  private BizLiveGuestDanmuBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ilvbGuestDanMuContent, @NonNull NetworkImageView ilvbGuestDanMuHead,
      @NonNull TextView ilvbGuestDanMuSender, @NonNull GradeView userLevel) {
    this.rootView = rootView;
    this.ilvbGuestDanMuContent = ilvbGuestDanMuContent;
    this.ilvbGuestDanMuHead = ilvbGuestDanMuHead;
    this.ilvbGuestDanMuSender = ilvbGuestDanMuSender;
    this.userLevel = userLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static BizLiveGuestDanmuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveGuestDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps root pointing at the
    // layout's own top view, which bind needs. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.biz_live_guest_danmu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveGuestDanmuBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Every step sets id and missingId before its lookup, so a break leaves missingId naming the
    // first view not found. Lookups run in field order: with content and sender both missing, the
    // message ends in ilvbGuestDanMuContent.
    missingId: {
      id = R.id.ilvb_guest_dan_mu_content;
      missingId = "ilvbGuestDanMuContent";
      TextView ilvbGuestDanMuContent = rootView.findViewById(id);
      if (ilvbGuestDanMuContent == null) {
        break missingId;
      }

      id = R.id.ilvb_guest_dan_mu_head;
      missingId = "ilvbGuestDanMuHead";
      NetworkImageView ilvbGuestDanMuHead = rootView.findViewById(id);
      if (ilvbGuestDanMuHead == null) {
        break missingId;
      }

      id = R.id.ilvb_guest_dan_mu_sender;
      missingId = "ilvbGuestDanMuSender";
      TextView ilvbGuestDanMuSender = rootView.findViewById(id);
      if (ilvbGuestDanMuSender == null) {
        break missingId;
      }

      id = R.id.user_level;
      missingId = "userLevel";
      GradeView userLevel = rootView.findViewById(id);
      if (userLevel == null) {
        break missingId;
      }

      return new BizLiveGuestDanmuBinding((RelativeLayout) rootView, ilvbGuestDanMuContent,
          ilvbGuestDanMuHead, ilvbGuestDanMuSender, userLevel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
