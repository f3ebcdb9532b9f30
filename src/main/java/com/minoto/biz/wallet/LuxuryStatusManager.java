/*
 * Caches the user's luxury or lucky-bag activity status and answers yes/no questions about it.
 * requestLuxuryStatus fetches the status from the wallet API and stores the result. It mirrors the
 * result into ConsumeConfigManager, which also preloads its assets, so both managers see the same
 * bean. The predicates compare the string activityType with "11" or "13" and compare the total and
 * received counts. checkShowImgDialog uses the cached bean to decide whether to show the recharge
 * image dialog.
 */
package com.minoto.biz.wallet;

import android.text.TextUtils;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.wallet.bean.LuxuryStatusBean;
import com.minoto.biz.wallet.dialog.RechargeImageDialog;
import com.minoto.biz.wallet.http.WalletApiService;
import com.minoto.biz.wallet.utils.WalletUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;

public class LuxuryStatusManager {
    private static LuxuryStatusManager luxuryStatusManager;

    private LuxuryStatusBean luxuryStatusBean = null;

    private LuxuryStatusManager() {
    }

    /**
     * Creates the instance on first call without locking.
     */
    public static LuxuryStatusManager getInstance() {
        if (luxuryStatusManager == null) {
            luxuryStatusManager = new LuxuryStatusManager();
        }
        return luxuryStatusManager;
    }

    public LuxuryStatusBean getLuxuryStatusBean() {
        return luxuryStatusBean;
    }

    public void setLuxuryStatusBean(LuxuryStatusBean luxuryStatusBean) {
        this.luxuryStatusBean = luxuryStatusBean;
    }

    public boolean hasLuxury() {

        // The count of remaining chances is totalRgCount minus receiveRgCount; for example, a
        // total of 3 with 1 received leaves 2 and gives true, while 3 and 3 gives false.
        return luxuryStatusBean != null && TextUtils.equals(luxuryStatusBean.activityType, String.valueOf(11)) && luxuryStatusBean.totalRgCount - luxuryStatusBean.receiveRgCount > 0;
    }

    public boolean hasLuckyPackageChance() {
        return luxuryStatusBean != null && TextUtils.equals(luxuryStatusBean.activityType, String.valueOf(13)) && luxuryStatusBean.totalRgCount - luxuryStatusBean.receiveRgCount > 0;
    }

    public boolean hasUnreceiveLuckyPackage() {
        return luxuryStatusBean != null && luxuryStatusBean.isUnReceive;
    }

    public boolean neverUseLuckyPackageChance() {
        // Only the received count matters here, so a type-13 bean with receiveRgCount 0 returns
        // true even when totalRgCount is 0.
        return luxuryStatusBean != null && TextUtils.equals(luxuryStatusBean.activityType, String.valueOf(13)) && luxuryStatusBean.receiveRgCount == 0;
    }

    public boolean hasLuckyBag() {
        // Same as hasLuckyPackageChance, with the extra condition that todayRechargeStatus is 0.
        return luxuryStatusBean != null && TextUtils.equals(luxuryStatusBean.activityType, String.valueOf(13)) && luxuryStatusBean.totalRgCount - luxuryStatusBean.receiveRgCount > 0 && luxuryStatusBean.todayRechargeStatus == 0;
    }

    public void requestLuxuryStatus(RequestCallBack<LuxuryStatusBean> callBack) {
        // When logged out, the cache is cleared and the callback is not called at all, so callers
        // cannot rely on getting success or error.
        if (!QuAccountManager.getInstance().isLogin()) {
            luxuryStatusBean = null;
            return;
        }
        ApiManager.getInstance().getService(WalletApiService.class)
                .requestLuxuryStatus()
                .compose(QuScheduler.composeThread())
                .subscribe(bean -> {
                    luxuryStatusBean = bean;
                    // Keeps ConsumeConfigManager in step so its lucky-bag countdowns and asset
                    // preload use the same bean.
                    ConsumeConfigManager.getInstance().setLuxuryStatusBean(bean);
                    if (callBack != null) {
                        callBack.success(bean);
                    }

                }, e -> {
                    // On failure both caches are cleared, so every predicate returns false until a
                    // later request succeeds.
                    luxuryStatusBean = null;
                    ConsumeConfigManager.getInstance().setLuxuryStatusBean(null);
                    if (callBack != null) {
                        callBack.error();
                    }
                });
    }

    /**
     * Each guard returns silently; the dialog needs a logged-in user, a cached bean, a top
     * activity to attach to, an active luxury chance and the WalletUtils gate.
     */
    public void checkShowImgDialog() {
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }

        if (luxuryStatusBean == null) {
            return;
        }

        if (ApplicationUtils.getTaskTop() == null) {
            return;
        }

        if (!hasLuxury()) {
            return;
        }

        if (WalletUtils.isRequestRechargeImgDlg()) {
            RechargeImageDialog.showImageDialog(ApplicationUtils.getTaskTop(),
                    luxuryStatusBean.activityUrl, luxuryStatusBean.activityImage);
            // The show is recorded through WalletUtils right after the dialog opens, paired with
            // the isRequestRechargeImgDlg check above.
            WalletUtils.showRequestRechargeImgDlg();

            //上报充值图片弹窗展现
            ReportUtils.createBuild().page("/page/live").event("recharge_view_show")
                    .report();
        }
    }
}
