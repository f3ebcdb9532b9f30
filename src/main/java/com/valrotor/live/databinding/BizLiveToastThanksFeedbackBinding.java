/*
 * Wraps the thanks feedback toast layout: a QkFrameLayout root holding one content text view. Both
 * inflate overloads pass the inflated root to bind, which fails if that text view cannot be found.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkFrameLayout;
import com.valrotor.live.R;

/** Concrete Binding for biz_live_toast_thanks_feedback.xml */
public final class BizLiveToastThanksFeedbackBinding implements ViewBinding {
  private final QkFrameLayout rootView;

  public final TextView tvContent;

  private BizLiveToastThanksFeedbackBinding(QkFrameLayout rootView, TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @NonNull
  @Override
  public QkFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveToastThanksFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveToastThanksFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the QkFrameLayout root itself reaches bind; attaching happens only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.biz_live_toast_thanks_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveToastThanksFeedbackBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Only tvContent is looked up, so it is the sole name the exception can report.
    missingId: {
      missingId = "tvContent";
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a QkFrameLayout, otherwise ClassCastException is
      // thrown.
      return new BizLiveToastThanksFeedbackBinding((QkFrameLayout) rootView, tvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
