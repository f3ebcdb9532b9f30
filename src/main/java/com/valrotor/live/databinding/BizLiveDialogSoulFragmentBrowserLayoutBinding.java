/*
 * Inflates a browser dialog layout whose root is a RelativeLayout and resolves four children: an
 * EmptyView, a RelativeLayout container, a Title and a MyWebView. inflate builds the view tree.
 * bind looks up each child by id in order, then returns a holder with all four or throws
 * NullPointerException naming the first absent one.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.minoto.biz.base.widget.EmptyView;
import com.minoto.biz.base.widget.MyWebView;
import com.minoto.lib.ui.widget.Title;
import com.valrotor.live.R;

public final class BizLiveDialogSoulFragmentBrowserLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * findViewById also matches the view it is called on. If the root itself carried fl_content_id,
   * this field and rootView would be the same object; otherwise it is a nested RelativeLayout.
   */
  @NonNull
  public final RelativeLayout flContentId;

  @NonNull
  public final Title title;

  @NonNull
  public final MyWebView webviewId;

  private BizLiveDialogSoulFragmentBrowserLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyView emptyView, @NonNull RelativeLayout flContentId, @NonNull Title title,
      @NonNull MyWebView webviewId) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flContentId = flContentId;
    this.title = title;
    this.webviewId = webviewId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveDialogSoulFragmentBrowserLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveDialogSoulFragmentBrowserLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout params. Attachment is done
    // explicitly below.
    View root = inflater.inflate(R.layout.biz_live_dialog_soul_fragment_browser_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveDialogSoulFragmentBrowserLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view checked last.
    int id;
    String missingId;
    // Checks run emptyView, flContentId, title, webviewId. The first null stops the block, so
    // later ids are not searched.
    missingId: {
      id = R.id.empty_view;
      missingId = "emptyView";
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_content_id;
      missingId = "flContentId";
      RelativeLayout flContentId = rootView.findViewById(id);
      if (flContentId == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      Title title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webview_id;
      missingId = "webviewId";
      MyWebView webviewId = rootView.findViewById(id);
      if (webviewId == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new BizLiveDialogSoulFragmentBrowserLayoutBinding((RelativeLayout) rootView, emptyView,
          flContentId, title, webviewId);
    }
    // Example: if only webview_id is missing, the first three lookups succeed, missingId ends as
    // "webviewId", and the message is "Missing required view with ID: webviewId".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
