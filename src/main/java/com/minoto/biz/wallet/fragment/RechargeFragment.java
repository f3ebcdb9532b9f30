/*
 * Shows the diamond recharge screen: a three-column grid of price entries loaded from the wallet
 * API, a WeChat/Alipay choice, an agreement checkbox and an optional gold-coin deduction switch.
 * Views are bound in onCreateView, then onViewCreated loads settings, wires listeners and calls
 * selectDefaultSKU, which fetches the price list. A selection made by selectDefSku, a grid click
 * event or the custom-amount dialog sets ub, productId, activityType and currentPayBean; recharge
 * reads these to build the order request and doPay passes the returned order to PayService. Pay
 * results come back through the OnPayListener callbacks, which show dialogs, reload the list and
 * refresh the balance, while updateJBBalance and updateRechargeButtonText keep the gold-coin
 * deduction and the price on the button in step.
 */
package com.minoto.biz.wallet.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.norvarel.framework.core.utils.AppUtil;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.BannerItem;
import com.minoto.biz.base.bean.GradeCurrency;
import com.minoto.biz.base.bean.GradeCurrencyEvent;
import com.minoto.biz.base.bean.wallet.OrderBean;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.dialog.LoadingDialog;
import com.minoto.biz.base.event.recharge.RechargeItemClickEvent;
import com.minoto.biz.base.event.recharge.RechargeSuccessEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.ConsumeUtils;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.TextFormatUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.wallet.R;
import com.minoto.biz.wallet.adapter.RechargeAdapter;
import com.minoto.biz.wallet.bean.PayBean;
import com.minoto.biz.wallet.bean.PayListBean;
import com.minoto.biz.wallet.bean.RechargeParams;
import com.minoto.biz.wallet.dialog.CancelPayDialog;
import com.minoto.biz.wallet.dialog.GoldExchangeDialog;
import com.minoto.biz.wallet.dialog.ReceiveLuckyBagDialog;
import com.minoto.biz.wallet.dialog.RechargeImageDialog;
import com.minoto.biz.wallet.http.WalletApiService;
import com.minoto.biz.wallet.http.WalletViewModel;
import com.minoto.biz.wallet.pay.PayService;
import com.minoto.biz.wallet.pip.PipConfigManager;
import com.minoto.biz.wallet.utils.WalletUtils;
import com.minoto.biz.wallet.widget.BannerHolder;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.live.api.component.IComponentApi;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles its own confirm-button clicks and receives pay results from the PayService singleton,
 * with which initData registers it.
 */
public class RechargeFragment extends Fragment implements View.OnClickListener, PayService.OnPayListener {

    private View viewTop, viewSpace,viewDivider;
    private TextView rechargeTitleTextView;
    private RecyclerView recyclerview;
    private RadioGroup rgPay;

    private RadioButton rbWechat;
    private RadioButton rbAlipay;

    private TextView tvConfirmRecharge;

    private TextView tvBalanceUb;//钻石数量

    private RechargeAdapter adapter;
    /**
     * Gold-coin deduction switch. Its state is copied into isUseJbDeduction, which recharge and
     * updateRechargeButtonText read instead of the switch itself.
     */
    Switch cbUseJbDeduction;

    /**
     * The same list instance is given to RechargeAdapter in addListener. requestPayList clears and
     * refills this instance rather than replacing it, then calls notifySKU so the grid rebinds.
     */
    private List<PayBean> rechargeBeans = new ArrayList<>();
    /**
     * Diamond count of the current selection, sent as the ucoin amount in recharge. It is set by
     * selectDefSku, grid clicks and the custom-amount input.
     */
    private long ub;
    /**
     * -1 marks an entry that is not a catalog product: the appended needUb or custom-amount entry,
     * or an amount the user typed.
     */
    private int productId = -1;

    private String payMethod = "WECHATPAY";

    private WalletViewModel firstPayViewModel;
    private String lastPayMethod = "";

    /**
     * Decides layout and request details: RECHARGE_FROM_ACCONUT hides the top bar and divider, and
     * only RECHARGE_FROM_ROOM sends activityType in the list request and reports recharge success.
     */
    private int from = PayService.RECHARGE_FROM_ROOM;

    /**
     * Replaced in initData by the start manager's rate when that manager exists.
     */
    private float rmbUcoinRate = 100;//兑换比例100个ucoin兑换1块钱

    private CheckBox cbAgreement;
    private TextView tvAgreement;

    /**
     * showLoading replaces any existing instance, so at most one loading dialog is referenced at a
     * time.
     */
    private LoadingDialog loadingDialog;
    private CancelPayDialog cancelPayDialog;
    private String roomId;

