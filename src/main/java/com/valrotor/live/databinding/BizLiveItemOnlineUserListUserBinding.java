/*
 * Binds the online user list item layout to four child views under a LinearLayout root: a
 * NetworkImageView, a GradeView, a TextView and a NobleIconView. inflate creates the tree from the
 * layout resource and passes it to bind. bind checks each child by ID in field order and fails on
 * the first gap, so a returned binding always has all four fields set.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.GradeView;
import com.minoto.biz.base.widget.NobleIconView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public final class BizLiveItemOnlineUserListUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView listDialogImg;

  @NonNull
  public final GradeView listDialogLevel;

  @NonNull
  public final TextView listDialogUser;

  @NonNull
  public final NobleIconView nobleIcon;

  private BizLiveItemOnlineUserListUserBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView listDialogImg, @NonNull GradeView listDialogLevel,
      @NonNull TextView listDialogUser, @NonNull NobleIconView nobleIcon) {
    this.rootView = rootView;
    this.listDialogImg = listDialogImg;
    this.listDialogLevel = listDialogLevel;
    this.listDialogUser = listDialogUser;
    this.nobleIcon = nobleIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemOnlineUserListUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemOnlineUserListUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes root the layout's own top view; adding it to parent afterwards
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.biz_live_item_online_user_list_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemOnlineUserListUserBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      // The names stored in missingId are the Java field names, which differ from the resource ID
      // names (listDialogImg for list_dialog_img), so error messages use the Java names.
      missingId = "listDialogImg";
      NetworkImageView listDialogImg = rootView.findViewById(R.id.list_dialog_img);
      if (listDialogImg == null) {
        break missingId;
      }

      missingId = "listDialogLevel";
      GradeView listDialogLevel = rootView.findViewById(R.id.list_dialog_level);
      if (listDialogLevel == null) {
        break missingId;
      }

      missingId = "listDialogUser";
      TextView listDialogUser = rootView.findViewById(R.id.list_dialog_user);
      if (listDialogUser == null) {
        break missingId;
      }

      missingId = "nobleIcon";
      NobleIconView nobleIcon = rootView.findViewById(R.id.noble_icon);
      if (nobleIcon == null) {
        break missingId;
      }

      // All four checks have passed by this point; the root cast throws ClassCastException unless
      // the bound view is a LinearLayout.
      return new BizLiveItemOnlineUserListUserBinding((LinearLayout) rootView, listDialogImg,
          listDialogLevel, listDialogUser, nobleIcon);
    }
    // Example: if every child except the noble_icon view is present, the first three checks pass
    // and the message ends with "nobleIcon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
