/*
 * Starts WeChat and Alipay payments from server-supplied parameters and reports outcomes to one
 * shared OnPayListener. init must run before the first getInstance, because the constructor builds
 * and registers the WeChat API from the static context. doWeChatPay parses JSON into a PayReq and
 * hands it to WeChat; the outcome returns later through handleWechatPay. doAliPay runs the Alipay
 * task on a background thread and posts its result map to mHandler, which maps the status to a
 * callback and then calls onPayFinished. Both flows share mListener, so the latest
 * setOnPayListener receives every callback.
 */
package com.valrotor.live.recharge.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付 支付宝支付，微信支付
 *
 */
public class PayService {

    /**
     * Single listener shared by both payment flows; while it is null, every callback is skipped.
     */
    private OnPayListener mListener;
    private static PayService sPayService;
    private IWXAPI mWXApi;
    /**
     * Static so getInstance's constructor can read it; it is only set by init.
     */
    private static Context mContext;

    public static final int PLATFORM = 1;
    public static final String WECHAT_APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
    public static final String PAYMENT_CURRENCY_156 = "156";//rmb币种
    public static final String PAYMENT_CURRENCY_000 = "000";
    public static final String RECHARGE_TYPE_00 = "00";
    public static final String RECHARGE_TYPE_01 = "01";
    public static final String RECHARGE_CHANNEL_UQU = "UQU";
    public static final String RECHARGE_CHANNEL_QTT = "QTT";
    public static final String PLATFORM_ANDROID = "ANDROID";
    public static final String PAY_METHOD_WECHATPAY = "WECHATPAY";
    public static final String PAY_METHOD_ALIPAY = "ALIPAY";
    public static final String PAY_METHOD_QTT = "QTT";
    public static final String ERROR_NO_OR_LOW_WX = "请先安装微信";
    public static final String ERROR_PAY_PARAM = "支付参数错误";
    public static final String ERROR_PAY = "支付失败";
    public static final String ERROR_CANCEL = "取消支付";

    /**
     * 保存上下文，用于创建微信API
     *
     * @param context 上下文环境
     */
    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Lazily creates the shared instance, so the first call must come after init or the WeChat API
     * is created with a null context.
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

    public PayService() {
        mWXApi = WXAPIFactory.createWXAPI(mContext, WECHAT_APP_ID);
        mWXApi.registerApp(WECHAT_APP_ID);
    }

    public void release() {

    }


    /**
     * 微信支付
     *
     * @param result 服务端返回的支付参数
     */
    public void doWeChatPay(String result) {

        // A null or empty payload fails at once, without the delayed onPayFinished below.
        if (TextUtils.isEmpty(result)) {
            if (mListener != null) {
                mListener.onPayFail();
            }
            return;
        }

        // When WeChat is unusable, only a toast is shown and no listener callback fires.
        if (!check()) {
            ToastUtils.showShort(ERROR_NO_OR_LOW_WX);
            return;
        }

        try {
            JSONObject json = new JSONObject(result);
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
            // sendReq only opens WeChat; success, cancel or failure arrive later through
            // handleWechatPay.
            mWXApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing key or bad JSON shows a toast, and only when a listener is set; onPayFail
            // is not called.
            if (mListener != null) {
                ToastUtils.showShort(ERROR_PAY_PARAM);
            }
        } finally {
            // Runs after both a sent request and a parse error, so onPayFinished fires 500 ms
            // later whatever WeChat returns. new Handler() binds to the calling thread's Looper,
            // so the caller needs one.
            if (mListener != null) {
                new Handler().postDelayed(() -> mListener.onPayFinished(), 500);
            }
        }
    }


    /**
     * The background runnable reads this field when it runs, so it uses the activity stored by the
     * latest doAliPay call. If that activity is collected, nothing is paid and no callback fires.
     */
    private WeakReference<Activity> activityWeakReference = null;

    /**
     * Created with the instance, so handleMessage runs on the Looper of the thread that first
     * built PayService.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 9000 counts as success and 6001 as cancel. 8000 only shows a "confirming"
                    // toast with no success or fail callback. Any other status, including null, is
                    // a failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (mListener != null) {
                            mListener.onPaySuccess();
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showShort("支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        if (mListener != null) {
                            mListener.onPayCancel();
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onPayFail();
                        }
                    }

                    // Called after every status, including the pending 8000 case.
                    if (mListener != null) {
                        mListener.onPayFinished();
                    }
                    break;
            }
            return false;
        }
    });


    /**
     * 支付宝支付
     *
     * @param result 服务端返回的支付参数
     */
    public void doAliPay(String result, Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
        final String orderInfo = result;
        Runnable payRunnable = () -> {

            if (activityWeakReference.get() == null) {
                return;
            }

            PayTask alipay = new PayTask(activityWeakReference.get());
            // payV2 blocks until the payment UI finishes, which is why it runs off the main
            // thread.
            Map<String, String> result1 = alipay.payV2(orderInfo, true);

            Log.d("msp", result1.toString());

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result1;
            // Moves the result map back to mHandler's thread for the listener callbacks.
            mHandler.sendMessage(msg);
        };
        new Thread(payRunnable).start();

    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * 设置充值成功回调
     *
     * @param listener 监听返回值
     */
    public void setOnPayListener(OnPayListener listener) {
        mListener = listener;
    }

    /**
     * Receives WeChat's response for a request sent by doWeChatPay. It does not call
     * onPayFinished, because doWeChatPay already posted it.
     */
    public void handleWechatPay(BaseResp resp) {
        if (mListener == null){
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // A second success within 500 ms of the previous isFastDoubleClick call is dropped, so
            // the listener sees one success.
            if (isFastDoubleClick()){
                return;
            }
            mListener.onPaySuccess();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            if (mListener != null){
                mListener.onPayCancel();
            }
        } else {
            mListener.onPayFail();
        }
    }


    /**
     * 通过检测微信是否已安装且版本支持支付,来决定是否用微信支付
     */
    private boolean check() {
        // WeChat must be installed and report a support API at or above the fixed threshold.
        return mWXApi.isWXAppInstalled()
                && (mWXApi.getWXAppSupportAPI() >= 570425345);
    }

    /**
     * 充值监听
     */
    public interface OnPayListener {

        void onPaySuccess();

        void onPayFail();

        void onPayCancel();

        //充值完成后的处理
        void onPayFinished();
    }

    private static long lastClickTime;
    /**
     * Returns true when called within 500 ms of the previous call, and updates the timestamp
     * either way. Example: calls at 1000 and 1400 ms give true for the second; calls at 1000 and
     * 1600 ms give false.
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean flag = time - lastClickTime <= 500;
        lastClickTime = time;
        return flag;
    }

}
