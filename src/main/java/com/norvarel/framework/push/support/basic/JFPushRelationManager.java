/*
 * Keeps the push server's record of this device's registration on each push channel, together with
 * its alias and tags, by posting signed JSON requests for three operations: open, bind alias and
 * reset tags. Each public operation builds a body, signs it with getSign, builds headers with
 * getPostHead and passes everything to httpPost, whose callback branches on the operation type. On
 * code 0, tag and alias results are saved in preferences per channel. A failed call re-runs the
 * same operation while a per-channel static counter allows it, and a non-zero code for tags or
 * alias falls back to openRegister. All of this state is static and shared by every caller.
 */
package com.norvarel.framework.push.support.basic;

import android.app.Application;
import android.os.Build;

import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.log.Logger;
import com.norvarel.framework.core.utils.DeviceUtil;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.core.utils.NotificationUtil;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.http.RequestUtils;
import com.norvarel.framework.http.callback.ApiCallback;
import com.norvarel.framework.http.model.APIStatus;
import com.norvarel.framework.push.support.common.PushUtil;
import com.norvarel.framework.push.support.common.Sha256Utils;
import com.norvarel.framework.push.support.controller.InternalManager;
import com.norvarel.framework.push.support.model.PushCommonResult;
import com.norvarel.framework.push.support.model.TagReqItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类用来维持push token 用户标签 别名 的关系。
 */
public class JFPushRelationManager {

    /**
     * Operation tags passed to httpPost: they choose which success and failure branch runs, and
     * they also prefix each log line.
     */
    private static final String OPEN = "open";
    private static final String SUBSCRIBE = "subscribe";
    private static final String BIND_ALIAS = "bind_alias";

    /** app标识 */
    public static String SELF_TEST = InternalManager.getConfig().appType + "_test";
    /**
     * Both app identifiers read the InternalManager config once, when the class is initialized, as
     * does ACCESSKEY_PROD. That config must therefore be ready before this class is first used,
     * and later changes to it are not seen.
     */
    public static String SELF_PROD = InternalManager.getConfig().appType + "_prod";

    private static String BASE_TEST_URL = "https://recall-push-test.example";

    private static String BASE_PROD_URL = "https://recall-push.example";

    /**
     * Read once at class initialization; it chooses test or production for HOST, the app
     * identifier, the access key and the signing key.
     */
    private static boolean DEBUG =  App.isDebug();

    public static String HOST = DEBUG? BASE_TEST_URL : BASE_PROD_URL;


    /** secret key */
    private static String SECRETKEY_PROD = "sk";

    /** access key */
    private static String ACCESSKEY_PROD = InternalManager.getConfig().accesskey;


    /** 重试次数 */
    private static int UMENG_SUBSCRIBE_RETRY_TIMES = 0;
    /**
     * There is one counter per channel and operation. Any channel name that the setters and
     * getters below do not list shares the UMENG counters.
     */
    private static int GETUI_SUBSCRIBE_RETRY_TIMES = 0;
    private static int XIAOMI_SUBSCRIBE_RETRY_TIMES = 0;
    private static int MEIZU_SUBSCRIBE_RETRY_TIMES = 0;
    private static int OPPO_SUBSCRIBE_RETRY_TIMES = 0;
    private static int VIVO_SUBSCRIBE_RETRY_TIMES = 0;
    private static int SELF_SUBSCRIBE_RETRY_TIMES = 0;
    private static int HUAWEI_SUBSCRIBE_RETRY_TIMES = 0;
    private static int JIGUANG_SUBSCRIBE_RETRY_TIMES = 0;

    private static int UMENG_OPEN_RETRY_TIMES = 0;
    private static int GETUI_OPEN_RETRY_TIMES = 0;
    private static int XIAOMI_OPEN_RETRY_TIMES = 0;
    private static int MEIZU_OPEN_RETRY_TIMES = 0;
    private static int OPPO_OPEN_RETRY_TIMES = 0;
    private static int VIVO_OPEN_RETRY_TIMES = 0;
    private static int SELF_OPEN_RETRY_TIMES = 0;
    private static int HUAWEI_OPEN_RETRY_TIMES = 0;
    private static int JIGUANG_OPEN_RETRY_TIMES = 0;

