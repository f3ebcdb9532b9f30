/*
 * Holds typed references to the root and five views of the biz_live_room_stay_short_quit layout,
 * including a plain View and a ViewStub. Its only inflate overload adds the layout's views
 * straight into a required parent, which then serves as the root, so callers cannot inflate it
 * detached. bind checks the five views in field order and throws at the first one missing.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.R;

public final class BizLiveRoomStayShortQuitBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final QkTextView tvNoSatisfied;

  @NonNull
  public final QkTextView tvSatisfied;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vClose;

  /**
   * A ViewStub takes itself out of its parent when inflated. This reference is kept, but a later
   * bind on the same root would not find it as a ViewStub and would throw.
   */
  @NonNull
  public final ViewStub vsNoSatisfied;

  private BizLiveRoomStayShortQuitBinding(@NonNull View rootView,
      @NonNull QkTextView tvNoSatisfied, @NonNull QkTextView tvSatisfied,
      @NonNull TextView tvTitle, @NonNull View vClose, @NonNull ViewStub vsNoSatisfied) {
    this.rootView = rootView;
    this.tvNoSatisfied = tvNoSatisfied;
    this.tvSatisfied = tvSatisfied;
    this.tvTitle = tvTitle;
    this.vClose = vClose;
    this.vsNoSatisfied = vsNoSatisfied;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRoomStayShortQuitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attachToRoot argument, the views are attached to parent and
    // parent is returned, which is why bind receives parent. Repeating the call on the same parent
    // adds another set of views.
    inflater.inflate(R.layout.biz_live_room_stay_short_quit, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveRoomStayShortQuitBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    String missingName;
    missingId: {
      missingName = "tvNoSatisfied";
      QkTextView tvNoSatisfied = (QkTextView) rootView.findViewById(R.id.tvNoSatisfied);
      if (tvNoSatisfied == null) {
        break missingId;
      }

      missingName = "tvSatisfied";
      QkTextView tvSatisfied = (QkTextView) rootView.findViewById(R.id.tvSatisfied);
      if (tvSatisfied == null) {
        break missingId;
      }

      missingName = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingName = "vClose";
      // vClose is taken as a plain View, so a view of any type with this ID passes without a cast.
      View vClose = rootView.findViewById(R.id.vClose);
      if (vClose == null) {
        break missingId;
      }

      missingName = "vsNoSatisfied";
      ViewStub vsNoSatisfied = (ViewStub) rootView.findViewById(R.id.vsNoSatisfied);
      if (vsNoSatisfied == null) {
        break missingId;
      }

      return new BizLiveRoomStayShortQuitBinding(rootView, tvNoSatisfied, tvSatisfied, tvTitle,
          vClose, vsNoSatisfied);
    }
    // For example, if tvNoSatisfied, tvSatisfied and tvTitle are found but vClose is not, the
    // message ends in "vClose".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
