/*
 * Holds typed references into the fans affinity level row under a RelativeLayout root: an avatar,
 * a name, a rich-text fans level, and a level shown both as text and as an image. inflate creates
 * the view tree and hands it to bind. bind resolves all six children in a fixed order and fails
 * fast on the first absent one, so a constructed binding never holds a null field. getRoot returns
 * the root with its concrete RelativeLayout type rather than a plain View.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.base.richtext.RichTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveItemFansAffinityLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NetworkImageView fansUserAvatar;

  @NonNull
  public final RichTextView fansUserFansLevel;

  @NonNull
  public final TextView fansUserLevel;

  @NonNull
  public final ImageView fansUserLevelImg;

  @NonNull
  public final TextView fansUserLevelText;

  @NonNull
  public final TextView fansUserName;

  /**
   * Reachable only from bind, which has already null-checked every argument.
   */
  private BizLiveItemFansAffinityLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull NetworkImageView fansUserAvatar, @NonNull RichTextView fansUserFansLevel,
      @NonNull TextView fansUserLevel, @NonNull ImageView fansUserLevelImg,
      @NonNull TextView fansUserLevelText, @NonNull TextView fansUserName) {
    this.rootView = rootView;
    this.fansUserAvatar = fansUserAvatar;
    this.fansUserFansLevel = fansUserFansLevel;
    this.fansUserLevel = fansUserLevel;
    this.fansUserLevelImg = fansUserLevelImg;
    this.fansUserLevelText = fansUserLevelText;
    this.fansUserName = fansUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemFansAffinityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with layout params not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemFansAffinityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attaching, when requested, happens through addView below, and
    // the parent argument serves only for layout params.
    View root = inflater.inflate(R.layout.biz_live_item_fans_affinity_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemFansAffinityLevelBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up, reported if it is missing.
    String missingId;
    // missingId is overwritten before each of the six lookups, so after a break it names exactly
    // the view that returned null.
    missingId: {
      missingId = "fansUserAvatar";
      NetworkImageView fansUserAvatar = rootView.findViewById(R.id.fans_user_avatar);
      if (fansUserAvatar == null) {
        break missingId;
      }

      missingId = "fansUserFansLevel";
      // If the layout declares some other view type under this id, the implicit cast fails with
      // ClassCastException instead of taking the null path.
      RichTextView fansUserFansLevel = rootView.findViewById(R.id.fans_user_fans_level);
      if (fansUserFansLevel == null) {
        break missingId;
      }

      missingId = "fansUserLevel";
      TextView fansUserLevel = rootView.findViewById(R.id.fans_user_level);
      if (fansUserLevel == null) {
        break missingId;
      }

      missingId = "fansUserLevelImg";
      ImageView fansUserLevelImg = rootView.findViewById(R.id.fans_user_level_img);
      if (fansUserLevelImg == null) {
        break missingId;
      }

      missingId = "fansUserLevelText";
      TextView fansUserLevelText = rootView.findViewById(R.id.fans_user_level_text);
      if (fansUserLevelText == null) {
        break missingId;
      }

      missingId = "fansUserName";
      TextView fansUserName = rootView.findViewById(R.id.fans_user_name);
      if (fansUserName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new BizLiveItemFansAffinityLevelBinding((RelativeLayout) rootView, fansUserAvatar,
          fansUserFansLevel, fansUserLevel, fansUserLevelImg, fansUserLevelText, fansUserName);
    }
    // For example, if the fans_user_level_img lookup returns null, the message ends with
    // "fansUserLevelImg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
