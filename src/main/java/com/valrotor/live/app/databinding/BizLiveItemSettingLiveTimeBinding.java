/*
 * Binds one row of the live-time setting layout, with start and end times, a next-day tip, edit
 * and delete icons and a divider view, to typed fields. The inflate overloads create the row and
 * pass it to bind. bind maps each snake_case resource ID to a camelCase field and returns an
 * instance only when all six views exist.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.app.R;

public final class BizLiveItemSettingLiveTimeBinding implements ViewBinding {

  /**
   * Row root returned by getRoot; bind casts the received view to LinearLayout before it is
   * stored.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final View diverTime;

  @NonNull
  public final ImageView editImg;

  @NonNull
  public final TextView nextDayTip;

  @NonNull
  public final TextView timeEnd;

  @NonNull
  public final TextView timeStart;

  private BizLiveItemSettingLiveTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteImg, @NonNull View diverTime, @NonNull ImageView editImg,
      @NonNull TextView nextDayTip, @NonNull TextView timeEnd, @NonNull TextView timeStart) {
    this.rootView = rootView;
    this.deleteImg = deleteImg;
    this.diverTime = diverTime;
    this.editImg = editImg;
    this.nextDayTip = nextDayTip;
    this.timeEnd = timeEnd;
    this.timeStart = timeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemSettingLiveTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemSettingLiveTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached; a given parent provides layout params, and attaching happens
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_item_setting_live_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemSettingLiveTimeBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step assigns the field name and then looks up the view; a null result breaks out with
    // that name kept for the error message.
    missingId: {
      missingId = "deleteImg";
      // The name recorded in missingId is the camelCase field name while the lookup uses the
      // snake_case resource ID, so a missing R.id.delete_img is reported as "deleteImg".
      ImageView deleteImg = rootView.findViewById(R.id.delete_img);
      if (deleteImg == null) {
        break missingId;
      }

      missingId = "diverTime";
      View diverTime = rootView.findViewById(R.id.diver_time);
      if (diverTime == null) {
        break missingId;
      }

      missingId = "editImg";
      ImageView editImg = rootView.findViewById(R.id.edit_img);
      if (editImg == null) {
        break missingId;
      }

      missingId = "nextDayTip";
      TextView nextDayTip = rootView.findViewById(R.id.next_day_tip);
      if (nextDayTip == null) {
        break missingId;
      }

      missingId = "timeEnd";
      TextView timeEnd = rootView.findViewById(R.id.time_end);
      if (timeEnd == null) {
        break missingId;
      }

      missingId = "timeStart";
      TextView timeStart = rootView.findViewById(R.id.time_start);
      if (timeStart == null) {
        break missingId;
      }

      // After all six lookups succeed, the root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new BizLiveItemSettingLiveTimeBinding((LinearLayout) rootView, deleteImg, diverTime,
          editImg, nextDayTip, timeEnd, timeStart);
    }
    // If R.id.time_end is absent the message reads "Missing required view with ID: timeEnd", and
    // time_start is not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
