/*
 * Wraps the dialog_update_layout_new layout as a ViewBinding over a RelativeLayout root. The root
 * holds a QuLottieAnimationView, a TextView tvPresent, an ImageView and three TextViews for
 * commit, content and title. It shares the update_cancel, update_commit, update_content and
 * update_title IDs with DialogUpdateLayoutBinding, but has ltProgress and tvPresent in place of
 * that class's progress bar and downloading text. inflate feeds the root to bind, which resolves
 * all six IDs or throws.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.app.R;

public final class DialogUpdateLayoutNewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * bind casts the view at lt_progress to QuLottieAnimationView, so a view of another type there
   * fails with ClassCastException.
   */
  public final QuLottieAnimationView ltProgress;

  public final TextView tvPresent;

  public final ImageView updateCancel;

  public final TextView updateCommit;

  public final TextView updateContent;

  public final TextView updateTitle;

  private DialogUpdateLayoutNewBinding(RelativeLayout rootView,
      QuLottieAnimationView ltProgress, TextView tvPresent,
      ImageView updateCancel, TextView updateCommit,
      TextView updateContent, TextView updateTitle) {
    this.rootView = rootView;
    this.ltProgress = ltProgress;
    this.tvPresent = tvPresent;
    this.updateCancel = updateCancel;
    this.updateCommit = updateCommit;
    this.updateContent = updateContent;
    this.updateTitle = updateTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogUpdateLayoutNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogUpdateLayoutNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the layout parameters. The root
    // joins parent only when attachToParent is true, and a null parent there throws at addView.
    View root = inflater.inflate(R.layout.dialog_update_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogUpdateLayoutNewBinding bind(View rootView) {
    String name;
    missingId: {
      name = "ltProgress";
      QuLottieAnimationView ltProgress =
          (QuLottieAnimationView) rootView.findViewById(R.id.lt_progress);
      if (ltProgress == null) {
        break missingId;
      }

      name = "tvPresent";
      TextView tvPresent = (TextView) rootView.findViewById(R.id.tv_present);
      if (tvPresent == null) {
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

      return new DialogUpdateLayoutNewBinding((RelativeLayout) rootView, ltProgress, tvPresent,
          updateCancel, updateCommit, updateContent, updateTitle);
    }
    // For example, if tv_present is absent the message ends in tvPresent and the four lookups
    // after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
