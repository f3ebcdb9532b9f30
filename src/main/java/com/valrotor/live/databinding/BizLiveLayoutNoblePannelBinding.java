/*
 * Gives typed access to a LinearLayout-rooted panel holding eight required child views: a button,
 * two images, a dot container, a balance text, two more text views and a GiftViewPager. inflate
 * builds the tree from the layout resource, optionally attaches it, and passes it to bind. bind
 * looks up each child in a fixed order and stops at the first absent one, so the exception names
 * only that view even if later ones are missing too.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.valrotor.biz.gift.widget.GiftViewPager;
import com.valrotor.live.R;

public final class BizLiveLayoutNoblePannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commit;

  @NonNull
  public final ImageView ivHopeRecharge;

  @NonNull
  public final ImageView ivLuckyRecharge;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final DinAlternateBoldTextView tvBalanceUb;

  @NonNull
  public final TextView tvOpenNoble;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final GiftViewPager viewpagerNoble;

  private BizLiveLayoutNoblePannelBinding(@NonNull LinearLayout rootView, @NonNull Button commit,
      @NonNull ImageView ivHopeRecharge, @NonNull ImageView ivLuckyRecharge,
      @NonNull LinearLayout llDots, @NonNull DinAlternateBoldTextView tvBalanceUb,
      @NonNull TextView tvOpenNoble, @NonNull TextView tvRecharge,
      @NonNull GiftViewPager viewpagerNoble) {
    this.rootView = rootView;
    this.commit = commit;
    this.ivHopeRecharge = ivHopeRecharge;
    this.ivLuckyRecharge = ivLuckyRecharge;
    this.llDots = llDots;
    this.tvBalanceUb = tvBalanceUb;
    this.tvOpenNoble = tvOpenNoble;
    this.tvRecharge = tvRecharge;
    this.viewpagerNoble = viewpagerNoble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutNoblePannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutNoblePannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so parent only supplies layout params. When attachToParent is
    // true the view is added explicitly below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.biz_live_layout_noble_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutNoblePannelBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each break leaves this block with missingName still holding the field name of the view just
    // looked up. For example, if commit is found but iv_hope_recharge is not, the message ends in
    // ivHopeRecharge and the remaining six lookups are skipped.
    missingId: {
      id = R.id.commit;
      missingName = "commit";
      // findViewById searches the whole subtree under the root, so each child can sit at any
      // depth, not only directly under the root.
      Button commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.iv_hope_recharge;
      missingName = "ivHopeRecharge";
      ImageView ivHopeRecharge = rootView.findViewById(id);
      if (ivHopeRecharge == null) {
        break missingId;
      }

      id = R.id.iv_lucky_recharge;
      missingName = "ivLuckyRecharge";
      ImageView ivLuckyRecharge = rootView.findViewById(id);
      if (ivLuckyRecharge == null) {
        break missingId;
      }

      id = R.id.ll_dots;
      missingName = "llDots";
      LinearLayout llDots = rootView.findViewById(id);
      if (llDots == null) {
        break missingId;
      }

      id = R.id.tv_balance_ub;
      missingName = "tvBalanceUb";
      DinAlternateBoldTextView tvBalanceUb = rootView.findViewById(id);
      if (tvBalanceUb == null) {
        break missingId;
      }

      id = R.id.tvOpenNoble;
      missingName = "tvOpenNoble";
      TextView tvOpenNoble = rootView.findViewById(id);
      if (tvOpenNoble == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      missingName = "tvRecharge";
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.viewpager_noble;
      missingName = "viewpagerNoble";
      GiftViewPager viewpagerNoble = rootView.findViewById(id);
      if (viewpagerNoble == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The constructor arguments follow
      // the same order as the lookups.
      return new BizLiveLayoutNoblePannelBinding((LinearLayout) rootView, commit, ivHopeRecharge,
          ivLuckyRecharge, llDots, tvBalanceUb, tvOpenNoble, tvRecharge, viewpagerNoble);
    }
    // concat appends the field name, not the resource name, so the message shows the camel-case
    // form, such as tvBalanceUb rather than tv_balance_ub.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
