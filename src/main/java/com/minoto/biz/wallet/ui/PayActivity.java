/*
 * Recharge screen that shows the signed-in user's avatar, ID and balances and hosts a
 * RechargeFragment that does the actual recharge. The user can switch to recharging another
 * account. The screen then moves between three UI states: normal, entering an ID, and an ID
 * confirmed. Confirming looks the ID up over the network, shows that user and points the fragment
 * at them; cancelling returns to the normal layout. Balance views refresh on each
 * GradeCurrencyEvent through EventBus, which is registered in onCreate and unregistered in
 * onDestroy; onDestroy also releases PayService.
 */
package com.minoto.biz.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.norvarel.framework.core.utils.KeyboardUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.GradeCurrency;
import com.minoto.biz.base.bean.GradeCurrencyEvent;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.wallet.R;
import com.minoto.biz.wallet.bean.UserInfoFriendParams;
import com.minoto.biz.wallet.fragment.RechargeFragment;
import com.minoto.biz.wallet.http.WalletApiService;
import com.minoto.biz.wallet.pay.PayService;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.minoto.lib.ui.widget.Title;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/uqulive_wallet/page/pay_activity")
public class PayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * UI states passed to setCurrentUiStatus; any value other than the two below falls through to
     * this normal layout.
     */
    private static final int UI_NOR_STATUS = 0;
    private static final int UI_INPUTTING_STATUS = 1;
    private static final int UI_INPUT_END_STATUS = 2;
    private Title title;
    private NetworkImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvId;
    private TextView tvBalance;
    private TextView tvSelfBalance;
    private TextView tvNobleBalance;
    private TextView tvRedpacketBalance;
    private EditText etOtherId;
    private TextView tvWarning;
    private TextView tvConfirm;
    private TextView tvChangeUid;
    private TextView tvCancel;
    private TextView tvInvTime;
    private TextView tvInvTimeRedpacket;
    private RelativeLayout rlNobleBalance;
    public View biz_liveLinearlayout;
    public View include_input_layout;
    /**
     * Placed into fm_recharge_container by initView; its recharge target is switched through
     * setRechargeForOther.
     */
    RechargeFragment rechargePayFragment;

    public static void startActivity(Context mContext){
        Intent mIntent = new Intent(mContext, PayActivity.class);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in force before the activity builds its
        // views.
        setTheme(R.style.BizLiveAppThemeNoTranslucent);
        super.onCreate(savedInstanceState);
        // The register here is paired with unRegister in onDestroy. Without it, onEventMainThread
        // would never receive balance updates.
        EventBusUtils.register(this);
        reportShow();
        init();
    }

    private void reportShow(){
        ReportUtils.reportEventDelay("PayActivity", "charge_launch", "pageLoad");
    }

    @Override
    protected int getLayout() {
        return R.layout.biz_live_activity_pay;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }
    @Override
    protected void onViewDestroyed() {

    }


    /**
     * Views must be looked up before initData writes into them, so this order matters.
     */
    protected void init() {
        initView();
        initData();
    }

    /**
     * Shows the current user, preferring the short ID when it is non-empty. Nothing is updated
     * when no user info is available. Also called after switching to ID entry, to put the own
     * user's data back into the views.
     */
    private void initData() {
        UserInfoBean userInfo = QuAccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            String id = TextUtils.isEmpty(userInfo.getShotUserId()) ? userInfo.getUserId() : userInfo.getShotUserId();
            String nickName = TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname();
            updateUserInfo(userInfo.getAvatar(), nickName, id);
            updateBalance();
        }
    }

    /**
     * Parses the number as a double and formats it with grouping and no decimals. Example: 1234567
     * gives "1,234,567", using the default locale's grouping symbol.
     */
    public static String addComma(long num) {

        DecimalFormat df = new DecimalFormat();
        String style = "#,###";
        df.applyPattern(style);
        String value = df.format(Double.parseDouble("" + num));
        return value;
    }

    /**
     * The four balance labels are always set; the expiry tips and colours only when account info
     * exists. Member status 3 takes the frozen branch, which shows a clearing date from
     * expiresTime; otherwise the tip shows the due date from invalidTime.
     */
    private void updateBalance() {
        ViewUtils.setText(tvBalance, addComma(QuAccountManager.getInstance().getUbBalance()));
        ViewUtils.setText(tvSelfBalance, addComma(QuAccountManager.getInstance().getUbBalanceExcludeNoble()));
        ViewUtils.setText(tvNobleBalance, addComma(QuAccountManager.getInstance().getNobleUbBalance()));
        ViewUtils.setText(tvRedpacketBalance, addComma(QuAccountManager.getInstance().getRedPacketBalance()));
        if (QuAccountManager.getInstance().getAccountInfo() != null) {
            GradeCurrency gradeCurrency = QuAccountManager.getInstance().getAccountInfo();
            boolean isFrozen = gradeCurrency.memberStatus == 3;
            long invTime = gradeCurrency.invalidTime;
            long invTimeRedpacket = gradeCurrency.invalidTimeRedpacket;
            long expiresTime = gradeCurrency.expiresTime;

            String nobleInvTip = isFrozen ? "已冻结 " + TimeUtils.millis2String(expiresTime, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())) + "清空"
                    : TimeUtils.millis2String(invTime, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())) + "到期";

            String redpacketInvTip = TimeUtils.millis2String(invTimeRedpacket, new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())) + "到期";
            ViewUtils.setText(tvInvTime, nobleInvTip);
            ViewUtils.setText(tvInvTimeRedpacket, redpacketInvTip);
            ViewUtils.setBackgroundResource(rlNobleBalance, R.drawable.biz_live_radio_pay_bg_noble_zuan);
            if (tvNobleBalance != null) {
                this.tvNobleBalance.setTextColor(isFrozen ? Color.parseColor("#060606")
                        : Color.parseColor("#000000"));
            }
            if (this.tvInvTime != null) {
                this.tvInvTime.setTextColor(isFrozen ? Color.parseColor("#969696")
                        : Color.parseColor("#ff9443"));
            }
            // The noble tip is hidden when its time or the noble balance is not positive. The red
            // packet tip shows only when both its time and its balance are positive. Example:
            // invTimeRedpacket > 0 with a balance of 0 hides it.
            ViewUtils.setGone(this.tvInvTime, invTime <= 0 || QuAccountManager.getInstance().getNobleUbBalance() <= 0);
            ViewUtils.setGone(tvInvTimeRedpacket, !(invTimeRedpacket > 0 && QuAccountManager.getInstance().getRedPacketBalance() > 0));
        }

    }


    /**
     * The avatar is loaded only when both the view and the URL are non-null; otherwise the
     * previous image stays.
     */
    private void updateUserInfo(String avatar, String nickName, String id) {
        if (ivAvatar != null && avatar != null) {
            ivAvatar.asCircle().setPlaceHolderAndError(R.drawable.biz_live_default_avatar).setImage(avatar);
        }
        ViewUtils.setText(tvNickname, nickName);
        ViewUtils.setText(tvId, String.format("趣ID:%s", id));
    }


    /**
     * Delivered on the main thread per the annotation, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GradeCurrencyEvent gradeCurrency) {
        updateBalance();

    }

    private void initView() {
        title = (Title) findViewById(R.id.title);
        ivAvatar = (NetworkImageView) findViewById(R.id.iv_avatar);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        tvId = (TextView) findViewById(R.id.tv_id);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        tvSelfBalance = (TextView) findViewById(R.id.tv_self_balance);
        tvNobleBalance = (TextView) findViewById(R.id.tv_noble_balance);
        tvRedpacketBalance = (TextView) findViewById(R.id.tv_redpacket_balance);
        tvInvTime = (TextView) findViewById(R.id.tv_inv_time);
        tvInvTimeRedpacket = (TextView) findViewById(R.id.tv_inv_time_redpacket);
        rlNobleBalance = (RelativeLayout) findViewById(R.id.biz_liveNobleBalance);
        biz_liveLinearlayout = findViewById(R.id.biz_liveLinearlayout);
        include_input_layout = findViewById(R.id.include_input_layout);
        // The input group starts hidden, which matches the normal state.
        setInputOtherGroupGone(true);
        title.setTitleRightTv("账户明细");
        title.setTitleCenterTv("钻石充值");
        title.getTitleRightTv().setTextColor(Color.parseColor("#373737"));
        title.hideTitleSeparation();
        // Opens the records page in the in-app browser. The URL depends on the start manager's
        // flag, and a missing manager counts as disabled. The user ID is added only when logged
        // in.
        title.setTitleRightOnClick(v -> {
            Bundle bundle = new Bundle();
            IAppStartManager appStartManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
            if (appStartManager != null ? appStartManager.liveOverBillListEnabled() : false) {
                bundle.putString("webview_url", WebUtils.getRecordsUrl());
            } else {
                bundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.RECORDS_RECHARGE_XHCHANGE));
            }
            bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.RECORDS_RECHARGE_XHCHANGE));
            // 带上userid
            if (QuAccountManager.getInstance().isLogin()) {
                bundle.putString("url_user_id", QuAccountManager.getInstance().getUserId() + "");
            }
            UqBrowserActivity.startActivity(this, bundle);


        });
        // replace swaps out any fragment already in the container; commit applies the change
        // asynchronously.
        rechargePayFragment = RechargeFragment.newInstance("", PayService.RECHARGE_FROM_ACCONUT, 8, false);
        getSupportFragmentManager().beginTransaction().replace(R.id.fm_recharge_container, rechargePayFragment)
                .commit();
        etOtherId = (EditText) findViewById(R.id.et_uid);
        tvWarning = (TextView) findViewById(R.id.tv_warning);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvChangeUid = (TextView) findViewById(R.id.tv_recharge_other);
        // The entry for recharging another user shows only when LiveConfig reports in-app.
        tvChangeUid.setVisibility(LiveConfig.get().isInApp() ? View.VISIBLE : View.GONE);
         // Closes the keyboard first. An empty entry shows the prompt warning without any request;
         // a non-empty one goes to requestUserInfo.
         tvConfirm.setOnClickListener(v -> {
            KeyboardUtil.closeSoftKeyboard(etOtherId);
            Editable text = etOtherId.getText();
            if (text != null && !TextUtils.isEmpty(text.toString())) {
                requestUserInfo(text.toString());
            } else {
                tvWarning.setText("请输入您要充值的趣ID");
                tvWarning.setVisibility(View.VISIBLE);
            }
        });
        // Returns to the normal layout and passes user ID 0 to the fragment.
        tvCancel.setOnClickListener(v -> {
            setCurrentUiStatus(UI_NOR_STATUS);
            setRechargeForOther(true, 0);
        });


        // Clears the other-user target and enters ID entry, which empties the field and warning,
        // then reloads the own user's data.
        tvChangeUid.setOnClickListener(v -> {
            // 更换用户逻辑
            setRechargeForOther(false, 0);
            setCurrentUiStatus(UI_INPUTTING_STATUS);
            initData();
        });
        etOtherId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    tvWarning.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
        PayService.getInstance().release();
    }

    /**
     * Entering: user and balance views hidden, input shown, switch button hidden, field and
     * warning cleared. Confirmed: user views shown for the looked-up user, balances and input
     * hidden, button relabelled to change the ID. Any other value restores the user views,
     * balances and the original button label.
     */
    public void setCurrentUiStatus(int status) {
        if(status==UI_INPUTTING_STATUS){
            // 得把当前用户的头像信息给隐藏掉
            setUserGroupGone();
            setUserGroup(false);
            setBalanceGroup(false);
            setInputOtherGroupGone(false);
            ViewUtils.setVisible(tvChangeUid,false);
            if (etOtherId != null) {
                etOtherId.setText("");
            }
            if (tvWarning != null) {
                tvWarning.setVisibility(View.INVISIBLE);
            }
        }else if(status==UI_INPUT_END_STATUS){
            setUserGroupGone();
            setUserGroup(true);
            setBalanceGroup(false);
            setInputOtherGroupGone(true);
            ViewUtils.setVisible(tvChangeUid,true);
            ViewUtils.setText(tvChangeUid,"更换趣ID");
        }else{
            setUserGroup(true);
            setBalanceGroup(true);
            setInputOtherGroupGone(true);
            ViewUtils.setText(tvChangeUid,"给他人充值");
            ViewUtils.setVisible(tvChangeUid,true);

        }

    }

    /**
     * Text that is not a number, or that is 0, leaves userid at 0; the method then hides the
     * warning and returns without a request. Otherwise the ID is sent as a Gson-serialised
     * UserInfoFriendParams JSON body, and the threading is set by QuScheduler.composeThread.
     */
    public void requestUserInfo(String userId) {
        long userid = 0;
        try {
            userid = Long.valueOf(userId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (userid == 0) {
            if (tvWarning != null) {
                tvWarning.setVisibility(View.INVISIBLE);
            }
            return;
        }
        // An effectively final copy so the anonymous subscriber can capture it.
        long finalUserid = userid;
        UserInfoFriendParams params = new UserInfoFriendParams();
        params.friendUserId = userid;
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiManager.getInstance().getService(WalletApiService.class).requestFriendUserInfo(body)
                .compose(QuScheduler.<UserInfoBean>composeThread())
                .subscribe(new HttpSubscriber<UserInfoBean>() {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        // Results that arrive after the activity is gone are dropped, so finished
                        // views are not touched.
                        if (!ActivityUtils.checkActivityExist(getActivity())) {
                            return;
                        }
                        // A null response changes nothing, so the warning and layout stay as they
                        // were.
                        if (userInfoBean != null) {
                            updateUserInfo(userInfoBean.avatar, userInfoBean.nickname, userInfoBean.userId);
                            if (tvWarning != null) {
                                tvWarning.setVisibility(View.INVISIBLE);
                            }
                            setRechargeForOther(true, finalUserid);
                            setCurrentUiStatus(UI_INPUT_END_STATUS);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!ActivityUtils.checkActivityExist(getActivity())) {
                            return;
                        }
                        // On failure the fragment target is reset and the error message is shown.
                        // DataUtils.toString is given a fixed fallback text for the message.
                        setRechargeForOther(false, 0);
                        if (tvWarning != null) {
                            tvWarning.setVisibility(View.VISIBLE);
                            tvWarning.setText(DataUtils.toString(e.getMessage(), "您输入的趣ID有误"));
                        }
                    }
                });
    }

    /**
     * 是否给他人充值
     * @param forOther
     * @param userId
     */
    private void setRechargeForOther(boolean forOther, long userId) {
        // The fragment is only assigned in initView, hence the null check.
        if (rechargePayFragment != null){
            rechargePayFragment.setRechargeForOther(forOther,userId);
        }
    }


    /**
     * Toggles the avatar, ID and nickname together.
     */
    public void setUserGroup(boolean is){
        ViewUtils.setVisible(ivAvatar,is);
        ViewUtils.setVisible(tvId,is);
        ViewUtils.setVisible(tvNickname,is);
    }
    public void setUserGroupGone(){

        ViewUtils.setGone(ivAvatar);
        ViewUtils.setGone(tvId);
        ViewUtils.setGone(tvNickname);
    }

    public void setBalanceGroup(boolean is){
        ViewUtils.setVisible(biz_liveLinearlayout,is);
    }

    /**
     * Passing true hides the input layout; false shows it.
     */
    public void setInputOtherGroupGone(boolean is){
        ViewUtils.setGone(include_input_layout,is);
    }





}
