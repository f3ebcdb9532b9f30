/*
 * Gives typed access to the four views of the biz_redpacket_btnget layout, bound against a parent
 * that the layout is inflated into rather than against a root of its own. inflate adds the
 * layout's content to the given parent and then calls bind on that parent. bind looks up each
 * required view by id and throws, naming the first one it cannot find, so an instance exists only
 * when all four are present.
 */
package com.minoto.biz.redpacket.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLView;
import com.minoto.biz.redpacket.R;
import com.minoto.lib.ui.widget.CirclePercentBar;

public final class BizRedpacketBtngetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BLView redPacketCountBg;

  @NonNull
  public final CirclePercentBar redPacketCountdownProgress;

  @NonNull
  public final ImageView redPacketGrabBtn;

  @NonNull
  public final TextView tvRedPackedCountdown;

  private BizRedpacketBtngetBinding(@NonNull View rootView, @NonNull BLView redPacketCountBg,
      @NonNull CirclePercentBar redPacketCountdownProgress, @NonNull ImageView redPacketGrabBtn,
      @NonNull TextView tvRedPackedCountdown) {
    this.rootView = rootView;
    this.redPacketCountBg = redPacketCountBg;
    this.redPacketCountdownProgress = redPacketCountdownProgress;
    this.redPacketGrabBtn = redPacketGrabBtn;
    this.tvRedPackedCountdown = tvRedPackedCountdown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the two-argument inflate attaches the layout to it and it then
   * becomes the binding's root.
   */
  @NonNull
  public static BizRedpacketBtngetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.biz_redpacket_btnget, parent);
    return bind(parent);
  }

  /**
   * Each lookup searches the whole subtree under rootView, and the first failed lookup jumps to
   * the throw with missingId set. For example, if only redPacketGrabBtn is absent, the first two
   * lookups succeed and the exception names redPacketGrabBtn.
   */
  @NonNull
  public static BizRedpacketBtngetBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "redPacketCountBg";
      BLView redPacketCountBg = (BLView) rootView.findViewById(R.id.redPacketCountBg);
      if (redPacketCountBg == null) {
        break missingId;
      }

      missingId = "redPacketCountdownProgress";
      CirclePercentBar redPacketCountdownProgress = (CirclePercentBar) rootView.findViewById(R.id.redPacketCountdownProgress);
      if (redPacketCountdownProgress == null) {
        break missingId;
      }

      missingId = "redPacketGrabBtn";
      ImageView redPacketGrabBtn = (ImageView) rootView.findViewById(R.id.redPacketGrabBtn);
      if (redPacketGrabBtn == null) {
        break missingId;
      }

      missingId = "tvRedPackedCountdown";
      TextView tvRedPackedCountdown = (TextView) rootView.findViewById(R.id.tvRedPackedCountdown);
      if (tvRedPackedCountdown == null) {
        break missingId;
      }

      return new BizRedpacketBtngetBinding(rootView, redPacketCountBg, redPacketCountdownProgress,
          redPacketGrabBtn, tvRedPackedCountdown);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
