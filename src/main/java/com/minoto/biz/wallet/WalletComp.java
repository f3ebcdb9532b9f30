/*
 * Wallet component behind IWalletApi: other modules call it to open the recharge dialog, start a
 * payment, forward WeChat pay results and refresh the balance. Every recharge dialog is added
 * under the tag "RechargeDialogFragment". showRechargeDialog, exitRechargeDialog and
 * showRechargeOrUpdate all rely on that shared tag. A recharge converts the coin amount to a
 * two-decimal price and posts it as JSON to the payment endpoint. The returned order is then
 * passed to PayService to complete the payment.
 */
package com.minoto.biz.wallet;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvarel.framework.core.utils.AppUtil;
import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.wallet.OrderBean;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.wallet.bean.RechargeParams;
import com.minoto.biz.wallet.dialog.ReceiveLuckyBagQuitDialog;
import com.minoto.biz.wallet.fragment.RechargeDialogFragment;
import com.minoto.biz.wallet.http.WalletApi;
import com.minoto.biz.wallet.http.WalletApiService;
import com.minoto.biz.wallet.pay.PayService;
import com.minoto.biz.wallet.ui.PayActivity;
import com.minoto.compmanager.BaseComp;
import com.minoto.compmanager.IUquCompApi;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.manager.ApiManager;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WalletComp extends BaseComp implements IWalletApi {
    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        // Returns null rather than an empty list for no declared dependencies.
        return null;
    }

    @Override
    public void initContext(Object... params) {
        // Sets up PayService with the application, which the payment methods below reach through
        // PayService.getInstance().
        PayService.init(ApplicationUtils.getApplication());
    }

    @Override
    public void requestWalletAccount() {

    }

    @Override
    public void logoutWallet() {

    }

    @Override
    public void handleWechatPay(int errorType, String payOrderId) {
        PayService.getInstance().handleWechatPay(errorType,payOrderId);
    }

    @Override
    public void showRechargeDialog(FragmentManager fragmentManager, String tag,int fromPage,boolean isInitRequest,int position) {
        // commitAllowingStateLoss lets the dialog be added even after the host's state is saved;
        // the fixed tag is what the lookup methods search for.
        fragmentManager.beginTransaction().add(RechargeDialogFragment.newInstance(tag,fromPage,isInitRequest,position),"RechargeDialogFragment").commitAllowingStateLoss();
    }

    @Override
    public void showReceiveLuckyBagQuitDialog(Context context, String roomId) {
        ReceiveLuckyBagQuitDialog.show(context,roomId);
    }

    @Override
    public void exitRechargeDialog(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag("RechargeDialogFragment");
        // The instanceof check also covers a null result when no dialog is present.
        if (fragment instanceof RechargeDialogFragment) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void showPayPage(Context context) {
        PayActivity.startActivity(context);
    }

    @Override
    public void recharge(String payWay, long amount, String rechargeSn) {
        IAppStartManager appStartManager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        // Falls back to a rate of 100 when the start manager is not available.
        float rmbRatio = appStartManager != null ? appStartManager.getRmbUcoinRate() : 100.0F;
        // Float division, then scale 2 with mode 4 (ROUND_HALF_UP): an amount of 1999 at rate 100
        // gives 19.99, and 1 at rate 3 gives 0.333… rounded to 0.33.
        BigDecimal rmbPrice = new BigDecimal((double)((float)amount / rmbRatio)).setScale(2, 4);
        RechargeParams params = new RechargeParams(QuAccountManager.getInstance().getUserId(), -1, rechargeSn, rmbPrice, "156", amount, payWay, "ANDROID", LiveConfig.X_PLATFORM, "00", AppUtil.getAppVersionName());
        String paramsStr = new Gson().toJson(params);
        // The params are sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsStr);
        ApiManager.getInstance().getService(WalletApiService.class).requestPayment(body)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<OrderBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // After the base handling, the error message is shown as a toast and
                        // reported with the pay way and the same message.
                        super.onError(e);
                        ToastUtils.showShort(e.getMessage());
                        ReportUtils.createBuild().event("recharge_fail")
                                .appendExtendInfo("payway",payWay)
                                .appendExtendInfo("reason",e.getMessage())
                                .report();
                    }

                    @Override
                    public void onNext(OrderBean bean) {
                        // The created order goes to PayService with the same payWay used to create
                        // it.
                        PayService.getInstance().doPay(payWay, bean);
                    }
                });
    }

    @Override
    public void updateBalance() {
        WalletApi.updateBalance();
    }

    @Override
    public void showRechargeOrUpdate(FragmentManager fragmentManager, Context context, String skuRecruit, String sku, int fromPage) {
        //是否有账号体系的账号,否则弹出登陆界面
        if (!QuAccountManager.getInstance().isLogin()) {
            QuAccountManager.getInstance().login(context);
            return;
        }

        // skuRecruit is put in the bundle only when non-empty, so an empty value leaves the key
        // absent.
        Bundle bundle = new Bundle();
        if(!TextUtils.isEmpty(skuRecruit)) {
            bundle.putString("key_recharge_dlg_select_sku", skuRecruit);
        }

        RechargeDialogFragment rechargeDialog = (RechargeDialogFragment) fragmentManager.findFragmentByTag("RechargeDialogFragment");
        // When a recharge dialog is already showing, it is only moved to the requested SKU and no
        // second dialog is added.
        if (rechargeDialog != null && rechargeDialog.getDialog() != null && rechargeDialog.getDialog().isShowing()) {
            rechargeDialog.selectDefaultSKU(skuRecruit);
            return;
        }

        rechargeDialog = RechargeDialogFragment.newInstance(sku,fromPage);
        // The bundle is set as the arguments after newInstance builds the fragment.
        rechargeDialog.setArguments(bundle);
        fragmentManager.beginTransaction().add(rechargeDialog, "RechargeDialogFragment").commitAllowingStateLoss();
    }
}
