/*
 * Binds a layout that is inflated straight into a caller's container, so that container serves as
 * the binding's root. inflate requires the parent, inflates the layout into it and calls bind on
 * that parent. bind looks up an ExpView, a NetworkImageView and a TextView in that order and
 * either returns a holder or throws naming the first one missing. Because the root is the caller's
 * container, it is stored as a plain View without any cast.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.grade.ExpView;
import com.valrotor.live.R;

public final class BizLiveBlackGoldExpViewBinding implements ViewBinding {
  /**
   * Refers to the parent passed to inflate or the view passed to bind, not to a view from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ExpView bizLiveBlackGoldProgess;

  @NonNull
  public final NetworkImageView bizLiveIvLevel;

  @NonNull
  public final TextView bizLiveTvTips;

  private BizLiveBlackGoldExpViewBinding(@NonNull View rootView,
      @NonNull ExpView bizLiveBlackGoldProgess, @NonNull NetworkImageView bizLiveIvLevel,
      @NonNull TextView bizLiveTvTips) {
    this.rootView = rootView;
    this.bizLiveBlackGoldProgess = bizLiveBlackGoldProgess;
    this.bizLiveIvLevel = bizLiveIvLevel;
    this.bizLiveTvTips = bizLiveTvTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveBlackGoldExpViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating, since the content can only
    // be placed inside a given container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent; the return value would be the parent again, so it
    // is not kept.
    inflater.inflate(R.layout.biz_live_black_gold_exp_view, parent);
    // Lookups cover the whole parent, so any earlier view in it that has one of these IDs is found
    // before the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static BizLiveBlackGoldExpViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "bizLiveBlackGoldProgess";
      ExpView bizLiveBlackGoldProgess = rootView.findViewById(R.id.biz_live_black_gold_progess);
      if (bizLiveBlackGoldProgess == null) {
        break missingId;
      }

      missingId = "bizLiveIvLevel";
      NetworkImageView bizLiveIvLevel = rootView.findViewById(R.id.biz_live_iv_level);
      if (bizLiveIvLevel == null) {
        break missingId;
      }

      missingId = "bizLiveTvTips";
      TextView bizLiveTvTips = rootView.findViewById(R.id.biz_live_tv_tips);
      if (bizLiveTvTips == null) {
        break missingId;
      }

      // No cast is needed because the root stays a plain View.
      return new BizLiveBlackGoldExpViewBinding(rootView, bizLiveBlackGoldProgess, bizLiveIvLevel,
          bizLiveTvTips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
