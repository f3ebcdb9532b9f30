/*
 * Inflates a dragon widget layout straight into a caller-supplied container and resolves a
 * QuLottieAnimationView and a BLTextView from it. The container itself becomes the root, so
 * getRoot returns the parent passed to inflate. There is no overload that inflates without a
 * parent.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public final class BizLiveDragonWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final QuLottieAnimationView dragonLottieIcon;

  @NonNull
  public final BLTextView dragonTvProgress;

  private BizLiveDragonWidgetBinding(@NonNull View rootView,
      @NonNull QuLottieAnimationView dragonLottieIcon, @NonNull BLTextView dragonTvProgress) {
    this.rootView = rootView;
    this.dragonLottieIcon = dragonLottieIcon;
    this.dragonTvProgress = dragonTvProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the container given to inflate, or whatever view was passed to bind, typed only as
    // View.
    return rootView;
  }

  @NonNull
  public static BizLiveDragonWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it. A null parent fails here with
    // message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, and its return value is discarded.
    // bind then searches the whole parent, including any views it held before.
    inflater.inflate(R.layout.biz_live_dragon_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveDragonWidgetBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view checked last.
    int id;
    String missingId;
    missingId: {
      id = R.id.dragonLottieIcon;
      missingId = "dragonLottieIcon";
      QuLottieAnimationView dragonLottieIcon = rootView.findViewById(id);
      if (dragonLottieIcon == null) {
        break missingId;
      }

      id = R.id.dragonTvProgress;
      missingId = "dragonTvProgress";
      BLTextView dragonTvProgress = rootView.findViewById(id);
      if (dragonTvProgress == null) {
        break missingId;
      }

      return new BizLiveDragonWidgetBinding(rootView, dragonLottieIcon, dragonTvProgress);
    }
    // Example: if dragonLottieIcon is found but dragonTvProgress is not, the message is "Missing
    // required view with ID: dragonTvProgress".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
