/*
 * Wraps the dialog_select_live_time_dialog layout as a ViewBinding. Its QkLinearLayout root holds
 * cancel and confirm QkTextViews, a DinAlternateBoldTextView and four WheelView pickers for start
 * and end hour and minute. The inflate overloads inflate the layout and feed the root to bind.
 * bind resolves all seven child views by ID in a fixed order and either returns a binding with
 * every field non-null or throws naming the first missing one.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.valrotor.live.app.R;
import com.zyyoona7.wheel.WheelView;

public final class DialogSelectLiveTimeDialogBinding implements ViewBinding {
  /**
   * Root as cast in bind. If the layout's root is not a QkLinearLayout, bind throws
   * ClassCastException after all lookups succeed.
   */
  private final QkLinearLayout rootView;

  public final QkTextView cancelView;

  public final QkTextView confirmView;

  public final WheelView endHour;

  public final WheelView endMinute;

  public final DinAlternateBoldTextView settingTimeText;

  public final WheelView startHour;

  public final WheelView startMinute;

  private DialogSelectLiveTimeDialogBinding(QkLinearLayout rootView,
      QkTextView cancelView, QkTextView confirmView, WheelView endHour,
      WheelView endMinute, DinAlternateBoldTextView settingTimeText,
      WheelView startHour, WheelView startMinute) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.endHour = endHour;
    this.endMinute = endMinute;
    this.settingTimeText = settingTimeText;
    this.startHour = startHour;
    this.startMinute = startMinute;
  }

  @Override
  public QkLinearLayout getRoot() {
    return rootView;
  }

  public static DialogSelectLiveTimeDialogBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated detached and its XML layout
    // parameters are not applied against any parent.
    return inflate(inflater, null, false);
  }

  public static DialogSelectLiveTimeDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_live_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSelectLiveTimeDialogBinding bind(View rootView) {
    String name;
    // The labeled block lets each failed lookup jump straight to the throw. name always holds the
    // field whose lookup ran last, which is the one that returned null.
    missingId: {
      name = "cancelView";
      QkTextView cancelView = (QkTextView) rootView.findViewById(R.id.cancelView);
      if (cancelView == null) {
        break missingId;
      }

      name = "confirmView";
      QkTextView confirmView = (QkTextView) rootView.findViewById(R.id.confirmView);
      if (confirmView == null) {
        break missingId;
      }

      name = "endHour";
      WheelView endHour = (WheelView) rootView.findViewById(R.id.end_hour);
      if (endHour == null) {
        break missingId;
      }

      name = "endMinute";
      WheelView endMinute = (WheelView) rootView.findViewById(R.id.end_minute);
      if (endMinute == null) {
        break missingId;
      }

      name = "settingTimeText";
      DinAlternateBoldTextView settingTimeText =
          (DinAlternateBoldTextView) rootView.findViewById(R.id.setting_time_text);
      if (settingTimeText == null) {
        break missingId;
      }

      name = "startHour";
      WheelView startHour = (WheelView) rootView.findViewById(R.id.start_hour);
      if (startHour == null) {
        break missingId;
      }

      name = "startMinute";
      WheelView startMinute = (WheelView) rootView.findViewById(R.id.start_minute);
      if (startMinute == null) {
        break missingId;
      }

      return new DialogSelectLiveTimeDialogBinding((QkLinearLayout) rootView, cancelView,
          confirmView, endHour, endMinute, settingTimeText, startHour, startMinute);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