    private static int UMENG_BIND_RETRY_TIMES = 0;
    private static int GETUI_BIND_RETRY_TIMES = 0;
    private static int XIAOMI_BIND_RETRY_TIMES = 0;
    private static int MEIZU_BIND_RETRY_TIMES = 0;
    private static int OPPO_BIND_RETRY_TIMES = 0;
    private static int VIVO_BIND_RETRY_TIMES = 0;
    private static int SELF_BIND_RETRY_TIMES = 0;
    private static int HUAWEI_BIND_RETRY_TIMES = 0;
    private static int JIGUANG_BIND_RETRY_TIMES = 0;

    /**
     * Registers the channel's registration id with the server. status is "valid" when
     * notifications are enabled for the app and "noperm" otherwise. On failure, httpPost calls
     * this method again while the channel's open counter is at most 3.
     */
    public static void openRegister(final String keyname, final String register) {

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("keyname", keyname);
            jsonBody.put("register", register);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String URL = HOST + "/v1/relationRegister/open";
        String signSelf = getSign(DEBUG ? SELF_TEST : SELF_PROD, URL, jsonBody.toString());
        HashMap<String, String> headers = getPostHead(DEBUG ? SELF_TEST : SELF_PROD, signSelf);
        HashMap<String, Object> nvps = new HashMap<>();
        nvps.put("keyname", keyname);
        nvps.put("register", register);
        //开启状态
        nvps.put("status", NotificationUtil.isNotificationEnabled(App.get()) ? "valid" : "noperm");

        httpPost(headers, nvps, URL, OPEN, keyname, null, null, register);
    }

    /**
     * Same flow as openRegister, with alias added. On code 0, httpPost stores the alias under a
     * per-channel preference key; on another code it calls openRegister; on failure it retries
     * bindAlias.
     */
    public static void bindAlias(final String keyname, final String register, final String alias) {

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("keyname", keyname);
            jsonBody.put("register", register);
            jsonBody.put("alias", alias);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String URL = HOST + "/v1/relationAlias/bind";
        String signSelf = getSign(DEBUG ? SELF_TEST : SELF_PROD, URL, jsonBody.toString());
        HashMap<String, String> headers = getPostHead(DEBUG ? SELF_TEST : SELF_PROD, signSelf);
        HashMap<String, Object> nvps = new HashMap<>();
        nvps.put("keyname", keyname);
        nvps.put("register", register);
        nvps.put("alias", alias);
        //开启通知
        nvps.put("status", NotificationUtil.isNotificationEnabled(App.get()) ? "valid" : "noperm");

        httpPost(headers, nvps, URL, BIND_ALIAS, keyname, alias, null, register);
    }


