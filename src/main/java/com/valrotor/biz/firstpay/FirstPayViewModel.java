/*
 * Keeps the screen state and network calls for the first-pay and first-recharge flows. Each
 * LiveData is created lazily by its getter. Callers set the anchor id and room id there before
 * calling the request methods that read them; an unset anchor id is sent as 0 and an unset room id
 * as "". Every request runs on the io scheduler, delivers on the main thread and is passed to the
 * base class's add when subscribed. Results either go to LiveData through postValue or go to a
 * RequestCallBack supplied by the caller. Some results are also written into the PipConfigManager
 * and DialogShowManager singletons.
 */
package com.valrotor.biz.firstpay;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.arch.BaseViewModel;
import com.minoto.biz.base.bean.FirstPaymentBean;
import com.minoto.biz.base.bean.GradeCurrency;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.wallet.bean.FirstChargeConfig;
import com.minoto.biz.wallet.bean.FirstPayConfig;
import com.minoto.biz.wallet.bean.GoldFirstPayBean;
import com.minoto.biz.wallet.bean.RechargePayUbCheckBean;
import com.minoto.biz.wallet.bean.UbAgainLotteryBean;
import com.minoto.biz.wallet.pip.PipConfigManager;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.utils.DateUtil;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.lottery.entry.LotteryEntryCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class FirstPayViewModel extends BaseViewModel {

    /**
     * Each field stays null until its getter first runs, so read and write these only through the
     * getters.
     */
    private MutableLiveData<String> mRoomId;
    private MutableLiveData<FirstPayConfig> mFirstPayConfig;
    private MutableLiveData<Integer> mAnchorId;
    private MutableLiveData<Integer> statusCode;
    private MutableLiveData<Boolean> firstPaymentFlag;
    private MutableLiveData<Integer> userExcluSiveGiftNum;

    /**
     * Read by goldGiftSend as roomId; a null or empty value is sent as an empty string.
     */
    public MutableLiveData<String> getRoomId() {
        if (mRoomId == null) {
            mRoomId = new MutableLiveData<>();
        }
        return mRoomId;
    }

    public MutableLiveData<FirstPayConfig> getFirstPayConfig() {
        if (mFirstPayConfig == null) {
            mFirstPayConfig = new MutableLiveData<>();
        }
        return mFirstPayConfig;
    }

    /**
     * Read by wishgoldConsumeCheckNew and goldJoinFansGroup as anchorId and by goldGiftSend as
     * receiveId; null is sent as 0.
     */
    public MutableLiveData<Integer> getAnchorId() {
        if (mAnchorId == null) {
            mAnchorId = new MutableLiveData<>();
        }
        return mAnchorId;
    }

    /**
     * Only rechargePayUbCheck posts this, with the server's statusCode.
     */
    public MutableLiveData<Integer> getStatusCode() {
        if (statusCode == null) {
            statusCode = new MutableLiveData<>();
        }
        return statusCode;
    }

    /**
     * paymentFirstCheck posts this after it has already stored the same flag in PipConfigManager.
     */
    public MutableLiveData<Boolean> getFirstPaymentFlag() {
        if (firstPaymentFlag == null) {
            firstPaymentFlag = new MutableLiveData<>();
        }
        return firstPaymentFlag;
    }

    public MutableLiveData<Integer> getUserExcluSiveGiftNum() {
        if (userExcluSiveGiftNum == null) {
            userExcluSiveGiftNum = new MutableLiveData<>();
        }
        return userExcluSiveGiftNum;
    }

    /**
     * 新濯金消费检查
     */
    public void wishgoldConsumeCheckNew() {
        // Observers of getFirstPayConfig get the config only when its status is 1, and null
        // otherwise; a status of 0 and a failed request both post null, so null means "nothing to
        // show".
        RequestParams.RequestMapInfo map = new RequestParams.RequestMapInfo();
        map.put("anchorId", getAnchorId().getValue() == null ? 0 : getAnchorId().getValue());
        RequestBody body = RequestParams.getCanSendRequestParams(map);
        // subscribeOn still moves the request onto the io thread even though it comes after
        // observeOn; only the results are switched to the main thread.
        ApiManager.getInstance().getService(ApiService.class)
                .wishgoldConsumeCheckNew(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::add)
                .subscribe(new HttpObservableSubscriber<FirstPayConfig>() {

                    @Override
                    public void onNext(FirstPayConfig firstPayConfig) {
                        if (firstPayConfig.status != 1) {
                            getFirstPayConfig().postValue(null);
                        } else {
                            getFirstPayConfig().postValue(firstPayConfig);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Posting null after the base handling means observers waiting on the
                        // config still receive a value when the request fails.
                        super.onError(t);
                        getFirstPayConfig().postValue(null);
                    }
                });

    }

    /**
     * 触发首刷礼物弹窗
     */
    public void goldGiftSend(RequestCallBack<GoldFirstPayBean> callBack) {
        // Sends the anchor id as receiveId together with the room id. On success the bean goes to
        // callBack; on an API error a toast is shown first and then callBack.error runs.
        RequestParams.RequestMapInfo map = new RequestParams.RequestMapInfo();
        map.put("receiveId", getAnchorId().getValue() == null ? 0 : getAnchorId().getValue());
        map.put("roomId", TextUtils.isEmpty(getRoomId().getValue()) ? "" : getRoomId().getValue());
        RequestBody body = RequestParams.getCanSendRequestParams(map);
        ApiManager.getInstance().getService(ApiService.class)
                .sendGoldGift(body)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<GoldFirstPayBean>() {
                    @Override
                    public void onNext(GoldFirstPayBean sendGiftBean) {
                        callBack.success(sendGiftBean);
                    }

                    @Override
                    protected void onApiError(int code, String message) {
                        super.onApiError(code, message);
                        // Falls back to a fixed text when the server sends no message, so the
                        // toast is never blank.
                        ToastUtils.showShort(TextUtils.isEmpty(message) ? "请求失败" : message);
                        callBack.error(code, message);
                    }

                });
    }

    /**
     * 触发首刷加入粉丝团
     */
    public void goldJoinFansGroup(RequestCallBack<GoldFirstPayBean> callBack) {
        // Same success and API-error handling as goldGiftSend, but the request body carries only
        // anchorId.
        RequestParams.RequestMapInfo map = new RequestParams.RequestMapInfo();
        map.put("anchorId", getAnchorId().getValue() == null ? 0 : getAnchorId().getValue());
        RequestBody body = RequestParams.getCanSendRequestParams(map);
        ApiManager.getInstance().getService(ApiService.class)
                .goldJoinGroup(body)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<GoldFirstPayBean>() {
                    @Override
                    public void onNext(GoldFirstPayBean sendGiftBean) {
                        callBack.success(sendGiftBean);
                    }

                    @Override
                    protected void onApiError(int code, String message) {
                        super.onApiError(code, message);
                        ToastUtils.showShort(TextUtils.isEmpty(message) ? "请求失败" : message);
                        callBack.error(code, message);
                    }

                });
    }

    /**
     * 触发首刷免费抽奖
     */
    public void washgoldGiftLottery(RequestCallBack<UbAgainLotteryBean> callBack) {
        // The request has no body or parameters; success and API-error handling match
        // goldGiftSend.
        ApiManager.getInstance().getService(ApiService.class)
                .washgoldGiftLottery()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<UbAgainLotteryBean>() {
                    @Override
                    public void onNext(UbAgainLotteryBean bean) {
                        callBack.success(bean);
                    }

                    @Override
                    protected void onApiError(int code, String message) {
                        super.onApiError(code, message);
                        ToastUtils.showShort(TextUtils.isEmpty(message) ? "请求失败" : message);
                        callBack.error(code, message);
                    }

                });
    }

    /**
     * Turns GiftApi's single-callback balance lookup into RequestCallBack form: a non-null
     * GradeCurrency goes to success and a null one to the no-argument error. A null callBack is
     * skipped on both paths.
     */
    public void queryBalance(RequestCallBack<GradeCurrency> callBack) {
        GiftApi.requestBalance(new LotteryEntryCallback<GradeCurrency>() {
            @Override
            public void onCallback(GradeCurrency gradeCurrency) {
                if (gradeCurrency != null) {
                    if (callBack != null) {
                        callBack.success(gradeCurrency);
                    }
                } else {
                    if (callBack != null) {
                        callBack.error();
                    }
                }
            }
        });
    }

    public void recharge(String channel, long productId, String sid) {
        // Looks up the wallet module through the component manager and passes the arguments
        // through unchanged; if the module is not registered the call does nothing.
        IWalletApi walletApi = (IWalletApi) UquCompManager.getModule(IWalletApi.class, IRootApi.class);
        if (walletApi != null) {
            walletApi.recharge(channel, productId, sid);
        }
    }

    /**
     * 购买礼物
     */
    public void wishBuyGift(String orderId, RequestCallBack<Object> requestCallBack) {
        // Sends orderId, with null or empty sent as "". Unlike the other callback methods, API
        // errors go straight to requestCallBack with no toast, so showing a message is left to the
        // caller.
        RequestParams.RequestMapInfo map = new RequestParams.RequestMapInfo();
        map.put("orderId", TextUtils.isEmpty(orderId) ? "" : orderId);
        RequestBody body = RequestParams.getCanSendRequestParams(map);
        ApiManager.getInstance().getService(ApiService.class)
                .wishBuyGift(body)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<Object>() {

                    @Override
                    public void onNext(Object object) {
                        requestCallBack.success(object);
                    }

                    @Override
                    protected void onApiError(int code, String message) {
                        super.onApiError(code, message);
                        requestCallBack.error(code, message);
                    }

                });

    }

    /**
     * 查询新人是否弹出首充弹窗
     */
    public void rechargePayUbCheck() {
        // When the user is not logged in, no request is made, so statusCode and the
        // DialogShowManager flag keep their previous values.
        if (!QuAccountManager.getInstance().isLogin()) {
            return;
        }
        ApiManager.getInstance().getService(ApiService.class)
                .rechargePayUbCheck()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<RechargePayUbCheckBean>() {

                    @Override
                    public void onNext(RechargePayUbCheckBean rechargePayUbCheckBean) {
                        // A null result leaves both statusCode and the dialog manager unchanged.
                        if (rechargePayUbCheckBean == null) {
                            return;
                        }
                        // statusCode is posted first, then the manager flag is set from it. For
                        // example, a statusCode of 1 posts 1 and sets the flag false.
                        getStatusCode().postValue(rechargePayUbCheckBean.statusCode);
                        //statusCode 为 0 时需要弹
                        DialogShowManager.getInstance().setFirstChargeJb(rechargePayUbCheckBean.statusCode == 0);
                    }

                });
    }

    /**
     * Passes the fixed argument "1" to the service. A non-null requestCallBack receives the
     * config; there is no error override, so failures get only the base subscriber's handling.
     */
    public void checkFirstCharge(RequestCallBack<FirstChargeConfig> requestCallBack) {
        ApiManager.getInstance().getService(ApiService.class)
                .checkFirstCharge("1")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<FirstChargeConfig>() {

                    @Override
                    public void onNext(FirstChargeConfig firstChargeConfig) {
                        if (requestCallBack != null) {
                            requestCallBack.success(firstChargeConfig);
                        }
                    }

                });
    }

    /**
     * The exclusive gift count is stored only when firstPaymentFlag is true; a false flag leaves
     * the count PipConfigManager already held.
     */
    public void paymentFirstCheck() {
        ApiManager.getInstance().getService(ApiService.class)
                .paymentFirstCheck()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<FirstPaymentBean>() {

                    @Override
                    public void onNext(FirstPaymentBean firstPaymentBean) {
                        PipConfigManager.getInstance().setFirstPaymentFlag(firstPaymentBean.firstPaymentFlag);
                        if (firstPaymentBean.firstPaymentFlag) {
                            PipConfigManager.getInstance().setHasExcluSiveGiftNum(firstPaymentBean.userExcluSiveGiftNum);
                        }
                        getFirstPaymentFlag().postValue(firstPaymentBean.firstPaymentFlag);
                    }

                });
    }

    /**
     * Sends the anchor id together with the stay time PipConfigManager holds at call time. The
     * body is built from a plain map with toBody, and the response is ignored.
     */
    public void notifyAnchor(long anchorId) {
        Map<String, Object> params = new HashMap<>();
        params.put("anchorId", anchorId);
        params.put("stayTime", PipConfigManager.getInstance().getStayTime());
        ApiManager.getInstance().getService(ApiService.class)
                .notifyAnchor(RequestParams.toBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<Object>() {

                    @Override
                    public void onNext(Object object) {
                    }

                });
    }

    /**
     * Reports the user id; onNext is empty, so only the base subscriber handles the outcome.
     */
    public void pip(long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        ApiManager.getInstance().getService(ApiService.class)
                .pip(RequestParams.toBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<Object>() {

                    @Override
                    public void onNext(Object object) {
                    }

                });
    }

    /**
     * 观看数据上报
     */
    public void reportWatchDot(long anchorId) {
        // lastDuration is PipConfigManager's tag time and watchDate is DateUtil's date string in
        // yyyy-MM-dd form; the response is ignored.
        Map<String, Object> params = new HashMap<>();
        params.put("anchorId", anchorId);
        params.put("lastDuration", PipConfigManager.getInstance().getTagTime());
        params.put("watchDate", DateUtil.getDateStrByFormat("yyyy-MM-dd"));
        ApiManager.getInstance().getService(ApiService.class)
                .reportWatchDot(RequestParams.toBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::add)
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObservableSubscriber<Object>() {

                    @Override
                    public void onNext(Object object) {
                    }

                });
    }

}
