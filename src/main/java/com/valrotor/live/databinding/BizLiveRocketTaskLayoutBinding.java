/*
 * Holds typed references to the QkLinearLayout root of the biz_live_rocket_task_layout layout, a
 * nested task container and three text views. Instances come only from bind, called directly or by
 * either inflate overload once the root exists. bind checks the views in field order and reports
 * the first missing one by its field name.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvarel.qukan.ui.view.baseView.QkLinearLayout;
import com.norvarel.qukan.ui.view.baseView.QkTextView;
import com.valrotor.live.R;

public final class BizLiveRocketTaskLayoutBinding implements ViewBinding {
  @NonNull
  private final QkLinearLayout rootView;

  @NonNull
  public final QkLinearLayout taskLayout;

  @NonNull
  public final TextView taskTextDesc;

  @NonNull
  public final QkTextView taskTextReward;

  @NonNull
  public final QkTextView taskTextTitle;

  private BizLiveRocketTaskLayoutBinding(@NonNull QkLinearLayout rootView,
      @NonNull QkLinearLayout taskLayout, @NonNull TextView taskTextDesc,
      @NonNull QkTextView taskTextReward, @NonNull QkTextView taskTextTitle) {
    this.rootView = rootView;
    this.taskLayout = taskLayout;
    this.taskTextDesc = taskTextDesc;
    this.taskTextReward = taskTextReward;
    this.taskTextTitle = taskTextTitle;
  }

  @Override
  @NonNull
  public QkLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveRocketTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveRocketTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so the root only takes layout params from
    // parent. The addView below is what attaches it.
    View root = inflater.inflate(R.layout.biz_live_rocket_task_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveRocketTaskLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    String missingName;
    missingId: {
      missingName = "taskLayout";
      QkLinearLayout taskLayout = (QkLinearLayout) rootView.findViewById(R.id.task_layout);
      if (taskLayout == null) {
        break missingId;
      }

      missingName = "taskTextDesc";
      // taskTextDesc is cast to a plain TextView, while the other two text fields are cast to
      // QkTextView. Each cast throws ClassCastException if the found view's class does not match.
      TextView taskTextDesc = (TextView) rootView.findViewById(R.id.task_text_desc);
      if (taskTextDesc == null) {
        break missingId;
      }

      missingName = "taskTextReward";
      QkTextView taskTextReward = (QkTextView) rootView.findViewById(R.id.task_text_reward);
      if (taskTextReward == null) {
        break missingId;
      }

      missingName = "taskTextTitle";
      QkTextView taskTextTitle = (QkTextView) rootView.findViewById(R.id.task_text_title);
      if (taskTextTitle == null) {
        break missingId;
      }

      return new BizLiveRocketTaskLayoutBinding((QkLinearLayout) rootView, taskLayout, taskTextDesc,
          taskTextReward, taskTextTitle);
    }
    // For example, a layout without task_text_reward fails with "Missing required view with ID:
    // taskTextReward" after taskLayout and taskTextDesc were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
