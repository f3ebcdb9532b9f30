/*
 * Gives typed access to the view_live_anchor_bottom_panel layout: a LinearLayout root and fourteen
 * required children. Among them are two task widgets of different classes, three FrameLayouts, six
 * ImageViews, two TextViews and a plain View. The inflate overloads create the hierarchy and pass
 * its root to bind, the only route to the private constructor. bind resolves each child by ID and
 * either returns a fully populated binding or throws, naming the first absent child. All
 * references are final, so a view swapped into the hierarchy later is not reflected in these
 * fields.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.app.R;
import com.valrotor.live.task.HostTaskWidget;
import com.valrotor.live.task.v2.HostTaskWidgetV2;

public final class ViewLiveAnchorBottomPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout anchorTaskParent;

  /**
   * HostTaskWidget and HostTaskWidgetV2 are both required, so the layout must carry both IDs; bind
   * throws if either is missing.
   */
  @NonNull
  public final HostTaskWidget anchorTaskWidget;

  @NonNull
  public final HostTaskWidgetV2 anchorTaskWidgetV2;

  @NonNull
  public final TextView moreTips;

  /**
   * A plain View, so any view class under pk_view_dot passes the lookup, whereas redDot must be a
   * TextView.
   */
  @NonNull
  public final View pkViewDot;

  @NonNull
  public final TextView redDot;

  @NonNull
  public final ImageView viewLiveAnchorBottomPanelFan;

  /**
   * The op and pk entries are typed as FrameLayout, separate from the pk icon ImageView. If the
   * layout turns either into another class, the generic findViewById assignment in bind throws
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final FrameLayout viewLiveAnchorBottomPanelOp;

  @NonNull
  public final FrameLayout viewLiveAnchorBottomPanelPk;

  @NonNull
  public final ImageView viewLiveAnchorBottomPanelPkIcon;

  @NonNull
  public final ImageView viewLiveAnchorBottomPanelPrettify;

  @NonNull
  public final ImageView viewLiveAnchorBottomPanelRedpacket;

  @NonNull
  public final ImageView viewLiveAnchorBottomPanelShare;

  @NonNull
  public final ImageView viewLiveChatList;

  /**
   * Takes the root plus the fourteen children in the order bind resolves them, and stores each
   * unchanged.
   */
  private ViewLiveAnchorBottomPanelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout anchorTaskParent, @NonNull HostTaskWidget anchorTaskWidget,
      @NonNull HostTaskWidgetV2 anchorTaskWidgetV2, @NonNull TextView moreTips,
      @NonNull View pkViewDot, @NonNull TextView redDot,
      @NonNull ImageView viewLiveAnchorBottomPanelFan,
      @NonNull FrameLayout viewLiveAnchorBottomPanelOp,
      @NonNull FrameLayout viewLiveAnchorBottomPanelPk,
      @NonNull ImageView viewLiveAnchorBottomPanelPkIcon,
      @NonNull ImageView viewLiveAnchorBottomPanelPrettify,
      @NonNull ImageView viewLiveAnchorBottomPanelRedpacket,
      @NonNull ImageView viewLiveAnchorBottomPanelShare, @NonNull ImageView viewLiveChatList) {
    this.rootView = rootView;
    this.anchorTaskParent = anchorTaskParent;
    this.anchorTaskWidget = anchorTaskWidget;
    this.anchorTaskWidgetV2 = anchorTaskWidgetV2;
    this.moreTips = moreTips;
    this.pkViewDot = pkViewDot;
    this.redDot = redDot;
    this.viewLiveAnchorBottomPanelFan = viewLiveAnchorBottomPanelFan;
    this.viewLiveAnchorBottomPanelOp = viewLiveAnchorBottomPanelOp;
    this.viewLiveAnchorBottomPanelPk = viewLiveAnchorBottomPanelPk;
    this.viewLiveAnchorBottomPanelPkIcon = viewLiveAnchorBottomPanelPkIcon;
    this.viewLiveAnchorBottomPanelPrettify = viewLiveAnchorBottomPanelPrettify;
    this.viewLiveAnchorBottomPanelRedpacket = viewLiveAnchorBottomPanelRedpacket;
    this.viewLiveAnchorBottomPanelShare = viewLiveAnchorBottomPanelShare;
    this.viewLiveChatList = viewLiveChatList;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, consistent with the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveAnchorBottomPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not converted into layout
    // params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveAnchorBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params, since attach is always false here. addView runs
    // afterwards solely when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.view_live_anchor_bottom_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The fourteen IDs are resolved one after another in field order, and missingId is updated
   * before each search. The first null breaks out, and no later IDs are searched. For example, if
   * only view_live_anchor_bottom_panel_share is absent, the first twelve lookups succeed, the
   * thirteenth breaks, view_live_chat_list is never searched, and the message ends in
   * viewLiveAnchorBottomPanelShare.
   */
  @NonNull
  public static ViewLiveAnchorBottomPanelBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.anchor_task_parent;
      missingId = "anchorTaskParent";
      FrameLayout anchorTaskParent = rootView.findViewById(id);
      if (anchorTaskParent == null) {
        break missingId;
      }

      id = R.id.anchor_task_widget;
      missingId = "anchorTaskWidget";
      HostTaskWidget anchorTaskWidget = rootView.findViewById(id);
      if (anchorTaskWidget == null) {
        break missingId;
      }

      id = R.id.anchor_task_widget_v2;
      missingId = "anchorTaskWidgetV2";
      HostTaskWidgetV2 anchorTaskWidgetV2 = rootView.findViewById(id);
      if (anchorTaskWidgetV2 == null) {
        break missingId;
      }

      id = R.id.more_tips;
      missingId = "moreTips";
      TextView moreTips = rootView.findViewById(id);
      if (moreTips == null) {
        break missingId;
      }

      id = R.id.pk_view_dot;
      missingId = "pkViewDot";
      View pkViewDot = rootView.findViewById(id);
      if (pkViewDot == null) {
        break missingId;
      }

      id = R.id.redDot;
      missingId = "redDot";
      TextView redDot = rootView.findViewById(id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.view_live_anchor_bottom_panel_fan;
      missingId = "viewLiveAnchorBottomPanelFan";
      ImageView viewLiveAnchorBottomPanelFan = rootView.findViewById(id);
      if (viewLiveAnchorBottomPanelFan == null) {
        break missingId;
      }

      id = R.id.view_live_anchor_bottom_panel_op;
      missingId = "viewLiveAnchorBottomPanelOp";
      FrameLayout viewLiveAnchorBottomPanelOp = rootView.findViewById(id);
      if (viewLiveAnchorBottomPanelOp == null) {
        break missingId;
      }

      id = R.id.view_live_anchor_bottom_panel_pk;
      missingId = "viewLiveAnchorBottomPanelPk";
      FrameLayout viewLiveAnchorBottomPanelPk = rootView.findViewById(id);
      if (viewLiveAnchorBottomPanelPk == null) {
        break missingId;
      }

      id = R.id.view_live_anchor_bottom_panel_pk_icon;
      missingId = "viewLiveAnchorBottomPanelPkIcon";
      ImageView viewLiveAnchorBottomPanelPkIcon = rootView.findViewById(id);
      if (viewLiveAnchorBottomPanelPkIcon == null) {
        break missingId;
      }

      id = R.id.view_live_anchor_bottom_panel_prettify;
      missingId = "viewLiveAnchorBottomPanelPrettify";
      ImageView viewLiveAnchorBottomPanelPrettify = rootView.findViewById(id);
      if (viewLiveAnchorBottomPanelPrettify == null) {
        break missingId;
      }

      id = R.id.view_live_anchor_bottom_panel_redpacket;
      missingId = "viewLiveAnchorBottomPanelRedpacket";
      ImageView viewLiveAnchorBottomPanelRedpacket = rootView.findViewById(id);
      if (viewLiveAnchorBottomPanelRedpacket == null) {
        break missingId;
      }

      id = R.id.view_live_anchor_bottom_panel_share;
      missingId = "viewLiveAnchorBottomPanelShare";
      ImageView viewLiveAnchorBottomPanelShare = rootView.findViewById(id);
      if (viewLiveAnchorBottomPanelShare == null) {
        break missingId;
      }

      id = R.id.view_live_chat_list;
      missingId = "viewLiveChatList";
      ImageView viewLiveChatList = rootView.findViewById(id);
      if (viewLiveChatList == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found a view. The cast requires the root given to
      // bind to be a LinearLayout.
      return new ViewLiveAnchorBottomPanelBinding((LinearLayout) rootView, anchorTaskParent,
          anchorTaskWidget, anchorTaskWidgetV2, moreTips, pkViewDot, redDot,
          viewLiveAnchorBottomPanelFan, viewLiveAnchorBottomPanelOp, viewLiveAnchorBottomPanelPk,
          viewLiveAnchorBottomPanelPkIcon, viewLiveAnchorBottomPanelPrettify,
          viewLiveAnchorBottomPanelRedpacket, viewLiveAnchorBottomPanelShare, viewLiveChatList);
    }
    // Only reachable through a break, so missingId always names the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
