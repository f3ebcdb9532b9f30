/*
 * Each public request builds its JSON body with body(), sends it through call() or callEmpty(),
 * and gets one answer back through an IRequestCallback. Password, SMS-code and WeChat logins store
 * the returned token in the login_kit preferences. qttLogin reads that token back, and logout or a
 * server-refused silent login clears it. WeChat flows first park one WxAuthListener in a field and
 * ask the WeChat app for a code. They resume when LoginWXEntryActivity passes the answer to
 * onWxAuthResp on the instance it gets from get().
 */
package com.norvarel.open.biz.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.minoto.biz.base.app.LiveConfig;
import com.norvarel.framework.core.utils.NameValueUtils;
import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.callback.LoginErrorException;
import com.norvarel.open.biz.login.fastlogin.FastLoginService;
import com.norvarel.open.biz.login.model.ImageCaptchaModel;
import com.norvarel.open.biz.login.model.SmsCaptchaModel;
import com.norvarel.open.biz.login.model.WxUserModel;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.repository.LoginApiException;
import com.norvarel.open.biz.login.repository.api.ApiService;
import com.norvarel.open.biz.login.repository.api.EmptyResponse;
import com.norvarel.open.biz.login.util.LoginKitUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Login engine: every passport call goes through here. Requests are POSTed as JSON
 * {"data":"<Base64 of the secured JSON of the parameters>"}, and each parameter set also carries
 * "tk" (device token) and "time" (ms). Replies use the GeneralResponse envelope; a non-zero code
 * reaches the callback as LoginApiException. Callbacks run on the main thread.
 */
public class LoginKit {

    private static final String PREFS = "login_kit";
    private static final String KEY_TOKEN = "token";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * This is the lazily created shared instance. The pending WeChat listener lives on it, so the
     * entry activity must reach the same object.
     */
    private static LoginKit instance;
    /**
     * Built on first use by api() and then shared by every request.
     */
    private ApiService api;
    /** Waits for the WeChat app's answer to the last auth request. */
    private WxAuthListener wxAuthListener;

    /**
     * Carries a WeChat auth result back into the flow that asked for it. onWxAuthResp calls
     * exactly one of the two methods for each answer it delivers.
     */
    interface WxAuthListener {
        void onCode(String code);

        void onError(Throwable error);
    }

    /**
     * Synchronized so that two threads racing on the first call still end up with one instance.
     */
    public static synchronized LoginKit get() {
        if (instance == null) {
            instance = new LoginKit();
        }
        return instance;
    }

    private synchronized ApiService api() {
        if (api == null) {
            // Gson parses the replies, and the RxJava2 adapter lets each ApiService method return
            // the Observable that call() subscribes to.
            api = new Retrofit.Builder()
                    .baseUrl(ApiService.HOST)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }

    // ---------- one-tap ----------

    public void fastLoginInit(Context context) {
        // Every fast-login method here only forwards to FastLoginService.
        FastLoginService.get().init(context);
    }

    public boolean shouldWeShowFastLogin() {
        return FastLoginService.get().isAvailable();
    }

    public String getOperatorType() {
        return FastLoginService.get().getOperatorType();
    }

    public void fastLogin(Context context, IRequestCallback<GeneralResponse<UserModel>> callback) {
        // This fails at once, with no network call, and the caller is told on the calling thread.
        callback.onFailed(new LoginErrorException(LoginErrorException.FAST_LOGIN_UNAVAILABLE, "一键登录不可用，请使用手机号登录"));
    }

    // ---------- login ----------

    public void loginByPassword(Context context, String phone, String password,
                                IRequestCallback<GeneralResponse<UserModel>> callback) {
        RequestBody body = body(context, "tel", phone, "password", password);
        // Wrapping the callback in saveSession stores the token before the caller hears of
        // success.
        call(api().loginByPassword(ApiService.URL_PHONE_LOGIN, body), saveSession(context, callback));
    }

    public void loginByCaptcha(Context context, String phone, String captcha, int captchaId,
                               IRequestCallback<GeneralResponse<UserModel>> callback) {
        // captchaId is sent as a string, like every other value that passes through body().
        RequestBody body = body(context, "tel", phone, "captcha", captcha, "captcha_id", String.valueOf(captchaId));
        call(api().loginByCaptcha(ApiService.URL_CAPTCHA_LOGIN, body), saveSession(context, callback));
    }

    /**
     * Silent login: checks the session saved by the last login with userfields/getinfo.
     */
    public void qttLogin(final Context context, final IRequestCallback<GeneralResponse<UserModel>> callback) {
        // The empty default makes a token that was never saved look the same as one that was
        // cleared.
        final String token = prefs(context).getString(KEY_TOKEN, "");
        if (TextUtils.isEmpty(token)) {
            // No request is made, and NO_SESSION is reported on the calling thread rather than
            // through the main-thread path.
            callback.onFailed(new LoginErrorException(LoginErrorException.NO_SESSION, "未登录"));
            return;
        }
        call(api().getUserInfo(ApiService.URL_GET_USER_INFO, body(context, "token", token)),
                new IRequestCallback<GeneralResponse<UserModel>>() {
                    @Override
                    public void onSuccess(GeneralResponse<UserModel> response) {
                        // If the reply carries no token of its own, the token used for the request
                        // is put back. This way the model handed on still holds the session.
                        if (response.data != null && TextUtils.isEmpty(response.data.getToken())) {
                            response.data.setToken(token);
                        }
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        // Only a parsed reply with a non-zero code drops the saved token. Network
                        // or parse errors keep it, so a later silent login can try again.
                        if (error instanceof LoginApiException) {
                            saveToken(context, "");
                        }
                        callback.onFailed(error);
                    }

                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }
                });
    }

