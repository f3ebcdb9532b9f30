/*
 * Inflates the biz_live_fragment_honor layout and binds twelve of its views by id to public final
 * fields, so callers need no lookups of their own. Both inflate overloads end in bind, which looks
 * each view up in a fixed order and then passes them all, with the root, to the private
 * constructor. bind can also be called on a view that is already inflated. Each field is set once
 * and never reassigned.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrotor.live.R;

public final class BizLiveFragmentHonorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnOpenNoble;

  @NonNull
  public final FrameLayout flOpenNoble;

  @NonNull
  public final ImageView ivHonor;

  @NonNull
  public final ImageView ivQa;

  @NonNull
  public final ImageView ivQaContent;

  @NonNull
  public final RecyclerView nobleListView;

  @NonNull
  public final TextView tvOpenDes;

  @NonNull
  public final TextView tvOpenTitle;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvShowChou;

  @NonNull
  public final TextView tvTotalNoble;

  /**
   * Looked up under R.id.view_content, but a failed lookup reports the camelCase name viewContent,
   * not the resource name.
   */
  @NonNull
  public final FrameLayout viewContent;

  /**
   * Private, so bind is the only way to build an instance; it receives views that have already
   * passed a null check.
   */
  private BizLiveFragmentHonorBinding(@NonNull FrameLayout rootView, @NonNull TextView btnOpenNoble,
      @NonNull FrameLayout flOpenNoble, @NonNull ImageView ivHonor, @NonNull ImageView ivQa,
      @NonNull ImageView ivQaContent, @NonNull RecyclerView nobleListView,
      @NonNull TextView tvOpenDes, @NonNull TextView tvOpenTitle, @NonNull TextView tvRenew,
      @NonNull TextView tvShowChou, @NonNull TextView tvTotalNoble,
      @NonNull FrameLayout viewContent) {
    this.rootView = rootView;
    this.btnOpenNoble = btnOpenNoble;
    this.flOpenNoble = flOpenNoble;
    this.ivHonor = ivHonor;
    this.ivQa = ivQa;
    this.ivQaContent = ivQaContent;
    this.nobleListView = nobleListView;
    this.tvOpenDes = tvOpenDes;
    this.tvOpenTitle = tvOpenTitle;
    this.tvRenew = tvRenew;
    this.tvShowChou = tvShowChou;
    this.tvTotalNoble = tvTotalNoble;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveFragmentHonorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveFragmentHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent build layout params for
    // the root without adding it; the returned view is the layout's own top view, not the parent.
    View root = inflater.inflate(R.layout.biz_live_fragment_honor, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveFragmentHonorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingName;
    // Each step sets missingName before it calls findViewById. A break skips the return and lands
    // on the throw, where missingName still names the lookup that failed. If ivQa and tvRenew were
    // both absent, only ivQa is reported, because it is checked first.
    missingId: {
      id = R.id.btnOpenNoble;
      missingName = "btnOpenNoble";
      // The generic result is cast to TextView on assignment, so a view of another class with this
      // id throws ClassCastException before the null check runs.
      TextView btnOpenNoble = rootView.findViewById(id);
      if (btnOpenNoble == null) {
        break missingId;
      }

      id = R.id.flOpenNoble;
      missingName = "flOpenNoble";
      FrameLayout flOpenNoble = rootView.findViewById(id);
      if (flOpenNoble == null) {
        break missingId;
      }

      id = R.id.ivHonor;
      missingName = "ivHonor";
      ImageView ivHonor = rootView.findViewById(id);
      if (ivHonor == null) {
        break missingId;
      }

      id = R.id.ivQa;
      missingName = "ivQa";
      ImageView ivQa = rootView.findViewById(id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.ivQaContent;
      missingName = "ivQaContent";
      ImageView ivQaContent = rootView.findViewById(id);
      if (ivQaContent == null) {
        break missingId;
      }

      id = R.id.nobleListView;
      missingName = "nobleListView";
      RecyclerView nobleListView = rootView.findViewById(id);
      if (nobleListView == null) {
        break missingId;
      }

      id = R.id.tvOpenDes;
      missingName = "tvOpenDes";
      TextView tvOpenDes = rootView.findViewById(id);
      if (tvOpenDes == null) {
        break missingId;
      }

      id = R.id.tvOpenTitle;
      missingName = "tvOpenTitle";
      TextView tvOpenTitle = rootView.findViewById(id);
      if (tvOpenTitle == null) {
        break missingId;
      }

      id = R.id.tvRenew;
      missingName = "tvRenew";
      TextView tvRenew = rootView.findViewById(id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.tvShowChou;
      missingName = "tvShowChou";
      TextView tvShowChou = rootView.findViewById(id);
      if (tvShowChou == null) {
        break missingId;
      }

      id = R.id.tvTotalNoble;
      missingName = "tvTotalNoble";
      TextView tvTotalNoble = rootView.findViewById(id);
      if (tvTotalNoble == null) {
        break missingId;
      }

      id = R.id.view_content;
      missingName = "viewContent";
      FrameLayout viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast of rootView throws
      // ClassCastException if the root is not a FrameLayout.
      return new BizLiveFragmentHonorBinding((FrameLayout) rootView, btnOpenNoble, flOpenNoble,
          ivHonor, ivQa, ivQaContent, nobleListView, tvOpenDes, tvOpenTitle, tvRenew, tvShowChou,
          tvTotalNoble, viewContent);
    }
    // For example, with missingName "tvTotalNoble" the message reads "Missing required view with
    // ID: tvTotalNoble".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
