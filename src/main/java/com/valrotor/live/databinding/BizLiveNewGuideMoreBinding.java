/*
 * Holds typed references for the biz_live_new_guide_more layout: its LinearLayout root and one
 * QkTextView with id next. inflate builds the view tree and passes it to bind, and bind can also
 * be called directly on a tree inflated elsewhere, provided it has that child and a LinearLayout
 * root.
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

public final class BizLiveNewGuideMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QkTextView next;

  private BizLiveNewGuideMoreBinding(@NonNull LinearLayout rootView, @NonNull QkTextView next) {
    this.rootView = rootView;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveNewGuideMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params are not resolved against any container, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveNewGuideMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_new_guide_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveNewGuideMoreBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Set before the lookup so that a failed lookup leaves the id name ready for the exception
      // message.
      missingId = "next";
      QkTextView next = (QkTextView) rootView.findViewById(R.id.next);
      if (next == null) {
        break missingId;
      }

      return new BizLiveNewGuideMoreBinding((LinearLayout) rootView, next);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
