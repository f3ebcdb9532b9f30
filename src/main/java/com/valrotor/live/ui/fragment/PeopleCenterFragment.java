/*
 * Shows the signed-in user's profile header and menu rows. It fills them first from the account
 * cache and then from a network user-info request. initUserInfo drives both steps: it renders the
 * cached bean through refreshUserInfoData, then, for a logged-in user, parses the user id into
 * mUserId and requests fresh data. On success it updates the IM user cache, re-renders (which also
 * writes the bean back to the account cache) and binds the push alias. Pull-to-refresh, onResume
 * and onHiddenChanged re-run it, so click handlers that read mUserId pass -1 until that first
 * logged-in run.
 */
package com.valrotor.live.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvarel.framework.push.PushManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.im.LiveKitHelp;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.ButtonUtils;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.biz_basemodule.utils.ReportUtils;
import com.valrotor.biz_basemodule.utils.RequestParams;
import com.valrotor.biz_basemodule.utils.SPUtils;
import com.valrotor.biz_basemodule.utils.YYConstants;
import com.valrotor.common_define.beans.UserInfoBean;
import com.valrotor.common_ui.widget.SimpleItemLayout;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.lib_dev.DevToolsActivity;
import com.valrotor.live.R;
import com.valrotor.live.activity.BrowserActivity;
import com.valrotor.live.activity.InformationActivity;
import com.valrotor.live.activity.PayActivity;
import com.valrotor.live.activity.PersonListActivity;
import com.valrotor.live.activity.SettingActivity;
import com.valrotor.live.base.MvpFragment;
import com.valrotor.live.contract.UserInfoContract;
import com.valrotor.live.model.UserInfoModel;
import com.valrotor.live.presenter.UserInfoPresenter;
import com.valrotor.live.util.GenderUtils;
import com.minoto.biz.base.utils.NumberUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.valrotor.live.widget.GradeView;
import com.valrotor.live.widget.ToastView;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

import io.rong.imlib.model.UserInfo;

import okhttp3.RequestBody;

