/*
 * Binds the biz_live_item_person_list layout, whose root is a RelativeLayout, to seven typed
 * fields: three TextViews, three ImageViews and a nested RelativeLayout. inflate builds the tree
 * and gives its root to bind. bind resolves the children by id in a fixed order and returns the
 * holder only when all are found. Otherwise it throws a NullPointerException that names the first
 * missing field.
 */
package com.minoto.biz.persional.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minoto.biz.persional.R;

public final class BizLiveItemPersonListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView personFollowId;

  @NonNull
  public final ImageView personHeaderImg;

  @NonNull
  public final ImageView personLiveImg;

  @NonNull
  public final ImageView personSexImg;

  @NonNull
  public final TextView personSignatureId;

  @NonNull
  public final TextView personUserName;

  /**
   * findViewById also matches the view it is called on. So when the root carries R.id.root_id,
   * this field is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rootId;

  private BizLiveItemPersonListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView personFollowId, @NonNull ImageView personHeaderImg,
      @NonNull ImageView personLiveImg, @NonNull ImageView personSexImg,
      @NonNull TextView personSignatureId, @NonNull TextView personUserName,
      @NonNull RelativeLayout rootId) {
    this.rootView = rootView;
    this.personFollowId = personFollowId;
    this.personHeaderImg = personHeaderImg;
    this.personLiveImg = personLiveImg;
    this.personSexImg = personSexImg;
    this.personSignatureId = personSignatureId;
    this.personUserName = personUserName;
    this.rootId = rootId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveItemPersonListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveItemPersonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here, because the third argument is false. The addView
    // below attaches only on request, and a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.biz_live_item_person_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveItemPersonListBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The seven lookups run from personFollowId to rootId and stop at the first null. For example,
    // if both personSexImg and personUserName were absent, the break happens at personSexImg, the
    // fourth lookup, and the message names only that view.
    missingId: {
      id = R.id.person_follow_id;
      missingName = "personFollowId";
      TextView personFollowId = rootView.findViewById(id);
      if (personFollowId == null) {
        break missingId;
      }

      id = R.id.person_header_img;
      missingName = "personHeaderImg";
      ImageView personHeaderImg = rootView.findViewById(id);
      if (personHeaderImg == null) {
        break missingId;
      }

      id = R.id.person_live_img;
      missingName = "personLiveImg";
      ImageView personLiveImg = rootView.findViewById(id);
      if (personLiveImg == null) {
        break missingId;
      }

      id = R.id.person_sex_img;
      missingName = "personSexImg";
      ImageView personSexImg = rootView.findViewById(id);
      if (personSexImg == null) {
        break missingId;
      }

      id = R.id.person_signature_id;
      missingName = "personSignatureId";
      TextView personSignatureId = rootView.findViewById(id);
      if (personSignatureId == null) {
        break missingId;
      }

      id = R.id.person_user_name;
      missingName = "personUserName";
      TextView personUserName = rootView.findViewById(id);
      if (personUserName == null) {
        break missingId;
      }

      id = R.id.root_id;
      missingName = "rootId";
      RelativeLayout rootId = rootView.findViewById(id);
      if (rootId == null) {
        break missingId;
      }

      // This cast requires a RelativeLayout root. Another root class throws ClassCastException
      // here, after all seven children were found.
      return new BizLiveItemPersonListBinding((RelativeLayout) rootView, personFollowId,
          personHeaderImg, personLiveImg, personSexImg, personSignatureId, personUserName, rootId);
    }
    // This line is reached only after a break, so the message always carries the name set just
    // before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
