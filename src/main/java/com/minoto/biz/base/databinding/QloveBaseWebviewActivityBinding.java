/*
 * Binds the web view screen layout, whose root is a LinearLayout, to typed fields. These cover a
 * title area with back, close, centre text, right-hand image and text, plus a red-dot view, an
 * empty-state view and a FrameLayout container. inflate creates the tree from the layout resource
 * and hands the root to bind, which resolves all ten children by id before constructing the
 * binding, so every public field is non-null in any instance that exists. Fields are final and set
 * once by the private constructor, so a binding keeps the views found when bind ran.
 */
package com.minoto.biz.base.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.noober.background.view.BLView;
import com.minoto.biz.base.R;
import com.minoto.biz.base.widget.EmptyView;
import com.minoto.biz.base.widget.QuActionBar;

public final class QloveBaseWebviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final QuActionBar titleBar;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final TextView titleClose;

  @NonNull
  public final ImageView titleImgRight;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTextRight;

  @NonNull
  public final BLView viewRightRedDot;

  @NonNull
  public final FrameLayout webviewactivity;

  private QloveBaseWebviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyView emptyView, @NonNull ImageView titleBack, @NonNull QuActionBar titleBar,
      @NonNull TextView titleCenter, @NonNull TextView titleClose, @NonNull ImageView titleImgRight,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleTextRight,
      @NonNull BLView viewRightRedDot, @NonNull FrameLayout webviewactivity) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.titleBack = titleBack;
    this.titleBar = titleBar;
    this.titleCenter = titleCenter;
    this.titleClose = titleClose;
    this.titleImgRight = titleImgRight;
    this.titleLayout = titleLayout;
    this.titleTextRight = titleTextRight;
    this.viewRightRedDot = viewRightRedDot;
    this.webviewactivity = webviewactivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QloveBaseWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QloveBaseWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root itself, which bind needs;
    // attaching, if requested, is done afterwards by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.qlove_base_webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QloveBaseWebviewActivityBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    String missingId;
    // Lookups run in the same order as the fields and stop at the first miss, so at most one
    // missing view is reported per call even if several are absent.
    missingId: {
      missingId = "emptyView";
      // Resource ids mix naming styles (empty_view, titleBar, title_img_right, viewRightRedDot);
      // each lookup must use the id exactly as declared in the layout, since a mismatch surfaces
      // only at runtime as the exception below.
      EmptyView emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      missingId = "titleBack";
      ImageView titleBack = rootView.findViewById(R.id.title_back);
      if (titleBack == null) {
        break missingId;
      }

      missingId = "titleBar";
      QuActionBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "titleCenter";
      TextView titleCenter = rootView.findViewById(R.id.title_center);
      if (titleCenter == null) {
        break missingId;
      }

      missingId = "titleClose";
      TextView titleClose = rootView.findViewById(R.id.titleClose);
      if (titleClose == null) {
        break missingId;
      }

      missingId = "titleImgRight";
      ImageView titleImgRight = rootView.findViewById(R.id.title_img_right);
      if (titleImgRight == null) {
        break missingId;
      }

      missingId = "titleLayout";
      RelativeLayout titleLayout = rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      missingId = "titleTextRight";
      TextView titleTextRight = rootView.findViewById(R.id.title_text_right);
      if (titleTextRight == null) {
        break missingId;
      }

      missingId = "viewRightRedDot";
      BLView viewRightRedDot = rootView.findViewById(R.id.viewRightRedDot);
      if (viewRightRedDot == null) {
        break missingId;
      }

      missingId = "webviewactivity";
      FrameLayout webviewactivity = rootView.findViewById(R.id.webviewactivity);
      if (webviewactivity == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching getRoot's return type;
      // another root type throws ClassCastException here.
      return new QloveBaseWebviewActivityBinding((LinearLayout) rootView, emptyView, titleBack,
          titleBar, titleCenter, titleClose, titleImgRight, titleLayout, titleTextRight,
          viewRightRedDot, webviewactivity);
    }
    // Example: if titleBar is absent, emptyView and titleBack have already been found, the later
    // seven lookups are skipped, and the message ends in titleBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
