/*
 * Binds search_activity_item: a RelativeLayout root plus three NetworkImageViews, a nested
 * RelativeLayout and three TextViews. inflate creates the tree and passes it to bind, which
 * resolves the seven views in alphabetical field order. The first missing view ends the search
 * with a NullPointerException. Otherwise bind stores every reference in a final field for the life
 * of the binding.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.app.R;

public final class SearchActivityItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NetworkImageView ivArrow;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final NetworkImageView ivFollow;

  /**
   * This view is found by R.id.root_id. findViewById also checks the view it is called on, so if
   * the root itself carries that ID, this field and rootView are the same object.
   */
  @NonNull
  public final RelativeLayout rootId;

  @NonNull
  public final TextView tvFansNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSignature;

  private SearchActivityItemBinding(@NonNull RelativeLayout rootView,
      @NonNull NetworkImageView ivArrow, @NonNull NetworkImageView ivAvatar,
      @NonNull NetworkImageView ivFollow, @NonNull RelativeLayout rootId,
      @NonNull TextView tvFansNumber, @NonNull TextView tvName, @NonNull TextView tvSignature) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivFollow = ivFollow;
    this.rootId = rootId;
    this.tvFansNumber = tvFansNumber;
    this.tvName = tvName;
    this.tvSignature = tvSignature;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call, so the addView below is the only place the root joins a
    // parent.
    View root = inflater.inflate(R.layout.search_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityItemBinding bind(@NonNull View rootView) {
    // Each lookup records its name first so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "ivArrow";
      NetworkImageView ivArrow = rootView.findViewById(R.id.ivArrow);
      if (ivArrow == null) {
        break missingId;
      }

      missingId = "ivAvatar";
      NetworkImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "ivFollow";
      NetworkImageView ivFollow = rootView.findViewById(R.id.ivFollow);
      if (ivFollow == null) {
        break missingId;
      }

      missingId = "rootId";
      RelativeLayout rootId = rootView.findViewById(R.id.root_id);
      if (rootId == null) {
        break missingId;
      }

      missingId = "tvFansNumber";
      TextView tvFansNumber = rootView.findViewById(R.id.tvFansNumber);
      if (tvFansNumber == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvSignature";
      TextView tvSignature = rootView.findViewById(R.id.tvSignature);
      if (tvSignature == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups returned non-null views. The root must
      // also be a RelativeLayout for the cast to succeed.
      return new SearchActivityItemBinding((RelativeLayout) rootView, ivArrow, ivAvatar, ivFollow,
          rootId, tvFansNumber, tvName, tvSignature);
    }
    // Example: with ivArrow, ivAvatar and ivFollow present but root_id absent, missingId is
    // "rootId" and the three later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
