/*
 * Holds the user's certification status, Alipay authorization status and two tip texts in one
 * process-wide instance. It answers whether the Alipay guide dialog is needed and whether the
 * certify dialog was already shown today on the personal page or before going live. The statuses
 * live only in memory and are set by callers; the daily checks read a stored date from shared
 * preferences.
 */
package com.minoto.biz.persional.alipay;

import android.text.TextUtils;

import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.lib.base.utils.DateUtil;

/**
 * 支付宝授权管理
 */
public class AlipayCertifyManager {
    //用户认证状态
    public int authStatus;
    //支付宝授权状态
    public int authStatusAlipay;

    //支付宝授权文案
    public String authAnchorAlipayGuideTips;
    //支付宝授权页面文案
    public String authAnchorAlipayPageTips;

    private AlipayCertifyManager() {

    }

    /**
     * The nested holder class is initialised on the first getInstance call, so the instance is
     * created lazily and only once, under the JVM's class-initialisation lock.
     */
    private static class Holder {
        private static AlipayCertifyManager INSTANCE = new AlipayCertifyManager();
    }

    public static AlipayCertifyManager getInstance() {
        return AlipayCertifyManager.Holder.INSTANCE;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getAuthStatusAlipay() {
        return authStatusAlipay;
    }

    public void setAuthStatusAlipay(int authStatusAlipay) {
        this.authStatusAlipay = authStatusAlipay;
    }

    public void setAuthAnchorAlipayGuideTips(String authAnchorAlipayGuideTips) {
        this.authAnchorAlipayGuideTips = authAnchorAlipayGuideTips;
    }

    public void setAuthAnchorAlipayPageTips(String authAnchorAlipayPageTips) {
        this.authAnchorAlipayPageTips = authAnchorAlipayPageTips;
    }

    public String getAuthAnchorAlipayGuideTips() {
        return DataUtils.toString(authAnchorAlipayGuideTips, "");
    }

    public String getAuthAnchorAlipayPageTips() {
        // Replaces each literal backslash-n sequence with a real newline and writes the result
        // back to the field, so later calls find nothing left to replace.
        if(!TextUtils.isEmpty(authAnchorAlipayPageTips)) {
            //替换掉\\n
            authAnchorAlipayPageTips = authAnchorAlipayPageTips.replace("\\n", "\n");
        }
        return DataUtils.toString(authAnchorAlipayPageTips, "");
    }

    //是否需要显示支付宝的授权引导对话框
    public boolean isNeedShowGuideDialog() {
        // For example, authStatus 1 with Alipay status 0 returns true; an Alipay status of 1, or
        // any authStatus other than 1, returns false.
        return getAuthStatus() == 1 && getAuthStatusAlipay() != 1;
    }

    //今天是否展示过个人中心的实名认证弹窗
    public boolean hasShowTodayMine() {
        String lastTime = SPUtils.getSharedStringData("sp_alipay_certify_dialog_showtimes_mine");
        // True only when the stored value equals today's date string exactly; any other stored
        // value, including an older date, gives false.
        return TextUtils.equals(DateUtil.getTodayDate(), lastTime);
    }

    //今天是否展示过开播前的实名认证弹窗
    public boolean hasShowTodayOpenLive() {
        String lastTime = SPUtils.getSharedStringData("sp_alipay_certify_dialog_showtimes_open_live");
        return TextUtils.equals(DateUtil.getTodayDate(), lastTime);
    }
}
