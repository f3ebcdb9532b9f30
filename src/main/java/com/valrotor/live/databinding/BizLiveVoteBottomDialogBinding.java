/*
 * Wraps the view tree of the biz_live_vote_bottom_dialog layout in an object whose final fields
 * point at its root and twelve child views. Callers either inflate the layout through one of the
 * two inflate methods or pass an existing tree to bind. Both inflate paths end in bind, which
 * looks up each child by resource ID and only then calls the private constructor. A binding is
 * therefore never built with a missing child: the first absent ID stops the lookup, and bind
 * throws a NullPointerException naming it.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRelativeLayout;
import com.valrotor.live.R;

public final class BizLiveVoteBottomDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it was given to BLLinearLayout, so a layout whose
   * top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final TextView bizLiveTvVoteObject;

  @NonNull
  public final CheckBox bizLiveVoteCbFollow;

  @NonNull
  public final TextView bizLiveVoteHostRoleDes;

  @NonNull
  public final ImageView bizLiveVoteIvRoleText;

  @NonNull
  public final RecyclerView bizLiveVoteRVChoiceList;

  @NonNull
  public final BLRelativeLayout bizLiveVoteRlRoleGroup;

  @NonNull
  public final TextView bizLiveVoteTvBottomDes;

  @NonNull
  public final TextView bizLiveVoteTvStatusTitle;

  @NonNull
  public final TextView bizLiveVoteTvTime;

  @NonNull
  public final TextView bizLiveVoteTvTotal;

  @NonNull
  public final TextView bizLiveVoteTvTotalLast;

  @NonNull
  public final TextView bizLiveVoteTvTotalOptions;

  /**
   * Private so that bind is the only way in. bind passes only references it has already checked
   * for null, which is what the NonNull marks on every field rely on.
   */
  private BizLiveVoteBottomDialogBinding(@NonNull BLLinearLayout rootView,
      @NonNull TextView bizLiveTvVoteObject, @NonNull CheckBox bizLiveVoteCbFollow,
      @NonNull TextView bizLiveVoteHostRoleDes, @NonNull ImageView bizLiveVoteIvRoleText,
      @NonNull RecyclerView bizLiveVoteRVChoiceList,
      @NonNull BLRelativeLayout bizLiveVoteRlRoleGroup, @NonNull TextView bizLiveVoteTvBottomDes,
      @NonNull TextView bizLiveVoteTvStatusTitle, @NonNull TextView bizLiveVoteTvTime,
      @NonNull TextView bizLiveVoteTvTotal, @NonNull TextView bizLiveVoteTvTotalLast,
      @NonNull TextView bizLiveVoteTvTotalOptions) {
    this.rootView = rootView;
    this.bizLiveTvVoteObject = bizLiveTvVoteObject;
    this.bizLiveVoteCbFollow = bizLiveVoteCbFollow;
    this.bizLiveVoteHostRoleDes = bizLiveVoteHostRoleDes;
    this.bizLiveVoteIvRoleText = bizLiveVoteIvRoleText;
    this.bizLiveVoteRVChoiceList = bizLiveVoteRVChoiceList;
    this.bizLiveVoteRlRoleGroup = bizLiveVoteRlRoleGroup;
    this.bizLiveVoteTvBottomDes = bizLiveVoteTvBottomDes;
    this.bizLiveVoteTvStatusTitle = bizLiveVoteTvStatusTitle;
    this.bizLiveVoteTvTime = bizLiveVoteTvTime;
    this.bizLiveVoteTvTotal = bizLiveVoteTvTotal;
    this.bizLiveVoteTvTotalLast = bizLiveVoteTvTotalLast;
    this.bizLiveVoteTvTotalOptions = bizLiveVoteTvTotalOptions;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. Without a parent, the layout
   * parameters declared on the layout's root element are not applied.
   */
  @NonNull
  public static BizLiveVoteBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveVoteBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent is used only to build the
    // root's layout parameters and the root is added by hand below. The returned view is always
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.biz_live_vote_bottom_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveVoteBottomDialogBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "bizLiveTvVoteObject";
      TextView bizLiveTvVoteObject = (TextView) rootView.findViewById(R.id.bizLiveTvVoteObject);
      if (bizLiveTvVoteObject == null) {
        break missingId;
      }

      missingId = "bizLiveVoteCbFollow";
      CheckBox bizLiveVoteCbFollow = (CheckBox) rootView.findViewById(R.id.bizLiveVoteCbFollow);
      if (bizLiveVoteCbFollow == null) {
        break missingId;
      }

      missingId = "bizLiveVoteHostRoleDes";
      TextView bizLiveVoteHostRoleDes = (TextView) rootView.findViewById(R.id.bizLiveVoteHostRoleDes);
      if (bizLiveVoteHostRoleDes == null) {
        break missingId;
      }

      missingId = "bizLiveVoteIvRoleText";
      ImageView bizLiveVoteIvRoleText = (ImageView) rootView.findViewById(R.id.bizLiveVoteIvRoleText);
      if (bizLiveVoteIvRoleText == null) {
        break missingId;
      }

      missingId = "bizLiveVoteRVChoiceList";
      RecyclerView bizLiveVoteRVChoiceList = (RecyclerView) rootView.findViewById(R.id.bizLiveVoteRVChoiceList);
      if (bizLiveVoteRVChoiceList == null) {
        break missingId;
      }

      missingId = "bizLiveVoteRlRoleGroup";
      BLRelativeLayout bizLiveVoteRlRoleGroup = (BLRelativeLayout) rootView.findViewById(R.id.bizLiveVoteRlRoleGroup);
      if (bizLiveVoteRlRoleGroup == null) {
        break missingId;
      }

      missingId = "bizLiveVoteTvBottomDes";
      TextView bizLiveVoteTvBottomDes = (TextView) rootView.findViewById(R.id.bizLiveVoteTvBottomDes);
      if (bizLiveVoteTvBottomDes == null) {
        break missingId;
      }

      missingId = "bizLiveVoteTvStatusTitle";
      TextView bizLiveVoteTvStatusTitle = (TextView) rootView.findViewById(R.id.bizLiveVoteTvStatusTitle);
      if (bizLiveVoteTvStatusTitle == null) {
        break missingId;
      }

      missingId = "bizLiveVoteTvTime";
      TextView bizLiveVoteTvTime = (TextView) rootView.findViewById(R.id.bizLiveVoteTvTime);
      if (bizLiveVoteTvTime == null) {
        break missingId;
      }

      missingId = "bizLiveVoteTvTotal";
      TextView bizLiveVoteTvTotal = (TextView) rootView.findViewById(R.id.bizLiveVoteTvTotal);
      if (bizLiveVoteTvTotal == null) {
        break missingId;
      }

      missingId = "bizLiveVoteTvTotalLast";
      TextView bizLiveVoteTvTotalLast = (TextView) rootView.findViewById(R.id.bizLiveVoteTvTotalLast);
      if (bizLiveVoteTvTotalLast == null) {
        break missingId;
      }

      missingId = "bizLiveVoteTvTotalOptions";
      TextView bizLiveVoteTvTotalOptions = (TextView) rootView.findViewById(R.id.bizLiveVoteTvTotalOptions);
      if (bizLiveVoteTvTotalOptions == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new BizLiveVoteBottomDialogBinding((BLLinearLayout) rootView, bizLiveTvVoteObject,
          bizLiveVoteCbFollow, bizLiveVoteHostRoleDes, bizLiveVoteIvRoleText, bizLiveVoteRVChoiceList,
          bizLiveVoteRlRoleGroup, bizLiveVoteTvBottomDes, bizLiveVoteTvStatusTitle, bizLiveVoteTvTime,
          bizLiveVoteTvTotal, bizLiveVoteTvTotalLast, bizLiveVoteTvTotalOptions);
    }
    // Only reachable through a break, so missingId holds the name set just before the failing
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