    /**
     * @param keyname 渠道
     * @param tagValues 标签的值
     */
    public static void subscribeTag(final String keyname, final String register, final List<String> tagValues) {
        // A null or empty list sends nothing, so nothing is stored and no retry or open happens.
        if (tagValues == null || tagValues.isEmpty()) {
            return;
        }

        // Every tag gets the category "default", and the two lists stay the same length and
        // aligned by index. For example, tags a and b give tag_categories default, default and
        // tag_values a, b.
        List<String> defaultLabels = new ArrayList<>();

        for (int i = 0; i < tagValues.size(); i++) {
            defaultLabels.add("default");
        }

        TagReqItem reqItem = new TagReqItem();
        reqItem.keyname = keyname;
        reqItem.register = register;

        List<String> tagValuesList = new ArrayList<>();
        List<String> tagCategoriesList = new ArrayList<>();
        for (int i = 0; i < tagValues.size(); i++) {
            tagValuesList.add(tagValues.get(i));
            tagCategoriesList.add(defaultLabels.get(i));
        }

        reqItem.tag_categories = tagCategoriesList;
        reqItem.tag_values = tagValuesList;
        final String URL = HOST + "/v1/relationTag/reset";

        // Here the signed text is the JSON of reqItem, where the other two operations sign a
        // JSONObject.
        String signSelf = getSign(DEBUG ? SELF_TEST : SELF_PROD, URL, JSONUtils.toJSON(reqItem));
        HashMap<String, String> headers = getPostHead(DEBUG ? SELF_TEST : SELF_PROD, signSelf);
        HashMap<String, Object> nvps = new HashMap<>();
        nvps.put("tag_categories", tagCategoriesList);
        nvps.put("tag_values", tagValuesList);
        nvps.put("keyname", keyname);
        nvps.put("register", register);
        //开启通知
        nvps.put("status", NotificationUtil.isNotificationEnabled(App.get()) ? "valid" : "noperm");

        // The caller's tagValues list, not the copy, is passed on; httpPost stores it on success
        // and resends it on retry.
        httpPost(headers, nvps, URL, SUBSCRIBE, keyname, null, tagValues, register);
    }


    /**
     * Posts params with the given headers and parses the reply as PushCommonResult. channel,
     * alias, tagList and regId are not sent here. They are kept for the callbacks, which need them
     * to store results and to rebuild a retry or an open.
     */
    public static void httpPost(final HashMap<String, String> headers, HashMap<String, Object> params, final String URL, final String type, final String channel, final String alias, final List<String> tagList, final String regId) {
        new RequestUtils.Builder(URL).headers(headers).sign(false).params(params).callback(new ApiCallback<PushCommonResult>() {
            @Override
            public void onSuccess(PushCommonResult result) {
                Logger.d(type + result.toString());

                // Code 0 means accepted. Tags are stored as JSON and the alias as text, under keys
                // built from the channel, e.g. jf_push_tags + umeng_android + self_relative. The
                // matching counter then returns to 0, so later failures get the full number of
                // retries again.
                if (result.code == 0) {
                    if (type.equals(SUBSCRIBE)) {
                        PreferenceUtil.setParam(App.get(), "jf_push_tags" + channel + "self_relative", JSONUtils.toJSON(tagList));
                        setChannelSubscribeRetryTimes(channel, 0);
                    } else if (type.equals(BIND_ALIAS)) {
                        PreferenceUtil.setParam(App.get(), "jf_push_alias" + channel + "self_relative", alias);
                        setChannelBindRetryTimes(channel, 0);
                    } else if (type.equals(OPEN)) {
                        setChannelOpenRetryTimes(channel, 0);
                    }
                }

                // Any other code for a tag or alias call re-registers the channel through
                // openRegister instead of repeating that call, and no counter changes on this
                // path. OPEN is left out; without that check, a rejected open would call itself
                // again with no limit.
                if(result.code != 0 && !type.equals(OPEN)){
                    openRegister(channel, regId);
                }
            }

            @Override
            public void onFailed(APIStatus status) {
                Logger.d(type + "status:" + status.status + "msg:" + status.msg);

                // A failed request retries the same operation for the same channel. The check is
                // <= 3 and the counter is raised after the new request is started, so starting
                // from 0 a channel gets retries at counts 0, 1, 2 and 3, four in all, before
                // failures stop retrying. Only a later code 0 for that operation resets the count.
                if (type.equals(SUBSCRIBE)) {
                    if (getChannelSubscribeRetryTimes(channel) <= 3) {
                        subscribeTag(channel, regId, tagList);
                        setChannelSubscribeRetryTimes(channel, getChannelSubscribeRetryTimes(channel) + 1);
                    }
                } else if (type.equals(BIND_ALIAS)) {
                    if (getChannelBindRetryTimes(channel) <= 3) {
                        bindAlias(channel, regId, alias);
                        setChannelBindRetryTimes(channel, getChannelBindRetryTimes(channel) + 1);
                    }
                } else if (type.equals(OPEN)) {
                    if (getChannelOpenRetryTimes(channel) <= 3) {
                        openRegister(channel, regId);
                        setChannelOpenRetryTimes(channel, getChannelOpenRetryTimes(channel) + 1);
                    }
                }

            }
        }).post(PushCommonResult.class);
    }

