/*
 * Builds the header of the personal "mine" screen: it shows either a signed-out prompt or the
 * signed-in user's profile, counts, badges and entry points, and turns taps into login prompts,
 * web pages, routed screens or events. Construction runs initView, which finds every child view,
 * configures the parts that depend on start config or run mode, and attaches click handlers. The
 * caller then passes a UserInfoBean to updateHeaderView, which switches to the signed-in layout,
 * fills the fields and registers a red-dot listener. onDetachedFromWindow clears that listener.
 * Login state is read from the shared QuAccountManager singleton throughout, so most taps send
 * signed-out users to login first.
 */
package com.minoto.biz.persional.header;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClickUtils;
import com.minoto.api.chat.IChatApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.event.CloseMineEvent;
import com.minoto.biz.base.interfaces.IAppBridgeInterface;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GenderUtils;
import com.minoto.biz.base.utils.NumberUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.SpiUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.base.widget.GradeView;
import com.minoto.biz.base.widget.NobleIconView;
import com.minoto.biz.message.reddot.RedDotManager;
import com.minoto.biz.message.widget.RedDotView;
import com.minoto.biz.persional.R;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.minoto.live.api.component.IComponentApi;

/**
 * Most child views route their clicks to the single onClick below, which dispatches on view id;
 * the nickname, history entry and invite banner use their own listeners instead.
 */
