/*
 * Keeps small per-user records in shared preferences for the wallet: the pay method of the last
 * successful recharge, and daily counters that decide whether the recharge image dialog may be
 * requested. Counting goes through QuSpDataHelper under fixed keys, so todayRechargeSuccess and
 * showRequestRechargeImgDlg feed the two checks in isRequestRechargeImgDlg.
 */
package com.minoto.biz.wallet.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.minoto.biz.base.utils.QuSpDataHelper;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.lib.base.utils.LongUtils;

public class WalletUtils {

    public static void setSuccessPayway(String payway){
        SPUtils.setSharedStringData("sp_select_pay_way_success", payway);
    }

    public static void showUnreceiveLuckyPackageDialog(){
        QuSpDataHelper.addTimes("sp_unreceive_lucky_package_dialog_show");
    }

    /**
     * 今日充值成功。
     */
    public static void todayRechargeSuccess(){
        QuSpDataHelper.addTimes("sp_today_recharge_success");
    }

    public static void addTimes(String spCode){
        if(TextUtils.isEmpty(spCode)){
            return;
        }
        String lastTime;
        String times;
        // The record is stored as "millis,count"; a missing value or one without a comma falls
        // back to no time and count 0.
        String value = SPUtils.getSharedStringData(spCode);
        if( !TextUtils.isEmpty(value) && value.split(",").length >= 2){
            lastTime = value.split(",")[0];
            times = value.split(",")[1];
        } else {
            lastTime = "";
            times = "0";
        }
        boolean today = false;
        int currentTimes = 0;
        try{
            today = TimeUtils.isToday(LongUtils.getLong(lastTime));
            // If parsing the count throws, it stays 0, so the next step stores 1.
            currentTimes = Integer.parseInt(times);
        }catch (NumberFormatException e){
        }
        // 非今日记录时重新从 1 开始计数
        currentTimes = today ? currentTimes + 1 : 1;
        // The stored time is always the current one, so a record from earlier today with count 2
        // becomes now,3, and one from another day becomes now,1.
        SPUtils.setSharedStringData(spCode, System.currentTimeMillis()+","+currentTimes);
    }

    /**
     * 获取上一次使用的，充值成功的 支付方式。
     */
    public static String getCurrentPayway(){
        String payway = SPUtils.getSharedStringData("sp_select_pay_way_success");
        if(TextUtils.isEmpty(payway)){
            // Falls back to the last selected pay method, and to WECHATPAY when none is stored.
            return SPUtils.getSharedStringData("sp_select_pay_way", "WECHATPAY");
        }
        return payway;
    }

    public static boolean isRequestRechargeImgDlg(){
        // The dialog is allowed only when neither counter has reached its limit of 1 for today, as
        // judged by QuSpDataHelper.todayTimesLimit.
        if(QuSpDataHelper.todayTimesLimit("sp_today_recharge_success",1)){
            return false;
        }
        if(QuSpDataHelper.todayTimesLimit("sp_request_recharge_img_dlg",1)){
            return false;
        }
        return true;
    }

    public static void showRequestRechargeImgDlg(){
        QuSpDataHelper.addTimes("sp_request_recharge_img_dlg");
    }
}
