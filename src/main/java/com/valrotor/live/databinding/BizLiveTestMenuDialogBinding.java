/*
 * Wraps the test menu dialog layout, a recycler list and a version text under a LinearLayout root.
 * Both inflate overloads funnel into bind, which finds the two children by ID and returns a
 * binding only if both exist.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;

/** Concrete Binding for biz_live_test_menu_dialog.xml */
public final class BizLiveTestMenuDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView tvVersion;

  private BizLiveTestMenuDialogBinding(LinearLayout rootView, RecyclerView recyclerView,
      TextView tvVersion) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvVersion = tvVersion;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveTestMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveTestMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the LinearLayout root, not parent, reaches bind; attachToParent true then
    // adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_test_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveTestMenuDialogBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // recyclerView is checked before tvVersion, so when both are missing only recyclerView appears
    // in the exception message.
    missingId: {
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "tvVersion";
      TextView tvVersion = rootView.findViewById(R.id.tvVersion);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new BizLiveTestMenuDialogBinding((LinearLayout) rootView, recyclerView, tvVersion);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
