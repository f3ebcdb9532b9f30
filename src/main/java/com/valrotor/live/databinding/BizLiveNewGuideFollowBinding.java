/*
 * Gives typed access to the biz_live_new_guide_follow layout, whose root is a LinearLayout holding
 * one QkTextView with id next. Both inflate overloads end in bind, which finds that child once and
 * throws if it is absent, so the next field is never null once a binding exists.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.R;

public final class BizLiveNewGuideFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QkTextView next;

  private BizLiveNewGuideFollowBinding(@NonNull LinearLayout rootView, @NonNull QkTextView next) {
    this.rootView = rootView;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveNewGuideFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveNewGuideFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so the inflater only uses parent to build layout params and the
    // explicit addView below does the attaching; attachToParent true with a null parent therefore
    // fails at parent.addView.
    View root = inflater.inflate(R.layout.biz_live_new_guide_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveNewGuideFollowBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId holds the name of the lookup in progress, so the break jumps straight to the throw
    // with that name; a layout lacking the child gives "Missing required view with ID: next".
    missingId: {
      missingId = "next";
      QkTextView next = (QkTextView) rootView.findViewById(R.id.next);
      if (next == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view exception.
      return new BizLiveNewGuideFollowBinding((LinearLayout) rootView, next);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
