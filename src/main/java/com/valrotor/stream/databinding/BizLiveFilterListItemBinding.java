/*
 * Binds one filter list item: a NetworkImageView for the picture, a BLView selection marker and a
 * name TextView under a LinearLayout root. inflate(inflater, parent, false) gives the row its
 * parent's layout params without attaching it. bind checks the three ids in order and throws a
 * NullPointerException naming the first one missing.
 */
package com.valrotor.stream.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noober.background.view.BLView;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.stream.R;

public final class BizLiveFilterListItemBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout because bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView civFilterImage;

  @NonNull
  public final BLView selectView;

  @NonNull
  public final TextView tvFilterName;

  /**
   * This is reached only from bind, so every reference here is non-null.
   */
  private BizLiveFilterListItemBinding(@NonNull LinearLayout rootView,
      @NonNull NetworkImageView civFilterImage, @NonNull BLView selectView,
      @NonNull TextView tvFilterName) {
    this.rootView = rootView;
    this.civFilterImage = civFilterImage;
    this.selectView = selectView;
    this.tvFilterName = tvFilterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveFilterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row gets no container layout params, so its root layout_ attributes
    // have no effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveFilterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps bind working on the row root whether or not it
    // is attached; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_filter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveFilterListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // The name assigned just before a failed lookup becomes the exception text. For example, a
    // missing selectView gives "Missing required view with ID: selectView".
    missingId: {
      missingId = "civFilterImage";
      NetworkImageView civFilterImage = rootView.findViewById(R.id.civFilterImage);
      if (civFilterImage == null) {
        break missingId;
      }

      missingId = "selectView";
      BLView selectView = rootView.findViewById(R.id.selectView);
      if (selectView == null) {
        break missingId;
      }

      missingId = "tvFilterName";
      TextView tvFilterName = rootView.findViewById(R.id.tvFilterName);
      if (tvFilterName == null) {
        break missingId;
      }

      // The root is cast here, so a row root of another type fails with ClassCastException.
      return new BizLiveFilterListItemBinding((LinearLayout) rootView, civFilterImage, selectView,
          tvFilterName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
