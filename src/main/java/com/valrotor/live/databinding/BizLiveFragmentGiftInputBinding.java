/*
 * Binds the gift input layout's edit field, send text and content container to final fields under
 * a RelativeLayout root. Either inflate overload ends in bind, which finds the three IDs in order
 * and throws a NullPointerException naming the first absent one.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveFragmentGiftInputBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EditText giftInputEdit;

  public final TextView giftInputSend;

  public final RelativeLayout viewContent;

  private BizLiveFragmentGiftInputBinding(RelativeLayout rootView,
      EditText giftInputEdit, TextView giftInputSend,
      RelativeLayout viewContent) {
    this.rootView = rootView;
    this.giftInputEdit = giftInputEdit;
    this.giftInputSend = giftInputSend;
    this.viewContent = viewContent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attach, so the caller must add getRoot to a container itself.
   */
  public static BizLiveFragmentGiftInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BizLiveFragmentGiftInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_fragment_gift_input, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws, the half-bound view is still
      // in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static BizLiveFragmentGiftInputBinding bind(View rootView) {
    // Each lookup records the field name first so the exception can report the missing view.
    int id;
    String missingId;
    missingId: {
      // gift_input_edit is checked first; for example, if only view_content is missing, both
      // earlier lookups succeed and the message names viewContent.
      id = R.id.gift_input_edit;
      missingId = "giftInputEdit";
      EditText giftInputEdit = rootView.findViewById(id);
      if (giftInputEdit == null) {
        break missingId;
      }

      id = R.id.gift_input_send;
      missingId = "giftInputSend";
      TextView giftInputSend = rootView.findViewById(id);
      if (giftInputSend == null) {
        break missingId;
      }

      id = R.id.view_content;
      missingId = "viewContent";
      RelativeLayout viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      // All three views are non-null here; the root cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new BizLiveFragmentGiftInputBinding((RelativeLayout) rootView, giftInputEdit,
          giftInputSend, viewContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
