/*
 * Exposes a fans-group image, an experience progress view, rich text and a progress text from a
 * layout merged into a caller-supplied parent. inflate places the views into the parent and binds
 * the parent as root, and bind requires all four children before building the binding.
 */
package com.valrotor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.biz.base.richtext.RichTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.grade.ExpView;
import com.valrotor.live.R;

public final class BizLiveFansGroupExpViewBinding implements ViewBinding {
  private final View rootView;

  public final NetworkImageView ivFansGroup;

  public final ExpView progressView;

  public final RichTextView richTextView;

  public final TextView tvProgress;

  private BizLiveFansGroupExpViewBinding(View rootView, NetworkImageView ivFansGroup,
      ExpView progressView, RichTextView richTextView, TextView tvProgress) {
    this.rootView = rootView;
    this.ivFansGroup = ivFansGroup;
    this.progressView = progressView;
    this.richTextView = richTextView;
    this.tvProgress = tvProgress;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent cannot be null since it becomes the root; a null parent stops here with the message
   * parent.
   */
  public static BizLiveFansGroupExpViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.biz_live_fans_group_exp_view, parent);
    return bind(parent);
  }

  public static BizLiveFansGroupExpViewBinding bind(View rootView) {
    // A missing view breaks out of the block with its field name.
    String missingId;
    // Lookups run image, progress view, rich text, progress text; if both richTextView and
    // tvProgress are absent only richTextView is reported, because the first failed lookup breaks
    // out.
    missingId: {
      missingId = "ivFansGroup";
      NetworkImageView ivFansGroup = rootView.findViewById(R.id.ivFansGroup);
      if (ivFansGroup == null) {
        break missingId;
      }

      missingId = "progressView";
      ExpView progressView = rootView.findViewById(R.id.progressView);
      if (progressView == null) {
        break missingId;
      }

      missingId = "richTextView";
      RichTextView richTextView = rootView.findViewById(R.id.richTextView);
      if (richTextView == null) {
        break missingId;
      }

      missingId = "tvProgress";
      TextView tvProgress = rootView.findViewById(R.id.tvProgress);
      if (tvProgress == null) {
        break missingId;
      }

      // The binding is built only after every lookup succeeded, so none of its fields is null.
      return new BizLiveFansGroupExpViewBinding(rootView, ivFansGroup, progressView, richTextView,
          tvProgress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
