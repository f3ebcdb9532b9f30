/*
 * Binds the reason list, submit button, title text and close view of a quit-feedback layout that
 * is merged into a caller-provided parent. inflate first rejects a null parent, attaches the
 * layout's views to it and binds the parent itself, so getRoot returns that parent. bind checks
 * the four children in order and throws for the first one that findViewById cannot find.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.R;

public final class BizLiveShortQuitNoSatisfiedBinding implements ViewBinding {
  /**
   * Holds whatever view was given to bind; after inflate this is the caller's parent, not a root
   * defined by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvResons;

  @NonNull
  public final QkTextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vClose;

  private BizLiveShortQuitNoSatisfiedBinding(@NonNull View rootView,
      @NonNull RecyclerView rvResons, @NonNull QkTextView tvSubmit, @NonNull TextView tvTitle,
      @NonNull View vClose) {
    this.rootView = rootView;
    this.rvResons = rvResons;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveShortQuitNoSatisfiedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the views are added straight into parent, which then serves
    // as the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.biz_live_short_quit_no_satisfied, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveShortQuitNoSatisfiedBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is looked up at the moment; reported if missing.
    String missingId;
    missingId: {
      missingId = "rvResons";
      RecyclerView rvResons = rootView.findViewById(R.id.rvResons);
      if (rvResons == null) {
        break missingId;
      }

      missingId = "tvSubmit";
      QkTextView tvSubmit = rootView.findViewById(R.id.tvSubmit);
      if (tvSubmit == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vClose";
      View vClose = rootView.findViewById(R.id.vClose);
      if (vClose == null) {
        break missingId;
      }

      // No cast here: the root keeps the plain View type, so any container passed in is accepted.
      return new BizLiveShortQuitNoSatisfiedBinding(rootView, rvResons, tvSubmit, tvTitle, vClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
