/*
 * Gives typed access to a layout whose root is a FrameLayout holding one required inner
 * FrameLayout. Either inflate overload builds the view tree and passes its root to bind. bind can
 * also wrap a tree that was inflated elsewhere, and it throws if the inner view is absent.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.valrotor.live.R;

public final class BizLiveBattleDlgFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pkFlDlgContain;

  private BizLiveBattleDlgFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pkFlDlgContain) {
    this.rootView = rootView;
    this.pkFlDlgContain = pkFlDlgContain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveBattleDlgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveBattleDlgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies LayoutParams for the root; adding it
    // manually keeps the returned view the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.biz_live_battle_dlg_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveBattleDlgFragmentBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId names the view being looked up, so a failed lookup can break straight to the throw
    // with that name.
    missingId: {
      missingId = "pkFlDlgContain";
      FrameLayout pkFlDlgContain = rootView.findViewById(R.id.pk_fl_dlg_contain);
      if (pkFlDlgContain == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new BizLiveBattleDlgFragmentBinding((FrameLayout) rootView, pkFlDlgContain);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