    /**
     * Maps a channel name to its open counter. client_pull uses the SELF counter, and any name not
     * listed falls through to the UMENG counter. channel must not be null, because equals is
     * called on it.
     */
    public static void setChannelOpenRetryTimes(String channel, int retryTimes) {
        if (channel.equals("umeng_android")) {
            UMENG_OPEN_RETRY_TIMES = retryTimes;
        } else if (channel.equals("getui_android")) {
            GETUI_OPEN_RETRY_TIMES = retryTimes;
        } else if (channel.equals("mi_android")) {
            XIAOMI_OPEN_RETRY_TIMES = retryTimes;
        } else if (channel.equals("huawei_android")) {
            HUAWEI_OPEN_RETRY_TIMES = retryTimes;
        } else if (channel.equals("oppo_android")) {
            OPPO_OPEN_RETRY_TIMES = retryTimes;
        } else if (channel.equals("client_pull")) {
            SELF_OPEN_RETRY_TIMES = retryTimes;
        } else if (channel.equals("vivo_android")) {
            VIVO_OPEN_RETRY_TIMES = retryTimes;
        } else if (channel.equals("meizu_android")) {
            MEIZU_OPEN_RETRY_TIMES = retryTimes;
        } else if (channel.equals("jpush_android")) {
            JIGUANG_OPEN_RETRY_TIMES = retryTimes;
        } else {
            UMENG_OPEN_RETRY_TIMES = retryTimes;
        }
    }

    /**
     * Same channel mapping and fallback as setChannelOpenRetryTimes, applied to the alias-binding
     * counters.
     */
    public static void setChannelBindRetryTimes(String channel, int retryTimes) {
        if (channel.equals("umeng_android")) {
            UMENG_BIND_RETRY_TIMES = retryTimes;
        } else if (channel.equals("getui_android")) {
            GETUI_BIND_RETRY_TIMES = retryTimes;
        } else if (channel.equals("mi_android")) {
            XIAOMI_BIND_RETRY_TIMES = retryTimes;
        } else if (channel.equals("huawei_android")) {
            HUAWEI_BIND_RETRY_TIMES = retryTimes;
        } else if (channel.equals("oppo_android")) {
            OPPO_BIND_RETRY_TIMES = retryTimes;
        } else if (channel.equals("client_pull")) {
            SELF_BIND_RETRY_TIMES = retryTimes;
        } else if (channel.equals("vivo_android")) {
            VIVO_BIND_RETRY_TIMES = retryTimes;
        } else if (channel.equals("meizu_android")) {
            MEIZU_BIND_RETRY_TIMES = retryTimes;
        } else if (channel.equals("jpush_android")) {
            JIGUANG_BIND_RETRY_TIMES = retryTimes;
        } else {
            UMENG_BIND_RETRY_TIMES = retryTimes;
        }
    }

    /**
     * Same channel mapping and fallback as setChannelOpenRetryTimes, applied to the tag-reset
     * counters.
     */
    public static void setChannelSubscribeRetryTimes(String channel, int retryTimes) {
        if (channel.equals("umeng_android")) {
            UMENG_SUBSCRIBE_RETRY_TIMES = retryTimes;
        } else if (channel.equals("getui_android")) {
            GETUI_SUBSCRIBE_RETRY_TIMES = retryTimes;
        } else if (channel.equals("mi_android")) {
            XIAOMI_SUBSCRIBE_RETRY_TIMES = retryTimes;
        } else if (channel.equals("huawei_android")) {
            HUAWEI_SUBSCRIBE_RETRY_TIMES = retryTimes;
        } else if (channel.equals("oppo_android")) {
            OPPO_SUBSCRIBE_RETRY_TIMES = retryTimes;
        } else if (channel.equals("client_pull")) {
            SELF_SUBSCRIBE_RETRY_TIMES = retryTimes;
        } else if (channel.equals("vivo_android")) {
            VIVO_SUBSCRIBE_RETRY_TIMES = retryTimes;
        } else if (channel.equals("meizu_android")) {
            MEIZU_SUBSCRIBE_RETRY_TIMES = retryTimes;
        } else if (channel.equals("jpush_android")) {
            JIGUANG_SUBSCRIBE_RETRY_TIMES = retryTimes;
        } else {
            UMENG_SUBSCRIBE_RETRY_TIMES = retryTimes;
        }
    }


