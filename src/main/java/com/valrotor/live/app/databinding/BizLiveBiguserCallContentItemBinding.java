/*
 * Binds a content item layout with a LinearLayout root holding an ImageView under ivSelectFlag and
 * a TextView under tvDefContent. inflate creates the views and bind finds both children, so a
 * returned binding never has a null field.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class BizLiveBiguserCallContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelectFlag;

  @NonNull
  public final TextView tvDefContent;

  private BizLiveBiguserCallContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelectFlag, @NonNull TextView tvDefContent) {
    this.rootView = rootView;
    this.ivSelectFlag = ivSelectFlag;
    this.tvDefContent = tvDefContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveBiguserCallContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveBiguserCallContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params here. Attaching is done separately by addView and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_biguser_call_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveBiguserCallContentItemBinding bind(@NonNull View rootView) {
    // Labeled-block check: the name is set before each lookup, and a null result breaks straight
    // to the throw, so the exception names the missing view.
    String missingId;
    missingId: {
      missingId = "ivSelectFlag";
      ImageView ivSelectFlag = rootView.findViewById(R.id.ivSelectFlag);
      if (ivSelectFlag == null) {
        break missingId;
      }

      missingId = "tvDefContent";
      TextView tvDefContent = rootView.findViewById(R.id.tvDefContent);
      if (tvDefContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BizLiveBiguserCallContentItemBinding((LinearLayout) rootView, ivSelectFlag,
          tvDefContent);
    }
    // For example, if ivSelectFlag is found but tvDefContent is not, the message reads "Missing
    // required view with ID: tvDefContent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