public class MineHeaderLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Shown only when the user bean carries a non-empty goodNumberImageUrl; hidden otherwise.
     */
    private NetworkImageView ivGoodShortNumber;
    /**
     * Watch-history entry; made visible only when LiveConfig reports in-app mode.
     */
    private ImageView bizLiveHistoryEnter;
    /**
     * Invite banner; shown only when the start config enables it and supplies both an image and an
     * H5 URL.
     */
    private NetworkImageView ivInvite;

    public MineHeaderLayout(Context context) {
        this(context, null);
    }

    public MineHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so initView runs exactly once per instance,
     * whichever constructor inflates the view.
     */
    public MineHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    // 登录
    private LinearLayout mLlNoLogin;
    private TextView mTvLoginBtn;
    // 已登录
    private ConstraintLayout mClLogin;
    private FrameLayout mFlUserInfo;
    private TextView tvAvatarStatus;
    private TextView tvNicknameStatus;
    private TextView mTvName;
    private ImageView mIvGender;
    //图标
    private NobleIconView mNobleIconView;
    private GradeView mUserGradeView;
    /**
     * Tapping this copies the account's user id, which can differ from the short id shown in
     * mTvLiveId.
     */
    private TextView mCopyLiveId;
    // 用户状态
    private TextView tvStaus;
    private TextView mTvLiveId;
    private TextView mTvFollowCnt;
    private TextView mTvFollow;
    private TextView mTvFansCnt;
    private TextView mTvFans;
    // 我的账户
    private ConstraintLayout mClAccount;
    private TextView mTvAccountCnt;
    private TextView mTvAccountDesc;
    // 我的收益
    private ConstraintLayout mClIncome;
    private TextView mTvIncomeCnt;
    // 特权
    private ConstraintLayout mClPri;
    private TextView mTvLevelPri;
    private TextView mTvLevelDesc;
    private TextView mTvHonorPri;
    private TextView mTvHonorDesc;
    //黑金
    private TextView mTvGoldPri;
    private TextView mTvGoldDesc;
    private ImageView mIvGoldMore;
    /**
     * Visible only when LiveConfig reports SDK mode; a tap posts a CloseMineEvent.
     */
    private ImageView mCloseView;

    private ImageView mIvChat;
    /**
     * Driven by counts from RedDotManager, both the snapshot read in updateHeaderView and later
     * listener callbacks.
     */
    private RedDotView mRedDotView;

    private NetworkImageView mCivAvatar;
    private NetworkImageView mIvGuildNameplateSKin;
    /**
     * Starts hidden and is shown only by refreshGuildNameplateView when every nameplate condition
     * holds.
     */
    private FrameLayout mFlGuildNameplate;
    private TextView mTvGuildNameplateName;

    /**
     * Inflating with this as the root attaches the layout's children to this LinearLayout, so
     * every lookup below searches this view's own tree.
     */
    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.biz_live_mine_header, this);
        // 登录
        mLlNoLogin = contentView.findViewById(R.id.llNoLogin);
        mTvLoginBtn = contentView.findViewById(R.id.tvLogin);
        // 已登录
        mClLogin = contentView.findViewById(R.id.clLogin);
        mFlUserInfo = contentView.findViewById(R.id.flUserInfo);
        mCivAvatar = contentView.findViewById(R.id.civAvatarMine);
        mTvName = contentView.findViewById(R.id.tvName);
        mIvGender = contentView.findViewById(R.id.ivGender);
        bizLiveHistoryEnter = contentView.findViewById(R.id.bizLiveHistoryEnter);
        mNobleIconView = (NobleIconView) contentView.findViewById(R.id.ivHonor);
        mUserGradeView = (GradeView) contentView.findViewById(R.id.tvUserLevel);
        mCopyLiveId = contentView.findViewById(R.id.tvCopyLiveId);
        ivGoodShortNumber = contentView.findViewById(R.id.ivGoodShortNumber);
        mTvLiveId = contentView.findViewById(R.id.tvLiveId);
        mTvFollowCnt = contentView.findViewById(R.id.tvFollowCnt);
        mTvFollow = contentView.findViewById(R.id.tvFollow);
        mTvFansCnt = contentView.findViewById(R.id.tvFansCnt);
        mTvFans = contentView.findViewById(R.id.tvFans);
        mTvAccountCnt = contentView.findViewById(R.id.tvAccountCnt);
        mTvIncomeCnt = contentView.findViewById(R.id.tvIncomeCnt);

        mClPri = contentView.findViewById(R.id.clGoldMember);
        mTvLevelPri = contentView.findViewById(R.id.tvLevelPri);
        mTvLevelDesc = contentView.findViewById(R.id.tvLevelDesc);
        mTvHonorPri = contentView.findViewById(R.id.tvHonorPri);
        mTvHonorDesc = contentView.findViewById(R.id.tvHonorDesc);
        mTvGoldPri = contentView.findViewById(R.id.tvGoldPri);
        mTvGoldDesc = contentView.findViewById(R.id.tvGoldPriDesc);
        mIvGoldMore = contentView.findViewById(R.id.ivGoldMore);
        ivInvite=contentView.findViewById(R.id.ivInvite);

        // The cast assumes the honor label's parent is a ConstraintLayout; the null check only
        // skips the margin change if no params are set.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)mTvHonorPri.getLayoutParams();
        // With member points enabled, the gold column is shown and the honor label gets a 50dp
        // right margin; otherwise the gold views are gone and the margin grows to 102dp, so the
        // honor column shifts into the freed space.
        if(ApplicationUtils.getStartManager().memberIntegralEnabled()) {
            mClPri.setBackgroundResource(R.drawable.biz_live_mine_privilege_with_gold_bg);
            if(layoutParams != null){
                layoutParams.rightMargin = ScreenUtils.dip2px(50);
                mTvHonorPri.setLayoutParams(layoutParams);
            }
            ViewUtils.setVisible(mTvGoldPri);
            ViewUtils.setVisible(mTvGoldDesc);
            ViewUtils.setVisible(mIvGoldMore);
        }else{
            mClPri.setBackgroundResource(R.drawable.biz_live_mine_privilege_bg);
            if(layoutParams != null){
                layoutParams.rightMargin = ScreenUtils.dip2px(102);
                mTvHonorPri.setLayoutParams(layoutParams);
            }
            ViewUtils.setGone(mTvGoldPri);
            ViewUtils.setGone(mTvGoldDesc);
            ViewUtils.setGone(mIvGoldMore);
        }

        mClAccount = contentView.findViewById(R.id.clAccount);
        mTvAccountCnt = contentView.findViewById(R.id.tvAccountCnt);
        mTvAccountDesc = contentView.findViewById(R.id.tvAccountDesc);

        mClIncome = contentView.findViewById(R.id.clIncome);
        mTvIncomeCnt = contentView.findViewById(R.id.tvIncomeCnt);

        // These lookups must come before the login or logout switch below, because both switch
        // methods touch mTvLoginAccount and the three status labels.
        mTvLoginAccount = contentView.findViewById(R.id.tvLoginAccount);

        tvAvatarStatus = contentView.findViewById(R.id.tvAvatarStatus);
        tvNicknameStatus = contentView.findViewById(R.id.tvNicknameStatus);
        tvStaus = contentView.findViewById(R.id.tvStaus);
        mFlGuildNameplate = contentView.findViewById(R.id.guildNameplateViewFl);
        mIvGuildNameplateSKin = contentView.findViewById(R.id.guildNameplateViewSKin);
        mTvGuildNameplateName = contentView.findViewById(R.id.guildNameplateView);
        // The nameplate stays hidden until user data arrives and refreshGuildNameplateView
        // decides.
        ViewUtils.setGone(mFlGuildNameplate);
        // 显示登录与未登录的样式
        if (QuAccountManager.getInstance().isLogin()) {
            // 已登录
            switchToLoginStatus();
        } else {
            // 未登录
            switchToLogoutStatus();
        }
        // Whichever branch ran, the signed-in block is hidden here; updateHeaderView shows it
        // again once user data is bound, so a signed-in user sees neither block until then.
        ViewUtils.setGone(mClLogin);

        mIvChat = contentView.findViewById(R.id.iv_chat);
        mRedDotView = contentView.findViewById(R.id.redDot);


        mCloseView = contentView.findViewById(R.id.ivClose);
        // The close button appears only inside the SDK host, where this screen needs its own way
        // to close.
        mCloseView.setVisibility(LiveConfig.get().isInSdk() ? VISIBLE : GONE);
        mCloseView.setOnClickListener(this);

        // All of these share onClick, which tells them apart by view id.
        mTvLoginBtn.setOnClickListener(this);
        mTvLoginAccount.setOnClickListener(this);
        mFlUserInfo.setOnClickListener(this);
        mCopyLiveId.setOnClickListener(this);
        mTvLevelPri.setOnClickListener(this);
        mTvLevelDesc.setOnClickListener(this);
        mTvHonorPri.setOnClickListener(this);
        mTvHonorDesc.setOnClickListener(this);
        mTvGoldPri.setOnClickListener(this);
        mTvGoldDesc.setOnClickListener(this);
        mTvFansCnt.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
        mTvFans.setOnClickListener(this);
        mTvFollowCnt.setOnClickListener(this);
        mClAccount.setOnClickListener(this);
        mTvName.setOnClickListener(this);
        mClIncome.setOnClickListener(this);
        mIvChat.setOnClickListener(this);

        // 连续点击昵称进入开发工具
        mTvName.setOnClickListener(v -> {
            // The helper is keyed by the view id with a count of 6 and a 3000 ms window; only a
            // result of 1 opens the developer tool, and only if the app bridge is available.
            int i = ButtonUtils.isFastNTimesClick(mTvName.getId(), 6, 3000L);
            if (i == 1) {
                IAppBridgeInterface iAppBridgeInterface = SpiUtils.getIAppBridgeInterface();
                if (iAppBridgeInterface != null) {
                    iAppBridgeInterface.goToDevToolActivity(getContext());
                }
            }
        });

        if (LiveConfig.get().isInApp()) {
            ViewUtils.setVisible(bizLiveHistoryEnter);
            ClickUtils.applyPressedViewScale(bizLiveHistoryEnter);
            ViewUtils.setVisible(bizLiveHistoryEnter);
            bizLiveHistoryEnter.setOnClickListener((View v) -> {
                // Repeated quick taps are dropped through a fast-click guard keyed by this view's
                // id.
                if (ViewUtils.isFastDoubleClick(bizLiveHistoryEnter.getId())) {
                    return;
                }
                // A signed-out tap only starts login and returns, so the user must tap again after
                // signing in.
                if (!QuAccountManager.getInstance().isLogin()) {
                    QuAccountManager.getInstance().login(getContext());
                    return;
                }
                // If the component module cannot be resolved, the tap does nothing.
                IComponentApi module = UquCompManager.getModule(IComponentApi.class, IRootApi.class);
                if (module != null) {
                    module.startWatchHistoryActivity(getContext());
                }
            });
        } else {
            ViewUtils.setGone(bizLiveHistoryEnter);
        }

        //邀请入口
        StartConfigV2 startConfigV2 = ApplicationUtils.getStartManager().getAppStartConfigV2();
        // All four conditions must hold; a null config, a disabled switch or an empty banner or
        // URL hides the banner.
        if(startConfigV2 != null && startConfigV2.inviteSwitch
                && !TextUtils.isEmpty(startConfigV2.inviteBanner) && !TextUtils.isEmpty(startConfigV2.inviteH5Url)){
            // The show event is reported once per construction of this header, not on each
            // appearance.
            ReportUtils.createBuild().page("/page/live").action("show").event("Invite_enter_show").appendExtendInfo("type","1").report();
            ivInvite.setVisibility(VISIBLE);
            ivInvite.setRoundingRadius(ScreenUtils.dip2px(6)).setImage(startConfigV2.inviteBanner);
            ivInvite.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Signed-out taps start login and stop here, so the click event is reported
                    // only for signed-in users.
                    if(!QuAccountManager.getInstance().isLogin()){
                        QuAccountManager.getInstance().login(getContext());
                        return ;
                    }
                    ReportUtils.createBuild().page("/page/live").action("click").event("Invite_enter_click").appendExtendInfo("type","1").report();
                    Bundle bundle = new Bundle();
                    // The URL comes from the config object captured at construction, so later
                    // config changes do not reach this listener.
                    bundle.putString("webview_url",startConfigV2.inviteH5Url);
                    bundle.putString("url_anchor_id", QuAccountManager.getInstance().getUserId());
                    UqBrowserActivity.startActivity(getContext(),bundle);
                }
            });
        }else{
            ivInvite.setVisibility(GONE);
        }

    }

    /**
     * A null bean is ignored and the header keeps whatever it showed before. Otherwise it resets
     * to the signed-in layout, fills avatar, name, badges, ids and counts, then shows the
     * signed-in block and wires the red dot.
     */
    public void updateHeaderView(UserInfoBean userInfo) {
        if (userInfo == null) {
            return;
        }
        // The reset hides all three audit labels, so each update starts clean and the branches
        // below reveal only the ones that apply.
        switchToLoginStatus();
        // Income is only made visible here; hiding it again happens in switchToLogoutStatus.
        if (userInfo.isAnchor()) {
            ViewUtils.setVisible(mClIncome);
        }

        // For status 1 or 2 the avatar under audit is shown, if present, with a different label
        // for each status; any other status uses the normal avatar. An empty URL leaves the
        // previous image in place.
        if(userInfo.avatarStatus == 1){
            if (!TextUtils.isEmpty(userInfo.auditAvatar)) {
                mCivAvatar.setImage(userInfo.auditAvatar);
            }
            ViewUtils.setVisible(tvAvatarStatus);
        } else if(userInfo.avatarStatus == 2){
            if (!TextUtils.isEmpty(userInfo.auditAvatar)) {
                mCivAvatar.setImage(userInfo.auditAvatar);
            }
            ViewUtils.setVisible(tvNicknameStatus);
        } else {
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                mCivAvatar.setImage(userInfo.getAvatar());
            }
        }

        // The nickname is set first so the status-2 branch below can overwrite it.
        ViewUtils.setText(mTvName, userInfo.getNickname());
        // Status 1 keeps the current name and appends the pending one, shortened by to5DotDotDot,
        // in the status label; status 2 shows the pending name itself with a bare "(审核中)" label.
        // Both need a non-empty pending nickname, or the label stays hidden.
        if(userInfo.nicknameStatus == 1){
            if (!TextUtils.isEmpty(userInfo.auditNickname)) {
                ViewUtils.setVisible(tvStaus);
                tvStaus.setText(String.format("(审核中：%s)", DataUtils.to5DotDotDot(userInfo.auditNickname)));
            }
        } else if(userInfo.nicknameStatus == 2){
            if (!TextUtils.isEmpty(userInfo.auditNickname)) {
                ViewUtils.setText(mTvName,userInfo.auditNickname);
                tvStaus.setText("(审核中)");
                ViewUtils.setVisible(tvStaus);
            }
        }

        updateGenderStatus(userInfo.gender);
        updateNobleIcon(userInfo.userMemberLevel);
        updateUserLevel(userInfo.getConsumerLevel());
        refreshGuildNameplateView(userInfo);

        String strShotUserId = userInfo.getShotUserId();
        // The short id wins when present; for example, an empty short id and user id 12345 display
        // "12345". The empty-string prefix turns either value into text.
        ViewUtils.setText(mTvLiveId, "" + (TextUtils.isEmpty(strShotUserId) ? userInfo.getUserId() : strShotUserId));
        ViewUtils.setText(mTvFollowCnt, NumberUtils.formatNumber(userInfo.getFollowerCount()));
        ViewUtils.setText(mTvFansCnt, NumberUtils.formatNumber(userInfo.getFansCount()));
        if (TextUtils.isEmpty(userInfo.goodNumberImageUrl)) {
            ivGoodShortNumber.setVisibility(GONE);
        } else {
            ivGoodShortNumber.setVisibility(VISIBLE);
            ivGoodShortNumber.setImage(userInfo.goodNumberImageUrl);
        }
        // These two counts come from the account manager's cached user info, not from the bean
        // passed in; if that cache is null, the labels keep their previous text.
        if (QuAccountManager.getInstance().getUserInfo() != null) {
            ViewUtils.setText(mTvAccountCnt, "" + QuAccountManager.getInstance().getUserInfo().userCurrency);
            ViewUtils.setText(mTvIncomeCnt, "" + QuAccountManager.getInstance().getUserInfo().monthTotalRevenue);
        }

        // This reveals the signed-in block that initView hid.
        ViewUtils.setVisible(mClLogin);
        // The current red-dot snapshot seeds the badge, so it is correct before any listener
        // callback arrives.
        if(RedDotManager.getInstance().getRedDot() != null){
            showRedDot(RedDotManager.getInstance().getRedDot().getTotalCount());
        }

        // The listener is registered on every update, and onDetachedFromWindow clears it; this is
        // the only place it is registered.
        RedDotManager.getInstance().registerTabDotListener(this::showRedDot, null, null);
    }

    /**
     * A positive count shows the badge with that number. Zero or a negative count makes it
     * INVISIBLE, which keeps its layout space so neighbouring views do not shift.
     */
    private void showRedDot(int count) {
        if (count > 0) {
            mRedDotView.setVisibility(VISIBLE);
            mRedDotView.setUnreadCount(count);
        } else {
            mRedDotView.setVisibility(INVISIBLE);
        }
    }
    private void updateGenderStatus(String gender) {
        GenderUtils.setGender(gender, mIvGender);
    }

    private void updateNobleIcon(int level) {
        if (mNobleIconView != null) {
            mNobleIconView.setNobleLevel(level);
        }
    }

    /**
     * The level string is parsed as a float and truncated, so "12.7" shows grade 12; a null or
     * empty level hides the grade view.
     */
    private void updateUserLevel(String level) {
        if (!TextUtils.isEmpty(level)) {
            mUserGradeView.setGradeLevel(Float.valueOf(level).intValue());
            mUserGradeView.setVisibility(VISIBLE);
        } else {
            mUserGradeView.setVisibility(GONE);
        }
    }

    // 已登录
    public void switchToLoginStatus() {
        ViewUtils.setGone(mLlNoLogin);
        ViewUtils.setVisible(mClLogin);
        ViewUtils.setGone(mTvLoginAccount);
        ViewUtils.setVisible(mTvAccountCnt);
        ViewUtils.setVisible(mTvAccountDesc);
        ViewUtils.setGone(tvAvatarStatus);
        ViewUtils.setGone(tvNicknameStatus);
        ViewUtils.setGone(tvStaus);
    }

    // 未登录
    private TextView mTvLoginAccount;

    /**
     * Income is hidden here but not restored by switchToLoginStatus; only updateHeaderView shows
     * it again, and only for anchors.
     */
    public void switchToLogoutStatus() {
        ViewUtils.setVisible(mLlNoLogin);
        ViewUtils.setGone(mClLogin);
        ViewUtils.setGone(mClIncome);
        ViewUtils.setVisible(mTvLoginAccount);
        ViewUtils.setGone(mTvAccountCnt);
        ViewUtils.setGone(mTvAccountDesc);
        ViewUtils.setGone(tvAvatarStatus);
        ViewUtils.setGone(tvNicknameStatus);
        ViewUtils.setGone(tvStaus);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvLevelPri || id == R.id.tvLevelDesc) {
            handleUserLevelClicked();
        } else if (id == R.id.tvHonorPri || id == R.id.tvHonorDesc) {
            handleUserHonorClicked();
        } else if (id == R.id.tvGoldPri || id == R.id.tvGoldPriDesc) {
            handleUserGoldClicked();
        } else if (id == R.id.tvLogin || id == R.id.tvLoginAccount) {
            QuAccountManager.getInstance().login(getContext());
        } else if (id == R.id.tvCopyLiveId) {
            //复制UID
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(QuAccountManager.getInstance().getUserId());
            ToastUtils.showCenterToast("复制成功");
        } else if (id == R.id.flUserInfo) {
            //进入个人资料编辑页面
            if (LiveConfig.get().isInApp()) {
                IAppBridgeInterface iAppBridgeInterface = SpiUtils.getIAppBridgeInterface();
                if (iAppBridgeInterface != null) {
                    iAppBridgeInterface.goToInformationActivity(getContext());
                }
            } else {
                ARouter.getInstance().build("/uqulive_personal/page/liveinfomation_activity").navigation();
            }
        } else if (id == R.id.clAccount) {
            // The recharge page opens only for signed-in users; others are sent to login and the
            // tap ends there.
            if (!QuAccountManager.getInstance().isLogin()) {
                QuAccountManager.getInstance().login(getContext());
                return;
            }
            ARouter.getInstance().build("/uqulive_wallet/page/pay_activity").navigation(); //充值
        } else if (id == R.id.tvFollow || id == R.id.tvFollowCnt) {
            // Both person lists open the same route; list_type 1 selects the follow list,
            // list_type 0 the fans list, always for the current account's numeric id.
            ARouter.getInstance().build("/uqulive_personal/page/personlist_activity")
                    .withInt("list_type", 1)
                    .withLong("user_id", QuAccountManager.getInstance().getLongUserId())
                    .navigation();
        } else if (id == R.id.tvFans || id == R.id.tvFansCnt) {
            ARouter.getInstance().build("/uqulive_personal/page/personlist_activity")
                    .withInt("list_type", 0)
                    .withLong("user_id", QuAccountManager.getInstance().getLongUserId())
                    .navigation();
        } else if (id == R.id.tvName) {
            // 昵称点击由单独的监听处理
        } else if (id == R.id.clIncome) {
            //我的收益
            handleMyIncomeClicked();
        } else if (id == R.id.iv_chat) {
            openChatList();
            // The entry click is reported after the chat list has been asked to open.
            ApplicationUtils.getHostProxy().report("im_personal_entry_click");
        } else if (id == R.id.ivClose) {
            // Closing is left to whoever subscribes to CloseMineEvent on the event bus.
            EventBusUtils.post(new CloseMineEvent());
        }
    }

    /**
     * The chat module is resolved on each tap, not cached.
     */
    private void openChatList() {
        IChatApi limApi = UquCompManager.getModule(IChatApi.class, IRootApi.class);
        limApi.openMyMessage(getContext());
    }

    /**
     * 我的收益
     */
    private void handleMyIncomeClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.INCOME_DETAILS));
        bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.INCOME_DETAILS));
        bundle.putString("webview_title_right", WebUtils.getDefaultTitle(WebUtils.WebType.PROFILE));
        bundle.putString("url_user_id", QuAccountManager.getInstance().getUserId());

        UqBrowserActivity.startActivity(getContext(), bundle);
    }

    /**
     * Signed-out users go to login; otherwise the level page opens with the current user id
     * attached.
     */
    private void handleUserLevelClicked() {
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getContext());
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.USER_LEVEL));
            bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.USER_LEVEL));
            bundle.putString("url_user_id", QuAccountManager.getInstance().getUserId());

            UqBrowserActivity.startActivity(getContext(), bundle);
        }
    }

    //贵族
    private void handleUserHonorClicked() {
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getContext());
        } else {
            UqBrowserActivity.startActivity(getContext(), WebUtils.getWebUrl(WebUtils.WebType.USER_MEMBER));
            ReportUtils.createBuild().event("noble_entrance").appendExtendInfo("entrance_position","1").report();
        }
    }

    //黑金
    private void handleUserGoldClicked() {
        ReportUtils.createBuild().event("Blackgold_enter_click").report();
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(getContext());
        } else {
            UqBrowserActivity.startActivity(getContext(), WebUtils.getWebUrl(WebUtils.WebType.GOLD_MEMBER));
        }
    }

    /**
     * The nameplate shows only for an anchor with a non-zero unionId, isShowUnionNameplate equal
     * to 1 and a non-empty nameplate text; every other case hides it. The skin image falls back to
     * a bundled drawable as placeholder and on error.
     */
    private void refreshGuildNameplateView(UserInfoBean bean) {
        if (bean == null) return;
        if (bean.isAnchor()) {
            if (bean.unionId == 0) {
                ViewUtils.setGone(mFlGuildNameplate);
            } else if (bean.isShowUnionNameplate == 1 && !TextUtils.isEmpty(bean.unionNameplate)) {
                ViewUtils.setVisible(mFlGuildNameplate);
                ViewUtils.setText(mTvGuildNameplateName, bean.unionNameplate);
                mIvGuildNameplateSKin.setPlaceHolderAndError(R.drawable.biz_live_ic_guild_nameplate_31)
                        .setImage(bean.nameplateSkin);
            } else {
                ViewUtils.setGone(mFlGuildNameplate);
            }
        } else {
            ViewUtils.setGone(mFlGuildNameplate);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RedDotManager.getInstance().clearTabDotListener();
    }
}
