/*
 * Connects PeopleCenterFragment's annotated fields and click methods to the views of its inflated
 * layout, and undoes that on unbind. The constructor looks up each id in the source view and
 * assigns the matching field. If a view is absent or of the wrong type, it fails with a message
 * naming the field or method. Clickable views get debouncing listeners that forward to
 * onViewClicked or onHeaderViewClick. Each clickable view is also kept here so unbind can detach
 * its listener. unbind may run only once: it nulls the fragment's fields and this object's
 * references, and a second call throws IllegalStateException.
 */
package com.valrotor.live.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrotor.common_ui.widget.SimpleItemLayout;
import com.valrotor.live.R;
import com.valrotor.live.widget.GradeView;

public class PeopleCenterFragment_ViewBinding implements Unbinder {

  /**
   * Non-null only between construction and unbind, which uses it to detect a repeated unbind.
   */
  private PeopleCenterFragment target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener. The fragment's own
   * fields are nulled separately.
   */
  private View personFansLevelLayoutView;
  private View personAnthorLevelLayoutView;
  private View personMyGainView;
  private View personEditUserinfoView;
  private View personUserLevelLayoutView;
  private View personMyMoneyView;
  private View personAnthorNameLayoutView;
  private View personWelcomeLayoutView;
  private View personSettingLayoutView;
  private View fansLayoutView;
  private View followLayoutView;
  /**
   * Must run on the main thread, as the annotation states, because it reads and changes views.
   */
  @UiThread
  public PeopleCenterFragment_ViewBinding(final PeopleCenterFragment target, View source) {
    this.target = target;

    // A reusable local for views that are needed both as a field value and as a click source.
    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.person_nickname, "field 'mNickname'", TextView.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.person_user_level, "field 'mUserLevel'", GradeView.class);
    target.mHostLevel = Utils.findRequiredViewAsType(source, R.id.person_host_level, "field 'mHostLevel'", GradeView.class);
    target.mSexImg = Utils.findRequiredViewAsType(source, R.id.iv_sex_icon, "field 'mSexImg'", ImageView.class);
    target.mUidTv = Utils.findRequiredViewAsType(source, R.id.person_uid, "field 'mUidTv'", TextView.class);
    target.mFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mFollowNum'", TextView.class);
    target.mFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mFansNum'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.person_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both purposes: castView checks the type for the field, and the same view
    // receives the listener. The description string names both, so a failure message points at
    // either use.
    view = Utils.findRequiredView(source, R.id.person_fans_level_layout, "field 'mPersonFansLevelLayout' and method 'onViewClicked'");
    target.mPersonFansLevelLayout = Utils.castView(view, R.id.person_fans_level_layout, "field 'mPersonFansLevelLayout'", SimpleItemLayout.class);
    personFansLevelLayoutView = view;
    // The debouncing base class suppresses rapid repeat clicks before forwarding to the fragment.
    // This keeps a double tap from starting two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_anthor_level_layout, "field 'mPersonAnthorLevelLayout' and method 'onViewClicked'");
    target.mPersonAnthorLevelLayout = Utils.castView(view, R.id.person_anthor_level_layout, "field 'mPersonAnthorLevelLayout'", SimpleItemLayout.class);
    personAnthorLevelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_my_gain, "field 'personMyGain' and method 'onViewClicked'");
    target.personMyGain = Utils.castView(view, R.id.person_my_gain, "field 'personMyGain'", SimpleItemLayout.class);
    personMyGainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit icon goes to onHeaderViewClick rather than onViewClicked, matching the fragment's
    // header click handler.
    view = Utils.findRequiredView(source, R.id.person_edit_userinfo, "field 'personEditUserinfo' and method 'onHeaderViewClick'");
    target.personEditUserinfo = Utils.castView(view, R.id.person_edit_userinfo, "field 'personEditUserinfo'", ImageView.class);
    personEditUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderViewClick(p0);
      }
    });
    // tvSendGift is display-only, so it is bound without a listener or saved view reference.
    target.tvSendGift = Utils.findRequiredViewAsType(source, R.id.tv_send_gift, "field 'tvSendGift'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_user_level_layout, "field 'personUserLevelLayout' and method 'onViewClicked'");
    target.personUserLevelLayout = Utils.castView(view, R.id.person_user_level_layout, "field 'personUserLevelLayout'", SimpleItemLayout.class);
    personUserLevelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_my_money, "field 'personMyMoney' and method 'onViewClicked'");
    target.personMyMoney = Utils.castView(view, R.id.person_my_money, "field 'personMyMoney'", SimpleItemLayout.class);
    personMyMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_anthor_name_layout, "field 'personAnthorNameLayout' and method 'onViewClicked'");
    target.personAnthorNameLayout = Utils.castView(view, R.id.person_anthor_name_layout, "field 'personAnthorNameLayout'", SimpleItemLayout.class);
    personAnthorNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_welcome_layout, "field 'personWelcomeLayout' and method 'onViewClicked'");
    target.personWelcomeLayout = Utils.castView(view, R.id.person_welcome_layout, "field 'personWelcomeLayout'", SimpleItemLayout.class);
    personWelcomeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_setting_layout, "field 'personSettingLayout' and method 'onViewClicked'");
    target.personSettingLayout = Utils.castView(view, R.id.person_setting_layout, "field 'personSettingLayout'", SimpleItemLayout.class);
    personSettingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fans and follow containers have no field in the fragment. Only the listener is attached,
    // and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_fans_layout, "method 'onHeaderViewClick'");
    fansLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow_layout, "method 'onHeaderViewClick'");
    followLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleCenterFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields on a fragment that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    // Nulling the fragment's fields lets its own null check on mRefreshLayout detect that views
    // are gone, so late network callbacks become no-ops.
    target.ivAvatar = null;
    target.mNickname = null;
    target.mUserLevel = null;
    target.mHostLevel = null;
    target.mSexImg = null;
    target.mUidTv = null;
    target.mFollowNum = null;
    target.mFansNum = null;
    target.mRefreshLayout = null;
    target.mPersonFansLevelLayout = null;
    target.mPersonAnthorLevelLayout = null;
    target.personMyGain = null;
    target.personEditUserinfo = null;
    target.tvSendGift = null;
    target.personUserLevelLayout = null;
    target.personMyMoney = null;
    target.personAnthorNameLayout = null;
    target.personWelcomeLayout = null;
    target.personSettingLayout = null;

    // Removing each listener drops the anonymous listener's hold on the fragment, so a view that
    // outlives it does not keep it alive.
    personFansLevelLayoutView.setOnClickListener(null);
    personFansLevelLayoutView = null;
    personAnthorLevelLayoutView.setOnClickListener(null);
    personAnthorLevelLayoutView = null;
    personMyGainView.setOnClickListener(null);
    personMyGainView = null;
    personEditUserinfoView.setOnClickListener(null);
    personEditUserinfoView = null;
    personUserLevelLayoutView.setOnClickListener(null);
    personUserLevelLayoutView = null;
    personMyMoneyView.setOnClickListener(null);
    personMyMoneyView = null;
    personAnthorNameLayoutView.setOnClickListener(null);
    personAnthorNameLayoutView = null;
    personWelcomeLayoutView.setOnClickListener(null);
    personWelcomeLayoutView = null;
    personSettingLayoutView.setOnClickListener(null);
    personSettingLayoutView = null;
    fansLayoutView.setOnClickListener(null);
    fansLayoutView = null;
    followLayoutView.setOnClickListener(null);
    followLayoutView = null;
  }
}
