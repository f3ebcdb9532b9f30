/*
 * Binds the qlove_message_fragment_friend_list layout, a LinearLayout root that holds three
 * TextViews and a NoScrollViewPager. Both inflate overloads produce the root and pass it to bind,
 * which finds each view in declaration order and either returns the complete binding or throws,
 * naming the first one missing.
 */
package com.minoto.biz.message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.message.R;
import com.minoto.lib.ui.widget.NoScrollViewPager;

public final class QloveMessageFragmentFriendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInvited;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvRequest;

  /**
   * Declared as the library's NoScrollViewPager, so the view with id viewPager must be that class
   * or a subclass of it.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  private QloveMessageFragmentFriendListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvInvited, @NonNull TextView tvList, @NonNull TextView tvRequest,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.tvInvited = tvInvited;
    this.tvList = tvList;
    this.tvRequest = tvRequest;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QloveMessageFragmentFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no LayoutParams derived from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QloveMessageFragmentFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's own root; any attaching happens in the
    // branch below.
    View root = inflater.inflate(R.layout.qlove_message_fragment_friend_list, parent, false);
    // Requires a non-null parent when true, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QloveMessageFragmentFriendListBinding bind(@NonNull View rootView) {
    // Each lookup records its view name first so a missing view can be reported by name.
    String missingId;
    // The labeled block lets one throw serve all four lookups. Whichever lookup fails first leaves
    // its name in missingId, and the lookups after it are skipped.
    missingId: {
      missingId = "tvInvited";
      TextView tvInvited = rootView.findViewById(R.id.tvInvited);
      if (tvInvited == null) {
        break missingId;
      }

      missingId = "tvList";
      TextView tvList = rootView.findViewById(R.id.tvList);
      if (tvList == null) {
        break missingId;
      }

      missingId = "tvRequest";
      TextView tvRequest = rootView.findViewById(R.id.tvRequest);
      if (tvRequest == null) {
        break missingId;
      }

      missingId = "viewPager";
      // A view with this id that is not a NoScrollViewPager throws a ClassCastException on
      // assignment, not the missing-view error.
      NoScrollViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new QloveMessageFragmentFriendListBinding((LinearLayout) rootView, tvInvited, tvList,
          tvRequest, viewPager);
    }
    // For example, if only viewPager is absent, the three TextView lookups pass and the message
    // ends in "viewPager".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
