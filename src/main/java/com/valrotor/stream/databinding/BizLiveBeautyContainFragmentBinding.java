/*
 * Binds a layout whose FrameLayout root holds one FrameLayout container with id beauty_container.
 * inflate loads the layout, optionally adds it to a parent, and passes it to bind. bind either
 * returns the binding or throws a NullPointerException when the container is absent.
 */
package com.valrotor.stream.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.valrotor.stream.R;

public final class BizLiveBeautyContainFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout beautyContainer;

  private BizLiveBeautyContainFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout beautyContainer) {
    this.rootView = rootView;
    this.beautyContainer = beautyContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // This is the root from the layout itself, not the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static BizLiveBeautyContainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveBeautyContainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params; attaching is done by hand so that
    // bind still receives the layout root.
    View root = inflater.inflate(R.layout.biz_live_beauty_contain_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveBeautyContainFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    missingId: {
      missingId = "beautyContainer";
      // The field name differs from the resource id, and the exception message uses the field name
      // "beautyContainer".
      FrameLayout beautyContainer = rootView.findViewById(R.id.beauty_container);
      if (beautyContainer == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout.
      return new BizLiveBeautyContainFragmentBinding((FrameLayout) rootView, beautyContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
