/*
 * View binding for a gift message item layout with an avatar, gift icon, gift name and gift
 * description; bind requires all four children and throws NullPointerException naming the first
 * absent one.
 */
package com.minoto.biz.message.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.message.R;
import com.minoto.lib.imageloader.view.NetworkImageView;

public final class QloveMessageChatItemGiftAdverseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final NetworkImageView ivIcon;

  @NonNull
  public final TextView tvGiftDesc;

  @NonNull
  public final TextView tvGiftName;

  /**
   * Reached only from bind once all four views were found.
   */
  private QloveMessageChatItemGiftAdverseBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView avatar, @NonNull NetworkImageView ivIcon,
      @NonNull TextView tvGiftDesc, @NonNull TextView tvGiftName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivIcon = ivIcon;
    this.tvGiftDesc = tvGiftDesc;
    this.tvGiftName = tvGiftName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QloveMessageChatItemGiftAdverseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QloveMessageChatItemGiftAdverseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added to parent only on request, keeping the returned root
    // the item view; passing true with a null parent throws.
    @NonNull View root = inflater.inflate(R.layout.qlove_message_chat_item_gift_adverse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QloveMessageChatItemGiftAdverseBinding bind(@NonNull View rootView) {
    String id;
    // Each lookup that fails stores its field name and leaves the block; success constructs the
    // binding inside it, so the throw is reached only on a miss.
    missingId: {
      NetworkImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        id = "avatar";
        break missingId;
      }
      NetworkImageView ivIcon = rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        id = "ivIcon";
        break missingId;
      }
      TextView tvGiftDesc = rootView.findViewById(R.id.tvGiftDesc);
      if (tvGiftDesc == null) {
        id = "tvGiftDesc";
        break missingId;
      }
      TextView tvGiftName = rootView.findViewById(R.id.tvGiftName);
      if (tvGiftName == null) {
        id = "tvGiftName";
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new QloveMessageChatItemGiftAdverseBinding((LinearLayout) rootView, avatar, ivIcon,
          tvGiftDesc, tvGiftName);
    }
    // For example a missing ivIcon gives a message ending in ivIcon.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