public class PeopleCenterFragment extends MvpFragment<UserInfoPresenter, UserInfoModel>
    implements UserInfoContract.View {

  /**
   * Holds the last bean that refreshUserInfoData accepted, assigned just before the same bean is
   * stored in UqAccountManager.
   */
  private UserInfoBean mUserInfoData;
  private ClipboardManager cmb;
  /**
   * -1 means the id is not known yet. It is set only in initUserInfo when the user is logged in,
   * and the long-press copy checks for it before copying.
   */
  private long mUserId = -1;

  @BindView(R.id.iv_avatar)
  ImageView ivAvatar;
  @BindView(R.id.person_nickname)
  TextView mNickname;
  @BindView(R.id.person_user_level)
  GradeView mUserLevel;
  @BindView(R.id.person_host_level)
  GradeView mHostLevel;
  @BindView(R.id.iv_sex_icon)
  ImageView mSexImg;
  @BindView(R.id.person_uid)
  TextView mUidTv;
  @BindView(R.id.tv_follow)
  TextView mFollowNum;
  @BindView(R.id.tv_fans)
  TextView mFansNum;
  @BindView(R.id.person_refresh_layout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.person_fans_level_layout)
  SimpleItemLayout mPersonFansLevelLayout;
  @BindView(R.id.person_anthor_level_layout)
  SimpleItemLayout mPersonAnthorLevelLayout;
  @BindView(R.id.person_my_gain)
  SimpleItemLayout personMyGain;
  @BindView(R.id.person_edit_userinfo)
  ImageView personEditUserinfo;
  @BindView(R.id.tv_send_gift)
  TextView tvSendGift;
  @BindView(R.id.person_user_level_layout)
  SimpleItemLayout personUserLevelLayout;
  @BindView(R.id.person_my_money)
  SimpleItemLayout personMyMoney;
  @BindView(R.id.person_anthor_name_layout)
  SimpleItemLayout personAnthorNameLayout;
  @BindView(R.id.person_welcome_layout)
  SimpleItemLayout personWelcomeLayout;
  @BindView(R.id.person_setting_layout)
  SimpleItemLayout personSettingLayout;

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_person_center_layout;
  }

  @Override
  public void initPresenter() {
    mPresenter.setVM(this, mModel);
  }

  @Override
  protected void onViewCreated(Bundle savedInstanceState) {
    // The clipboard is taken from the host activity, which is present while the view is being
    // created.
    cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    // Long-pressing the uid copies the numeric id as plain text. It returns true in every case, so
    // the long press is consumed even when there is nothing to copy.
    mUidTv.setOnLongClickListener(view -> {
      if (mUserId != -1) {
        cmb.setText(mUserId + "");
        ToastView.showCenterToast(getActivity(), R.string.profile_copy_id_tip);
      }
      return true;
    });
    // A pull runs the whole local-then-network load. The spinner is finished by stopLoading,
    // either through refreshUserInfoData or through onError.
    mRefreshLayout.setOnRefreshListener(refreshLayout -> initUserInfo());
    // Tapping the nickname 6 times within 3 seconds opens the developer tools
    mNickname.setOnClickListener(v -> {
      if (1 == ButtonUtils.isFastNTimesClick(mNickname.getId(), 6, 3000)) {
        getActivity().startActivity(new Intent(getActivity(), DevToolsActivity.class));
      }
    });
    //初始化本地信息
    refreshUserInfoData(getLocalUserInfo());
  }

  /**
   * Renders the cached user first so the screen is filled at once, then refreshes from the server.
   * If the user is not logged in, no request is made and only the cached data, if any, is shown.
   */
  public void initUserInfo() {
    //本地
    refreshUserInfoData(getLocalUserInfo());
    //网络
    if (UserManager.getInstance().isLogin()) {
      // getUserId must hold a decimal number, or Long.parseLong throws NumberFormatException
      // before any request is sent.
      mUserId = Long.parseLong(UserManager.getInstance().getUserId());
      RequestBody body = RequestParams.getUserInfoParams(mUserId);
      ApiManager.getInstence()
          .getApi(1).requestUserInfo(body)
          .compose(RxHelper.handleResult())
          .subscribe(new RxSubscriber<UserInfoBean>(getActivity()) {
            @Override
            public void onNext(UserInfoBean data) {
              // The response can arrive after the fragment has been detached. Returning here
              // avoids touching a null activity or context.
              if (getActivity() == null) {
                return;
              }
              if (data != null) {
                // Keeps the IM layer's copy of the user in sync. An empty avatar is passed as a
                // null Uri rather than a Uri parsed from empty text.
                LiveKitHelp.setUserInfoCache(
                    new UserInfo(data.getUserId(), data.getNickname(),
                        TextUtils.isEmpty(data.getAvatar()) ? null : Uri.parse(data.getAvatar())));
                refreshUserInfoData(data);
                // Uses the user id from the response as the push alias, so pushes follow whichever
                // account was just loaded.
                PushManager.bindAlias(getContext(), data.getUserId(), false);
              }
            }

            @Override
            public void onError(Throwable e) {
              e.printStackTrace();
              // On failure, only the refresh spinner is stopped. Whatever the cached render
              // already showed stays on screen.
              stopLoading();
            }
          });
    }
  }

  @Override
  public void returnUserInfoData(UserInfoBean data) {

  }

  /**
   * A null mRefreshLayout means the views have been unbound, so nothing is touched. stopLoading
   * runs before the null-data check, so a refresh still ends when the cache is empty. Accepted
   * data is also written to UqAccountManager, which makes it what getLocalUserInfo returns next
   * time.
   */
  public void refreshUserInfoData(UserInfoBean data) {
    if (null == mRefreshLayout) {
      return;
    }
    stopLoading();
    if (null == data || getContext() == null) {
      return;
    }
    this.mUserInfoData = data;
    UqAccountManager.getInstance().setUserInfo(this.mUserInfoData);
    //用户财富等级
    if (!TextUtils.isEmpty(data.getRichLevel())) {
      // richLevel arrives as text. Integer.valueOf throws on non-numeric text, and an empty value
      // hides the badge instead.
      mUserLevel.setGradeLevel(Integer.valueOf(data.getRichLevel()));
      mUserLevel.setVisibility(View.VISIBLE);
    } else {
      mUserLevel.setVisibility(View.GONE);
    }

    // Only authStatus 1 shows the host badge, the anchor-level row, the fans-level row and the
    // earnings row. Every other value hides all four.
    if (data.getAuthStatus() == 1) {
      mHostLevel.setHostGradeLevel(Integer.valueOf(data.getAnchorLevel()));
      mHostLevel.setVisibility(View.VISIBLE);
      mPersonAnthorLevelLayout.setVisibility(View.VISIBLE);
      mPersonFansLevelLayout.setVisibility(View.VISIBLE);
      personMyGain.setVisibility(View.VISIBLE);
    } else {
      mHostLevel.setVisibility(View.GONE);
      mPersonAnthorLevelLayout.setVisibility(View.GONE);
      mPersonFansLevelLayout.setVisibility(View.GONE);
      personMyGain.setVisibility(View.GONE);
    }

    mNickname.setText(data.getNickname());
    // String.format("%s", …) only turns NumberUtils' formatted count into the displayed text.
    mFansNum.setText(String.format("%s", NumberUtils.formatNumber(data.getFansCount())));
    mFollowNum.setText(String.format("%s", NumberUtils.formatNumber(data.getFollowerCount())));
    tvSendGift
        .setText(String.format("%s", NumberUtils.formatNumber(data.getSendCoins())));
    mUidTv.setText(String.format("%s", data.getUserId()));
    GenderUtils.setGender(data.getGender(), mSexImg);

    // An empty avatar shows the default drawable directly. Otherwise the same drawable is the
    // placeholder while the circular image loads.
    if (!TextUtils.isEmpty(data.getAvatar())) {
      ImageLoader.loadCircle(data.getAvatar(), R.drawable.ic_default_avatar, ivAvatar);
    } else {
      ivAvatar.setImageResource(R.drawable.ic_default_avatar);
    }

  }

  @Override
  public void stopLoading() {
    if (null != mRefreshLayout) {
      mRefreshLayout.finishRefresh();
    }
  }

  @Override
  public void showErrorTip(String errorMessage) {
    if (null == mRefreshLayout) {
      return;
    }
    stopLoading();
    mHostLevel.setVisibility(View.GONE);
    mPersonAnthorLevelLayout.setVisibility(View.GONE);
    mPersonFansLevelLayout.setVisibility(View.GONE);
  }

  @OnClick({R.id.ll_fans_layout, R.id.ll_follow_layout, R.id.person_edit_userinfo})
  public void onHeaderViewClick(View v) {
    switch (v.getId()) {
      case R.id.ll_fans_layout:
        ReportUtils.reportAction(108, "10");
        PersonListActivity.startActivity(getActivity(), 0, mUserId);
        break;
      case R.id.ll_follow_layout:
        ReportUtils.reportAction(108, "9");
        PersonListActivity.startActivity(getActivity(), 1, mUserId);
        break;
      case R.id.person_edit_userinfo:
        ReportUtils.reportAction(108, "11");
        // Records in shared preferences that the edit-profile entry was tapped, before the edit
        // screen opens.
        SPUtils.setSharedBooleanData("ProfileCompleteClicked", true);
        InformationActivity.startActivity(getActivity());
        break;
      default:
        break;
    }
  }

  @OnClick({R.id.person_my_money, R.id.person_my_gain, R.id.person_fans_level_layout,
      R.id.person_user_level_layout,
      R.id.person_anthor_level_layout, R.id.person_anthor_name_layout, R.id.person_setting_layout,
      R.id.person_welcome_layout})
  public void onViewClicked(View view) {
    // A single bundle is created per click. Only the branches that open BrowserActivity fill it
    // with URL, title and, in most cases, the user id.
    Bundle bundle = new Bundle();
    switch (view.getId()) {
      case R.id.person_my_money:
        //我的金币
        ReportUtils.reportAction(108, "1");
        PayActivity.startActivity(getActivity());
        break;
      case R.id.person_my_gain:
        //我赚的钱
        ReportUtils.reportAction(108, "2");
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL,
            WebUtils.getWebUrl(WebUtils.WebType.PROFILE));
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE,
            WebUtils.getDefaultTitle(WebUtils.WebType.PROFILE));
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_USER_ID, mUserId + "");
        BrowserActivity.startActivity(getActivity(), bundle);
        break;
      case R.id.person_fans_level_layout:
        //粉丝
        ReportUtils.reportAction(108, "4");
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL,
            WebUtils.getWebUrl(WebUtils.WebType.FANS, mUserId + ""));
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE,
            WebUtils.getDefaultTitle(WebUtils.WebType.FANS));
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_USER_ID, mUserId + "");
        BrowserActivity.startActivity(getActivity(), bundle);
        break;
      case R.id.person_user_level_layout:
        //用户等级
        ReportUtils.reportAction(108, "3");
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL,
            WebUtils.getWebUrl(WebUtils.WebType.USER_LEVEL));
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE,
            WebUtils.getDefaultTitle(WebUtils.WebType.USER_LEVEL));
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_USER_ID, mUserId + "");
        LogUtil.D("WEBVIEW", "onclock-------->");
        BrowserActivity.startActivity(getActivity(), bundle);
        break;
      case R.id.person_anthor_level_layout:
        //主播等级
        ReportUtils.reportAction(108, "5");
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL,
            WebUtils.getWebUrl(WebUtils.WebType.ANCHOR_LEVEL));
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE,
            WebUtils.getDefaultTitle(WebUtils.WebType.ANCHOR_LEVEL));
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_USER_ID, mUserId + "");
        BrowserActivity.startActivity(getActivity(), bundle);
        break;
      case R.id.person_anthor_name_layout:
        //主播认证
        ReportUtils.reportAction(108, "6");
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL,
            WebUtils.getWebUrl(WebUtils.WebType.CERTIFICATION));
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE,
            WebUtils.getDefaultTitle(WebUtils.WebType.CERTIFICATION));
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_USER_ID, mUserId + "");
        BrowserActivity.startActivity(getActivity(), bundle);
        break;
      case R.id.person_setting_layout:
        //设置
        ReportUtils.reportAction(108, "8");
        SettingActivity.startActivity(getActivity());
        break;
      case R.id.person_welcome_layout:
        ReportUtils.reportAction(108, "7");
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_URL,
            WebUtils.getWebUrl(WebUtils.WebType.WELCOME_FRIENDS));
        bundle.putString(YYConstants.BUNDLE_KEY_WEBVIEW_TITLE,
            WebUtils.getDefaultTitle(WebUtils.WebType.WELCOME_FRIENDS));
        BrowserActivity.startActivity(getActivity(), bundle);
        break;
      default:
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // isVisible() is false while the fragment is hidden or detached, so a hidden tab does not
    // reload when its activity resumes.
    if (isVisible()) {
      initUserInfo();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Reloads when the fragment becomes shown again, since onResume is not called for a show/hide
    // switch.
    if (isVisible()) {
      initUserInfo();
    }
  }

  /**
   * Returns the account manager's cached bean, which may be null. refreshUserInfoData returns
   * early on null.
   */
  private UserInfoBean getLocalUserInfo() {
    return UqAccountManager.getInstance().getUserInfo();
  }
}