    /**
     * Reads with the same mapping as the setter, including the UMENG fallback, so a get after a
     * set with the same name returns the stored value.
     */
    public static int getChannelOpenRetryTimes(String channel) {
        if (channel.equals("umeng_android")) {
            return UMENG_OPEN_RETRY_TIMES;
        } else if (channel.equals("getui_android")) {
            return GETUI_OPEN_RETRY_TIMES;
        } else if (channel.equals("mi_android")) {
            return XIAOMI_OPEN_RETRY_TIMES;
        } else if (channel.equals("huawei_android")) {
            return HUAWEI_OPEN_RETRY_TIMES;
        } else if (channel.equals("oppo_android")) {
            return OPPO_OPEN_RETRY_TIMES;
        } else if (channel.equals("client_pull")) {
            return SELF_OPEN_RETRY_TIMES;
        } else if (channel.equals("vivo_android")) {
            return VIVO_OPEN_RETRY_TIMES;
        } else if (channel.equals("meizu_android")) {
            return MEIZU_OPEN_RETRY_TIMES;
        } else if (channel.equals("jpush_android")) {
            return JIGUANG_OPEN_RETRY_TIMES;
        }

        return UMENG_OPEN_RETRY_TIMES;
    }

    /**
     * Alias-binding counterpart of getChannelOpenRetryTimes, with the same mapping.
     */
    public static int getChannelBindRetryTimes(String channel) {
        if (channel.equals("umeng_android")) {
            return UMENG_BIND_RETRY_TIMES;
        } else if (channel.equals("getui_android")) {
            return GETUI_BIND_RETRY_TIMES;
        } else if (channel.equals("mi_android")) {
            return XIAOMI_BIND_RETRY_TIMES;
        } else if (channel.equals("huawei_android")) {
            return HUAWEI_BIND_RETRY_TIMES;
        } else if (channel.equals("oppo_android")) {
            return OPPO_BIND_RETRY_TIMES;
        } else if (channel.equals("client_pull")) {
            return SELF_BIND_RETRY_TIMES;
        } else if (channel.equals("vivo_android")) {
            return VIVO_BIND_RETRY_TIMES;
        } else if (channel.equals("meizu_android")) {
            return MEIZU_BIND_RETRY_TIMES;
        } else if (channel.equals("jpush_android")) {
            return JIGUANG_BIND_RETRY_TIMES;
        }

        return UMENG_BIND_RETRY_TIMES;
    }

    /**
     * Tag-reset counterpart of getChannelOpenRetryTimes, with the same mapping.
     */
    public static int getChannelSubscribeRetryTimes(String channel) {
        if (channel.equals("umeng_android")) {
            return UMENG_SUBSCRIBE_RETRY_TIMES;
        } else if (channel.equals("getui_android")) {
            return GETUI_SUBSCRIBE_RETRY_TIMES;
        } else if (channel.equals("mi_android")) {
            return XIAOMI_SUBSCRIBE_RETRY_TIMES;
        } else if (channel.equals("huawei_android")) {
            return HUAWEI_SUBSCRIBE_RETRY_TIMES;
        } else if (channel.equals("oppo_android")) {
            return OPPO_SUBSCRIBE_RETRY_TIMES;
        } else if (channel.equals("client_pull")) {
            return SELF_SUBSCRIBE_RETRY_TIMES;
        } else if (channel.equals("vivo_android")) {
            return VIVO_SUBSCRIBE_RETRY_TIMES;
        } else if (channel.equals("meizu_android")) {
            return MEIZU_SUBSCRIBE_RETRY_TIMES;
        } else if (channel.equals("jpush_android")) {
            return JIGUANG_SUBSCRIBE_RETRY_TIMES;
        }

        return UMENG_SUBSCRIBE_RETRY_TIMES;
    }


