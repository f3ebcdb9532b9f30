/*
 * Binds tab_battle_layout, whose root is itself a TextView. A TextView has no children, so
 * findViewById on it can return only the view itself. A successful bind therefore stores the same
 * TextView as both rootView and pkTabText.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.app.R;

public final class TabBattleLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView pkTabText;

  private TabBattleLayoutBinding(@NonNull TextView rootView, @NonNull TextView pkTabText) {
    this.rootView = rootView;
    this.pkTabText = pkTabText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBattleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBattleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tab_battle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBattleLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.pk_tab_text;
      missingId = "pkTabText";
      // Matches only when the root's own id is pk_tab_text; otherwise the result is null and bind
      // throws.
      TextView pkTabText = rootView.findViewById(id);
      if (pkTabText == null) {
        break missingId;
      }

      // The cast also requires the view passed to bind to be a TextView.
      return new TabBattleLayoutBinding((TextView) rootView, pkTabText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
