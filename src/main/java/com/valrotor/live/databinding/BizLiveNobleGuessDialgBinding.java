/*
 * Gives typed access to the biz_live_noble_guess_dialg layout, a ConstraintLayout root holding
 * seventeen child views: image buttons, plain images, a NobleLotteryWidget, a progress bar with a
 * background view and several TextViews. inflate builds the tree and optionally attaches it, then
 * bind resolves every child in a fixed order and constructs the binding only when all are present,
 * so no field is null.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.PressImageView;
import com.valrotor.biz.noble.widget.NobleLotteryWidget;
import com.valrotor.live.R;

public final class BizLiveNobleGuessDialgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The plain, hundred and ten guess buttons are distinct views with their own ids; bind resolves
   * them in that order, before ivLogin.
   */
  @NonNull
  public final PressImageView ivGuessBtn;

  @NonNull
  public final PressImageView ivGuessBtnHundred;

  @NonNull
  public final PressImageView ivGuessBtnTen;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final ImageView ivLoginBg;

  @NonNull
  public final PressImageView ivRule;

  /**
   * Declared as NetworkImageView, so the view with id ivTiger must be that class or a subclass, or
   * the cast in bind fails.
   */
  @NonNull
  public final NetworkImageView ivTiger;

  /**
   * Typed as the widget class itself; as with every cast in bind, a view of another class under
   * this id throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final NobleLotteryWidget nobleLotteryWidget;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Kept as a plain View: bind stores the findViewById result without a cast, so a view of any
   * type with id progressBarBg is accepted.
   */
  @NonNull
  public final View progressBarBg;

  @NonNull
  public final TextView tvCountBroadcast;

  @NonNull
  public final TextView tvCountChance;

  @NonNull
  public final TextView tvCountDan;

  @NonNull
  public final TextView tvCountMoney;

  @NonNull
  public final TextView tvOpenOrUpgrade;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRule;

  /**
   * Private, so instances come only from bind; the parameters follow the order in which bind looks
   * the views up.
   */
  private BizLiveNobleGuessDialgBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressImageView ivGuessBtn, @NonNull PressImageView ivGuessBtnHundred,
      @NonNull PressImageView ivGuessBtnTen, @NonNull ImageView ivLogin,
      @NonNull ImageView ivLoginBg, @NonNull PressImageView ivRule, @NonNull NetworkImageView ivTiger,
      @NonNull NobleLotteryWidget nobleLotteryWidget, @NonNull ProgressBar progressBar,
      @NonNull View progressBarBg, @NonNull TextView tvCountBroadcast, @NonNull TextView tvCountChance,
      @NonNull TextView tvCountDan, @NonNull TextView tvCountMoney,
      @NonNull TextView tvOpenOrUpgrade, @NonNull TextView tvProgress, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.ivGuessBtn = ivGuessBtn;
    this.ivGuessBtnHundred = ivGuessBtnHundred;
    this.ivGuessBtnTen = ivGuessBtnTen;
    this.ivLogin = ivLogin;
    this.ivLoginBg = ivLoginBg;
    this.ivRule = ivRule;
    this.ivTiger = ivTiger;
    this.nobleLotteryWidget = nobleLotteryWidget;
    this.progressBar = progressBar;
    this.progressBarBg = progressBarBg;
    this.tvCountBroadcast = tvCountBroadcast;
    this.tvCountChance = tvCountChance;
    this.tvCountDan = tvCountDan;
    this.tvCountMoney = tvCountMoney;
    this.tvOpenOrUpgrade = tvOpenOrUpgrade;
    this.tvProgress = tvProgress;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root ConstraintLayout's layout params from the XML are not resolved
   * against any container.
   */
  @NonNull
  public static BizLiveNobleGuessDialgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveNobleGuessDialgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false leaves the root unattached; with attachToParent true the explicit addView
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_noble_guess_dialg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveNobleGuessDialgBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is overwritten before each of the seventeen lookups, so each break carries the
    // name of the lookup that just failed; if ivLogin and tvRule are both absent, the break
    // happens at ivLogin and tvRule is never searched.
    missingId: {
      missingId = "ivGuessBtn";
      PressImageView ivGuessBtn = (PressImageView) rootView.findViewById(R.id.ivGuessBtn);
      if (ivGuessBtn == null) {
        break missingId;
      }

      missingId = "ivGuessBtnHundred";
      // Ids here match the field names, so the message names the id directly, for example "Missing
      // required view with ID: ivGuessBtnHundred".
      PressImageView ivGuessBtnHundred =
          (PressImageView) rootView.findViewById(R.id.ivGuessBtnHundred);
      if (ivGuessBtnHundred == null) {
        break missingId;
      }

      missingId = "ivGuessBtnTen";
      PressImageView ivGuessBtnTen = (PressImageView) rootView.findViewById(R.id.ivGuessBtnTen);
      if (ivGuessBtnTen == null) {
        break missingId;
      }

      missingId = "ivLogin";
      ImageView ivLogin = (ImageView) rootView.findViewById(R.id.ivLogin);
      if (ivLogin == null) {
        break missingId;
      }

      missingId = "ivLoginBg";
      ImageView ivLoginBg = (ImageView) rootView.findViewById(R.id.ivLoginBg);
      if (ivLoginBg == null) {
        break missingId;
      }

      missingId = "ivRule";
      PressImageView ivRule = (PressImageView) rootView.findViewById(R.id.ivRule);
      if (ivRule == null) {
        break missingId;
      }

      missingId = "ivTiger";
      NetworkImageView ivTiger = (NetworkImageView) rootView.findViewById(R.id.ivTiger);
      if (ivTiger == null) {
        break missingId;
      }

      missingId = "nobleLotteryWidget";
      NobleLotteryWidget nobleLotteryWidget =
          (NobleLotteryWidget) rootView.findViewById(R.id.nobleLotteryWidget);
      if (nobleLotteryWidget == null) {
        break missingId;
      }

      missingId = "progressBar";
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "progressBarBg";
      // No cast is needed because View is already the return type of findViewById.
      View progressBarBg = rootView.findViewById(R.id.progressBarBg);
      if (progressBarBg == null) {
        break missingId;
      }

      missingId = "tvCountBroadcast";
      TextView tvCountBroadcast = (TextView) rootView.findViewById(R.id.tvCountBroadcast);
      if (tvCountBroadcast == null) {
        break missingId;
      }

      missingId = "tvCountChance";
      TextView tvCountChance = (TextView) rootView.findViewById(R.id.tvCountChance);
      if (tvCountChance == null) {
        break missingId;
      }

      missingId = "tvCountDan";
      TextView tvCountDan = (TextView) rootView.findViewById(R.id.tvCountDan);
      if (tvCountDan == null) {
        break missingId;
      }

      missingId = "tvCountMoney";
      TextView tvCountMoney = (TextView) rootView.findViewById(R.id.tvCountMoney);
      if (tvCountMoney == null) {
        break missingId;
      }

      missingId = "tvOpenOrUpgrade";
      TextView tvOpenOrUpgrade = (TextView) rootView.findViewById(R.id.tvOpenOrUpgrade);
      if (tvOpenOrUpgrade == null) {
        break missingId;
      }

      missingId = "tvProgress";
      TextView tvProgress = (TextView) rootView.findViewById(R.id.tvProgress);
      if (tvProgress == null) {
        break missingId;
      }

      missingId = "tvRule";
      TextView tvRule = (TextView) rootView.findViewById(R.id.tvRule);
      if (tvRule == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; a root of another class throws here even after
      // all seventeen children were found.
      return new BizLiveNobleGuessDialgBinding((ConstraintLayout) rootView, ivGuessBtn,
          ivGuessBtnHundred, ivGuessBtnTen, ivLogin, ivLoginBg, ivRule, ivTiger, nobleLotteryWidget,
          progressBar, progressBarBg, tvCountBroadcast, tvCountChance, tvCountDan, tvCountMoney,
          tvOpenOrUpgrade, tvProgress, tvRule);
    }
    // Reached only through a break; concat appends the last assigned missingId, giving a message
    // such as "Missing required view with ID: progressBar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
