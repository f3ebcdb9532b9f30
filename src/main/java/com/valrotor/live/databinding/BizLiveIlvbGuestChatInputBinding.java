/*
 * Wraps the views of the biz_live_ilvb_guest_chat_input layout in one object, so callers reach its
 * twenty-one child views through typed public fields instead of repeated lookups. Both inflate
 * overloads build the layout's view tree and hand it to bind. bind finds each child by resource ID
 * under the given root and builds the binding only when every one is found; otherwise it throws
 * NullPointerException naming the first one missing. The root must be a RelativeLayout, because
 * bind casts it to that type, and getRoot returns it so it can be added to a screen or parent.
 */
package com.valrotor.live.databinding;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.biz.chat.widget.BottomEditText;
import com.valrotor.biz.chat.widget.ChatGuideLayout;
import com.valrotor.biz.chat.widget.indicator.CircleIndicator;
import com.valrotor.live.R;

public final class BizLiveIlvbGuestChatInputBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; every public field
   * below holds a view found under it by ID.
   */
  private final RelativeLayout rootView;

  /**
   * Every public view field is final. None is ever null in a constructed binding, because only
   * bind calls the private constructor, and it does so only after checking each lookup.
   */
  public final ChatGuideLayout chatGuideLayout;

  public final RelativeLayout chatMoreGuideView;

  public final FrameLayout flBottomContent;

  public final BottomEditText ilvbGuestQavBottombarMsgInput;

  public final CircleIndicator indicator;

  public final LinearLayout inputLayout;

  public final TextView inputWhisperings;

  public final ImageView ivExpression;

  public final ImageView ivExpressionGuide;

  public final ImageView ivOrientation;

  public final LinearLayout llSelectChattype;

  public final RecyclerView recyclerViewMore;

  public final TextView tvChattypeNormal;

  public final TextView tvChattypeOne;

  public final TextView tvChattypeThree;

  public final TextView tvChattypeTwo;

  public final TextView tvGuide;

  public final TextView tvInputTips;

  public final TextView tvSend;

  public final View viewDivider;

  public final ViewPager viewPagerExpression;

  /**
   * Private, so bind is the only way to get an instance; it stores the views it is given without
   * further checks, in the same order as the fields.
   */
  private BizLiveIlvbGuestChatInputBinding(RelativeLayout rootView,
      ChatGuideLayout chatGuideLayout, RelativeLayout chatMoreGuideView,
      FrameLayout flBottomContent, BottomEditText ilvbGuestQavBottombarMsgInput,
      CircleIndicator indicator, LinearLayout inputLayout, TextView inputWhisperings,
      ImageView ivExpression, ImageView ivExpressionGuide, ImageView ivOrientation,
      LinearLayout llSelectChattype, RecyclerView recyclerViewMore, TextView tvChattypeNormal,
      TextView tvChattypeOne, TextView tvChattypeThree, TextView tvChattypeTwo, TextView tvGuide,
      TextView tvInputTips, TextView tvSend, View viewDivider, ViewPager viewPagerExpression) {
    this.rootView = rootView;
    this.chatGuideLayout = chatGuideLayout;
    this.chatMoreGuideView = chatMoreGuideView;
    this.flBottomContent = flBottomContent;
    this.ilvbGuestQavBottombarMsgInput = ilvbGuestQavBottombarMsgInput;
    this.indicator = indicator;
    this.inputLayout = inputLayout;
    this.inputWhisperings = inputWhisperings;
    this.ivExpression = ivExpression;
    this.ivExpressionGuide = ivExpressionGuide;
    this.ivOrientation = ivOrientation;
    this.llSelectChattype = llSelectChattype;
    this.recyclerViewMore = recyclerViewMore;
    this.tvChattypeNormal = tvChattypeNormal;
    this.tvChattypeOne = tvChattypeOne;
    this.tvChattypeThree = tvChattypeThree;
    this.tvChattypeTwo = tvChattypeTwo;
    this.tvGuide = tvGuide;
    this.tvInputTips = tvInputTips;
    this.tvSend = tvSend;
    this.viewDivider = viewDivider;
    this.viewPagerExpression = viewPagerExpression;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, matching the cast done in bind.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes get no parent to
   * build layout parameters from; the caller must add getRoot() to a container itself.
   */
  public static BizLiveIlvbGuestChatInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveIlvbGuestChatInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for the root from the
    // parent's type without attaching it, which leaves attaching to the step below.
    View root = inflater.inflate(R.layout.biz_live_ilvb_guest_chat_input, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root rather than the parent, so its lookups cannot pick up views with
    // the same IDs elsewhere in the parent.
    return bind(root);
  }

  /**
   * Looks up each child view under rootView in a fixed order and returns a binding only if all are
   * present. Any failed lookup leaves the labeled block early, skipping the constructor call.
   */
  public static BizLiveIlvbGuestChatInputBinding bind(View rootView) {
    // Each lookup records the binding field name, reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      // Lookups stop at the first null. If several views are missing, only the earliest in this
      // order is reported, and later IDs are never searched.
      id = R.id.chatGuideLayout;
      missingId = "chatGuideLayout";
      ChatGuideLayout chatGuideLayout = rootView.findViewById(id);
      if (chatGuideLayout == null) {
        break missingId;
      }

      id = R.id.chatMoreGuideView;
      missingId = "chatMoreGuideView";
      RelativeLayout chatMoreGuideView = rootView.findViewById(id);
      if (chatMoreGuideView == null) {
        break missingId;
      }

      id = R.id.flBottomContent;
      missingId = "flBottomContent";
      FrameLayout flBottomContent = rootView.findViewById(id);
      if (flBottomContent == null) {
        break missingId;
      }

      // The resource ID uses underscores while the recorded name is the camel-case field name, so
      // the error message names the binding field, not the XML ID.
      id = R.id.ilvb_guest_qav_bottombar_msg_input;
      missingId = "ilvbGuestQavBottombarMsgInput";
      BottomEditText ilvbGuestQavBottombarMsgInput = rootView.findViewById(id);
      if (ilvbGuestQavBottombarMsgInput == null) {
        break missingId;
      }

      id = R.id.indicator;
      missingId = "indicator";
      CircleIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.input_layout;
      missingId = "inputLayout";
      LinearLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input_whisperings;
      missingId = "inputWhisperings";
      TextView inputWhisperings = rootView.findViewById(id);
      if (inputWhisperings == null) {
        break missingId;
      }

      id = R.id.ivExpression;
      missingId = "ivExpression";
      ImageView ivExpression = rootView.findViewById(id);
      if (ivExpression == null) {
        break missingId;
      }

      id = R.id.ivExpressionGuide;
      missingId = "ivExpressionGuide";
      ImageView ivExpressionGuide = rootView.findViewById(id);
      if (ivExpressionGuide == null) {
        break missingId;
      }

      id = R.id.ivOrientation;
      missingId = "ivOrientation";
      ImageView ivOrientation = rootView.findViewById(id);
      if (ivOrientation == null) {
        break missingId;
      }

      id = R.id.ll_select_chattype;
      missingId = "llSelectChattype";
      LinearLayout llSelectChattype = rootView.findViewById(id);
      if (llSelectChattype == null) {
        break missingId;
      }

      id = R.id.recyclerViewMore;
      missingId = "recyclerViewMore";
      RecyclerView recyclerViewMore = rootView.findViewById(id);
      if (recyclerViewMore == null) {
        break missingId;
      }

      id = R.id.tvChattypeNormal;
      missingId = "tvChattypeNormal";
      TextView tvChattypeNormal = rootView.findViewById(id);
      if (tvChattypeNormal == null) {
        break missingId;
      }

      id = R.id.tvChattypeOne;
      missingId = "tvChattypeOne";
      TextView tvChattypeOne = rootView.findViewById(id);
      if (tvChattypeOne == null) {
        break missingId;
      }

      id = R.id.tvChattypeThree;
      missingId = "tvChattypeThree";
      TextView tvChattypeThree = rootView.findViewById(id);
      if (tvChattypeThree == null) {
        break missingId;
      }

      id = R.id.tvChattypeTwo;
      missingId = "tvChattypeTwo";
      TextView tvChattypeTwo = rootView.findViewById(id);
      if (tvChattypeTwo == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      missingId = "tvGuide";
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvInputTips;
      missingId = "tvInputTips";
      TextView tvInputTips = rootView.findViewById(id);
      if (tvInputTips == null) {
        break missingId;
      }

      id = R.id.tvSend;
      missingId = "tvSend";
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      missingId = "viewDivider";
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewPagerExpression;
      missingId = "viewPagerExpression";
      ViewPager viewPagerExpression = rootView.findViewById(id);
      if (viewPagerExpression == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new BizLiveIlvbGuestChatInputBinding((RelativeLayout) rootView, chatGuideLayout,
          chatMoreGuideView, flBottomContent, ilvbGuestQavBottombarMsgInput, indicator, inputLayout,
          inputWhisperings, ivExpression, ivExpressionGuide, ivOrientation, llSelectChattype,
          recyclerViewMore, tvChattypeNormal, tvChattypeOne, tvChattypeThree, tvChattypeTwo, tvGuide,
          tvInputTips, tvSend, viewDivider, viewPagerExpression);
    }
    // Example: if tvSend is absent, every lookup before it succeeds, the break fires there, and
    // the message reads Missing required view with ID: tvSend.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
