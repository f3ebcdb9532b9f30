/*
 * Wraps the ui_bottom_menu layout so callers get typed, final references to its RelativeLayout
 * root and thirteen required children: four menu buttons, a bottom image, four tab images and four
 * tab texts. Both inflate overloads create the hierarchy and hand its root to bind. bind is the
 * only caller of the private constructor and can also be used on a view that is already inflated.
 * It either returns a binding with every field set or throws, so a binding never holds a null
 * child.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrotor.live.app.R;

public final class UiBottomMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The first button is a RelativeLayout while buttons 1 to 3 are LinearLayouts. If the layout
   * changes one of these classes, the assignment in bind throws ClassCastException instead of
   * yielding null.
   */
  @NonNull
  public final RelativeLayout bottomMenuButton0;

  @NonNull
  public final LinearLayout bottomMenuButton1;

  @NonNull
  public final LinearLayout bottomMenuButton2;

  @NonNull
  public final LinearLayout bottomMenuButton3;

  @NonNull
  public final ImageView playBottomImg;

  @NonNull
  public final ImageView tabImage00;

  @NonNull
  public final ImageView tabImage10;

  @NonNull
  public final ImageView tabImage20;

  @NonNull
  public final ImageView tabImage30;

  @NonNull
  public final TextView tabText0;

  @NonNull
  public final TextView tabText1;

  @NonNull
  public final TextView tabText2;

  @NonNull
  public final TextView tabText3;

  /**
   * Private, so instances exist only after bind has found every child. The arguments are stored as
   * given.
   */
  private UiBottomMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomMenuButton0, @NonNull LinearLayout bottomMenuButton1,
      @NonNull LinearLayout bottomMenuButton2, @NonNull LinearLayout bottomMenuButton3,
      @NonNull ImageView playBottomImg, @NonNull ImageView tabImage00,
      @NonNull ImageView tabImage10, @NonNull ImageView tabImage20, @NonNull ImageView tabImage30,
      @NonNull TextView tabText0, @NonNull TextView tabText1, @NonNull TextView tabText2,
      @NonNull TextView tabText3) {
    this.rootView = rootView;
    this.bottomMenuButton0 = bottomMenuButton0;
    this.bottomMenuButton1 = bottomMenuButton1;
    this.bottomMenuButton2 = bottomMenuButton2;
    this.bottomMenuButton3 = bottomMenuButton3;
    this.playBottomImg = playBottomImg;
    this.tabImage00 = tabImage00;
    this.tabImage10 = tabImage10;
    this.tabImage20 = tabImage20;
    this.tabImage30 = tabImage30;
    this.tabText0 = tabText0;
    this.tabText1 = tabText1;
    this.tabText2 = tabText2;
    this.tabText3 = tabText3;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, which matches the cast applied in
   * bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params against, so the root's layout
   * attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static UiBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the root gets matching layout params; attach is always false at
   * this point. addView runs afterwards only when attachToParent is true, and that case needs a
   * non-null parent.
   */
  @NonNull
  public static UiBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in a fixed order inside the labeled block, and missingId is set before
   * each lookup. A break therefore leaves missingId naming the first view not found. For example,
   * if every ID through tab_text_1 resolves but tab_text_2 does not, tab_text_3 is never looked up
   * and the message ends in tabText2.
   */
  @NonNull
  public static UiBottomMenuBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.bottom_menu_button_0;
      missingId = "bottomMenuButton0";
      RelativeLayout bottomMenuButton0 = rootView.findViewById(id);
      if (bottomMenuButton0 == null) {
        break missingId;
      }

      id = R.id.bottom_menu_button_1;
      missingId = "bottomMenuButton1";
      LinearLayout bottomMenuButton1 = rootView.findViewById(id);
      if (bottomMenuButton1 == null) {
        break missingId;
      }

      id = R.id.bottom_menu_button_2;
      missingId = "bottomMenuButton2";
      LinearLayout bottomMenuButton2 = rootView.findViewById(id);
      if (bottomMenuButton2 == null) {
        break missingId;
      }

      id = R.id.bottom_menu_button_3;
      missingId = "bottomMenuButton3";
      LinearLayout bottomMenuButton3 = rootView.findViewById(id);
      if (bottomMenuButton3 == null) {
        break missingId;
      }

      id = R.id.play_bottom_img;
      missingId = "playBottomImg";
      ImageView playBottomImg = rootView.findViewById(id);
      if (playBottomImg == null) {
        break missingId;
      }

      id = R.id.tab_image_00;
      missingId = "tabImage00";
      ImageView tabImage00 = rootView.findViewById(id);
      if (tabImage00 == null) {
        break missingId;
      }

      id = R.id.tab_image_10;
      missingId = "tabImage10";
      ImageView tabImage10 = rootView.findViewById(id);
      if (tabImage10 == null) {
        break missingId;
      }

      id = R.id.tab_image_20;
      missingId = "tabImage20";
      ImageView tabImage20 = rootView.findViewById(id);
      if (tabImage20 == null) {
        break missingId;
      }

      id = R.id.tab_image_30;
      missingId = "tabImage30";
      ImageView tabImage30 = rootView.findViewById(id);
      if (tabImage30 == null) {
        break missingId;
      }

      id = R.id.tab_text_0;
      missingId = "tabText0";
      TextView tabText0 = rootView.findViewById(id);
      if (tabText0 == null) {
        break missingId;
      }

      id = R.id.tab_text_1;
      missingId = "tabText1";
      TextView tabText1 = rootView.findViewById(id);
      if (tabText1 == null) {
        break missingId;
      }

      id = R.id.tab_text_2;
      missingId = "tabText2";
      TextView tabText2 = rootView.findViewById(id);
      if (tabText2 == null) {
        break missingId;
      }

      id = R.id.tab_text_3;
      missingId = "tabText3";
      TextView tabText3 = rootView.findViewById(id);
      if (tabText3 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires the view given to bind
      // to be a RelativeLayout itself.
      return new UiBottomMenuBinding((RelativeLayout) rootView, bottomMenuButton0,
          bottomMenuButton1, bottomMenuButton2, bottomMenuButton3, playBottomImg, tabImage00,
          tabImage10, tabImage20, tabImage30, tabText0, tabText1, tabText2, tabText3);
    }
    // Only reachable through a break, so missingId always holds a field name here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
