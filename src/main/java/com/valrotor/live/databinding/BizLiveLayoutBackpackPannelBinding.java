/*
 * Binds R.layout.biz_live_layout_backpack_pannel into final fields that callers use directly. The
 * layout is a LinearLayout root containing a Button, two LinearLayouts, three text views of
 * different classes and a GiftViewPager. inflate builds the tree, attaches it only when asked, and
 * passes the root to bind. bind walks the seven ids in declaration order and returns a binding
 * only when all are present; otherwise it throws NullPointerException naming the first missing
 * field.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.minoto.biz.base.widget.DinAlternateBoldTextView;
import com.valrotor.biz.gift.widget.GiftViewPager;
import com.valrotor.live.R;

public final class BizLiveLayoutBackpackPannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button commit;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final LinearLayout llDoubleHit;

  @NonNull
  public final DinAlternateBoldTextView tvGroupNum;

  @NonNull
  public final TextView tvGroupSend;

  @NonNull
  public final BLTextView tvOpenTreasureBox;

  @NonNull
  public final GiftViewPager viewpagerBackpack;

  private BizLiveLayoutBackpackPannelBinding(@NonNull LinearLayout rootView,
      @NonNull Button commit, @NonNull LinearLayout llDots, @NonNull LinearLayout llDoubleHit,
      @NonNull DinAlternateBoldTextView tvGroupNum, @NonNull TextView tvGroupSend,
      @NonNull BLTextView tvOpenTreasureBox, @NonNull GiftViewPager viewpagerBackpack) {
    this.rootView = rootView;
    this.commit = commit;
    this.llDots = llDots;
    this.llDoubleHit = llDoubleHit;
    this.tvGroupNum = tvGroupNum;
    this.tvGroupSend = tvGroupSend;
    this.tvOpenTreasureBox = tvOpenTreasureBox;
    this.viewpagerBackpack = viewpagerBackpack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveLayoutBackpackPannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLiveLayoutBackpackPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the LinearLayout root itself. If it
    // returned the parent instead, bind would search from the wrong view and cast it to the wrong
    // type.
    View root = inflater.inflate(R.layout.biz_live_layout_backpack_pannel, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLiveLayoutBackpackPannelBinding bind(@NonNull View rootView) {
    String missingId;
    // Seven lookups share this labelled block, and the first null assigns its field name and skips
    // straight to the throw. For example, a layout lacking both ll_double_hit and tv_group_send
    // reports llDoubleHit.
    missingId: {
      Button commit = (Button) rootView.findViewById(R.id.commit);
      if (commit == null) {
        missingId = "commit";
        break missingId;
      }

      LinearLayout llDots = (LinearLayout) rootView.findViewById(R.id.ll_dots);
      if (llDots == null) {
        missingId = "llDots";
        break missingId;
      }

      LinearLayout llDoubleHit = (LinearLayout) rootView.findViewById(R.id.ll_double_hit);
      if (llDoubleHit == null) {
        missingId = "llDoubleHit";
        break missingId;
      }

      // The cast means a view with this id of another class throws ClassCastException instead of
      // the missing-view error.
      DinAlternateBoldTextView tvGroupNum =
          (DinAlternateBoldTextView) rootView.findViewById(R.id.tv_group_num);
      if (tvGroupNum == null) {
        missingId = "tvGroupNum";
        break missingId;
      }

      TextView tvGroupSend = (TextView) rootView.findViewById(R.id.tv_group_send);
      if (tvGroupSend == null) {
        missingId = "tvGroupSend";
        break missingId;
      }

      BLTextView tvOpenTreasureBox = (BLTextView) rootView.findViewById(R.id.tvOpenTreasureBox);
      if (tvOpenTreasureBox == null) {
        missingId = "tvOpenTreasureBox";
        break missingId;
      }

      // Error names are field names, so viewpager_backpack is reported as viewpagerBackpack.
      GiftViewPager viewpagerBackpack = (GiftViewPager) rootView.findViewById(R.id.viewpager_backpack);
      if (viewpagerBackpack == null) {
        missingId = "viewpagerBackpack";
        break missingId;
      }

      // Reached only after all seven views were found, and the root must be a LinearLayout for
      // this cast.
      return new BizLiveLayoutBackpackPannelBinding((LinearLayout) rootView, commit, llDots,
          llDoubleHit, tvGroupNum, tvGroupSend, tvOpenTreasureBox, viewpagerBackpack);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
