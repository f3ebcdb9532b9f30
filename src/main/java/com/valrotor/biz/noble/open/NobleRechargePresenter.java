/*
 * Carries out a noble purchase for the dialog along one of two paths chosen by pay method. "UQU"
 * posts a buy request paid from the diamond balance directly to ApiService. Any other method goes
 * through PayService, which creates an order, pays and calls back on the OnPayListener methods
 * here. A successful run of either path ends in buySuccess, which closes the view, posts success
 * events, reports the spend and updates the stored member level. buyNoble sets the bean, room id
 * and pay kind that the callbacks later read, and unsubscribe drops the view so success handling
 * stops.
 */
package com.valrotor.biz.noble.open;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.NobleConfigBean;
import com.minoto.biz.base.bean.RequestBuyNobleParams;
import com.minoto.biz.base.bean.wallet.OrderBean;
import com.minoto.biz.base.dialog.LoadingDialog;
import com.minoto.biz.base.event.BuyNobleSuccessEvent;
import com.minoto.biz.base.event.BuyNobleSuccessH5Event;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.ConsumeUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.HttpRequestUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.wallet.bean.RechargeParams;
import com.minoto.biz.wallet.pay.PayService;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import java.math.BigDecimal;

import okhttp3.RequestBody;

/**
 * 贵族开通、续费
 */
public class NobleRechargePresenter implements NobleRechargeConstract.Presenter, PayService.OnPayListener {

    private String roomId;
    private NobleRechargeConstract.View view;
    /**
     * True for diamond pay; buySuccess reports this as kind 2 and money pay as kind 3.
     */
    private boolean reportIsUb;
    /**
     * Amount reported on success, in hundredths of the price: price "30" gives 3000.
     */
    private int reportMoney;
    private NobleConfigBean currentNobleConfigBean;

