/*
 * Wraps the inflated setting_activity_layout tree in an object with one final, typed field per
 * child view, so callers do not need repeated findViewById calls. Either inflate overload builds
 * the tree and then hands it to bind. bind looks up all fourteen child ids in field order, stops
 * at the first absent one, and otherwise passes every found view to the private constructor.
 * Instances never change after construction, and getRoot returns the RelativeLayout that every
 * lookup was made under.
 */
package com.valrotor.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minoto.lib.ui.widget.Title;
import com.valrotor.live.app.R;
import com.valrotor.live.widget.MenuItemLayout;

public final class SettingActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout settingCacheRl;

  @NonNull
  public final TextView settingCacheTvId;

  @NonNull
  public final RelativeLayout settingExitId;

  @NonNull
  public final RelativeLayout settingFeedbackRl;

  @NonNull
  public final MenuItemLayout settingPrivacyAgreement;

  @NonNull
  public final RelativeLayout settingPushSwitch;

  @NonNull
  public final Switch settingSwitch;

  @NonNull
  public final MenuItemLayout settingUserAgreement;

  @NonNull
  public final RelativeLayout switchAccountRl;

  @NonNull
  public final Title title;

  @NonNull
  public final RelativeLayout userAboutRl;

  @NonNull
  public final RelativeLayout userBlackId;

  @NonNull
  public final RelativeLayout userHelpId;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private SettingActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlAccount, @NonNull RelativeLayout settingCacheRl,
      @NonNull TextView settingCacheTvId, @NonNull RelativeLayout settingExitId,
      @NonNull RelativeLayout settingFeedbackRl,
      @NonNull MenuItemLayout settingPrivacyAgreement,
      @NonNull RelativeLayout settingPushSwitch, @NonNull Switch settingSwitch,
      @NonNull MenuItemLayout settingUserAgreement, @NonNull RelativeLayout switchAccountRl,
      @NonNull Title title, @NonNull RelativeLayout userAboutRl,
      @NonNull RelativeLayout userBlackId, @NonNull RelativeLayout userHelpId) {
    this.rootView = rootView;
    this.rlAccount = rlAccount;
    this.settingCacheRl = settingCacheRl;
    this.settingCacheTvId = settingCacheTvId;
    this.settingExitId = settingExitId;
    this.settingFeedbackRl = settingFeedbackRl;
    this.settingPrivacyAgreement = settingPrivacyAgreement;
    this.settingPushSwitch = settingPushSwitch;
    this.settingSwitch = settingSwitch;
    this.settingUserAgreement = settingUserAgreement;
    this.switchAccountRl = switchAccountRl;
    this.title = title;
    this.userAboutRl = userAboutRl;
    this.userBlackId = userBlackId;
    this.userHelpId = userHelpId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params in the XML root are not resolved against any
    // container, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards, so bind runs on the layout's own root
    // whether or not it gets attached. A non-null parent still lets the inflater build layout
    // params for that container type.
    View root = inflater.inflate(R.layout.setting_activity_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Labeled block: each failed lookup breaks out with missingId naming that view, which skips
    // the constructor and reaches the throw below. A full pass returns from inside the block.
    missingId: {
      id = R.id.rl_account;
      missingId = "rlAccount";
      // findViewById searches the whole subtree, so the view may sit at any depth. Assigning the
      // result to RelativeLayout casts it and throws ClassCastException if the id belongs to a
      // different view type.
      RelativeLayout rlAccount = rootView.findViewById(id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.setting_cache_rl;
      missingId = "settingCacheRl";
      RelativeLayout settingCacheRl = rootView.findViewById(id);
      if (settingCacheRl == null) {
        break missingId;
      }

      id = R.id.setting_cache_tv_id;
      missingId = "settingCacheTvId";
      TextView settingCacheTvId = rootView.findViewById(id);
      if (settingCacheTvId == null) {
        break missingId;
      }

      id = R.id.setting_exit_id;
      missingId = "settingExitId";
      RelativeLayout settingExitId = rootView.findViewById(id);
      if (settingExitId == null) {
        break missingId;
      }

      id = R.id.setting_feedback_rl;
      missingId = "settingFeedbackRl";
      RelativeLayout settingFeedbackRl = rootView.findViewById(id);
      if (settingFeedbackRl == null) {
        break missingId;
      }

      id = R.id.settingPrivacyAgreement;
      missingId = "settingPrivacyAgreement";
      MenuItemLayout settingPrivacyAgreement = rootView.findViewById(id);
      if (settingPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.setting_push_switch;
      missingId = "settingPushSwitch";
      RelativeLayout settingPushSwitch = rootView.findViewById(id);
      if (settingPushSwitch == null) {
        break missingId;
      }

      id = R.id.setting_switch;
      missingId = "settingSwitch";
      // Typed as the platform Switch widget, so the view under setting_switch must be a Switch or
      // a subclass of it.
      Switch settingSwitch = rootView.findViewById(id);
      if (settingSwitch == null) {
        break missingId;
      }

      id = R.id.settingUserAgreement;
      missingId = "settingUserAgreement";
      MenuItemLayout settingUserAgreement = rootView.findViewById(id);
      if (settingUserAgreement == null) {
        break missingId;
      }

      id = R.id.switch_account_rl;
      missingId = "switchAccountRl";
      RelativeLayout switchAccountRl = rootView.findViewById(id);
      if (switchAccountRl == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      Title title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_about_rl;
      missingId = "userAboutRl";
      RelativeLayout userAboutRl = rootView.findViewById(id);
      if (userAboutRl == null) {
        break missingId;
      }

      id = R.id.user_black_id;
      missingId = "userBlackId";
      RelativeLayout userBlackId = rootView.findViewById(id);
      if (userBlackId == null) {
        break missingId;
      }

      id = R.id.user_help_id;
      missingId = "userHelpId";
      RelativeLayout userHelpId = rootView.findViewById(id);
      if (userHelpId == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout. Because bind accepts any
      // View, a different root type throws ClassCastException here, only after all lookups have
      // succeeded.
      return new SettingActivityLayoutBinding((RelativeLayout) rootView, rlAccount,
          settingCacheRl, settingCacheTvId, settingExitId, settingFeedbackRl,
          settingPrivacyAgreement, settingPushSwitch, settingSwitch, settingUserAgreement,
          switchAccountRl, title, userAboutRl, userBlackId, userHelpId);
    }
    // Reached only through break, with missingId naming the first lookup that returned null. For
    // example, if user_about_rl is absent, the eleven earlier lookups succeed and the message ends
    // in "userAboutRl".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
