/*
 * Binds the activity_launch layout, whose root is a RelativeLayout holding two ViewStub
 * placeholders, to typed fields. inflate creates the root, and bind looks up both stubs and throws
 * if either is absent.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.valrotor.live.app.R;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewStub vsInitLogo;

  @NonNull
  public final ViewStub vsSplash;

  private ActivityLaunchBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub vsInitLogo,
      @NonNull ViewStub vsSplash) {
    this.rootView = rootView;
    this.vsInitLogo = vsInitLogo;
    this.vsSplash = vsSplash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the view itself, so parent only supplies layout parameters; with
    // attachToParent true and a null parent, addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its field name set for the error message.
    String missingId;
    missingId: {
      missingId = "vsInitLogo";
      ViewStub vsInitLogo = rootView.findViewById(R.id.vsInitLogo);
      if (vsInitLogo == null) {
        break missingId;
      }

      missingId = "vsSplash";
      ViewStub vsSplash = rootView.findViewById(R.id.vsSplash);
      if (vsSplash == null) {
        break missingId;
      }

      // The cast assumes rootView is a RelativeLayout; any other root fails with
      // ClassCastException. The stubs can only be found before they are inflated, since an
      // inflated ViewStub leaves the hierarchy.
      return new ActivityLaunchBinding((RelativeLayout) rootView, vsInitLogo, vsSplash);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
