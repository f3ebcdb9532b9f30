/*
 * Wraps the dialog_update_layout layout as a ViewBinding over a RelativeLayout root. The root
 * holds a RampageProgressBar, a downloading TextView, an ImageView and three TextViews for commit,
 * content and title. inflate inflates the layout, optionally adds it to a parent, and passes the
 * root to bind. bind checks the six IDs in order and builds the binding only when every one
 * resolves; otherwise it throws naming the first gap.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.biz.lottery.widget.RampageProgressBar;
import com.valrotor.live.app.R;

public final class DialogUpdateLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * bind casts whatever sits at rampageProgressBar to RampageProgressBar, so the layout must
   * declare that class or a subclass there.
   */
  public final RampageProgressBar rampageProgressBar;

  public final TextView tvDownloading;

  public final ImageView updateCancel;

  public final TextView updateCommit;

  public final TextView updateContent;

  public final TextView updateTitle;

  private DialogUpdateLayoutBinding(RelativeLayout rootView,
      RampageProgressBar rampageProgressBar, TextView tvDownloading,
      ImageView updateCancel, TextView updateCommit,
      TextView updateContent, TextView updateTitle) {
    this.rootView = rootView;
    this.rampageProgressBar = rampageProgressBar;
    this.tvDownloading = tvDownloading;
    this.updateCancel = updateCancel;
    this.updateCommit = updateCommit;
    this.updateContent = updateContent;
    this.updateTitle = updateTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogUpdateLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogUpdateLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so parent only supplies layout
    // parameters here. The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogUpdateLayoutBinding bind(View rootView) {
    String name;
    missingId: {
      // rampageProgressBar and tvDownloading use camelCase IDs while the rest use snake_case. Each
      // lookup must match the ID in the layout exactly or bind throws.
      name = "rampageProgressBar";
      RampageProgressBar rampageProgressBar =
          (RampageProgressBar) rootView.findViewById(R.id.rampageProgressBar);
      if (rampageProgressBar == null) {
        break missingId;
      }

      name = "tvDownloading";
      TextView tvDownloading = (TextView) rootView.findViewById(R.id.tvDownloading);
      if (tvDownloading == null) {
        break missingId;
      }

      name = "updateCancel";
      ImageView updateCancel = (ImageView) rootView.findViewById(R.id.update_cancel);
      if (updateCancel == null) {
        break missingId;
      }

      name = "updateCommit";
      TextView updateCommit = (TextView) rootView.findViewById(R.id.update_commit);
      if (updateCommit == null) {
        break missingId;
      }

      name = "updateContent";
      TextView updateContent = (TextView) rootView.findViewById(R.id.update_content);
      if (updateContent == null) {
        break missingId;
      }

      name = "updateTitle";
      TextView updateTitle = (TextView) rootView.findViewById(R.id.update_title);
      if (updateTitle == null) {
        break missingId;
      }

      return new DialogUpdateLayoutBinding((RelativeLayout) rootView, rampageProgressBar,
          tvDownloading, updateCancel, updateCommit, updateContent, updateTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
