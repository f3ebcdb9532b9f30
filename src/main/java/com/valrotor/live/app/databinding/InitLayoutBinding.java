/*
 * Gives typed access to the views of the init_layout resource: a RelativeLayout root holding a
 * logo image and two view stubs. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each child by resource ID, stops at the first one it cannot find and throws, or
 * else returns an instance holding all four references.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.app.R;

public final class InitLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ViewStub vsInitLogo;

  @NonNull
  public final ViewStub vsSplash;

  /**
   * Only bind calls this, after it has checked every argument for null.
   */
  private InitLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ViewStub vsInitLogo, @NonNull ViewStub vsSplash) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.vsInitLogo = vsInitLogo;
    this.vsSplash = vsSplash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false still lets the root get layout params made for the parent's
   * type, and the root is added by hand only when asked. With attachToParent true, a null parent
   * makes addView throw NullPointerException.
   */
  @NonNull
  public static InitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.init_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitLayoutBinding bind(@NonNull View rootView) {
    // The name of the view being looked up is kept so the exception can report it.
    String missingId;
    // Example: if vsInitLogo is absent, the break leaves missingId as "vsInitLogo", vsSplash is
    // never looked up, and the message reads "Missing required view with ID: vsInitLogo".
    missingId: {
      missingId = "ivLogo";
      ImageView ivLogo = rootView.findViewById(R.id.ivLogo);
      if (ivLogo == null) {
        break missingId;
      }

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

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new InitLayoutBinding((RelativeLayout) rootView, ivLogo, vsInitLogo, vsSplash);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
