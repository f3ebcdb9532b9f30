/*
 * Shows a bottom-sheet dialog for opening, renewing or upgrading a noble membership and hands the
 * purchase to NobleRechargePresenter. show() keeps the live instance in a static field and passes
 * the NobleConfigBean through the fragment arguments. onActivityCreated then fills in the noble
 * and user details, picks a default pay radio once the balance request returns, and refreshes user
 * info from the server. Checking a radio sets payMethod and rewrites the buy button's text and
 * enabled state, and the buy button forwards payMethod and the bean to the presenter. The
 * presenter calls finishView on success and is detached in onDestroyView.
 */
package com.valrotor.biz.noble.open;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.NobleConfigBean;
import com.minoto.biz.base.bean.OpenNobleParams;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.TimeUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.widget.GradeView;
import com.minoto.lib.base.utils.LongUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.widget.BaseBottomSheetDialogFragment;
import com.valrotor.biz.api.AccountApi;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.noble.NobleManager;
import com.valrotor.live.R;
import com.valrotor.sp.SPDataHelper;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 贵族开通、续费
 */
public class NobleRechargeDialogFragment extends BaseBottomSheetDialogFragment implements NobleRechargeConstract.View {

    /**
     * Last instance shown; show() dismisses it before creating a new one, so only one dialog is
     * tracked at a time.
     */
    private static NobleRechargeDialogFragment nobleRechargeDialogFragment;

    /**
     * Arguments key under which show() stores the NobleConfigBean and from which updateNobleInfo
     * reads it back.
     */
    public static final String BUNDLE_KEY_NOBLE = "BUNDLE_KEY_NOBLE";

    /**
     * Set by updateNobleInfo from the arguments; stays null when the argument is missing or is not
     * a NobleConfigBean, and the pay and user-info methods check for that.
     */
    private NobleConfigBean nobleConfigBean;

    private TextView tvHostName;
    private NetworkImageView ivAvatar;
    private TextView tvNickName;
    private TextView tvNobleName;
    private TextView tvNobleValidity;
    private TextView tvGiveZuan;
    private RadioGroup payGroup;
    private TextView tvBuyNoble;
    private ImageView ivBack;
    private TextView tvUbBalance;
    private TextView bizLiveTitle;
    private TextView liveTvDiKouDes;
    /**
     * Pay code set by updatePayMethod, one of "UQU", "WECHATPAY" or "ALIPAY"; null until a radio
     * is checked.
     */
    private String payMethod;
    private NobleRechargeConstract.Presenter presenter;
    private GradeView gvGradeView;
    /**
     * Set by updatePayMethod on any radio check, including the one setDefPayWay makes, so later
     * setDefPayWay calls leave the current selection as it is.
     */
    private boolean isSelectedPayMethod;

    /**
     * Does nothing when the top activity is not a FragmentActivity. When the fragment manager has
     * already saved state, the dialog is not shown, but the show event below is still reported.
     */
    public static void show(NobleConfigBean bean) {
        Activity activity = ApplicationUtils.getTaskTop();
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        // The older dialog is dismissed with state loss allowed, so it closes even if its host has
        // saved state.
        if (nobleRechargeDialogFragment != null){
            if (nobleRechargeDialogFragment.isAdded()){
                nobleRechargeDialogFragment.dismissAllowingStateLoss();
            }
            nobleRechargeDialogFragment = null;
        }
        nobleRechargeDialogFragment = new NobleRechargeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_NOBLE, bean);
        nobleRechargeDialogFragment.setArguments(bundle);
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        if (!fragmentActivity.getSupportFragmentManager().isStateSaved()) {
            nobleRechargeDialogFragment.show(fragmentActivity.getSupportFragmentManager(),
                    "NobleRechargeDialogFragment");
        }
        // The reported noble_type is the bean's userMemberLevel as a string, or an empty string
        // when bean is null.
        String level = "";
        if (bean != null){
            level = level + bean.userMemberLevel;
        }
        ReportUtils.createBuild().event("noble_halfwindow")
                .appendExtendInfo("noble_type", level)
                .report();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView has to run here because setDefPayWay and updatePayButton use the views it looks
        // up.
        View view = inflater.inflate(R.layout.biz_live_noble_recharge_fragment, container);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is built here rather than through setPresenter, which is empty.
        // updateNobleInfo must run before updateUserInfo, because it sets the nobleConfigBean that
        // updateUserInfo reads for the deduction text.
        presenter = new NobleRechargePresenter(this);
        updateNobleInfo();
        updateUserInfo();
        // The default pay radio is chosen only when the balance request calls back, and the
        // callback's value is ignored; setDefPayWay reads the balance from QuAccountManager.
        GiftApi.requestBalance(memberCurrencyAndBean -> setDefPayWay());

