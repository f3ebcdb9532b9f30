/*
 * Binds the accelerator-card widget views, an entry image, a status text and a card-count layout
 * with its text, to typed fields. The layout is inflated into a required parent, and bind then
 * searches that parent for the four IDs. The parent acts as the binding's root, and any missing
 * view aborts binding with a NullPointerException naming it.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.app.R;

public final class BizLiveLayoutAcceleratorCardWidgetBinding implements ViewBinding {

  /**
   * Set to the view passed to bind; after inflate this is the caller's parent that received the
   * layout content.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView acceleratorEntryView;

  @NonNull
  public final QkTextView acceleratorStatusView;

  @NonNull
  public final QkLinearLayout cardNumLayout;

  @NonNull
  public final TextView cardNumTextView;

  private BizLiveLayoutAcceleratorCardWidgetBinding(@NonNull View rootView,
      @NonNull ImageView acceleratorEntryView, @NonNull QkTextView acceleratorStatusView,
      @NonNull QkLinearLayout cardNumLayout, @NonNull TextView cardNumTextView) {
    this.rootView = rootView;
    this.acceleratorEntryView = acceleratorEntryView;
    this.acceleratorStatusView = acceleratorStatusView;
    this.cardNumLayout = cardNumLayout;
    this.cardNumTextView = cardNumTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutAcceleratorCardWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" because the content must be added to an
    // existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the layout content to it, so the inflated result is not
    // kept and the parent is bound below.
    inflater.inflate(R.layout.biz_live_layout_accelerator_card_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveLayoutAcceleratorCardWidgetBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId tracks the lookup in progress, so leaving the block by break tells the throw which
    // ID was absent.
    missingId: {
      missingId = "acceleratorEntryView";
      ImageView acceleratorEntryView = rootView.findViewById(R.id.acceleratorEntryView);
      if (acceleratorEntryView == null) {
        break missingId;
      }

      missingId = "acceleratorStatusView";
      QkTextView acceleratorStatusView = rootView.findViewById(R.id.acceleratorStatusView);
      if (acceleratorStatusView == null) {
        break missingId;
      }

      missingId = "cardNumLayout";
      QkLinearLayout cardNumLayout = rootView.findViewById(R.id.cardNumLayout);
      if (cardNumLayout == null) {
        break missingId;
      }

      missingId = "cardNumTextView";
      TextView cardNumTextView = rootView.findViewById(R.id.cardNumTextView);
      if (cardNumTextView == null) {
        break missingId;
      }

      // The root is passed without a cast, so any View type works as long as it contains the four
      // IDs.
      return new BizLiveLayoutAcceleratorCardWidgetBinding(rootView, acceleratorEntryView,
          acceleratorStatusView, cardNumLayout, cardNumTextView);
    }
    // With cardNumLayout missing, the first two lookups pass, the message ends in cardNumLayout,
    // and cardNumTextView is never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
