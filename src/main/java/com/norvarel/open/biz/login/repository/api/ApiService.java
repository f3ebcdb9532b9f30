/*
 * Retrofit interface for the passport login service, where every call is a POST with a RequestBody
 * that returns an RxJava Observable. Each method takes its full endpoint through @Url, so callers
 * pass one of the URL constants here and Retrofit's base URL is replaced. Calls that return data
 * are typed as GeneralResponse of a model. The others return EmptyResponse, which callers check
 * with assetSuccessful.
 */
package com.norvarel.open.biz.login.repository.api;

import android.text.TextUtils;

import com.norvarel.open.biz.account.UserModel;
import com.norvarel.open.biz.login.config.LoginConfig;
import com.norvarel.open.biz.login.model.ImageCaptchaModel;
import com.norvarel.open.biz.login.model.SmsCaptchaModel;
import com.norvarel.open.biz.login.model.WxUserModel;
import com.norvarel.open.biz.login.repository.GeneralResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    String BASE_URL = "https://www.app.example";
    String HOST_DEV = "http://test-passport.app.example/";
    String HOST_ONLINE = "https://passport-api.app.example/";

    /**
     * HOST is not a compile-time constant, so it is computed once, when the interface is first
     * initialised, and every URL below is fixed at that moment. LoginConfig must therefore hold
     * its custom host and flavor before any of these fields is read. A non-empty custom host wins,
     * then the flavor "dev" picks HOST_DEV, and anything else picks HOST_ONLINE.
     */
    String HOST = TextUtils.isEmpty(LoginConfig.get().getCustomHost())
            ? ("dev".equals(LoginConfig.get().getFlavor()) ? HOST_DEV : HOST_ONLINE)
            : LoginConfig.get().getCustomHost();

    String URL_BIND_PHONE = HOST + "account/phone/bind";
    String URL_UNBIND_PHONE = HOST + "account/phone/unbind";
    String URL_CHANGE_PHONE = HOST + "account/phone/change";

    String URL_BIND_WECHAT = HOST + "account/weixin/bind";
    String URL_UNBIND_WECHAT = HOST + "account/weixin/unbind";

    String URL_GET_USER_INFO = HOST + "userfields/getinfo";
    String URL_GET_USER_INFO_TEST = HOST + "userfields/getinfoTest";

    String URL_GET_CAPTCHA_SMS = HOST + "captcha/sms";
    String URL_GET_CAPTCHA_IMAGE = HOST + "captcha/image";

    String URL_PHONE_LOGIN = HOST + "account/phone/loginbypass";
    String URL_CAPTCHA_LOGIN = HOST + "account/phone/loginbycaptcha";
    String URL_MODIFY_PASSWORD = HOST + "account/phone/updatepassword";
    String URL_WECHAT_LOGIN = HOST + "account/weixin/login";

    String URL_LOGOUT = HOST + "account/logout";

    @POST
    Observable<GeneralResponse<UserModel>> loginByPassword(@Url String url, @Body RequestBody body);

    @POST
    Observable<GeneralResponse<UserModel>> loginByCaptcha(@Url String url, @Body RequestBody body);

    @POST
    Observable<GeneralResponse<UserModel>> getUserInfo(@Url String url, @Body RequestBody body);

    @POST
    Observable<GeneralResponse<UserModel>> getUserInfoTest(@Url String url, @Body RequestBody body);

    @POST
    Observable<EmptyResponse> bindPhone(@Url String url, @Body RequestBody body);

    @POST
    Observable<EmptyResponse> unbindPhone(@Url String url, @Body RequestBody body);

    @POST
    Observable<EmptyResponse> changePhone(@Url String url, @Body RequestBody body);

    @POST
    Observable<GeneralResponse<ImageCaptchaModel>> getImageCaptcha(@Url String url, @Body RequestBody body);

    @POST
    Observable<GeneralResponse<SmsCaptchaModel>> getSmsCaptcha(@Url String url, @Body RequestBody body);

    @POST
    Observable<EmptyResponse> modifyPassword(@Url String url, @Body RequestBody body);

    @POST
    Observable<GeneralResponse<WxUserModel>> loginWeChat(@Url String url, @Body RequestBody body);

    @POST
    Observable<EmptyResponse> bindWeChat(@Url String url, @Body RequestBody body);

    @POST
    Observable<EmptyResponse> unbindWeChat(@Url String url, @Body RequestBody body);

    @POST
    Observable<EmptyResponse> logout(@Url String url, @Body RequestBody body);
}
