/*
 * Binds the birthday_pop_layout layout, whose root is the project's PopupMenu type, to two
 * TextViews and three WheelViews. inflate creates the tree and passes its root to bind. bind finds
 * the five children by ID in field order, and the first one missing breaks out of the labeled
 * block into a NullPointerException carrying its field name; otherwise it builds a binding whose
 * fields are all non-null.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrotor.live.app.R;
import com.valrotor.live.widget.PopupMenu;
import com.valrotor.live.widget.WheelView.WheelView;

public final class BirthdayPopLayoutBinding implements ViewBinding {
  @NonNull
  private final PopupMenu rootView;

  @NonNull
  public final TextView birthdayCancelId;

  @NonNull
  public final TextView birthdayConformId;

  @NonNull
  public final WheelView idDay;

  @NonNull
  public final WheelView idMonth;

  @NonNull
  public final WheelView idYear;

  private BirthdayPopLayoutBinding(@NonNull PopupMenu rootView,
      @NonNull TextView birthdayCancelId, @NonNull TextView birthdayConformId,
      @NonNull WheelView idDay, @NonNull WheelView idMonth, @NonNull WheelView idYear) {
    this.rootView = rootView;
    this.birthdayCancelId = birthdayCancelId;
    this.birthdayConformId = birthdayConformId;
    this.idDay = idDay;
    this.idMonth = idMonth;
    this.idYear = idYear;
  }

  /**
   * Returns the root typed as the project's PopupMenu, so callers need no cast of their own.
   */
  @Override
  @NonNull
  public PopupMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdayPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdayPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.birthday_pop_layout, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdayPopLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // Lookups run in field order, so when several children are missing the reported name is the
    // earliest one in this sequence.
    missingId: {
      missingId = "birthdayCancelId";
      TextView birthdayCancelId = rootView.findViewById(R.id.birthday_cancel_id);
      if (birthdayCancelId == null) {
        break missingId;
      }

      missingId = "birthdayConformId";
      TextView birthdayConformId = rootView.findViewById(R.id.birthday_conform_id);
      if (birthdayConformId == null) {
        break missingId;
      }

      missingId = "idDay";
      WheelView idDay = rootView.findViewById(R.id.id_day);
      if (idDay == null) {
        break missingId;
      }

      missingId = "idMonth";
      WheelView idMonth = rootView.findViewById(R.id.id_month);
      if (idMonth == null) {
        break missingId;
      }

      missingId = "idYear";
      WheelView idYear = rootView.findViewById(R.id.id_year);
      if (idYear == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not the PopupMenu type imported
      // above.
      return new BirthdayPopLayoutBinding((PopupMenu) rootView, birthdayCancelId,
          birthdayConformId, idDay, idMonth, idYear);
    }
    // If id_day, id_month and id_year are all missing but both text views are present, only idDay
    // is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
