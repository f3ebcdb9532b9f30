/*
 * Binds the noble lottery layout, a FrameLayout root holding a content frame and three WheelView
 * children, to typed fields. Both inflate overloads build the view tree, add it to a parent only
 * on request, and pass the new root to bind. bind looks up each child in a fixed order and throws
 * naming the first one that is absent. The root must be a FrameLayout, because bind casts it to
 * one.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.biz.noble.widget.WheelView;
import com.valrotor.live.R;

public final class BizLiveWidgetNobleLotteryBinding implements ViewBinding {
  /**
   * The root returned by getRoot, held apart from flContent, which is a child found by ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final WheelView nobleWheel1;

  @NonNull
  public final WheelView nobleWheel2;

  @NonNull
  public final WheelView nobleWheel3;

  private BizLiveWidgetNobleLotteryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull WheelView nobleWheel1,
      @NonNull WheelView nobleWheel2, @NonNull WheelView nobleWheel3) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.nobleWheel1 = nobleWheel1;
    this.nobleWheel2 = nobleWheel2;
    this.nobleWheel3 = nobleWheel3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveWidgetNobleLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveWidgetNobleLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent, while
    // attaching is left to the explicit addView below. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.biz_live_widget_noble_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveWidgetNobleLotteryBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run flContent, then nobleWheel1, nobleWheel2 and nobleWheel3. If nobleWheel2 is
    // missing, the throw reports "Missing required view with ID: nobleWheel2" even when
    // nobleWheel3 is missing too.
    missingId: {
      missingId = "flContent";
      FrameLayout flContent = (FrameLayout) rootView.findViewById(R.id.flContent);
      if (flContent == null) {
        break missingId;
      }

      missingId = "nobleWheel1";
      WheelView nobleWheel1 = (WheelView) rootView.findViewById(R.id.nobleWheel1);
      if (nobleWheel1 == null) {
        break missingId;
      }

      missingId = "nobleWheel2";
      WheelView nobleWheel2 = (WheelView) rootView.findViewById(R.id.nobleWheel2);
      if (nobleWheel2 == null) {
        break missingId;
      }

      missingId = "nobleWheel3";
      WheelView nobleWheel3 = (WheelView) rootView.findViewById(R.id.nobleWheel3);
      if (nobleWheel3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a FrameLayout.
      return new BizLiveWidgetNobleLotteryBinding((FrameLayout) rootView, flContent, nobleWheel1,
          nobleWheel2, nobleWheel3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