    public NobleRechargePresenter(NobleRechargeConstract.View view){
        this.view = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void requestNobleInfo() {

    }

    @Override
    public void buyNoble(String payMethod, NobleConfigBean nobleConfigBean) {
        // The bean is stored first because getCurrentRoomId reads it.
        this.currentNobleConfigBean = nobleConfigBean;
        this.roomId = getCurrentRoomId();
        if ("UQU".equals(payMethod)){
            reportIsUb = true;
            buyNobleUseUb(nobleConfigBean);
        }else {
            reportIsUb = false;
            payMoney(payMethod, nobleConfigBean);
        }
    }

    /**
     * Returns false without starting payment when the view, its context, the bean, its firstPrice
     * or the pay way is missing, or when getPrice() does not parse as a number.
     */
    private boolean payMoney(String payway, NobleConfigBean nobleConfigBean) {
        if (view == null || view.getContext() == null || nobleConfigBean == null
                || TextUtils.isEmpty(nobleConfigBean.firstPrice)
                || TextUtils.isEmpty(payway)) {
            return false;
        }

        BigDecimal bigDecimal;
        try {
            String result = nobleConfigBean.getPrice();
            bigDecimal = new BigDecimal(result);
        } catch (Exception e) {
            return false;
        }
        RechargeParams params = new RechargeParams(getCurrentRoomId(), bigDecimal, payway, nobleConfigBean.id,
                nobleConfigBean.getBuyType());
        // The loading dialog is hidden in both order callbacks. On success, payment continues in
        // PayService, and the result arrives in onPaySuccess, onPayCancel or onPayFail.
        LoadingDialog.showLoading();
        PayService.getInstance().setOnPayListener(this)
                .createOrderAndPay(params, payway, new RequestCallBack<OrderBean>() {
                    @Override
                    public void success(OrderBean bean) {
                        LoadingDialog.hideLoading();
                        // Stored once the order is created, before payment ends; price "30.5"
                        // gives 3050.
                        reportMoney = bigDecimal.multiply(BigDecimal.valueOf(100)).intValue();
                    }

                    @Override
                    public void error() {
                        ToastUtils.showShort("创建订单失败");
                        LoadingDialog.hideLoading();
                        ReportUtils.createBuild().event("noblepay_fail")
                                .appendExtendInfo("payway", payway)
                                .report();
                    }
                });
        return true;
    }

    /**
     * Returns an empty string when no bean is stored or the bean has no openNobleParams;
     * getCurrentAnchorId behaves the same way.
     */
    private String getCurrentRoomId(){
        if (currentNobleConfigBean == null || currentNobleConfigBean.openNobleParams == null){
            return "";
        }
        return currentNobleConfigBean.openNobleParams.roomId;
    }

    private String getCurrentAnchorId(){
        if (currentNobleConfigBean == null || currentNobleConfigBean.openNobleParams == null){
            return "";
        }
        return currentNobleConfigBean.openNobleParams.anchorId;
    }

    private void buyNobleUseUb(NobleConfigBean nobleConfigBean) {
        // A null bean only shows "purchase failed" and sends no request.
        if (nobleConfigBean == null) {
            ToastUtils.showShort("购买失败");
            return;
        }
        LoadingDialog.showLoading();
        RequestBuyNobleParams params = new RequestBuyNobleParams();
        params.activityType = nobleConfigBean.getBuyType() + "";
        params.amount = nobleConfigBean.getPrice();
        params.userMemberId = nobleConfigBean.id + "";
        params.roomId = getCurrentRoomId();
        RequestBody body = HttpRequestUtils.getEncodedFrameBody(params);
        ApiManager.getInstance().getService(ApiService.class).buyNoble(body)
                .compose(QuScheduler.composeThread())
                .subscribe(response -> {
                    LoadingDialog.hideLoading();
                    try {
                        // Only whole-number amounts parse: "30" gives 3000, while "30.5" throws,
                        // is caught, and leaves reportMoney unchanged.
                        reportMoney = Integer.parseInt(params.amount) * 100;
                    } catch (Exception e) {
                    }
                    buySuccess();
                }, throwable -> {
                    // On failure, a noblepay_fail event is sent with pay way UQU and the report
                    // amount is reset to 0.
                    ToastUtils.showShort("购买失败");
                    ReportUtils.createBuild().event("noblepay_fail")
                            .appendExtendInfo("payway", "UQU").report();
                    LoadingDialog.hideLoading();
                    reportMoney = 0;
                });
    }

    @Override
    public void unsubscribe() {
        // From here on, buySuccess does nothing, even if a purchase completes later.
        view = null;
    }

    @Override
    public void onPaySuccess(String payData) {
        buySuccess();
    }

    @Override
    public void onPayFinished() {
    }

    @Override
    public void onPayCancel() {
        ToastUtils.showShort("支付取消");
    }

    @Override
    public void onPayFail() {
        ToastUtils.showShort("购买失败");
    }

    /**
     * Runs only while a view is attached. The view is closed first, then the success event carries
     * the bean and room id. The bean is marked with nobleState 1 before being sent as JSON in the
     * H5 event, and the spend is reported with the anchor id, kind 2 for diamonds or 3 for money,
     * and reportMoney.
     */
    private void buySuccess() {
        if (view != null) {
            view.finishView();
            EventBusUtils.post(new BuyNobleSuccessEvent(currentNobleConfigBean, true,roomId));
            currentNobleConfigBean.nobleState = 1;
            EventBusUtils.post(new BuyNobleSuccessH5Event(GsonUtils.toJson(currentNobleConfigBean)));
            ConsumeUtils.consumeSuccessNobleReport(getCurrentAnchorId(), reportIsUb ? 2 : 3, 4,
                    reportMoney);
            if (currentNobleConfigBean != null) {
                // Stores the purchased level as the user's member level.
                QuAccountManager.getInstance().setUserMemberLevel(currentNobleConfigBean.userMemberLevel);
            }
        }
    }
}
