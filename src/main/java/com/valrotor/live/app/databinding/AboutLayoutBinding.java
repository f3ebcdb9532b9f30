/*
 * Wraps the about_layout view tree in an object whose fields hold its root LinearLayout, one
 * ImageView, three BaseMenuLayout entries and a Title. Callers can inflate the layout through
 * either inflate overload, and both end in bind, or they can pass an already inflated root
 * straight to bind. bind looks up each child by resource ID in a fixed order and builds the object
 * only when every lookup succeeds, so a constructed instance never has a null field.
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

import com.minoto.lib.ui.widget.BaseMenuLayout;
import com.minoto.lib.ui.widget.Title;
import com.valrotor.live.app.R;

public final class AboutLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aboutImg;

  @NonNull
  public final BaseMenuLayout itemCheckUpdate;

  @NonNull
  public final BaseMenuLayout itemCurVersion;

  @NonNull
  public final BaseMenuLayout itemWx;

  @NonNull
  public final Title title;

  private AboutLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView aboutImg,
      @NonNull BaseMenuLayout itemCheckUpdate, @NonNull BaseMenuLayout itemCurVersion,
      @NonNull BaseMenuLayout itemWx, @NonNull Title title) {
    this.rootView = rootView;
    this.aboutImg = aboutImg;
    this.itemCheckUpdate = itemCheckUpdate;
    this.itemCurVersion = itemCurVersion;
    this.itemWx = itemWx;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the inflater size the root from the
    // parent's layout parameters without adding it; the explicit add below then lets both
    // overloads share one path.
    View root = inflater.inflate(R.layout.about_layout, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutLayoutBinding bind(@NonNull View rootView) {
    // The first required view that is missing names the exception.
    String missingId;
    // Each step sets missingId before its lookup, and a null result breaks out of the block past
    // the return. The throw below then reports that field name; for example, if the third lookup
    // fails the message reads "Missing required view with ID: itemCurVersion".
    missingId: {
      missingId = "aboutImg";
      ImageView aboutImg = rootView.findViewById(R.id.about_img);
      if (aboutImg == null) {
        break missingId;
      }

      missingId = "itemCheckUpdate";
      BaseMenuLayout itemCheckUpdate = rootView.findViewById(R.id.item_check_update);
      if (itemCheckUpdate == null) {
        break missingId;
      }

      missingId = "itemCurVersion";
      BaseMenuLayout itemCurVersion = rootView.findViewById(R.id.item_cur_version);
      if (itemCurVersion == null) {
        break missingId;
      }

      missingId = "itemWx";
      BaseMenuLayout itemWx = rootView.findViewById(R.id.item_wx);
      if (itemWx == null) {
        break missingId;
      }

      missingId = "title";
      Title title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of any other type ends in a
      // ClassCastException here.
      return new AboutLayoutBinding((LinearLayout) rootView, aboutImg, itemCheckUpdate,
          itemCurVersion, itemWx, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
