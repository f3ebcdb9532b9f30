/*
 * Implements IHttpProvider by supplying request headers, a base host and an encoder. requestHeader
 * gathers account, device, app and plugin values into a fresh map on each call.
 * requestEncryptHeader either returns that map as is or packs it, encoded by CodecUtils, into a
 * single header beside a few plain ones. getHostBase reads the API environment to choose the base
 * URL.
 */
package com.valrotor.live.http;

import android.text.TextUtils;

import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.utils.AppUtil;
import com.norvarel.framework.core.utils.DeviceUtil;
import com.minoto.biz.base.BlackTech;
import com.minoto.biz.base.QuLoveConfig;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.encrypt.CodecUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.BaseHeaderParams;
import com.minoto.lib.http.IHttpProvider;

import java.util.HashMap;
import java.util.Map;

public class QuHttpProvider implements IHttpProvider {

    private final static String QU_LOVE_HTTP_HEAD_CONTENT_TYPE = "Content-Type";
    private final static String QU_LOVE_HTTP_ENCRYPT_HEAD_KEY = "uqu";

    private final static String DEFAULT_OS = "ANDROID";

    @Override
    public String encode(String result) {
        // Delegates to CodecUtils, the same class that requestEncryptHeader uses to encode the
        // header map.
        return CodecUtils.getEncodeData(result);
    }

    @Override
    public Map<String, String> requestHeader() {

        // A new map is built on every call, so changes a caller makes to the result do not carry
        // into later requests.
        Map<String, String> map =
                new HashMap<>(16);

        // The visitor flag is "1" for a guest and "0" once QuAccountManager reports a login.
        String vistorFlag = "1";
        if (QuAccountManager.getInstance().isLogin()) {
            vistorFlag = "0";
        }

        map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_VISTOR, vistorFlag);
        // An empty or null user ID is sent as "10000", so this header is present even for guests.
        map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_USER_ID, TextUtils.isEmpty(QuAccountManager.getInstance().getUserId()) ? "10000" : QuAccountManager.getInstance().getUserId());
        map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_SECURITY, BaseHeaderParams.getSecurityCode());
        map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_UUID, BaseHeaderParams.getUUid());

        map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_DEVICE_ID, DeviceUtil.getDeviceCode(ApplicationUtils.getApplication()));
        // The source header is sent with an empty value.
        map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_SOURCE, "");

        map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_APP_VERSION, AppUtil.getAppVersionName());
        map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_OS_VERSION, DeviceUtil.getSystemVersion());
        map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_OS_MODE, DeviceUtil.getPhoneMode());
        map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_APP_CHANNEL, AppUtil.getDtu(ApplicationUtils.getApplication()));
        map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_OS, DEFAULT_OS);

        map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_PLATFORM, LiveConfig.X_PLATFORM);

        map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_TK, InnoMain.loadInfo(ApplicationUtils.getApplication()));
        map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_TUID, InnoMain.loadTuid(ApplicationUtils.getApplication()));
        map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_OAID, LiveConfig.X_OAID);

        // The three plugin headers are added only when LiveConfig reports isInSdk(); the
        // enter-from value is turned into a string by concatenating it with "".
        if (LiveConfig.get().isInSdk()) {
            map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_PLUGIN_VERSION, LiveConfig.VERSION_NAME);
            map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_PLUGIN_NAME, "uqulive");
            map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_PLUGIN_ENTER_FROM, "" + ApplicationUtils.getStartManager().getEnterPluginFrom());
        }

        // The token header is left out for guests, so a token is only ever sent alongside visitor
        // flag "0".
        if (QuAccountManager.getInstance().isLogin()) {
            map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_TOKEN, QuAccountManager.getInstance().getToken());
        }

        map.put(QU_LOVE_HTTP_HEAD_CONTENT_TYPE, "application/json");
        return map;
    }

    @Override
    public Map<String, String> requestEncryptHeader() {
        // plain headers only in dev builds with the codec switched off
        boolean isEncrypt = !QuLoveConfig.isDev() || CodecUtils.isCodecOpen();
        Map<String, String> map = new HashMap<>(1);
        // When encrypting, the whole header map, token included, travels only inside the encoded
        // uqu value; just OS, platform and Content-Type stay readable next to it.
        if (isEncrypt) {
            map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_OS, DEFAULT_OS);
            map.put(QuHttpConfig.QU_LOVE_HTTP_HEAD_PLATFORM, LiveConfig.X_PLATFORM);
            map.put(QU_LOVE_HTTP_ENCRYPT_HEAD_KEY, CodecUtils.getEncodeData(requestHeader()));

        } else {
            // This branch swaps in the full header map, which already carries Content-Type, so the
            // put below only overwrites it with the same value.
            map = requestHeader();
        }
        map.put(QU_LOVE_HTTP_HEAD_CONTENT_TYPE, "application/json");
        return map;
    }

    @Override
    public String getHostBase() {
        // Unlike QuHttpConfig.getApiDomain, this maps dev and qa to API_DOMAIN_DEV and
        // API_DOMAIN_QA and does not recognise the numbered environments, so "17" falls through to
        // the online host.
        String apiEnv = BlackTech.getApiEnvironment();

        String host = "";
        switch (apiEnv) {
            case "qa":
                host = QuHttpConfig.API_DOMAIN_QA;
                break;
            case "dev":
                host = QuHttpConfig.API_DOMAIN_DEV;
                break;
            case "pre":
                host = QuHttpConfig.API_DOMAIN_PRE;
                break;
            default:
                host = QuHttpConfig.API_DOMAIN_ONLINE;
        }

        // Logs the environment and the chosen host on every call.
        QuLogUtils.d("apiEnv：" + apiEnv + ", host:" + host);
        return host;
    }
}