    private ConvenientBanner<BannerItem> convenientBanner;

    /**
     * Compared with the string form of each entry's float money, so it must match that form. For
     * example, money 6f becomes "6.0", so "6" would not match.
     */
    private String defSelectSKUPrice;
    //当前点击的item的position
    private int currentPosition;

    /**
     * When positive, requestPayList appends a preselected entry built from this count and needUb /
     * 100f. For example, 250 diamonds are priced at 2.5.
     */
    private int needUb;
    /**
     * Sets fields directly instead of arguments. In-app builds always use activityType 8, whatever
     * is passed.
     */
    public static RechargeFragment newInstance(String roomId, int from, int activityType,boolean isInsufficient,int needUb) {
        RechargeFragment rechargeFragment = new RechargeFragment();
        rechargeFragment.roomId = roomId;
        rechargeFragment.from = from;
        rechargeFragment.needUb = needUb;
        rechargeFragment.activityType = LiveConfig.get().isInApp() ? 8 : activityType;
        rechargeFragment.isInsufficient = isInsufficient;
        return rechargeFragment;
    }
    /**
     * needUb 0 makes requestPayList append the custom-amount placeholder instead of a needUb
     * entry.
     */
    public static RechargeFragment newInstance(String roomId, int from, int activityType,boolean isInsufficient) {
        return newInstance(roomId, from, activityType,isInsufficient,0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biz_live_recharge_fragment, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // addListener must run before selectDefaultSKU: requestPayList ends in notifySKU, which
        // does nothing until the adapter exists.
        initData();
        addListener();
        // A price passed in arguments under this key replaces any earlier default. Without
        // arguments the field keeps its current value, null unless set elsewhere.
        Bundle arguments = getArguments();
        if(arguments != null){
            defSelectSKUPrice = arguments.getString("key_recharge_dlg_select_sku");
        }
        selectDefaultSKU(defSelectSKUPrice);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The EventBus subscription lasts from onCreate to onDestroy, so grid click events and
        // RechargeSuccessEvent are handled over that span.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    private void initView(View view) {
        viewTop = view.findViewById(R.id.viewTop);
        viewSpace = view.findViewById(R.id.viewSpace);
        viewDivider = view.findViewById(R.id.viewDivider);
        rechargeTitleTextView = view.findViewById(R.id.rechargeTitleTextView);
        recyclerview = view.findViewById(R.id.recyclerview);
        rgPay = view.findViewById(R.id.rg_pay);
        rbWechat = view.findViewById(R.id.rb_wechat);
        rbAlipay = view.findViewById(R.id.rb_alipay);
        tvConfirmRecharge = view.findViewById(R.id.tv_confirm_recharge);
        tvBalanceUb = view.findViewById(R.id.biz_live_id_balance);
        cbAgreement = view.findViewById(R.id.cb);
        tvAgreement = view.findViewById(R.id.tv_agreement);
        tvBagGood = view.findViewById(R.id.tvBagGood);
        tvBagHight = view.findViewById(R.id.tvBagHight);
        tvBagSuper = view.findViewById(R.id.tvBagSuper);
        convenientBanner = view.findViewById(R.id.biz_live_recharge_banner);
        viewTop.setVisibility(from == PayService.RECHARGE_FROM_ACCONUT?View.GONE:View.VISIBLE);
        viewSpace.setVisibility(from == PayService.RECHARGE_FROM_ACCONUT?View.VISIBLE:View.GONE);
        viewDivider.setVisibility(from == PayService.RECHARGE_FROM_ACCONUT?View.GONE:View.VISIBLE);

        llDedution = view.findViewById(R.id.ll_jb_deduction);
        tvJBDeduction = view.findViewById(R.id.tv_balance_jb_deduction);
        cbUseJbDeduction = view.findViewById(R.id.cb_recharge_use_jb);
        // The title reads as a low-balance prompt when the fragment was opened because the balance
        // was insufficient, and as the plain recharge title otherwise.
        rechargeTitleTextView.setText(isInsufficient ? "余额不足，需要充值" : "钻石充值");
    }

    private void initData() {
        // If no start manager is found, rmbUcoinRate stays 100 and minRealPayMoney stays 0.
        IAppStartManager startManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        if (startManager != null) {
            rmbUcoinRate = startManager.getRmbUcoinRate();
            minRealPayMoney = startManager.getRechargeLeftRmb();
        }
        firstPayViewModel = ViewModelProviders.of(getActivity()).get(WalletViewModel.class);
        // From here on the PayService singleton delivers onPaySuccess, onPayFail and onPayCancel
        // to this fragment.
        PayService.getInstance().setOnPayListener(this);
    }

    private void addListener() {
        // Three columns, so positions 0, 1 and 2 are the first row, which are the only positions
        // showBagTips labels.
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new RechargeAdapter(R.layout.biz_live_item_recharge, rechargeBeans);
        recyclerview.setAdapter(adapter);
        // Any checked id other than the WeChat button counts as ALIPAY. The choice is saved under
        // "sp_select_pay_way" for later sessions.
        rgPay.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_wechat) {
                payMethod = "WECHATPAY";
            } else {
                payMethod = "ALIPAY";
            }
            SPUtils.setSharedStringData("sp_select_pay_way", payMethod);
        });

        tvAgreement.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putString("webview_url", WebUtils.getWebUrl(WebUtils.WebType.RECHARGE_PROTOCOL));
            bundle.putString("webview_title", WebUtils.getDefaultTitle(WebUtils.WebType.RECHARGE_PROTOCOL));
            UqBrowserActivity.startActivity(getActivity(), bundle);
        });
        // The current state is read before the listener is attached, because attaching it does not
        // fire it.
        isUseJbDeduction = cbUseJbDeduction.isChecked();
        cbUseJbDeduction.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isUseJbDeduction = isChecked;
            updateRechargeButtonText();
            // The exchange dialog appears only inside the SDK, for activityType 13, when the
            // switch is turned on. Cancel unchecks the switch, which runs this listener again with
            // isChecked false, so the dialog does not reopen.
            if(LiveConfig.get().isInSdk()&&activityType == 13&&isChecked){
                // Created once and reused; the listeners are set again on each show.
                if(goldExchangeDialog==null){
                    goldExchangeDialog = new GoldExchangeDialog(getContext());
                }
                goldExchangeDialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goldExchangeDialog.dismiss();
                    }
                });
                goldExchangeDialog.setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goldExchangeDialog.dismiss();
                        cbUseJbDeduction.setChecked(false);
                    }
                });
                goldExchangeDialog.show();
            }
        });
        // Only changes the button's selected look. onClick checks cbAgreement itself before
        // paying.
        cbAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (tvConfirmRecharge != null) {
                tvConfirmRecharge.setSelected(isChecked);
            }
        });
        tvConfirmRecharge.setOnClickListener(this);
        // The gold-deduction variant ALIGOLDPAY also restores the Alipay button. rgPay.check fires
        // the listener above, which sets payMethod and saves it.
        String currentPayway = WalletUtils.getCurrentPayway();
        if ("ALIPAY".equals(currentPayway) || "ALIGOLDPAY".equals(currentPayway)) {
            rgPay.check(R.id.rb_alipay);
        } else {
            rgPay.check(R.id.rb_wechat);
        }
    }

    private void requestPayList() {
        // Outside a room the list is always requested with activity type 8 rather than the current
        // activityType.
        ApiManager.getInstance().getService(WalletApiService.class).requestPayList(1, from == PayService.RECHARGE_FROM_ROOM ? activityType : 8)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<PayListBean>() {
                    @Override
                    public void onNext(PayListBean payListBean) {
                        if (payListBean == null) {
                            return;
                        }
                        // Banners are refreshed before the list check, so a response without
                        // confList still updates them.
                        updateBanners(payListBean.banners);
                        List<PayBean> data = payListBean.confList;
                        // A null confList leaves the current entries and selection untouched.
                        if (data != null) {
                            rechargeBeans.clear();
                            boolean hasSetDefaultItem = false;
                            for (int i = 0; i < data.size(); i++) {
                                PayBean bean = data.get(i);
                                // If several entries match, each is marked selected and the last
                                // one's values stay in ub, productId and activityType.
                                if(!TextUtils.isEmpty(defSelectSKUPrice) && defSelectSKUPrice.equals(""+bean.money)){
                                    selectDefSku(bean);
                                    rechargeBeans.add(bean);
                                    hasSetDefaultItem = true;
                                }else {
                                    // Clears a selection flag left from an earlier load, because
                                    // onPaySuccess reloads the list.
                                    bean.isSelected = false;
                                    rechargeBeans.add(bean);
                                }
                            }
                            // The needUb entry is added last and selected, so it overrides any
                            // price match. It is then also the last item, which grid clicks treat
                            // as the custom-amount slot.
                            if(needUb > 0){
                                PayBean payBean = new PayBean(-1,needUb,needUb / 100f,true);
                                rechargeBeans.add(payBean);
                                selectDefSku(payBean);
                            }else {
                                // When nothing matched the default price, the first server entry
                                // is selected. A zero placeholder is then appended as the last
                                // item, where clicks open the amount input.
                                if(!hasSetDefaultItem && !EmptyCheckUtils.isListEmpty(data)){
                                    selectDefSku(data.get(0));
                                }
                                rechargeBeans.add(new PayBean(-1, 0f,false));
                            }
                            notifySKU();
                            updateLuckyPackageTips(payListBean);
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Copies the entry's diamonds, id and activity code into the fragment's selection fields and
     * refreshes the price on the button. It does not change currentPosition.
     */
    private void selectDefSku(PayBean payBean) {
        ub = payBean.currency;
        payBean.isSelected = true;
        productId = payBean.id;
        activityType = payBean.activityCode;
        currentPayBean = payBean;
        updateRechargeButtonText();
    }

    /**
     * Redraws the bag tips for the remembered position against the reloaded entries.
     */
    private void updateLuckyPackageTips(PayListBean payListBean) {
        isGoldDouble = payListBean.isGoldDouble;
        showBagTips(currentPosition,isUseJbDeduction);
    }

    /**
     * Hides the banner first, so an empty or null list leaves it hidden. Each page is the screen
     * width minus 20dp by 56dp.
     */
    private void updateBanners(List<BannerItem> bannerItems) {
        if (convenientBanner == null) {
            return;
        }
        ViewUtils.setGone(convenientBanner);
        if (EmptyCheckUtils.isListEmpty(bannerItems)) {
            return;
        }
        ViewUtils.setVisible(convenientBanner);
        int width = ScreenUtils.getScreenWidth() - ScreenUtil.dip2px(20);
        int height = ScreenUtil.dip2px(convenientBanner.getContext(), 56);
        convenientBanner.setPages(() ->
                new BannerHolder(width, height), bannerItems).setPageIndicator(new int[]{R.drawable.biz_live_shape_homepage_banner_default, R.drawable.biz_live_shape_homepage_banner_select})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Auto-scrolls every 5000 ms, only with more than one item and only if not already
        // turning.
        if (convenientBanner.isNotTurning() && bannerItems.size() > 1) {
            convenientBanner.startTurning(5000);
        }
    }

    /**
     * Marks only the clicked entry as selected and copies its values into the selection fields.
     * The last entry also opens an amount dialog. Afterwards the bag tips and the button price
     * follow the clicked entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RechargeItemClickEvent rechargeItemClickEvent) {
        int position = rechargeItemClickEvent.getPosition();
        currentPosition = position;
        if (rechargeBeans != null && rechargeBeans.size() > 0) {
            for (int i = 0; i < rechargeBeans.size(); i++) {
                PayBean payBean = rechargeBeans.get(i);
                if (i == position) {
                    ub = payBean.currency;
                    activityType = payBean.activityCode;
                    productId = payBean.id;
                }
                payBean.isSelected = i == rechargeItemClickEvent.getPosition();
            }
            notifySKU();
        }
        // The last entry is the custom or needUb slot. The dialog starts from its current diamond
        // count.
        if (position == rechargeBeans.size() - 1) {
            //最后一项为自定义金额，弹出输入框
            PayBean rechargeBean = rechargeBeans.get(position);
            if (rechargeBean == null) {
                return;
            }
            InputDialogFragment inputDialogFragment = InputDialogFragment.newInstance(rechargeBean.currency);
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager == null) {
                return;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(inputDialogFragment, "InputDialogFragment");
            // commitAllowingStateLoss lets the dialog be added even after the host's state has
            // been saved, where commit would throw.
            transaction.commitAllowingStateLoss();
            // The lambda's ub parameter shadows the field, hence this.ub below. The typed amount
            // overwrites the last entry in place, so reopening the dialog starts from it.
            inputDialogFragment.setOnInputRechargeListener((ub, str, price) -> {
                PayBean bean = rechargeBeans.get(position);
                bean.currency = ub;
                bean.moneyStr = str;
                bean.money = price.floatValue();
                this.ub = ub;
                activityType = bean.activityCode;
                // A typed amount is never a catalog product, even when the slot came from needUb.
                productId = -1;
                currentPayBean = bean;
                updateRechargeButtonText();
                notifySKU();
            });
        }
        showBagTips(currentPosition,isUseJbDeduction);
        // Runs right after scheduling the dialog, so the button shows the slot's current price
        // until the user confirms a new amount.
        if (position >= 0 && !EmptyCheckUtils.isListEmpty(rechargeBeans) && rechargeBeans.size() > position) {
            currentPayBean = rechargeBeans.get(position);
            updateRechargeButtonText();
        }
    }

    /**
     * Hides all three labels first, then shows only the label for positions 0 to 2, and only if
     * the entry has both tip texts. With deduction on it shows descTips, otherwise doubleDescTips.
     */
    private void showBagTips(int position,boolean isJBDeduction) {
        if(DataUtils.isEmpty(rechargeBeans)){
            return;
        }
        tvBagGood.setVisibility(View.GONE);
        tvBagHight.setVisibility(View.GONE);
        tvBagSuper.setVisibility(View.GONE);
        // A position past the end of the list leaves all labels hidden.
        if(rechargeBeans.size() <= position ){
            return;
        }
        PayBean payBean = rechargeBeans.get(position);
        if(TextUtils.isEmpty(payBean.descTips) ||TextUtils.isEmpty(payBean.doubleDescTips)){
            return;
        }
        if(position == 0){
            tvBagGood.setVisibility(View.VISIBLE);
            tvBagGood.setText(isJBDeduction?payBean.descTips:payBean.doubleDescTips);
        }else if(position == 1){
            tvBagHight.setVisibility(View.VISIBLE);
            tvBagHight.setText(isJBDeduction?payBean.descTips:payBean.doubleDescTips);
        }else if(position == 2){
            tvBagSuper.setVisibility(View.VISIBLE);
            tvBagSuper.setText(isJBDeduction?payBean.descTips:payBean.doubleDescTips);
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm_recharge) {
            if (cbAgreement.isChecked()) {
                // Rapid repeat taps are dropped, so one tap creates one order.
                if (ViewUtils.isFastDoubleClick()) {
                    return;
                }
                recharge(payMethod, ub);
            } else {
                ToastUtils.showShort("请先同意用户充值协议");
            }
        }
    }

    private void reportClick(String chargechannel, float chargeamount) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("chargechannel", chargechannel);
        params.put("chargeamount", chargeamount);
        ReportUtils.reportEventDelay("/page/wallet", "charge_buttonclick", "click", params);
    }

    /**
     * Works out the real price as money rounded to two places minus the coin deduction. For
     * example, 500 coins at rate 100 give 500/100/100 = 0.05, so 6.00 becomes 5.95. Then it
     * validates the diamond count, builds the order and posts it as JSON. If currentPayBean is
     * null, realPayMoney keeps its previous value.
     */
    private void recharge(String payway, long ucoin) {
        final long ub = ucoin;
        showLoading();
        if (currentPayBean != null) {
            realPayMoney = new BigDecimal("" + currentPayBean.money).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal jbPay = BigDecimal.valueOf(0);
            if (isUseJbDeduction && useJbBalance >= 100) {
                jbPay = new BigDecimal("" + useJbBalance).divide(BigDecimal.valueOf(100)).divide(new BigDecimal("" + rmbUcoinRate));
            }
            realPayMoney = realPayMoney.subtract(jbPay);
        }
        // With deduction on, Alipay variants map to ALIGOLDPAY and everything else to
        // WECHATGOLDPAY. Without it, the chosen method is sent unchanged.
        String realPaymethod = isUseJbDeduction ?
                (payway.equals("ALIPAY") || payway.equals("ALIGOLDPAY")) ? "ALIGOLDPAY" : "WECHATGOLDPAY" : payway;

        // Reported before validation, so zero or invalid amounts are also counted as clicks. For
        // example, 600 diamonds at rate 100 are reported as 6.0.
        reportClick(realPaymethod, (float) ub / rmbUcoinRate);
        if (ub <= 0) {
            hideLoading();
            ToastUtils.showShort("充值金额必须大于零");
            return;
        }
        // getMinUb returns 1, so every positive count passes the modulo check.
        int minUb = getMinUb();
        if (ub % minUb != 0) {
            hideLoading();
            ToastUtils.showShort(String.format("钻石充值数量必须为%d的整数倍", minUb));
            return;
        }

        final RechargeParams rechargeParams;
        // A friend recharge sends the friend's id and "01" and no coin amount. A self recharge
        // sends useJbBalance and "00".
        if (friendUserId != 0) {
            rechargeParams = new RechargeParams(QuAccountManager.getInstance().getUserId(),
                    friendUserId + "", productId, roomId, realPayMoney, "156", ub, realPaymethod, "ANDROID",
                    LiveConfig.X_PLATFORM, "01", AppUtil.getAppVersionName(), activityType);
        } else {
            rechargeParams = new RechargeParams(useJbBalance,QuAccountManager.getInstance().getUserId(), productId, roomId, realPayMoney, "156", ub, realPaymethod, "ANDROID",
                    LiveConfig.X_PLATFORM, "00", AppUtil.getAppVersionName(), activityType);
        }

        String jsonStr = new Gson().toJson(rechargeParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        ApiManager.getInstance().getService(WalletApiService.class).requestPayment(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<OrderBean>() {
                    @Override
                    public void onNext(OrderBean orderBean) {
                        // A null order skips doPay but still hides the loading dialog and records
                        // the report values.
                        if (orderBean != null) {
                            successImage = orderBean.successImage;
                            doPay(realPaymethod, orderBean);
                        }
                        hideLoading();
                        // Stored in hundredths. For example, a paymentAmount of 5.95 gives 595;
                        // the value is truncated by intValue. onPaySuccess sends both values and
                        // resets them.
                        reportMoney = rechargeParams.paymentAmount.multiply(BigDecimal.valueOf(100)).intValue();
                        reportSkuUb = (int) ub;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        QuLogUtils.d("", e.getMessage());
                        ToastUtils.showShort(e.getMessage());
                        ReportUtils.createBuild().event("recharge_fail").appendExtendInfo("payway", realPaymethod).appendExtendInfo("reason", e.getMessage()).report();
                        reportMoney = 0;
                        reportSkuUb = 0;
                    }
                });
    }


    /**
     * Keeps the order so onPaySuccess can check its activity type. Status 1 finishes at once
     * through PayService and a success event. Otherwise Alipay and its gold variant go to
     * doAliPay, WeChat and its gold variant go to doWeChatPay, and any other method does nothing.
     */
    public void doPay(String payMethod, OrderBean orderBean) {
        if (orderBean == null) {
            return;
        }
        this.orderBean = orderBean;
        //status为1时已直接扣款成功
        if (orderBean.status == 1) {
            PayService.getInstance().doQttPaySuccess(payMethod);
            EventBusUtils.post(new RechargeSuccessEvent());
        } else if (TextUtils.equals(payMethod, "ALIPAY") || TextUtils.equals(payMethod, "ALIGOLDPAY")) {
            PayService.getInstance().doAliPay(orderBean.aliPayClientRequestSign, getActivity(), orderBean.orderId);
        } else if (TextUtils.equals(payMethod, "WECHATPAY") || TextUtils.equals(payMethod, "WECHATGOLDPAY")) {
            PayService.getInstance().doWeChatPay(orderBean.wechatPayClientRequestSign, orderBean.orderId);
        }
    }

    @Override
    public void onPayFinished() {

    }

    /**
     * Reports the success, then after 500 ms posts RechargeSuccessEvent and shows feedback. This
     * fragment also receives that event, which refreshes the balance. The list is reloaded with
     * the same default price, and the stored order amounts are reported and cleared.
     */
    @Override
    public void onPaySuccess(String payWay) {
        ReportUtils.createBuild().page("/page/live").event("recharge_success").action("show").appendExtendInfo("source", PipConfigManager.getInstance().isFirstPaymentFlag() ? "1" : "0").report();
        reportRechargeSuccess();
        tvConfirmRecharge.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBusUtils.post(new RechargeSuccessEvent());
                // Without an activity only a toast is shown.
                if (getActivity() == null) {
                    DialogShowManager.getInstance().setFirstChargeJb(false);
                    ToastUtils.showShort("充值成功");
                    return;
                }
                // Activity type 13 orders open the lucky-bag dialog. Otherwise a success image is
                // shown once and cleared, or a toast if there is none.
                if (orderBean != null && orderBean.payInfo != null && orderBean.payInfo.getActivityType() == 13)
                    ReceiveLuckyBagDialog.show(getActivity(), roomId, orderBean.orderId);
                else {
                    if (!TextUtils.isEmpty(successImage)) {
                        RechargeImageDialog.showImageDialog(getActivity(), "", successImage);
                        successImage = "";
                    } else {
                        DialogShowManager.getInstance().setFirstChargeJb(false);
                        ToastUtils.showShort("充值成功");
                    }
                }
            }
        }, 500);
        requestPayList();
        IComponentApi compApi = (IComponentApi) UquCompManager.getModule(IComponentApi.class, IRootApi.class);
        ConsumeUtils.paySuccessReport(compApi != null ? compApi.getCurrentAnchorId() : "", 5, reportMoney, reportSkuUb);
        reportMoney = 0;
        reportSkuUb = 0;
    }

    /**
     * A failure and a cancellation show the same dialog.
     */
    @Override
    public void onPayFail() {
        showCancelDialog();
    }

    @Override
    public void onPayCancel() {
        showCancelDialog();
    }

    /**
     * Uses the activity-scoped WalletViewModel, so it needs an attached activity. The balance text
     * comes from QuAccountManager, while the switch is set from the response's gbuserCurrency and
     * the response is posted as a GradeCurrencyEvent.
     */
    public void queryBalance() {
        ViewModelProviders.of(getActivity()).get(WalletViewModel.class)
                .requestBalance(new RequestCallBack<GradeCurrency>() {
                    @Override
                    public void success(GradeCurrency gradeCurrency) {
                        if (gradeCurrency == null) {
                            return;
                        }
                        ViewUtils.setText(tvBalanceUb, QuAccountManager.getInstance().getUbBalance() + "");
                        setCBUseDeduction(gradeCurrency.gbuserCurrency);
                        EventBusUtils.post(new GradeCurrencyEvent(gradeCurrency));
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RechargeSuccessEvent event) {
        queryBalance();
    }

    /**
     * Calls updateJBBalance first so useJbBalance matches the current entry, then shows money
     * minus the deduction. Unlike recharge, money is not rounded to two places before subtracting.
     * For example, 6 minus 0.05 shows "确认支付(5.95元)".
     */
    private void updateRechargeButtonText() {
        updateJBBalance();
        BigDecimal jbPay = BigDecimal.ZERO;
        String format;
        if (currentPayBean != null) {
            realPayMoney = new BigDecimal(currentPayBean.money + "");
            if (isUseJbDeduction && useJbBalance >= 100) {
                jbPay = new BigDecimal("" + useJbBalance).divide(BigDecimal.valueOf(100)).divide(new BigDecimal("" + rmbUcoinRate));
            }
            realPayMoney = realPayMoney.subtract(jbPay);
            format = String.format("确认支付(%.2f元)", realPayMoney);
            ViewUtils.setText(tvConfirmRecharge, format);
        }
        showBagTips(currentPosition,isUseJbDeduction);
    }

    /**
     * The balance is refreshed on every resume, for example after returning from an external pay
     * app; this also resets the deduction switch.
     */
    @Override
    public void onResume() {
        super.onResume();
        queryBalance();
    }

    private TextView tvJBDeduction;
    /**
     * Least amount that must still be paid after deduction. Entries not above it cannot use coins,
     * and larger deductions are capped to keep at least this amount.
     */
    private float minRealPayMoney;
    private long useJbBalance;//实际可用积分
    private boolean isUseJbDeduction;
    private FrameLayout llDedution;

    private OrderBean orderBean;
    private BigDecimal realPayMoney;//实际支付金额

    private long friendUserId;//给哪个好友充值

    /**
     * Set when an order is created, sent and reset in onPaySuccess, and reset in onError.
     */
    private int reportMoney, reportSkuUb;
    private boolean isInsufficient;
    private boolean isGoldDouble;
    private String successImage;
    /**
     * Starts at 8 and is then overwritten by newInstance and by each selection.
     */
    private int activityType = 8;
    private String descTips="";

    private String doubleDescTips = "";
    private TextView tvBagGood;
    private TextView tvBagHight;
    private TextView tvBagSuper;
    /**
     * Entry whose money is used for the price on the button and the coin cap. It is set by
     * selectDefSku, grid clicks and the amount input.
     */
    private PayBean currentPayBean;
    GoldExchangeDialog goldExchangeDialog;

    /**
     * Rounds coins down to a multiple of 100, then caps the deduction so the price stays at or
     * above minRealPayMoney. For example, 100000 coins on a 6-yuan entry with minimum 1 and rate
     * 100: v = 5, and 500 < 1000, so the cap gives 5 × 100 × 100 = 50000 coins, shown as ￥5.00.
     */
    private void updateJBBalance() {
        long jbBalance = QuAccountManager.getInstance().getJbBalance();
        // Below 100 coins the switch is turned off and disabled, and useJbBalance is not
        // recalculated here.
        if (jbBalance < 100) {
            ViewUtils.setText(tvJBDeduction, String.format("共有%s金币，满100金币可抵扣", jbBalance));
            cbUseJbDeduction.setChecked(false);
            cbUseJbDeduction.setEnabled(false);
            return;
        }
        // Example: 1234 coins give 1200 usable.
        useJbBalance = jbBalance - jbBalance % 100;

        //充值金币不能太小 防止0元支付的情况
        if (currentPayBean != null) {
            float v = currentPayBean.money - minRealPayMoney;
            if (v <= 0) {
                ViewUtils.setText(tvJBDeduction, String.format(Locale.getDefault(), "充值金额低于%.2f元，无法使用金币抵扣", minRealPayMoney));
                cbUseJbDeduction.setChecked(false);
                cbUseJbDeduction.setEnabled(false);
                useJbBalance = 0;
                return;
            }
            if (rmbUcoinRate * v < useJbBalance / 100f) {
                useJbBalance = new BigDecimal(v).multiply(BigDecimal.valueOf(rmbUcoinRate)).multiply(BigDecimal.valueOf(100)).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
            }
        }
        // Coins / 100 / rate, rounded to two places at each step. For example, 1200 at rate 100
        // gives 12.00 then 0.12.
        String jbMoney = new BigDecimal(useJbBalance + "").
                divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP).divide(new BigDecimal(rmbUcoinRate + ""), 2, BigDecimal.ROUND_HALF_UP).toString();
        jbMoney = "￥" + jbMoney;
        String tip = String.format("共有%1s金币，可使用%2s抵扣%3s", jbBalance, useJbBalance, jbMoney);
        // Only the money part of the tip is drawn in the highlight colour.
        ViewUtils.setText(tvJBDeduction, TextFormatUtils.getHighColorString(tip, jbMoney, Color.parseColor("#FF6464")));
    }

    /**
     * Uses the server-returned gold balance passed in, whereas updateJBBalance reads the balance
     * from QuAccountManager.
     */
    private void setCBUseDeduction(long jbBalance) {
        if (cbUseJbDeduction != null) {
            if (jbBalance < 100) {
                cbUseJbDeduction.setChecked(false);
                cbUseJbDeduction.setEnabled(false);
            } else {
                //充值金币不能太小 防止0元支付的情况
                if (currentPayBean != null) {
                    float v = currentPayBean.money - minRealPayMoney;
                    if (v <= 0) {
                        ViewUtils.setText(tvJBDeduction, String.format(Locale.getDefault(), "充值金额低于%.2f元，无法使用金币抵扣", minRealPayMoney));
                        cbUseJbDeduction.setChecked(false);
                        cbUseJbDeduction.setEnabled(false);
                        return;
                    }
                }
                // Runs on every balance query, including each onResume, so the switch is
                // re-enabled, and re-checked unless recharging for a friend, whenever balance and
                // price allow it. setChecked fires the switch listener and recalculates the button
                // text.
                cbUseJbDeduction.setEnabled(true);
                cbUseJbDeduction.setChecked(friendUserId == 0);
            }
        }
    }

    /**
     * The confirm button is enabled only when isForOther is true. A positive userId turns off
     * deduction before the price is recalculated, and friendUserId is stored only after that
     * recalculation.
     */
    public void setRechargeForOther(boolean isForOther, long userId) {
        enableRecharge(isForOther);
        ViewUtils.setGone(llDedution, userId > 0);
        if (cbUseJbDeduction != null) {
            isUseJbDeduction = userId > 0 ? false : cbUseJbDeduction.isChecked();
            updateRechargeButtonText();
        }
        this.friendUserId = userId;
    }

    private void enableRecharge(boolean enable) {
        if (tvConfirmRecharge != null) {
            tvConfirmRecharge.setEnabled(enable);
        }
    }

    public void showLoading() {
        if (getContext() != null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.show();
        }
    }

    /**
     * Keeps the reference; showLoading dismisses it again before creating a new one.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Skipped for friend recharges. The dialog can only be closed from its own controls, not by
     * back or an outside touch.
     */
    public void showCancelDialog() {
        if (getContext() == null) {
            return;
        }
        if (friendUserId > 0) {
            return;
        }
        if (cancelPayDialog != null) {
            cancelPayDialog.dismiss();
            cancelPayDialog = null;
        }
        cancelPayDialog = new CancelPayDialog(getContext());
        cancelPayDialog.setCancelable(false);
        cancelPayDialog.setCanceledOnTouchOutside(false);
        cancelPayDialog.show();
    }


    /**
     * Fixed at 1, so recharge's multiple check never rejects a positive count.
     */
    private int getMinUb() {
        int minUb = 1;
        return minUb;
    }

    /**
     * Rebinds every item, which is needed after selection flags or entries change in place.
     */
    private void notifySKU() {
        if (adapter != null) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    /**
     * Public entry point: stores the price to preselect and reloads the list, which applies it.
     */
    public void selectDefaultSKU(String price) {
        defSelectSKUPrice = price;
        requestPayList();
    }

    /**
     * Reports only for room recharges with a current selection, sending that entry's diamond count
     * as the amount.
     */
    private void reportRechargeSuccess() {
        if (from != PayService.RECHARGE_FROM_ROOM || currentPayBean == null) {
            return;
        }
        ApplicationUtils.getTaskTop();
        ReportUtils.createBuild()
                .isDelay(false)
                .page("/page/live")
                .event("recharge_success")
                .appendExtendInfo("roomid", roomId)
                .appendExtendInfo("recommendType", 0 + "")
                .appendExtendInfo("roomNid", 0 + "")
                .appendExtendInfo("amount", currentPayBean.currency + "")
                .report();
    }
}
