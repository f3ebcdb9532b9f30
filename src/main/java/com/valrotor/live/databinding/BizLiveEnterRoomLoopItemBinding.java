/*
 * Binds the enter-room loop item layout: a RelativeLayout root with a ConvenientBanner, a tag
 * image, a CardView, a QuLottieAnimationView and a title TextView. inflate creates the tree and
 * passes its root to bind, which resolves the five ids once, in order, and returns them as public
 * final fields. If any lookup comes back null, bind throws instead.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public final class BizLiveEnterRoomLoopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConvenientBanner cbBanner;

  @NonNull
  public final NetworkImageView ivTagLoop;

  @NonNull
  public final CardView loopEnterRoomItemCardView;

  @NonNull
  public final QuLottieAnimationView lottieLiveLoop;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind, which supplies every argument non-null.
   */
  private BizLiveEnterRoomLoopItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ConvenientBanner cbBanner, @NonNull NetworkImageView ivTagLoop,
      @NonNull CardView loopEnterRoomItemCardView,
      @NonNull QuLottieAnimationView lottieLiveLoop, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbBanner = cbBanner;
    this.ivTagLoop = ivTagLoop;
    this.loopEnterRoomItemCardView = loopEnterRoomItemCardView;
    this.lottieLiveLoop = lottieLiveLoop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveEnterRoomLoopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveEnterRoomLoopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.biz_live_enter_room_loop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveEnterRoomLoopItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    missingId: {
      // R.id values are shared across the app's layouts, so ids such as cb_banner and tv_title can
      // appear in other layouts too; the search here covers only this binding's own rootView
      // subtree.
      id = R.id.cb_banner;
      missingId = "cbBanner";
      ConvenientBanner cbBanner = rootView.findViewById(id);
      if (cbBanner == null) {
        break missingId;
      }

      id = R.id.iv_tag_loop;
      missingId = "ivTagLoop";
      NetworkImageView ivTagLoop = rootView.findViewById(id);
      if (ivTagLoop == null) {
        break missingId;
      }

      id = R.id.loop_enter_room_item_card_view;
      missingId = "loopEnterRoomItemCardView";
      CardView loopEnterRoomItemCardView = rootView.findViewById(id);
      if (loopEnterRoomItemCardView == null) {
        break missingId;
      }

      id = R.id.lottie_live_loop;
      missingId = "lottieLiveLoop";
      // The generic lookup returns the view typed as QuLottieAnimationView, throwing
      // ClassCastException if the view with this id has another class.
      QuLottieAnimationView lottieLiveLoop = rootView.findViewById(id);
      if (lottieLiveLoop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five views are non-null here; the cast requires rootView to be a RelativeLayout and
      // throws ClassCastException otherwise.
      return new BizLiveEnterRoomLoopItemBinding((RelativeLayout) rootView, cbBanner, ivTagLoop,
          loopEnterRoomItemCardView, lottieLiveLoop, tvTitle);
    }
    // Reached only via a break, with missingId set just before the failed lookup; for example, a
    // missing R.id.lottie_live_loop gives "Missing required view with ID: lottieLiveLoop".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
