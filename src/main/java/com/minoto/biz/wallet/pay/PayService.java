/*
 * Runs client-side payment. It creates an order on the server and then, depending on the pay way,
 * either reports success at once, runs the Alipay SDK on an IO thread, or sends a WeChat pay
 * request. Alipay results return through mHandler and WeChat results through handleWechatPay,
 * which some other caller must invoke. Both paths either feed paySuccess, or notify the listener
 * and ask the server to cancel the order. The single instance holds the WeChat API, the weakly
 * held listener and activity, and the last WeChat order id. init must supply a context before
 * doWeChatPay.
 */
package com.minoto.biz.wallet.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.wallet.OrderBean;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.wallet.bean.RechargeParams;
import com.minoto.biz.wallet.http.WalletApiService;
import com.minoto.biz.wallet.utils.WalletUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PayService {
    public static final String PLATFORM_ANDROID = "ANDROID";
    public static final String ERROR_CANCEL = "取消支付";
    public static final String ERROR_NO_OR_LOW_WX = "请先安装微信";
    public static final String ERROR_PAY_PARAM = "支付参数错误";
    public static final String ERROR_PAY = "支付失败";
    public static final int PLATFORM = 1;
    public static int RECHARGE_FROM_ROOM = 1;
    public static int RECHARGE_FROM_ACCONUT = 2;
    public static final String RECHARGE_TYPE_00 = "00";
    public static final String RECHARGE_TYPE_01 = "01";
    public static final String PAYMENT_CURRENCY_156 = "156"; //人民币
    public static final String PAYMENT_CURRENCY_000 = "000"; //金币

    /**
     * Tag of the message that carries an Alipay result map from the IO thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static PayService sPayService;
    /**
     * Static and set only by init. doWeChatPay passes it to the WeChat factory, so init must run
     * before the first WeChat payment.
     */
    private static Context mContext;
    /**
     * Subscription of the running Alipay task. The handler disposes it only after a live listener
     * has been told the payment finished.
     */
    Disposable disposable;
    /**
     * Weak, so a pending Alipay task does not keep the paying screen alive. If the screen is gone
     * when the task starts, no result is ever delivered.
     */
    private WeakReference<Activity> activityWeakReference = null;
    /**
     * Weak listener. If it has been collected, cancels still reach the server, but the UI
     * callbacks and the success bookkeeping are skipped.
     */
    private WeakReference<OnPayListener> mListener;
    private IWXAPI mWXApi;
    /**
     * Saved before each WeChat request is sent, and used as the order id when the result arrives
     * without one.
     */
    private String wechatOrderId;

    /**
     * For Alipay, onPayFinished comes after the result. For WeChat it fires 500 ms after the
     * request is sent, usually before the result arrives.
     */
    public interface OnPayListener {
        void onPaySuccess(String payWay);

        void onPayFail();

        void onPayCancel();

        void onPayFinished();
    }

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Creates the single instance lazily under the class lock. Later calls return it without
     * locking.
     */
    public static PayService getInstance() {
        if (sPayService == null) {
            synchronized (PayService.class) {
                if (sPayService == null) {
                    sPayService = new PayService();
                }
            }
        }
        return sPayService;
    }

    /**
     * Unregisters from WeChat but keeps mWXApi, so a later doWeChatPay registers the same object
     * again.
     */
    public void release() {
        if (mWXApi != null) {
            mWXApi.unregisterApp();
        }
    }

    /**
     * 微信支付
     */
    public void doWeChatPay(String jsonStr, String orderId) {
        // The API object is created on first use, and it is registered with the app id on every
        // call.
        if (mWXApi == null) {
            mWXApi = WXAPIFactory.createWXAPI(mContext, LiveConfig.X_WECHAT_APP_ID);
        }
        if (mWXApi != null) {
            mWXApi.registerApp(LiveConfig.X_WECHAT_APP_ID);
        }

        // Empty sign data: the listener hears a failure and payFail cancels the server order, all
        // before any WeChat install check.
        if (TextUtils.isEmpty(jsonStr)) {
            if (getPayListener() != null) {
                getPayListener().onPayFail();
            }
            payFail(orderId, "WECHATPAY", "orderId=" + orderId + " sign null");
            return;
        }

        // A missing or too-old WeChat only shows a toast. The return comes before the try, so the
        // listener hears nothing (not even onPayFinished) and the server order stays open.
        if (!check()) {
            ToastUtils.showShort(ERROR_NO_OR_LOW_WX);
            return;
        }

        try {
            // Every key is required. A missing key throws into the catch, which shows a toast only
            // if a listener was ever set.
            JSONObject data = new JSONObject(jsonStr);
            PayReq req = new PayReq();
            req.appId = data.getString("appid");
            req.partnerId = data.getString("partnerid"); // 商户号
            req.prepayId = data.getString("prepayid");
            req.nonceStr = data.getString("noncestr");
            req.timeStamp = data.getString("timestamp");
            req.packageValue = data.getString("package");
            req.sign = data.getString("sign");
            req.extData = orderId;
            // The host reports the result without the order id; the cancel needs it.
            wechatOrderId = orderId;
            if (mWXApi != null) {
                mWXApi.sendReq(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mListener != null) {
                ToastUtils.showShort(ERROR_PAY_PARAM);
            }

        } finally {
            // Runs whether the request was sent or parsing failed. The delayed call checks the
            // listener again because it may have been collected during the 500 ms.
            if (getPayListener() != null) {
                new Handler().postDelayed(() -> {
                    if (getPayListener() != null) {
                        getPayListener().onPayFinished();
                    }
                }, 500);
            }
        }
    }

    /**
     * 支付宝支付
     */
    public void doAliPay(final String sign, Activity activity, final String orderId) {
        // Only a weak reference is handed to the background task.
        activityWeakReference = new WeakReference<>(activity);
        // payV2 blocks, so it runs on an IO scheduler. The result map, with the order id added, is
        // then passed to mHandler.
        disposable = Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
            // Activity already collected: the task ends with no result, so no listener callback
            // and no cancel follow.
            if (activityWeakReference.get() == null) {
                return;
            }
            PayTask alipay = new PayTask(activityWeakReference.get());
            Map<String, String> result = alipay.payV2(sign, true);
            // The handler reads this back as payResult.orderId when it cancels or reports the
            // order.
            result.put("orderId", orderId);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    // 自己的qtt支付成功
    public void doQttPaySuccess(String payWay) {
        // Used when the server marks the order as paid, with no payment SDK involved.
        paySuccess(payWay);
    }

    /**
     * Replaces any earlier listener and returns this for chaining. The caller must keep its own
     * strong reference, or the listener may be collected.
     */
    public PayService setOnPayListener(OnPayListener listener) {
        mListener = new WeakReference<>(listener);
        return this;
    }

    private OnPayListener getPayListener() {
        return mListener == null ? null : mListener.get();
    }

    /**
     * 微信支付回调
     */
    public void handleWechatPay(int code, String orderId) {
        // Checks only that a listener was ever set. Each callback below still checks whether it is
        // alive.
        if (mListener == null) {
            return;
        }
        if (code == 0) {// 支付成功
            // Drops a success that arrives within 500 ms of the previous call. With calls at 1000,
            // 1400 and 1600 ms, the last two are both dropped, because each call moves
            // lastClickTime forward.
            if (isFastDoubleClick()) {
                return;
            }
            paySuccess("WECHATPAY");
        } else if (code == -2) {// 支付取消
            if (getPayListener() != null) {
                getPayListener().onPayCancel();
            }
            // Falls back to the id saved in doWeChatPay when the callback gives an empty one.
            payCancel(TextUtils.isEmpty(orderId) ? wechatOrderId : orderId);
        } else {
            if (getPayListener() != null) {
                getPayListener().onPayFail();
            }
            payFail(TextUtils.isEmpty(orderId) ? wechatOrderId : orderId, "WECHATPAY", "errcode: " + code + "   orderId:" + orderId);
        }
    }

    /**
     * 支付失败
     *
     * @param orderId 订单id
     * @param payWay  支付方式
     * @param reason  失败原因
     */
    private void payFail(String orderId, String payWay, String reason) {
        // Every failure cancels the server order first and then logs a recharge_fail event with
        // the pay way and reason.
        payCancel(orderId);
        ReportUtils.createBuild().event("recharge_fail")
                .appendExtendInfo("payway", payWay)
                .appendExtendInfo("reason", reason)
                .report();
    }

    /**
     * 后台订单取消
     *
     * @param orderId 订单id
     */
    private void payCancel(String orderId) {
        // The map is turned into a request body, and the cancel call ignores both its result and
        // any error.
        RequestParams.RequestMapInfo info = new RequestParams.RequestMapInfo();
        info.put("orderId", orderId);
        RequestBody params = RequestParams.getCanSendRequestParams(info);
        ApiManager.getInstance()
                .getService(WalletApiService.class)
                .cancelPayment(params)
                .compose(QuScheduler.composeThread())
                .subscribe(object -> {

                }, throwable -> {
                });
    }

    private boolean check() {
        // Needs WeChat installed and a reported API level at or above the given constant. mWXApi
        // is non-null here because doWeChatPay creates it first.
        return mWXApi.isWXAppInstalled() && mWXApi.getWXAppSupportAPI() >= 0x22000001;
    }

    // 异步处理中 避免重复点击
    public static synchronized boolean isFastDoubleClick() {
        // The click time is updated even when the call counts as a repeat, so a steady stream of
        // results less than 500 ms apart keeps being dropped.
        long time = System.currentTimeMillis();
        boolean isClick = time - lastClickTime <= 500;
        lastClickTime = time;
        return isClick;
    }

    /**
     * Shared by all calls. It starts at 0, so the first call returns false for any real clock
     * value.
     */
    private static long lastClickTime;

    /**
     * The bookkeeping runs only with a live listener. Without one, neither the pay way nor today's
     * success is recorded.
     */
    private void paySuccess(String payWay) {
        if (getPayListener() != null) {
            WalletUtils.setSuccessPayway(payWay);
            WalletUtils.todayRechargeSuccess();//充值成功后，更新成功的充值状态
            getPayListener().onPaySuccess(payWay);
        }
    }

    /**
     * Built with the instance, so it delivers messages on the looper of the thread that first
     * calls getInstance.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess("ALIPAY");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // This status only shows a toast: no listener callback and no cancel
                        // request follow.
                        ToastUtils.showShort("支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "6001")) {// 支付取消
                        if (getPayListener() != null) {
                            getPayListener().onPayCancel();
                        }
                        // The order id comes from the result map filled in doAliPay.
                        payCancel(payResult.orderId);
                    } else {// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        if (getPayListener() != null) {
                            getPayListener().onPayFail();
                        }
                        String result = "其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误";
                        payFail(payResult.orderId, "ALIPAY", result);
                    }

                    // Both onPayFinished and disposing the finished task require a live listener.
                    if (getPayListener() != null) {
                        getPayListener().onPayFinished();
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }
                }
                break;
                default:
                    break;
            }
            // Returning false lets Handler.handleMessage run as well, and that method does nothing
            // on this plain Handler.
            return false;
        }
    });


    /**
     * Serializes the params with Gson into a JSON body, posts the order, and hands any non-null
     * order to doPay. The mListener parameter hides the field of the same name, and it gets
     * success even when the order is null.
     */
    public PayService createOrderAndPay(RechargeParams data, final String payWay, final RequestCallBack<OrderBean> mListener) {
        final String urlStr = new Gson().toJson(data);
        final RequestBody mRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), urlStr);
        ApiManager.getInstance().getService(WalletApiService.class)
                .requestPayment(mRequestBody)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<OrderBean>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }

                    @Override
                    public void onNext(OrderBean orderBean) {

                        if (orderBean != null) {
                            doPay(payWay, orderBean);
                        }

                        if (mListener != null) {
                            mListener.success(orderBean);
                        }
                    }

                    // Does not call super; it shows the exception message as a toast, then tells
                    // the callback.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                        if (mListener != null) {
                            mListener.error();
                        }
                    }
                });
        return this;
    }

    /**
     * A top activity is required even though only the Alipay branch uses it. Without one, nothing
     * happens and no listener is told.
     */
    public void doPay(String payWay, OrderBean orderBean) {

        if (orderBean == null) {
            return;
        }

        Activity currentActivity = ApplicationUtils.getTaskTop();
        if (currentActivity == null) {
            return;
        }

        // Status 1 skips both SDKs and reports success directly. Any other pay way name, when the
        // status is not 1, matches no branch and does nothing.
        if (orderBean.status == 1) {
            PayService.getInstance().doQttPaySuccess(payWay);
        } else if (TextUtils.equals(payWay, "ALIPAY")
                || TextUtils.equals(payWay, "ALIGOLDPAY")) {
            PayService.getInstance().doAliPay(orderBean.aliPayClientRequestSign, currentActivity, orderBean.orderId);
        } else if (TextUtils.equals(payWay, "WECHATPAY")
                || TextUtils.equals(payWay, "WECHATGOLDPAY")) {
            PayService.getInstance().doWeChatPay(orderBean.wechatPayClientRequestSign,
                    orderBean.orderId);
        }
    }
}
