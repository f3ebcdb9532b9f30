/*
 * Binds the loading layout, a LinearLayout root holding a container, a progress wheel and a
 * message text, to typed fields. Both inflate methods end in bind, and bind can also be called on
 * a view already inflated. It returns a binding with every field set or throws.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.qukan.ui.view.ProgressWheel;
import com.valrotor.live.R;

public final class BizLiveViewLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ProgressWheel progressLoading;

  @NonNull
  public final TextView textViewMessage;

  private BizLiveViewLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadingView, @NonNull ProgressWheel progressLoading,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.progressLoading = progressLoading;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the view is added below only when asked,
    // while the parent still supplies layout params; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.biz_live_view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveViewLoadingBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The three lookups run in order and the first miss breaks to the shared throw.
    missingId: {
      id = R.id.loading_view;
      LinearLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        missingName = "loadingView";
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressWheel progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        missingName = "progressLoading";
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        missingName = "textViewMessage";
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new BizLiveViewLoadingBinding((LinearLayout) rootView, loadingView, progressLoading,
          textViewMessage);
    }
    // Only a break reaches this line, with missingName holding that field's name; a layout lacking
    // progressLoading yields "Missing required view with ID: progressLoading".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
