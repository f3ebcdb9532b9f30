/*
 * Binds the views of the live-room user bottom panel layout to typed final fields so callers skip
 * repeated lookups. Unlike the other bindings here, inflate adds the layout's views straight into
 * a caller-supplied parent, and that parent then serves as the binding's root. An instance comes
 * only from bind, which looks up eleven child views by id and either returns a binding with every
 * field set or throws, so no field is null once a binding exists.
 */
package com.valrotor.live.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.boss.v2.DragonWidget;
import com.valrotor.biz.voice.view.VoiceDictationView;
import com.valrotor.biz.voice.view.VoiceDictationViewApp;
import com.valrotor.live.R;

public final class BizLiveViewLiveUserBottomPanelBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever parent was passed to inflate or bind, not a node
   * of one fixed layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DragonWidget bigGiftBossBottomBar;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final NetworkImageView ivQuickGift;

  @NonNull
  public final LinearLayout llModule;

  @NonNull
  public final View viewGiftBadge;

  @NonNull
  public final ConvenientBanner viewLiveUserBottomPanelGift;

  @NonNull
  public final ConvenientBanner viewLiveUserBottomPanelLottery;

  @NonNull
  public final FrameLayout viewQuickGift;

  @NonNull
  public final VoiceDictationView voiceCommentView;

  @NonNull
  public final VoiceDictationViewApp voiceCommentViewApp;

  /**
   * Once the stub is inflated it removes itself from the hierarchy, so this field keeps pointing
   * at the stub rather than at the view that replaces it.
   */
  @NonNull
  public final ViewStub vsAggregationEntryView;

  /**
   * Private so bind is the only way to build an instance, which ensures every argument has passed
   * its null check.
   */
  private BizLiveViewLiveUserBottomPanelBinding(@NonNull View rootView,
      @NonNull DragonWidget bigGiftBossBottomBar, @NonNull FrameLayout flInput,
      @NonNull NetworkImageView ivQuickGift, @NonNull LinearLayout llModule,
      @NonNull View viewGiftBadge, @NonNull ConvenientBanner viewLiveUserBottomPanelGift,
      @NonNull ConvenientBanner viewLiveUserBottomPanelLottery,
      @NonNull FrameLayout viewQuickGift, @NonNull VoiceDictationView voiceCommentView,
      @NonNull VoiceDictationViewApp voiceCommentViewApp, @NonNull ViewStub vsAggregationEntryView) {
    this.rootView = rootView;
    this.bigGiftBossBottomBar = bigGiftBossBottomBar;
    this.flInput = flInput;
    this.ivQuickGift = ivQuickGift;
    this.llModule = llModule;
    this.viewGiftBadge = viewGiftBadge;
    this.viewLiveUserBottomPanelGift = viewLiveUserBottomPanelGift;
    this.viewLiveUserBottomPanelLottery = viewLiveUserBottomPanelLottery;
    this.viewQuickGift = viewQuickGift;
    this.voiceCommentView = voiceCommentView;
    this.voiceCommentViewApp = voiceCommentViewApp;
    this.vsAggregationEntryView = vsAggregationEntryView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLiveViewLiveUserBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views go under it and it becomes the root; a
    // null parent fails here with a message naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the new views to parent, and its return value is not kept
    // because bind searches from parent anyway.
    inflater.inflate(R.layout.biz_live_view_live_user_bottom_panel, parent);
    return bind(parent);
  }

  @NonNull
  public static BizLiveViewLiveUserBottomPanelBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each failed lookup records its field name and breaks out of this block, skipping the
    // constructor; the return is reached only when all eleven lookups succeed.
    missingId: {
      id = R.id.bigGiftBossBottomBar;
      DragonWidget bigGiftBossBottomBar = rootView.findViewById(id);
      if (bigGiftBossBottomBar == null) {
        missingName = "bigGiftBossBottomBar";
        break missingId;
      }

      // Field names drop the underscores of the resource ids, so fl_input becomes flInput.
      id = R.id.fl_input;
      FrameLayout flInput = rootView.findViewById(id);
      if (flInput == null) {
        missingName = "flInput";
        break missingId;
      }

      id = R.id.ivQuickGift;
      NetworkImageView ivQuickGift = rootView.findViewById(id);
      if (ivQuickGift == null) {
        missingName = "ivQuickGift";
        break missingId;
      }

      id = R.id.llModule;
      LinearLayout llModule = rootView.findViewById(id);
      if (llModule == null) {
        missingName = "llModule";
        break missingId;
      }

      id = R.id.view_gift_badge;
      View viewGiftBadge = rootView.findViewById(id);
      if (viewGiftBadge == null) {
        missingName = "viewGiftBadge";
        break missingId;
      }

      id = R.id.view_live_user_bottom_panel_gift;
      ConvenientBanner viewLiveUserBottomPanelGift = rootView.findViewById(id);
      if (viewLiveUserBottomPanelGift == null) {
        missingName = "viewLiveUserBottomPanelGift";
        break missingId;
      }

      id = R.id.view_live_user_bottom_panel_lottery;
      ConvenientBanner viewLiveUserBottomPanelLottery = rootView.findViewById(id);
      if (viewLiveUserBottomPanelLottery == null) {
        missingName = "viewLiveUserBottomPanelLottery";
        break missingId;
      }

      id = R.id.viewQuickGift;
      FrameLayout viewQuickGift = rootView.findViewById(id);
      if (viewQuickGift == null) {
        missingName = "viewQuickGift";
        break missingId;
      }

      id = R.id.voice_comment_view;
      VoiceDictationView voiceCommentView = rootView.findViewById(id);
      if (voiceCommentView == null) {
        missingName = "voiceCommentView";
        break missingId;
      }

      id = R.id.voice_comment_view_app;
      VoiceDictationViewApp voiceCommentViewApp = rootView.findViewById(id);
      if (voiceCommentViewApp == null) {
        missingName = "voiceCommentViewApp";
        break missingId;
      }

      id = R.id.vsAggregationEntryView;
      ViewStub vsAggregationEntryView = rootView.findViewById(id);
      if (vsAggregationEntryView == null) {
        missingName = "vsAggregationEntryView";
        break missingId;
      }

      return new BizLiveViewLiveUserBottomPanelBinding(rootView, bigGiftBossBottomBar, flInput,
          ivQuickGift, llModule, viewGiftBadge, viewLiveUserBottomPanelGift,
          viewLiveUserBottomPanelLottery, viewQuickGift, voiceCommentView, voiceCommentViewApp,
          vsAggregationEntryView);
    }
    // Reached only through a break. If view_gift_badge is absent, the first four lookups pass, the
    // fifth sets missingName, and the message reads "Missing required view with ID:
    // viewGiftBadge", naming the field, not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
