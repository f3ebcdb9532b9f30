/*
 * Gives typed references to the views of the activity_push_debug layout, whose root is a
 * NestedScrollView. Either inflate overload inflates that layout and passes its root to bind. bind
 * looks up six required children by id and hands them to the private constructor. If one is
 * absent, bind throws NullPointerException naming the first missing field. Apart from these final
 * view references the binding keeps no state.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class ActivityPushDebugBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnCopyGetuiToken;

  @NonNull
  public final Button btnCopyToken;

  @NonNull
  public final Button btnJumpLive;

  @NonNull
  public final Button btnJumpWeb;

  @NonNull
  public final Switch pushDebugSwitch;

  @NonNull
  public final TextView tvDevice;

  /**
   * Private, so every instance comes from bind after all six lookups returned non-null.
   */
  private ActivityPushDebugBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnCopyGetuiToken, @NonNull Button btnCopyToken,
      @NonNull Button btnJumpLive, @NonNull Button btnJumpWeb, @NonNull Switch pushDebugSwitch,
      @NonNull TextView tvDevice) {
    this.rootView = rootView;
    this.btnCopyGetuiToken = btnCopyGetuiToken;
    this.btnCopyToken = btnCopyToken;
    this.btnJumpLive = btnJumpLive;
    this.btnJumpWeb = btnJumpWeb;
    this.pushDebugSwitch = pushDebugSwitch;
    this.tvDevice = tvDevice;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root gets no parent-generated layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root. With true, inflate would return parent,
    // and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_push_debug, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushDebugBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found
    String missingId;
    missingId: {
      // Each name is stored before its lookup, so a break leaves missingId naming the view that
      // was being searched.
      missingId = "btnCopyGetuiToken";
      Button btnCopyGetuiToken = rootView.findViewById(R.id.btn_copy_getui_token);
      if (btnCopyGetuiToken == null) {
        break missingId;
      }

      missingId = "btnCopyToken";
      Button btnCopyToken = rootView.findViewById(R.id.btn_copy_token);
      if (btnCopyToken == null) {
        break missingId;
      }

      missingId = "btnJumpLive";
      Button btnJumpLive = rootView.findViewById(R.id.btn_jump_live);
      if (btnJumpLive == null) {
        break missingId;
      }

      missingId = "btnJumpWeb";
      Button btnJumpWeb = rootView.findViewById(R.id.btn_jump_web);
      if (btnJumpWeb == null) {
        break missingId;
      }

      missingId = "pushDebugSwitch";
      Switch pushDebugSwitch = rootView.findViewById(R.id.push_debug_switch);
      if (pushDebugSwitch == null) {
        break missingId;
      }

      missingId = "tvDevice";
      TextView tvDevice = rootView.findViewById(R.id.tv_device);
      if (tvDevice == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a NestedScrollView, as when bind is given a
      // child of the layout.
      return new ActivityPushDebugBinding((NestedScrollView) rootView, btnCopyGetuiToken,
          btnCopyToken, btnJumpLive, btnJumpWeb, pushDebugSwitch, tvDevice);
    }
    // Reached only through a break. The message ends with the field name, e.g. btnJumpWeb, not the
    // resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
