/*
 * Exposes a LinearLayout-rooted operation panel as typed fields: a cancel frame, a helper text, a
 * RecyclerView and eleven LiveAnchorOpItemView entries. inflate builds the layout detached,
 * optionally adds it to a parent, and hands the root to bind. bind resolves all fourteen children
 * by ID in a fixed order and constructs the binding only when every one of them is present. All
 * fields are final, so a binding refers to one view tree for its whole lifetime.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.biz.bar.anchor.LiveAnchorOpItemView;
import com.valrotor.live.app.R;

public final class ViewLiveAnchorOpPanelBinding implements ViewBinding {
  /**
   * The panel's top view; bind casts whatever root it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so a root missing it reports cancelView even if other views are also
   * absent.
   */
  @NonNull
  public final FrameLayout cancelView;

  @NonNull
  public final TextView opPanelHelperText;

  /**
   * Resolved through the recycler_view ID, whose spelling differs from the field name; renaming
   * the field alone does not change which ID is looked up.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The eleven LiveAnchorOpItemView fields below are matched by view_live_anchor_op_panel_* IDs.
   * Each one must be present, because bind treats none of them as optional.
   */
  @NonNull
  public final LiveAnchorOpItemView viewLiveAnchorOpPanelCamera;

  @NonNull
  public final LiveAnchorOpItemView viewLiveAnchorOpPanelChat;

  @NonNull
  public final LiveAnchorOpItemView viewLiveAnchorOpPanelFeature;

  @NonNull
  public final LiveAnchorOpItemView viewLiveAnchorOpPanelFlash;

  @NonNull
  public final LiveAnchorOpItemView viewLiveAnchorOpPanelFriend;

  @NonNull
  public final LiveAnchorOpItemView viewLiveAnchorOpPanelJifen;

  @NonNull
  public final LiveAnchorOpItemView viewLiveAnchorOpPanelLianmai;

  @NonNull
  public final LiveAnchorOpItemView viewLiveAnchorOpPanelMirror;

  @NonNull
  public final LiveAnchorOpItemView viewLiveAnchorOpPanelPrivateChat;

  @NonNull
  public final LiveAnchorOpItemView viewLiveAnchorOpPanelRoomAdmin;

  @NonNull
  public final LiveAnchorOpItemView viewLiveAnchorOpPanelShare;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found under the given root.
   */
  private ViewLiveAnchorOpPanelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cancelView, @NonNull TextView opPanelHelperText,
      @NonNull RecyclerView recyclerView, @NonNull LiveAnchorOpItemView viewLiveAnchorOpPanelCamera,
      @NonNull LiveAnchorOpItemView viewLiveAnchorOpPanelChat,
      @NonNull LiveAnchorOpItemView viewLiveAnchorOpPanelFeature,
      @NonNull LiveAnchorOpItemView viewLiveAnchorOpPanelFlash,
      @NonNull LiveAnchorOpItemView viewLiveAnchorOpPanelFriend,
      @NonNull LiveAnchorOpItemView viewLiveAnchorOpPanelJifen,
      @NonNull LiveAnchorOpItemView viewLiveAnchorOpPanelLianmai,
      @NonNull LiveAnchorOpItemView viewLiveAnchorOpPanelMirror,
      @NonNull LiveAnchorOpItemView viewLiveAnchorOpPanelPrivateChat,
      @NonNull LiveAnchorOpItemView viewLiveAnchorOpPanelRoomAdmin,
      @NonNull LiveAnchorOpItemView viewLiveAnchorOpPanelShare) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.opPanelHelperText = opPanelHelperText;
    this.recyclerView = recyclerView;
    this.viewLiveAnchorOpPanelCamera = viewLiveAnchorOpPanelCamera;
    this.viewLiveAnchorOpPanelChat = viewLiveAnchorOpPanelChat;
    this.viewLiveAnchorOpPanelFeature = viewLiveAnchorOpPanelFeature;
    this.viewLiveAnchorOpPanelFlash = viewLiveAnchorOpPanelFlash;
    this.viewLiveAnchorOpPanelFriend = viewLiveAnchorOpPanelFriend;
    this.viewLiveAnchorOpPanelJifen = viewLiveAnchorOpPanelJifen;
    this.viewLiveAnchorOpPanelLianmai = viewLiveAnchorOpPanelLianmai;
    this.viewLiveAnchorOpPanelMirror = viewLiveAnchorOpPanelMirror;
    this.viewLiveAnchorOpPanelPrivateChat = viewLiveAnchorOpPanelPrivateChat;
    this.viewLiveAnchorOpPanelRoomAdmin = viewLiveAnchorOpPanelRoomAdmin;
    this.viewLiveAnchorOpPanelShare = viewLiveAnchorOpPanelShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, which is either the freshly inflated root or the
    // view the caller bound.
    return rootView;
  }

  @NonNull
  public static ViewLiveAnchorOpPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not turned into layout
    // parameters and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveAnchorOpPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still yields
    // matching layout parameters. Attaching happens only through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_anchor_op_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveAnchorOpPanelBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, so after a break it names the one that
    // failed.
    String missingId;
    missingId: {
      missingId = "cancelView";
      // cancelView and opPanelHelperText use camel-case resource IDs, while the other lookups use
      // snake-case ones.
      FrameLayout cancelView = rootView.findViewById(R.id.cancelView);
      if (cancelView == null) {
        break missingId;
      }

      missingId = "opPanelHelperText";
      TextView opPanelHelperText = rootView.findViewById(R.id.opPanelHelperText);
      if (opPanelHelperText == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // The eleven item lookups follow alphabetical field order, and the first absent one ends the
      // search. A layout without the flash item throws "Missing required view with ID:
      // viewLiveAnchorOpPanelFlash" even if later items are missing too.
      missingId = "viewLiveAnchorOpPanelCamera";
      LiveAnchorOpItemView viewLiveAnchorOpPanelCamera = rootView.findViewById(R.id.view_live_anchor_op_panel_camera);
      if (viewLiveAnchorOpPanelCamera == null) {
        break missingId;
      }

      missingId = "viewLiveAnchorOpPanelChat";
      LiveAnchorOpItemView viewLiveAnchorOpPanelChat = rootView.findViewById(R.id.view_live_anchor_op_panel_chat);
      if (viewLiveAnchorOpPanelChat == null) {
        break missingId;
      }

      missingId = "viewLiveAnchorOpPanelFeature";
      LiveAnchorOpItemView viewLiveAnchorOpPanelFeature = rootView.findViewById(R.id.view_live_anchor_op_panel_feature);
      if (viewLiveAnchorOpPanelFeature == null) {
        break missingId;
      }

      missingId = "viewLiveAnchorOpPanelFlash";
      LiveAnchorOpItemView viewLiveAnchorOpPanelFlash = rootView.findViewById(R.id.view_live_anchor_op_panel_flash);
      if (viewLiveAnchorOpPanelFlash == null) {
        break missingId;
      }

      missingId = "viewLiveAnchorOpPanelFriend";
      LiveAnchorOpItemView viewLiveAnchorOpPanelFriend = rootView.findViewById(R.id.view_live_anchor_op_panel_friend);
      if (viewLiveAnchorOpPanelFriend == null) {
        break missingId;
      }

      missingId = "viewLiveAnchorOpPanelJifen";
      LiveAnchorOpItemView viewLiveAnchorOpPanelJifen = rootView.findViewById(R.id.view_live_anchor_op_panel_jifen);
      if (viewLiveAnchorOpPanelJifen == null) {
        break missingId;
      }

      missingId = "viewLiveAnchorOpPanelLianmai";
      LiveAnchorOpItemView viewLiveAnchorOpPanelLianmai = rootView.findViewById(R.id.view_live_anchor_op_panel_lianmai);
      if (viewLiveAnchorOpPanelLianmai == null) {
        break missingId;
      }

      missingId = "viewLiveAnchorOpPanelMirror";
      LiveAnchorOpItemView viewLiveAnchorOpPanelMirror = rootView.findViewById(R.id.view_live_anchor_op_panel_mirror);
      if (viewLiveAnchorOpPanelMirror == null) {
        break missingId;
      }

      missingId = "viewLiveAnchorOpPanelPrivateChat";
      LiveAnchorOpItemView viewLiveAnchorOpPanelPrivateChat = rootView.findViewById(R.id.view_live_anchor_op_panel_private_chat);
      if (viewLiveAnchorOpPanelPrivateChat == null) {
        break missingId;
      }

      missingId = "viewLiveAnchorOpPanelRoomAdmin";
      LiveAnchorOpItemView viewLiveAnchorOpPanelRoomAdmin = rootView.findViewById(R.id.view_live_anchor_op_panel_room_admin);
      if (viewLiveAnchorOpPanelRoomAdmin == null) {
        break missingId;
      }

      missingId = "viewLiveAnchorOpPanelShare";
      LiveAnchorOpItemView viewLiveAnchorOpPanelShare = rootView.findViewById(R.id.view_live_anchor_op_panel_share);
      if (viewLiveAnchorOpPanelShare == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ViewLiveAnchorOpPanelBinding((LinearLayout) rootView, cancelView,
          opPanelHelperText, recyclerView, viewLiveAnchorOpPanelCamera, viewLiveAnchorOpPanelChat,
          viewLiveAnchorOpPanelFeature, viewLiveAnchorOpPanelFlash, viewLiveAnchorOpPanelFriend,
          viewLiveAnchorOpPanelJifen, viewLiveAnchorOpPanelLianmai, viewLiveAnchorOpPanelMirror,
          viewLiveAnchorOpPanelPrivateChat, viewLiveAnchorOpPanelRoomAdmin,
          viewLiveAnchorOpPanelShare);
    }
    // Only reachable through a break, since the block's last statement returns; the message joins
    // the fixed prefix with the recorded field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
