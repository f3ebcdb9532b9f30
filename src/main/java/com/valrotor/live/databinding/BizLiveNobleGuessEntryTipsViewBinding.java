/*
 * Wraps the biz_live_noble_guess_entry_tips_view layout, which exposes no child views, only its
 * LinearLayout root. inflate creates and optionally attaches that root, and bind merely checks and
 * casts it.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.valrotor.live.R;

public final class BizLiveNobleGuessEntryTipsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BizLiveNobleGuessEntryTipsViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveNobleGuessEntryTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveNobleGuessEntryTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false means only the explicit addView can attach the view, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_noble_guess_entry_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveNobleGuessEntryTipsViewBinding bind(@NonNull View rootView) {
    // With no children to look up there is no missing-id path; the only checks are this null test
    // and the LinearLayout cast, which throws ClassCastException for another root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BizLiveNobleGuessEntryTipsViewBinding((LinearLayout) rootView);
  }
}
