/*
 * Binds prettify_layout, a BLLinearLayout root with one RecyclerView child. inflate creates the
 * tree and optionally adds it to a parent. bind then finds the RecyclerView and wraps both views,
 * throwing if the RecyclerView is absent.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.valrotor.live.app.R;

public final class PrettifyLayoutBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * This view is found by R.id.recyclerView. Other bindings look up the same ID name, but each
   * search stays inside its own root.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private PrettifyLayoutBinding(@NonNull BLLinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrettifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrettifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prettify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrettifyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a BLLinearLayout, the type getRoot declares; otherwise the cast throws
      // ClassCastException.
      return new PrettifyLayoutBinding((BLLinearLayout) rootView, recyclerView);
    }
    // Only "recyclerView" can appear in this message, since it is the sole required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
