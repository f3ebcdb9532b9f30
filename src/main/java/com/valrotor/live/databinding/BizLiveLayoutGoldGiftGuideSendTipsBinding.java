/*
 * Binds R.layout.biz_live_layout_gold_gift_guide_send_tips, a LinearLayout holding one QkTextView,
 * through the same inflate-then-bind path as the other bindings, throwing a NullPointerException
 * that names the text view if it is absent.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.R;

public final class BizLiveLayoutGoldGiftGuideSendTipsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final QkTextView giftGuideSendTipsTextView;

  private BizLiveLayoutGoldGiftGuideSendTipsBinding(LinearLayout rootView,
      QkTextView giftGuideSendTipsTextView) {
    this.rootView = rootView;
    this.giftGuideSendTipsTextView = giftGuideSendTipsTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BizLiveLayoutGoldGiftGuideSendTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveLayoutGoldGiftGuideSendTipsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes layout params. addView then attaches the
    // view when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_layout_gold_gift_guide_send_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveLayoutGoldGiftGuideSendTipsBinding bind(View rootView) {
    // Each lookup records its view name so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "giftGuideSendTipsTextView";
      QkTextView giftGuideSendTipsTextView = rootView.findViewById(R.id.giftGuideSendTipsTextView);
      if (giftGuideSendTipsTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type makes bind
      // throw ClassCastException instead of the missing-view error.
      return new BizLiveLayoutGoldGiftGuideSendTipsBinding((LinearLayout) rootView, giftGuideSendTipsTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
