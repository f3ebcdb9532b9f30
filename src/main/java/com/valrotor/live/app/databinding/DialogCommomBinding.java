/*
 * Binds a LinearLayout-rooted layout to three text views, content, submit and title, which bind
 * looks up by ID after either inflate overload produces the root.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public final class DialogCommomBinding implements ViewBinding {
  public final TextView content;

  public final TextView submit;

  public final TextView title;

  private final LinearLayout rootView;

  private DialogCommomBinding(LinearLayout rootView, TextView content, TextView submit,
      TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.submit = submit;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root is neither attached nor given
   * container layout params.
   */
  public static DialogCommomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_commom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three lookups run in a fixed order and stop at the first absent view, so for a layout
   * missing both submit and title the exception names only submit. The root must also be a
   * LinearLayout for the cast at the end to succeed.
   */
  public static DialogCommomBinding bind(View rootView) {
    String missingId;
    missingId: {
      missingId = "content";
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "submit";
      TextView submit = rootView.findViewById(R.id.submit);
      if (submit == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new DialogCommomBinding((LinearLayout) rootView, content, submit, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
