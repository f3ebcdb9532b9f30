/*
 * Provides the same error routing as the Observable variant, but for RxJava Flowable streams
 * through DisposableSubscriber. onError sends an ApiException to onApiError and anything else to
 * onSystemError, and subclasses supply onNext. Server login expiry always triggers logout and
 * login. An HTTP 401 triggers them only when LiveConfig.X_PLATFORM differs from the platform
 * string checked in onSystemError. Other failures end in a toast, a debug-only toast, a debug
 * rethrow, or only a printed stack trace.
 */
package com.minoto.biz.base.subscriber;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.JsonParseException;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.exception.DebugException;
import com.minoto.biz.base.bean.exception.QException;
import com.minoto.biz.base.utils.QLoveToast;
import com.minoto.lib.http.HttpConfig;
import com.minoto.lib.http.exception.ApiException;
import com.minoto.lib.ui.utils.ButtonUtils;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Subscriber基类
 */
public abstract class HttpSubscriber<T> extends DisposableSubscriber<T> {

    /**
     * Empty default; subclasses override it only if they need completion.
     */
    @Override
    public void onComplete() {
    }

    /**
     * Error预处理 - API异常
     */
    protected void onApiError(int code, String msg) {
        // For this code, a true result from isFastClick makes the method return before logout.
        // When it passes, the app logs out and starts login on the top Activity if one exists.
        if (code == -40000001) { // 未登录 token错误 - 登录失效
            if (ButtonUtils.isFastClick(401, 2000)) { // 防止多个接口同时调用
                return;
            }
            ApplicationUtils.getApp().logout();
            Activity top = ApplicationUtils.getTaskTop();
            if (top != null) {
                QuAccountManager.getInstance().login(top);
            }
        } else {
            // Any other code shows the server text, falling back to a fixed network-unavailable
            // message when it is null or empty.
            if (!ObjectUtils.isEmpty(msg)) {
                QLoveToast.showRoomToast(msg);
            } else {
                QLoveToast.showRoomToast("网络不可用，请稍后重试");
            }
        }
    }

    /**
     * Error预处理 - 系统异常
     */
    protected void onSystemError(Throwable e) {
        // The stack trace is printed for every throwable; protocol, parse, unknown-host, connect
        // and timeout errors then show nothing more.
        e.printStackTrace();
        if(e instanceof ProtocolException) {// 协议错误，忽略
        } else if (e instanceof HttpException) { // HTTP错误
            HttpException ex = (HttpException) e;
            if (ex.code() == 401) {
                // TextUtils.equals is null-tolerant. When X_PLATFORM matches the checked string, a
                // 401 is ignored entirely: no logout and no login.
                if(!TextUtils.equals(LiveConfig.X_PLATFORM, "QTT")){// QTT平台不处理401
                    if (ButtonUtils.isFastClick(401, 2000)) { // 防止多个接口同时调用
                        return;
                    }
                    ApplicationUtils.getApp().logout();
                    Activity top =ApplicationUtils.getTaskTop();
                    if (top != null) {
                        QuAccountManager.getInstance().login(top);
                    }
                }
            }
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {  //解析错误
        } else if (e instanceof UnknownHostException) { // 没网错误
        } else if (e instanceof ConnectException) { // 连接错误
        } else if (e instanceof SocketTimeoutException) { // 连接超时
            if (HttpConfig.getInstance().isDebug()) {
            }
        } else if (e instanceof NullPointerException) { // 空指针
            // Debug builds throw a fresh NullPointerException with only the original message out
            // of onError; release builds show nothing.
            if (HttpConfig.getInstance().isDebug()) {
                throw new NullPointerException(e.getMessage());
            }
        } else if (e instanceof QException) { // 数据错误
            QException custom = (QException) e;
            String message = custom.getMessage();
            if (ObjectUtils.isNotEmpty(message)) {
                // Reached only for a QException whose message is non-empty. The DebugException
                // text is shown only in debug builds, while other QException texts are always
                // shown.
                if (e instanceof DebugException) { // DebugException
                    if (HttpConfig.getInstance().isDebug()) {
                        // 仅调试时显示Ugly文案
                        QLoveToast.showUglyToast(message);
                    }
                } else { // 其他QException
                    // 显示异常文案
                    QLoveToast.showRoomToast(message);
                }
            }
        } else if (HttpConfig.getInstance().isDebug() && !ObjectUtils.isEmpty(e.getMessage())) { // 其他错误
            // A fallback for any other throwable: its message is shown only in debug builds and
            // only when it is non-empty.
            QLoveToast.showUglyToast(e.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            onApiError(apiException.getCode(), apiException.getMessage());
        } else {
            onSystemError(e);
        }
    }
}
