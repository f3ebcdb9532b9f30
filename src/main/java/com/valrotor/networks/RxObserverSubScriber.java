/*
 * Base observer for RxJava Observable streams that turns a request's lifecycle into UI feedback.
 * onStart can show the app-wide wait dialog, and onComplete or onError dismisses it. Subclasses
 * supply onNext. onError classifies the failure: it shows a toast, logs out on HTTP 401, or passes
 * server errors to onResultError.
 */
package com.valrotor.networks;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonParseException;
import com.valrotor.common_define.env.AppConfig;
import com.valrotor.common_define.utility.AppUtils;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class RxObserverSubScriber<T> extends DisposableObserver<T> {

    private Context mCtx;
    /**
     * Read in onStart, onComplete and onError, so set it before subscribing and leave it unchanged
     * while a request runs, or the show and the dismiss no longer pair up.
     */
    private boolean isShowWaitDialog;
    /**
     * Default used by onResultError(ApiException); server errors outside 500–599 show their
     * message only while this is true.
     */
    private boolean needShowToast = true;

    public RxObserverSubScriber() {
    }

    public RxObserverSubScriber(Context context) {
        mCtx = context;
    }

    public RxObserverSubScriber(Context context, boolean isShowWaitDialog) {
        mCtx = context;
        this.isShowWaitDialog = isShowWaitDialog;
    }

    public void setShowWaitDialog(boolean isShowWaitDialog) {
        this.isShowWaitDialog = isShowWaitDialog;
    }

    /**
     * 设置服务器错误是否需要弹出提示信息
     */
    public RxObserverSubScriber setNeedShowToast(boolean needShowToast) {
        // Returns this so the call can be chained between construction and subscribe.
        this.needShowToast = needShowToast;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isShowWaitDialog) {
            showWaitDialog();
        }
    }

    public void setmCtx(Context mCtx) {
        this.mCtx = mCtx;
    }

    @Override
    public void onComplete() {
        if (isShowWaitDialog) {
            dismissDialog();
        }
    }

    public void dismissDialog() {
        AppUtils.getApp().dismissDialog();
    }

    private void showWaitDialog() {
        AppUtils.getApp().showWaitDialog();
    }

    @Override
    public void onError(Throwable e) {
        if (isShowWaitDialog) {
            dismissDialog();
        }

        if (AppConfig.DEBUG) {
            e.printStackTrace();
        }

        // 取最内层异常的直接包装者（无 cause 时为原异常）
        Throwable throwable = e;
        // For A caused by B caused by C, the loop ends with e = B and throwable = C, so the checks
        // below classify B.
        while (throwable.getCause() != null) {
            e = throwable;
            throwable = throwable.getCause();
        }

        if (e instanceof ProtocolException) {
            AppUtils.getApp().showNetErrorToast();
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Only 401 acts here, logging the user out; any other HTTP code ends with no toast.
            if (httpException.code() == 401) {
                LogUtils.d("loody", "401");
                AppUtils.getApp().logout();
            }
        } else if (e instanceof ApiException) {
            //服务器返回的错误
            onResultError((ApiException) e);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            //解析错误
            AppUtils.getApp().showParseErrorToast();

        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            AppUtils.getApp().showNetErrorToast();
        } else if (e instanceof SocketTimeoutException) {
            // Timeouts show the network toast only in debug builds; release builds stay silent.
            if (AppConfig.DEBUG) {
                AppUtils.getApp().showNetErrorToast();
            }
        } else if (e instanceof NullPointerException) {
            e.printStackTrace();
            if (AppConfig.DEBUG) {
                // In debug builds the failure escapes onError as a new exception with the same
                // message; in release it is only printed.
                throw new NullPointerException(e.getMessage());
            }
        } else {
            e.printStackTrace();
        }
    }

    /**
     * 服务器错误提示语
     */
    protected void onResultError(ApiException e) {
        onResultError(e, needShowToast);
    }

    /**
     * 服务器错误提示语
     */
    protected void onResultError(ApiException e, boolean needShowToast) {
        int code = e.getCode();
        // Codes 500 to 599 always get the generic network toast, even when needShowToast is false.
        // For example, 503 shows it, while 400 with message "x" shows "x" centered, and an empty
        // message falls back to the generic toast.
        if (code < 500 || code >= 600) {
            if (needShowToast) {
                String message = e.getMessage();
                if (TextUtils.isEmpty(message)) {
                    AppUtils.getApp().showNetErrorToast();
                } else {
                    AppUtils.getApp().showCenterToast(message);
                }
            }
        } else {
            AppUtils.getApp().showNetErrorToast();
        }
    }

}