    public void loginByWeChat(final Context context, final String from,
                              final IRequestCallback<GeneralResponse<WxUserModel>> callback) {
        // The server call waits until the WeChat app returns a code. A missing WeChat app or a
        // failed send goes straight to onError, and no request is made.
        authWeChat(context, new WxAuthListener() {
            @Override
            public void onCode(String code) {
                RequestBody body = body(context, "wx_code", code, "from", from);
                call(api().loginWeChat(ApiService.URL_WECHAT_LOGIN, body), new IRequestCallback<GeneralResponse<WxUserModel>>() {
                    @Override
                    public void onSuccess(GeneralResponse<WxUserModel> response) {
                        if (response.data != null) {
                            // The token is saved here directly because saveSession only accepts
                            // UserModel replies.
                            saveToken(context, response.data.getToken());
                        }
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        callback.onFailed(error);
                    }

                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }
                });
            }

            @Override
            public void onError(Throwable error) {
                callback.onFailed(error);
            }
        });
    }

    /** Local session is dropped first, whatever the server answers. */
    public void logout(Context context, String token, IRequestCallback<GeneralResponse> callback) {
        // The token is cleared before the request, so a failed logout still leaves no saved
        // session.
        saveToken(context, "");
        callEmpty(api().logout(ApiService.URL_LOGOUT, body(context, "token", token)), callback);
    }

    // ---------- captcha ----------

    /**
     * useWay tells the server what the code is for (7 login, 6 bind phone, 9 change phone, 3
     * password). imgCaptcha and imgCaptchaId answer a picture check, else "" and 0.
     */
    public void getSmsCaptcha(Context context, String phone, int useWay, String imgCaptcha, int imgCaptchaId,
                              IRequestCallback<GeneralResponse<SmsCaptchaModel>> callback) {
        // All four keys are sent on every call, and the int values go as decimal strings.
        RequestBody body = body(context, "tel", phone, "use_way", String.valueOf(useWay),
                "img_captcha", imgCaptcha, "img_captcha_id", String.valueOf(imgCaptchaId));
        call(api().getSmsCaptcha(ApiService.URL_GET_CAPTCHA_SMS, body), callback);
    }

    public void getImageCaptcha(Context context, String phone, int useWay,
                                IRequestCallback<GeneralResponse<ImageCaptchaModel>> callback) {
        RequestBody body = body(context, "tel", phone, "use_way", String.valueOf(useWay));
        call(api().getImageCaptcha(ApiService.URL_GET_CAPTCHA_IMAGE, body), callback);
    }

    // ---------- account ----------

    public void bindPhone(Context context, String token, String phone, String captcha, int captchaId,
                          IRequestCallback<GeneralResponse> callback) {
        RequestBody body = body(context, "token", token, "tel", phone, "captcha", captcha,
                "captcha_id", String.valueOf(captchaId));
        callEmpty(api().bindPhone(ApiService.URL_BIND_PHONE, body), callback);
    }

    public void changePhone(Context context, String token, String phone, String captcha, int captchaId,
                            IRequestCallback<GeneralResponse> callback) {
        RequestBody body = body(context, "token", token, "tel", phone, "captcha", captcha,
                "captcha_id", String.valueOf(captchaId));
        callEmpty(api().changePhone(ApiService.URL_CHANGE_PHONE, body), callback);
    }

    /** Sets a new password for the phone, proven by its SMS code. */
    public void modifyPassword(Context context, String phone, String captcha, int captchaId, String password,
                               IRequestCallback<GeneralResponse> callback) {
        RequestBody body = body(context, "tel", phone, "captcha", captcha,
                "captcha_id", String.valueOf(captchaId), "password", password);
        callEmpty(api().modifyPassword(ApiService.URL_MODIFY_PASSWORD, body), callback);
    }

    public void bindWeChat(final Context context, final String token, final IRequestCallback<GeneralResponse> callback) {
        authWeChat(context, new WxAuthListener() {
            @Override
            public void onCode(String code) {
                // The code goes straight into the bind request. Unlike loginByWeChat, no token is
                // saved here.
                callEmpty(api().bindWeChat(ApiService.URL_BIND_WECHAT, body(context, "token", token, "wx_code", code)), callback);
            }

            @Override
            public void onError(Throwable error) {
                callback.onFailed(error);
            }
        });
    }

    public void unbindWeChat(Context context, String token, int type, IRequestCallback<GeneralResponse> callback) {
        // type is forwarded unchanged as a string.
        RequestBody body = body(context, "token", token, "type", String.valueOf(type));
        callEmpty(api().unbindWeChat(ApiService.URL_UNBIND_WECHAT, body), callback);
    }

    // ---------- WeChat ----------

    static String wxAppId() {
        return LiveConfig.X_WECHAT_APP_ID;
    }

    /** Asks the WeChat app for an auth code; the answer comes back through LoginWXEntryActivity. */
    private void authWeChat(Context context, WxAuthListener listener) {
        // The installed check comes before registerApp and before the listener is stored. A
        // missing WeChat app therefore fails at once and leaves no pending listener.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, wxAppId(), true);
        if (!wxApi.isWXAppInstalled()) {
            listener.onError(new LoginErrorException(LoginErrorException.WECHAT_NOT_INSTALLED, "你还没有安装微信"));
            return;
        }
        wxApi.registerApp(wxAppId());
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login_" + System.currentTimeMillis();
        // The listener is stored before sendReq so that an answer cannot arrive with nobody
        // waiting. A second auth started before the first answer replaces the listener, and the
        // first flow never hears back.
        wxAuthListener = listener;
        if (!wxApi.sendReq(req)) {
            // The listener is cleared on a failed send, so a stray later answer cannot reach a
            // flow that has already been told it failed.
            wxAuthListener = null;
            listener.onError(new LoginErrorException(LoginErrorException.WECHAT_AUTH_FAILED, "微信授权失败"));
        }
    }

    /** Called by LoginWXEntryActivity with WeChat's answer to an auth request. */
    public void onWxAuthResp(SendAuth.Resp resp) {
        // The listener is read and cleared before any branch. Each listener gets at most one
        // answer, and an answer with no pending request is dropped.
        WxAuthListener listener = wxAuthListener;
        wxAuthListener = null;
        if (listener == null) {
            return;
        }
        // ERR_OK with an empty code falls through to the WECHAT_AUTH_FAILED branch, not to
        // success.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && !TextUtils.isEmpty(resp.code)) {
            listener.onCode(resp.code);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL || resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            listener.onError(new LoginErrorException(LoginErrorException.USER_CANCEL, "你已取消登录"));
        } else {
            listener.onError(new LoginErrorException(LoginErrorException.WECHAT_AUTH_FAILED, "微信授权失败"));
        }
    }

    // ---------- plumbing ----------

    private RequestBody body(Context context, String... nameValues) {
        List<NameValueUtils.NameValuePair> pairs = new ArrayList<>();
        // The loop takes names and values two at a time. With an odd count, the last name has no
        // partner and is skipped: ("tel","1","password") yields only tel=1.
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            pairs.add(new NameValueUtils.NameValuePair(nameValues[i], nameValues[i + 1]));
        }
        // tk and time are appended after the caller's pairs on every request.
        pairs.add(new NameValueUtils.NameValuePair("tk", LoginKitUtils.getTk(context)));
        pairs.add(new NameValueUtils.NameValuePair("time", String.valueOf(System.currentTimeMillis())));
        JSONObject json = new JSONObject();
        try {
            // LoginKitUtils turns the whole pair list into the single string sent under the data
            // key.
            json.put("data", LoginKitUtils.buildNewEncode(context, pairs, false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(JSON, json.toString());
    }

    private <T> void call(Observable<GeneralResponse<T>> request, final IRequestCallback<? super GeneralResponse<T>> callback) {
        // The request runs on the io pool and its result is observed on the main thread, so
        // callbacks may touch views.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A reply that parses but carries a non-zero code is turned into a failure
                    // here. Errors thrown by transport or parsing go to onFailed unchanged.
                    // onCancel is never called from this path.
                    if (response.code != 0) {
                        callback.onFailed(new LoginApiException(response.code, response.message));
                    } else {
                        callback.onSuccess(response);
                    }
                }, callback::onFailed);
    }

    private void callEmpty(Observable<EmptyResponse> request, IRequestCallback<? super GeneralResponse<Object>> callback) {
        // EmptyResponse has only code and message. Copying them into a fresh envelope, with data
        // left null, lets the same code check in call() apply.
        call(request.map(empty -> {
            GeneralResponse<Object> response = new GeneralResponse<>();
            response.code = empty.code;
            response.message = empty.message;
            return response;
        }), callback);
    }

    /** Keeps the token of a successful login for the next silent login. */
    private IRequestCallback<GeneralResponse<UserModel>> saveSession(final Context context,
                                                                    final IRequestCallback<GeneralResponse<UserModel>> callback) {
        return new IRequestCallback<GeneralResponse<UserModel>>() {
            @Override
            public void onSuccess(GeneralResponse<UserModel> response) {
                // Success with null data still reaches the caller; only the token save is skipped.
                if (response.data != null) {
                    saveToken(context, response.data.getToken());
                }
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(Throwable error) {
                callback.onFailed(error);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        };
    }

    private void saveToken(Context context, String token) {
        // A null token is stored as an empty string, which qttLogin reads as no session. apply()
        // writes to disk in the background.
        prefs(context).edit().putString(KEY_TOKEN, token == null ? "" : token).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // Going through the application context gives the same preference file whatever Context
        // the caller passes.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
