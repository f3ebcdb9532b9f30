/*
 * Binds the live room layout (R.layout.biz_live_app_live_room) to a FrameLayout root and five
 * typed children, among them a CustomViewPager and two guide widgets. Both inflate overloads reach
 * bind. bind resolves the children by id in declaration order and throws a NullPointerException
 * naming the first one it cannot find. A binding is built only when all five children are
 * resolved.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.minoto.lib.ui.viewpager.CustomViewPager;
import com.valrotor.biz.noble.view.NobleGuideWidget;
import com.valrotor.biz.switchguide.SwitchGuideWidget;
import com.valrotor.live.R;

public final class BizLiveAppLiveRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flShareId;

  @NonNull
  public final NobleGuideWidget nobleGuideWidget;

  @NonNull
  public final SwitchGuideWidget switchGuide;

  @NonNull
  public final QkTextView tvRetry;

  @NonNull
  public final CustomViewPager vpRooms;

  /**
   * Only stores the references; all non-null checking has already been done by bind.
   */
  private BizLiveAppLiveRoomBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flShareId,
      @NonNull NobleGuideWidget nobleGuideWidget, @NonNull SwitchGuideWidget switchGuide,
      @NonNull QkTextView tvRetry, @NonNull CustomViewPager vpRooms) {
    this.rootView = rootView;
    this.flShareId = flShareId;
    this.nobleGuideWidget = nobleGuideWidget;
    this.switchGuide = switchGuide;
    this.tvRetry = tvRetry;
    this.vpRooms = vpRooms;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveAppLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveAppLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams here; the root is attached afterwards by
    // addView when attachToParent is set, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_app_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveAppLiveRoomBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The five checks run in the order the fields are declared, so if both vp_rooms and tvRetry
    // are absent the message names tvRetry, the earlier of the two.
    missingId: {
      id = R.id.fl_share_id;
      missingId = "flShareId";
      FrameLayout flShareId = rootView.findViewById(id);
      if (flShareId == null) {
        break missingId;
      }

      id = R.id.nobleGuideWidget;
      missingId = "nobleGuideWidget";
      NobleGuideWidget nobleGuideWidget = rootView.findViewById(id);
      if (nobleGuideWidget == null) {
        break missingId;
      }

      id = R.id.switch_guide;
      missingId = "switchGuide";
      SwitchGuideWidget switchGuide = rootView.findViewById(id);
      if (switchGuide == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      missingId = "tvRetry";
      QkTextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.vp_rooms;
      missingId = "vpRooms";
      CustomViewPager vpRooms = rootView.findViewById(id);
      if (vpRooms == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all lookups, so a root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      return new BizLiveAppLiveRoomBinding((FrameLayout) rootView, flShareId, nobleGuideWidget,
          switchGuide, tvRetry, vpRooms);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
