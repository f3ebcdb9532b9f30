package com.minoto.api.wallet;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.minoto.compmanager.IUquCompApi;

/**
 * 钱包操作接口
 */

public interface IWalletApi extends IUquCompApi {
    /**
     * 退出登陆时注销钱包
     */
    void logoutWallet();

    /**
     * 显示充值对话框
     *
     * @param fm
     * @param uuid
     * @param roomType 房间类型: @see Room
     * @param isFemale 是否女性
     * @param clientFrom
     */
    void showRechargeDialog(FragmentManager fm, String uuid, int roomType, boolean isFemale, int clientFrom);

    /**
     * 显示充值或者充值更新提示
     *
     * @param fm
     * @param activity
     * @param rechargeMessage
     * @param updateMessage
     * @param fromWhereType
     */
    void showRechargeOrUpdate(FragmentManager fm, Context activity, String rechargeMessage, String updateMessage, int fromWhereType);

    /**
     * 刷新余额
     */
    void updateBalance();

    /**
     * 微信、支付宝回来后调用下此方法
     *
     * @param errorCode
     * @param errMsg
     */
    void handleWechatPay(int errorCode, String errMsg);

    /**
     * 支付方式页面
     *
     * @param activity
     */
    void showPayPage(Context activity);

    /**
     * Counterpart of showRechargeDialog; closes the recharge dialog through the given
     * FragmentManager.
     */
    void exitRechargeDialog(FragmentManager fm);

    /**
     * 退出领红包时提示
     *
     * @param context
     * @param roomId
     */
    void showReceiveLuckyBagQuitDialog(Context context, String roomId);

    /**
     * 充值
     *
     * @param payType 充值途径
     * @param remark  充值
     */
    void recharge(String payType, long amount, String remark);

    /**
     * 请求钱包账户信息
     */
    public void requestWalletAccount();
}
