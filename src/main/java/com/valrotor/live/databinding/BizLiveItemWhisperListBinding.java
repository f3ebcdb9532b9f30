/*
 * Binds the R.layout.biz_live_item_whisper_list layout, whose root is a RelativeLayout, to five
 * child views: a LinearLayout, name and time text views, a NetworkImageView and a RichTextView.
 * The one-argument inflate passes a null parent. The three-argument form inflates against the
 * parent without attaching, adds the view if asked, and both forms end in bind. bind resolves the
 * children in a fixed order and throws NullPointerException naming the first field it cannot find,
 * so a returned binding never holds a null view.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.base.richtext.RichTextView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveItemWhisperListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout whisperItemAnchorLayout;

  @NonNull
  public final TextView whisperItemAnchorName;

  @NonNull
  public final NetworkImageView whisperItemAvatar;

  @NonNull
  public final RichTextView whisperItemMessage;

  @NonNull
  public final TextView whisperItemTime;

  private BizLiveItemWhisperListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout whisperItemAnchorLayout, @NonNull TextView whisperItemAnchorName,
      @NonNull NetworkImageView whisperItemAvatar, @NonNull RichTextView whisperItemMessage,
      @NonNull TextView whisperItemTime) {
    this.rootView = rootView;
    this.whisperItemAnchorLayout = whisperItemAnchorLayout;
    this.whisperItemAnchorName = whisperItemAnchorName;
    this.whisperItemAvatar = whisperItemAvatar;
    this.whisperItemMessage = whisperItemMessage;
    this.whisperItemTime = whisperItemTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemWhisperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemWhisperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because attaching through the inflater would return the parent
    // instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.biz_live_item_whisper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemWhisperListBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup assigns missingId and breaks out of this labelled block to the single
    // throw below.
    missingId: {
      // Resource ids use snake case while the error names use the camel-case field names. For
      // example, whisper_item_anchor_layout is reported as whisperItemAnchorLayout.
      LinearLayout whisperItemAnchorLayout =
          (LinearLayout) rootView.findViewById(R.id.whisper_item_anchor_layout);
      if (whisperItemAnchorLayout == null) {
        missingId = "whisperItemAnchorLayout";
        break missingId;
      }

      TextView whisperItemAnchorName = (TextView) rootView.findViewById(R.id.whisper_item_anchor_name);
      if (whisperItemAnchorName == null) {
        missingId = "whisperItemAnchorName";
        break missingId;
      }

      NetworkImageView whisperItemAvatar =
          (NetworkImageView) rootView.findViewById(R.id.whisper_item_avatar);
      if (whisperItemAvatar == null) {
        missingId = "whisperItemAvatar";
        break missingId;
      }

      // If a view with this id exists but is not a RichTextView, the cast throws
      // ClassCastException rather than the missing-view error.
      RichTextView whisperItemMessage = (RichTextView) rootView.findViewById(R.id.whisper_item_message);
      if (whisperItemMessage == null) {
        missingId = "whisperItemMessage";
        break missingId;
      }

      TextView whisperItemTime = (TextView) rootView.findViewById(R.id.whisper_item_time);
      if (whisperItemTime == null) {
        missingId = "whisperItemTime";
        break missingId;
      }

      // Reached only when all five lookups succeed, and the root must be a RelativeLayout for this
      // cast to pass.
      return new BizLiveItemWhisperListBinding((RelativeLayout) rootView, whisperItemAnchorLayout,
          whisperItemAnchorName, whisperItemAvatar, whisperItemMessage, whisperItemTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
