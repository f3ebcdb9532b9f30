/*
 * Answers the host callbacks of IPLCallHostInterface for an embedded module. Login state, host
 * user id, nickname and avatar come from QuAccountManager, while getMemberId and getToken read a
 * QukanUserModel stored in shared preferences under "user_info". Login and phone binding open
 * screens through LoginUiKit, and sharing goes to ShareUtils. Device identifiers come from the
 * identifier libraries. The routing, binding and reporting callbacks have empty bodies, and
 * several queries return fixed values.
 */
package com.valrotor.live.spi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.inno.innosdk.pb.InnoMain;
import com.inno.innosecure.InnoSecureUtils;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.norvarel.open.manager.JFIdentifierManager;
import com.minoto.biz.base.BlackTech;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.valrotor.biz.utils.ShareUtils;
import com.valrotor.lib.im.model.QukanUserModel;
import com.valrotor.live.app.LiveApp;
import com.valrotor.live.sdkbridge.IAuthCallback;
import com.valrotor.live.sdkbridge.IPLCallHostInterface;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PLCallHostImpl implements IPLCallHostInterface {

    private static final String TAG = "PLCallHostImpl";

    @Override
    public boolean hasLogin() {
        return QuAccountManager.getInstance().isLogin();
    }

    @Override
    public String getMemberId() {
        // The stored model is read again on every call. When no model is stored, the result is an
        // empty string.
        final QukanUserModel userModel = SPUtils.getObjectData("user_info", QukanUserModel.class);
        return (userModel == null) ? "" : userModel.memberId;
    }

    @Override
    public String getToken() {
        // Same lookup as getMemberId, but it returns the stored token.
        final QukanUserModel userModel = SPUtils.getObjectData("user_info", QukanUserModel.class);
        return (userModel == null) ? "" : userModel.token;
    }

    @Override
    public void toLogin(Context context) {
        LoginUiKit.toLogin(context);
    }

    @Override
    public void toBindPhone(Context context) {
        LoginUiKit.toBindPhone(context);
    }

    @Override
    public void toBindWx(Context context, IAuthCallback callback, boolean bindNew) {

    }

    @Override
    public void toBindAlipay(Activity context, IAuthCallback callback, boolean bindNew) {

    }

    @Override
    public void share(Context context, int type, String title, String desc, String path, String url) {
        // The type argument is not used, and context is cast to Activity, so passing a
        // non-Activity context throws ClassCastException.
        ShareUtils.shareLink((Activity) context, title, desc, url, path);
    }

    @Override
    public String getFeedType() {
        // Returns the JSON text {"healthType":1}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("healthType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public String getTuid() {
        return InnoMain.loadTuid(ApplicationUtils.getApplication());
    }

    @Override
    public String getHostMemberId() {
        return QuAccountManager.getInstance().getUserId();
    }

    @Override
    public String getHostNickName() {
        UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
        // A null UserInfoBean gives an empty string. Otherwise the nickname goes through
        // DataUtils.toString.
        return userInfoBean == null ? "" : DataUtils.toString(userInfoBean.getNickname());
    }

    @Override
    public String getHostAvatar() {
        UserInfoBean userInfoBean = QuAccountManager.getInstance().getUserInfo();
        return userInfoBean == null ? "" : DataUtils.toString(userInfoBean.getAvatar());
    }

    @Override
    public String getFlavor() {
        // The flavor reported to the module is the API environment from BlackTech.
        return BlackTech.getApiEnvironment();
    }

    @Override
    public void enterRoomSuccess(String s, String s1, String s2, int i) {

    }

    @Override
    public byte[] innoEncode(String key, String value) {
        // TextUtils.isEmpty is true for both null and "". In that case the overload without a
        // value is called, so value is ignored.
        if (TextUtils.isEmpty(key)){
            return InnoSecureUtils.secureSo(LiveApp.get(),key);
        }
        return InnoSecureUtils.secureSo(LiveApp.get(),key, value);
    }

    @Override
    public String lookupIp(String s) {
        // Returns an empty string for every host name, so no lookup happens here.
        return "";
    }

    @Override
    public String getOaid() {
        // The OAID is passed through DataUtils.toString before it is returned.
        return DataUtils.toString(JFIdentifierManager.getInstance().getOaid());
    }

    @Override
    public void setPreResolveHosts(ArrayList<String> arrayList) {

    }

    @Override
    public String getTk() {
        return InnoMain.loadInfo(ApplicationUtils.getApplication());
    }

    @Override
    public void salvageQculog(Context context, String s) {

    }

    @Override
    public void routerToWebView(Context context, String s) {

    }

    @Override
    public void routerToVideo(Context context, String s, int i) {

    }

    @Override
    public void routerToSmallVideo(Context context, String s, int i) {

    }

    @Override
    public void routerToQloveRoom(Context context, String s) {

    }

    @Override
    public void routerToQloveHomePage(Context context, int i) {

    }

    @Override
    public void routerToQTTProfile(Context context, String s, String s1) {

    }

    @Override
    public boolean isPluginLoaded(String s) {
        // Reports every plugin name as not loaded.
        return false;
    }

    @Override
    public void navigation(Context context, String s) {

    }

    @Override
    public boolean needShowPrivacyDialog(Context context, String s, int i) {
        return false;
    }

    @Override
    public boolean isDebug() {
        // Reports a non-debug host for every call.
        return false;
    }

    @Override
    public String getWechatAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    @Override
    public boolean hasBindPhone() {
        // Reports a bound phone whatever the account state.
        return true;
    }

    @Override
    public String getPlatform() {
        // The platform identifier is the fixed string "UQU".
        return "UQU";
    }


}