        // Refreshes the cached user info and redraws the user section; on error, the cached info
        // drawn above is kept.
        AccountApi.getUserInfo(LongUtils.getLong(QuAccountManager.getInstance().getUserId()),
                new RequestCallBack<UserInfoBean>() {
                    @Override
                    public void success(UserInfoBean bean) {
                        QuAccountManager.getInstance().setUserInfo(bean);
                        updateUserInfo();
                    }

                    @Override
                    public void error(int code, String msg) {
                    }
                });
    }

    /**
     * 设置默认的支付方式
     */
    private void setDefPayWay() {
        // Skipped once any radio has been checked, so a late balance callback does not override
        // the user's choice.
        if (isSelectedPayMethod){
            return;
        }
        if (nobleConfigBean == null) {
            return;
        }
        String price = nobleConfigBean.getPrice();
        float ucoinRate = 0;
        IAppStartManager appStartManager = ApplicationUtils.getStartManager();
        if (appStartManager != null) {
            ucoinRate = appStartManager.getRmbUcoinRate();
        }
        // The diamonds needed are the whole-yuan part of the price times the rate: price "30.5" at
        // rate 100 gives 30 * 100 = 3000. An unparsable price is caught and leaves needUb at 0. A
        // missing start manager leaves the rate at 0, so needUb is also 0.
        int needUb = 0;
        try {
            needUb = (int) (new BigDecimal(price).intValue() * ucoinRate);
        } catch (Exception e) {
        }
        // Diamond pay becomes the default only when this balance covers needUb and the bean allows
        // diamond pay. Otherwise, a last saved pay way of "ALIPAY" or "ALIGOLDPAY" checks
        // biz_liveRadioAliPay, and any other value, null included, checks biz_liveRadioWechatPay.
        long currentCanUseUbBalance = QuAccountManager.getInstance().getUbBalanceExcludeNoble();
        if (payGroup != null) {
            if (currentCanUseUbBalance >= needUb && nobleConfigBean.payWithUCoinAvailable) {
                payGroup.check(R.id.biz_liveRadioUquPay);
            } else {
                String lastPayWay = SPDataHelper.getCurrentPayway();
                if ("ALIPAY".equals(lastPayWay) || "ALIGOLDPAY".equals(lastPayWay)) {
                    payGroup.check(R.id.biz_liveRadioAliPay);
                } else {
                    payGroup.check(R.id.biz_liveRadioWechatPay);
                }
            }
        }
    }

    private void updateNobleInfo() {
        // Leaves every noble field at its layout default when the argument is absent or of another
        // type.
        if (getArguments() == null) {
            return;
        }
        Serializable serializable = getArguments().getSerializable(BUNDLE_KEY_NOBLE);
        if (!(serializable instanceof NobleConfigBean)) {
            return;
        }
        nobleConfigBean = (NobleConfigBean) serializable;
        // buyType 4 prefixes the name with "discounted upgrade to" and titles the dialog as an
        // upgrade; buyType 2 titles it as a renewal; any other value titles it as an opening.
        String name = (nobleConfigBean.getBuyType() == 4 ? "优惠升级至" : "")
                + nobleConfigBean.name
                + "贵族";
        ViewUtils.setText(tvNobleName, name);
        // The expiry comes from invalidTime in milliseconds, formatted with
        // TimeUtils.YYMMDD_FORMAT.
        ViewUtils.setText(tvNobleValidity, String.format("有效期至 %s", TimeUtils.millis2String(nobleConfigBean.invalidTime, TimeUtils.YYMMDD_FORMAT)));
        ViewUtils.setText(tvGiveZuan, String.format("赠送 %s 贵族钻石", nobleConfigBean.ubAmount));
        String title;
        if (nobleConfigBean.getBuyType() == 4) {
            title = "升级贵族";
        } else if (nobleConfigBean.getBuyType() == 2) {
            title = "续费贵族";
        } else {
            title = "开通贵族";
        }
        ViewUtils.setText(bizLiveTitle, title);
        // A renewal hides the room line. Otherwise the room nickname is shown as "opening room:
        // nickname" and hidden when empty; with no openNobleParams, the room line keeps its layout
        // state.
        if (nobleConfigBean.isRenew()) {
            ViewUtils.setGone(tvHostName);
        } else {
            OpenNobleParams openNobleParams = nobleConfigBean.openNobleParams;
            if (openNobleParams != null) {
                String nickname = openNobleParams.nickName;
                ViewUtils.setText(tvHostName, "开通房间：" + nickname);
                ViewUtils.setGone(tvHostName, TextUtils.isEmpty(nickname));
            }
        }
    }

    private void updateUserInfo() {
        // Returns early when there is no cached user info; the getUserInfo callback calls this
        // again once the info arrives.
        UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
        if (userInfoBean == null){
            return;
        }
        if (ivAvatar != null){
            ivAvatar.asCircle().setPlaceHolderAndError(R.drawable.biz_live_default_avatar).setImage(userInfoBean.avatar);
        }
        ViewUtils.setText(tvNickName, userInfoBean.getNickname());
        if (gvGradeView != null) {
            gvGradeView.setGradeLevel(userInfoBean.getIntConsumerLevel());
        }

        // Name of the noble level the user currently holds, used only in the upgrade deduction
        // text below.
        String nobleMemberTypeName = NobleManager
                .getInstance().getNobleNameByLevel(userInfoBean.userMemberLevel);
        if (nobleConfigBean != null) {
            // A server-supplied openNobleDes takes precedence. Otherwise an upgrade (buyType 4)
            // builds "N days left of <current noble> status can offset X yuan": surplusDay 10 and
            // surplusAmount 50 give 10 days and 50 yuan. Other cases leave the deduction line as
            // laid out.
            if (!TextUtils.isEmpty(nobleConfigBean.openNobleDes)) {
                ViewUtils.setVisible(liveTvDiKouDes);
                ViewUtils.setText(liveTvDiKouDes, nobleConfigBean.openNobleDes);
            } else if (nobleConfigBean.getBuyType() == 4) {
                ViewUtils.setVisible(liveTvDiKouDes);
                String content = String.format("剩余%s天%s贵族资格可抵扣%s元",
                        nobleConfigBean.surplusDay + "",
                        nobleMemberTypeName,
                        nobleConfigBean.surplusAmount + "");
                ViewUtils.setText(liveTvDiKouDes, content);
            }
        }
    }

    /**
     * Looks up every view and wires the back, pay radio and buy listeners. The balance label shows
     * the cached balance, excluding noble diamonds, as it was when the view was created.
     */
    private void initView(View view) {
        tvHostName = view.findViewById(R.id.biz_liveTvHostName);
        ivAvatar = view.findViewById(R.id.biz_liveIvAvatar);
        gvGradeView = view.findViewById(R.id.biz_liveGradeView);
        tvNickName = view.findViewById(R.id.biz_liveTvNickName);
        tvNobleName = view.findViewById(R.id.biz_liveTvNobleName);
        tvNobleValidity = view.findViewById(R.id.biz_liveTvNobleValidity);
        tvGiveZuan = view.findViewById(R.id.biz_liveTvGiveZuan);
        payGroup = view.findViewById(R.id.biz_liveRadioGroupPay);
        tvBuyNoble = view.findViewById(R.id.biz_liveTvBuyNoble);
        ivBack = view.findViewById(R.id.biz_liveImageviewBack);
        tvUbBalance = view.findViewById(R.id.tv_balance);
        bizLiveTitle = view.findViewById(R.id.biz_liveTitle);
        liveTvDiKouDes = view.findViewById(R.id.biz_liveTvDiKouDes);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        payGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updatePayMethod(checkedId);
            }
        });
        tvUbBalance.setText("余额:" + QuAccountManager.getInstance().getUbBalanceExcludeNoble());
        tvBuyNoble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps on the buy button are dropped through
                // ViewUtils.isFastDoubleClick before a purchase starts.
                if (ViewUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                buyNoble();
            }
        });
    }

    private void buyNoble() {
        // Asks the user to pick a pay method when none is set. The presenter is null only before
        // onActivityCreated, and a tap in that window does nothing.
        if (TextUtils.isEmpty(payMethod)) {
            ToastUtils.showShort("请选择支付方式");
            return;
        }
        if (presenter != null) {
            presenter.buyNoble(payMethod, nobleConfigBean);
        }
    }

    private void updatePayMethod(int checkedId) {
        // The flag is set even for an id outside the three radios, which leaves payMethod
        // unchanged; the button is redrawn in either case.
        isSelectedPayMethod = true;
        if (checkedId == R.id.biz_liveRadioUquPay) {
            payMethod = "UQU";
        } else if (checkedId == R.id.biz_liveRadioWechatPay) {
            payMethod = "WECHATPAY";
        } else if (checkedId == R.id.biz_liveRadioAliPay) {
            payMethod = "ALIPAY";
        }
        updatePayButton();
    }

    private void updatePayButton() {
        // The price defaults to "0" without a bean. The button starts enabled and is disabled
        // below only for diamond pay that is not allowed or not affordable.
        String price = "0";
        if (nobleConfigBean != null) {
            price = nobleConfigBean.getPrice();
        }
        tvBuyNoble.setEnabled(true);
        String text;
        if (payMethod.equals("UQU")) {
            long result = QuAccountManager.getInstance().getUbBalanceExcludeNoble();
            BigDecimal resultPrice = new BigDecimal(price);
            // The diamond cost is the price times 100, truncated to a long. Price "30" gives 3000:
            // a balance of 3000 or more shows "confirm paying 3000 diamonds", and anything less
            // shows "insufficient diamond balance".
            long hasNeed = resultPrice.multiply(new BigDecimal("100")).longValue();
            // When diamond pay is not allowed, the button is disabled with "your account cannot
            // open a noble with diamonds yet", whatever the balance.
            if (nobleConfigBean != null && !nobleConfigBean.payWithUCoinAvailable) {
                if (tvBuyNoble != null){
                    tvBuyNoble.setEnabled(false);
                }
                text = "您的帐号暂不支持使用钻石开通贵族";
            } else {
                if (result >= hasNeed) {
                    text = String.format("确认支付 %1s 钻石", hasNeed);
                } else {
                    if (tvBuyNoble != null){
                        tvBuyNoble.setEnabled(false);
                    }
                    text = "钻石余额不足";
                }
            }
        } else {
            // Money pay shows the price string unchanged as a yuan amount.
            text = String.format("确认支付 %1s 元", price);
        }
        ViewUtils.setText(tvBuyNoble, text);
    }

    /**
     * Left empty; the presenter is created in onActivityCreated instead.
     */
    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bottom-sheet theme has to be set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.biz_live_CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog getDialog() {
        return super.getDialog();
    }

    /**
     * Called by the presenter after a successful purchase; dismissing with state loss allowed lets
     * the dialog close even if its host has saved state.
     */
    @Override
    public boolean finishView() {
        dismissAllowingStateLoss();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this view from the presenter, so later purchase callbacks skip the success
        // handling.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }
}
