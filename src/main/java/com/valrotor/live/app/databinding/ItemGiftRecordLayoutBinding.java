/*
 * Binds the item_gift_record_layout resource, whose root is a FastTextViewImpl, and exposes that
 * root plus the tvContent view found within it. The inflate overloads build the tree and pass it
 * to bind, which throws if tvContent is not found.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.app.R;
import com.minoto.biz.base.widget.staticlayout.FastTextViewImpl;

public final class ItemGiftRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final FastTextViewImpl rootView;

  @NonNull
  public final FastTextViewImpl tvContent;

  private ItemGiftRecordLayoutBinding(@NonNull FastTextViewImpl rootView,
      @NonNull FastTextViewImpl tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FastTextViewImpl getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only shapes the root's layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_gift_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftRecordLayoutBinding bind(@NonNull View rootView) {
    // View.findViewById also checks the view it is called on, so if the root carries the tvContent
    // ID, the field and the root are the same object. The explicit cast throws ClassCastException
    // if the found view is of another type.
    FastTextViewImpl tvContent = (FastTextViewImpl) rootView.findViewById(R.id.tvContent);
    if (tvContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvContent"));
    }

    return new ItemGiftRecordLayoutBinding((FastTextViewImpl) rootView, tvContent);
  }
}
