/*
 * Declares the Retrofit endpoints of the wallet: balance, recharge option list, order creation and
 * cancel, lookup of a user to recharge for, and the luxury red-packet queries and actions. Every
 * method is a POST and returns an RxJava Flowable, so a request is sent only when a caller
 * subscribes. Bodies arrive as prebuilt OkHttp RequestBody objects, while requestPayList puts its
 * two ints into the URL path.
 */
package com.minoto.biz.wallet.http;

import com.minoto.biz.base.bean.GradeCurrency;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.bean.wallet.OrderBean;
import com.minoto.biz.wallet.bean.LuckyPackageDetail;
import com.minoto.biz.wallet.bean.LuxuryStatusBean;
import com.minoto.biz.wallet.bean.PayListBean;
import com.minoto.biz.wallet.bean.ReceiveLuckyPackageData;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Other code gets instances through ApiManager.getService. requestBalance is called from both
 * WalletApi and WalletViewModel, and requestPayment and cancelPayment are called from PayService.
 */
public interface WalletApiService {

    /**
     * 余额
     */
    @POST("v1/user/currency")
    Flowable<GradeCurrency> requestBalance();

    /**
     * 充值列表
     */
    @POST("v1/profile/recharge/conflist/{platform}/{activity}")
    Flowable<PayListBean> requestPayList(@Path("platform") int platform, @Path("activity") int activity);


    /**
     * 创建订单
     *
     * @param params 订单参数
     */
    @POST("v1/payment/order")
    Flowable<OrderBean> requestPayment(@Body RequestBody params);

    /**
     * 取消充值
     *
     * @param params 加密结构传输参数
     */
    @POST("v1/payment/cancel")
    Flowable<Object> cancelPayment(@Body RequestBody params);

    /**
     * 查询代充userId
     *
     * @param params 加密结构传输参数
     */
    @POST("v1/payment/friend/query")
    Flowable<UserInfoBean> requestFriendUserInfo(@Body RequestBody params);

    /**
     * 查询是否开通了豪华红包权限
     *
     */
    @POST("room/v1/user/rebate/package")
    Flowable<LuxuryStatusBean> requestLuxuryStatus();

    /**
     * 查询房间内是否有未领取的豪华红包
     */
    @POST("room/v1/user/rebate/package/unReceive/detail")
    Flowable<LuckyPackageDetail> getUnreceiveLuckyPackage();

    /**
     * 查询豪华红包的详情
     * @param params 红包id
     */
    @POST("room/v1/user/rebate/package/detail/query")
    Flowable<LuckyPackageDetail> getLuckyPackageDetail(@Body RequestBody params);

    /**
     * 领取豪华红包
     *
     * @param params 红包id
     */
    @POST("room/v1/user/rebate/package/receive")
    Flowable<ReceiveLuckyPackageData> receiveLuckyPackage(@Body RequestBody params);

    /**
     * 放弃豪华红包
     *
     * @param params 红包id
     */
    @POST("room/v1/user/rebate/package/quit")
    Flowable<Object> dropLuckyPackage(@Body RequestBody params);
}
