/*
 * Binds the views of the biz_live_mine_menu_layout resource: inflate builds the tree and passes
 * its root to bind, which looks up each required child by id, casts it and throws a
 * NullPointerException naming the first one it cannot find, so a binding only exists with every
 * field set.
 */
package com.minoto.biz.persional.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.GradeView;
import com.minoto.biz.persional.R;

public final class BizLiveMineMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEndIcon;

  @NonNull
  public final ImageView ivStartIcon;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Typed as plain View, so bind takes whatever sits under R.id.menuDivider without a cast;
   * viewRedDot is handled the same way.
   */
  @NonNull
  public final View menuDivider;

  @NonNull
  public final GradeView tvGrade;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewRedDot;

  /**
   * Private, so bind is the only way in, and bind has already null-checked every argument.
   */
  private BizLiveMineMenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEndIcon,
      @NonNull ImageView ivStartIcon, @NonNull LinearLayout llContent, @NonNull View menuDivider,
      @NonNull GradeView tvGrade, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.ivEndIcon = ivEndIcon;
    this.ivStartIcon = ivStartIcon;
    this.llContent = llContent;
    this.menuDivider = menuDivider;
    this.tvGrade = tvGrade;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveMineMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveMineMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the returned view is the layout root, not parent;
    // parent only supplies layout params. With attachToParent true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.biz_live_mine_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveMineMenuLayoutBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view was not found
    String missingId;
    // The first null lookup breaks out of this block to the throw, with missingId still naming
    // that field.
    missingId: {
      missingId = "ivEndIcon";
      ImageView ivEndIcon = (ImageView) rootView.findViewById(R.id.ivEndIcon);
      if (ivEndIcon == null) {
        break missingId;
      }

      missingId = "ivStartIcon";
      ImageView ivStartIcon = (ImageView) rootView.findViewById(R.id.ivStartIcon);
      if (ivStartIcon == null) {
        break missingId;
      }

      missingId = "llContent";
      LinearLayout llContent = (LinearLayout) rootView.findViewById(R.id.llContent);
      if (llContent == null) {
        break missingId;
      }

      missingId = "menuDivider";
      // No cast is needed for a View field, so this lookup fails only when the id is absent.
      View menuDivider = rootView.findViewById(R.id.menuDivider);
      if (menuDivider == null) {
        break missingId;
      }

      missingId = "tvGrade";
      GradeView tvGrade = (GradeView) rootView.findViewById(R.id.tvGrade);
      if (tvGrade == null) {
        break missingId;
      }

      missingId = "tvRight";
      TextView tvRight = (TextView) rootView.findViewById(R.id.tvRight);
      if (tvRight == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "viewRedDot";
      View viewRedDot = rootView.findViewById(R.id.viewRedDot);
      if (viewRedDot == null) {
        break missingId;
      }

      // The root cast to LinearLayout is checked only here, after all children were found, so a
      // wrong root type throws ClassCastException.
      return new BizLiveMineMenuLayoutBinding((LinearLayout) rootView, ivEndIcon, ivStartIcon,
          llContent, menuDivider, tvGrade, tvRight, tvTitle, viewRedDot);
    }
    // Example: if tvTitle is absent, ivEndIcon through tvRight pass, missingId was last set to
    // "tvTitle" and the message ends with that name; viewRedDot is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