    /**
     * X-TIMESTAMP comes from its own clock read, formatted to the second. It therefore equals the
     * time inside the signature only when getSign ran within the same second.
     */
    public static HashMap<String, String> getPostHead(String app_id, String signSelf) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-APP", app_id);
        headers.put("X-TIMESTAMP", stampToDate(String.valueOf(System.currentTimeMillis())));
        headers.put("X-ACCESSKEY", DEBUG ? "ak" : ACCESSKEY_PROD);
        headers.put("X-SIGNATURE", signSelf);
        headers.put("Content-Type", "application/json");
        Application app = App.get();
        // Device headers and D-TAGS are added only when App.get() returns an application.
        // Otherwise only the five signing and content headers go out.
        if (app != null) {
            headers.put("D-DC", DeviceUtil.getDeviceCode(app));
            headers.put("D-UUID", DeviceUtil.getUUID(app));
            headers.put("D-TK", InternalManager.getConfig().tk);
            headers.put("D-GUID", InternalManager.getConfig().guid);

            // D-TAGS is one comma-joined string of prefixed device facts with spaces removed. BV
            // turns "-" and "." into "_", and MO turns "-" into "_". For example, version name
            // 1.2-3 gives BV_1_2_3, and model "SM-G 9" gives MO_SM_G9.
            List<String> tags = new ArrayList<>();
            tags.add("ON_android");
            tags.add("OV_"+ Build.VERSION.RELEASE);
            tags.add("AV_"+ InternalManager.getConfig().versionCode);
            tags.add("BV_"+ InternalManager.getConfig().vn.replace("-","_").replace(".","_"));
            // 制造商(手机)，例如：samsung
            tags.add("MA_"+Build.MANUFACTURER.replace(" ", ""));
            //  OEM 厂商名称(手机)，例如：samsung，一般情况下和 MA 一致
            tags.add("BR_"+Build.BRAND.replace(" ", ""));
            // 最终用户可见的名称(手机)
            tags.add("MO_"+Build.MODEL.replace(" ", "").replace("-","_"));
            headers.put("D-TAGS", PushUtil.join(",", tags.toArray()));
        }

        return headers;
    }


    /**
     * Signs three lines: "POST " + URL; then app_id, a space and the current second; then body.
     * Sha256Utils does the signing, under the debug or the production secret. If signing throws,
     * the stack trace is printed and an empty string is returned. Callers do not check for that,
     * so the request is sent with an empty X-SIGNATURE.
     */
    public static String getSign(String app_id, String URL, String body) {
        String stringToSign = "POST " + URL + "\n" +
                app_id + " " + stampToDate(String.valueOf(System.currentTimeMillis())) + "\n" + body;
        String signSelf = "";
        try {
            signSelf = Sha256Utils.getSignature(stringToSign, DEBUG ? "sk" : SECRETKEY_PROD);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return signSelf;
    }


    /**
     * Turns a millisecond epoch string into yyyy-MM-dd HH:mm:ss in the device's default time zone.
     * "0", and any text that does not parse as a long, both give "0".
     */
    public static String stampToDate(String s) {
        if ("0".equals(s)) return "0";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long lt = new Long(s);
            Date date = new Date(lt);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Same as stampToDate but with the pattern yyyyMMdd, and the same "0" results.
     */
    public static String stampToDateYYMMDD(String s) {
        if ("0".equals(s)) return "0";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            long lt = new Long(s);
            Date date = new Date(lt);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            return "0";
        }
    }

}
