/*
 * Adds headers to each OkHttp request: two fixed plain headers first, then a map of user, device
 * and app values built fresh on every call. The constructor flag, which a developer switch can
 * override in debug builds, decides how the map is sent: as separate headers, or as one "uqu"
 * header holding the map encoded by CodecUtils. If adding headers fails, the error is swallowed
 * and the request still goes to chain.proceed.
 */
package com.valrotor.live.http;

import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.utils.AppUtil;
import com.valrotor.biz_basemodule.manager.SettingManager;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.CodecUtils;
import com.valrotor.common_define.beans.UserRequestHeaderBean;
import com.valrotor.common_define.env.AppConfig;
import com.valrotor.common_define.utility.AppUtils;
import com.valrotor.common_define.utils.ApplicationUtils;
import com.valrotor.lib_dev.DevModeManager;
import com.valrotor.networks.base.BaseHeaderParams;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    /**
     * When true, the whole header map is sent as one encoded "uqu" header instead of one header
     * per entry. The constructor sets it, so one instance uses the same mode for all its requests.
     */
    private boolean mDecrypt = false;

    public HeaderInterceptor(boolean b) {
        mDecrypt = b;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        try {
            appendUnDecryptHeader(builder);
            Map<String, String> headMap = getHeaderMap();
            boolean result = mDecrypt;
            // The developer switch is checked only in debug builds. In release builds the
            // constructor flag alone picks the mode.
            if (AppConfig.DEBUG) {
                // 如果关闭了加密
                if (DevModeManager.getInstance().wasApiEncodeDisabled()) {
                    result = false;
                }
            }
            if (result) {
                String uqu = CodecUtils.getEncodeData(headMap);
                builder.addHeader("uqu", uqu);
            } else {
                for (Map.Entry<String, String> entry : headMap.entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable t) {
        }

        // This runs even if building the headers threw. The request then carries only the headers
        // added before the failure, which may be just the two fixed ones.
        return chain.proceed(builder.build());
    }

    // 不需要加密的数据
    private void appendUnDecryptHeader(Request.Builder builder) {
        // These two headers are added before the map is built and outside the encoding choice, so
        // they stay readable in both modes.
        if (builder != null) {
            builder.addHeader("Content-Type", "application/json");
            builder.addHeader("X-Os", "ANDROID");
        }
    }

    /**
     * The map is rebuilt on each request, so tokens and user ids are read at send time. Token and
     * visitor flag are added only when a request header bean exists. HashMap gives no ordering, so
     * plain-mode headers are added in no fixed order.
     */
    private Map<String, String> getHeaderMap() {
        Map<String, String> headMap = new HashMap<>();
        UserRequestHeaderBean userHeader = UserManager.getInstance().getRequestHeader();
        if (null != userHeader) {
            headMap.put("X-Token", userHeader.getAccessToken());
            headMap.put("X-Vistor-Flag", SettingManager.getInstance().getIsGuest());
        }

        headMap.put("X-User-ID", UserManager.getInstance().getUserId());

        headMap.put("X-Security", BaseHeaderParams.getSecurityCode());
        headMap.put("X-UUID", BaseHeaderParams.getUUid());
        headMap.put("X-Device-ID", SettingManager.getInstance().getImei());
        headMap.put("X-Source", "android_uq_live");
        headMap.put("X-AppVersion", SettingManager.getInstance().getVersion());
        headMap.put("X-OsVersion", SettingManager.getInstance().getOsv());
        headMap.put("X-OsMode", SettingManager.getInstance().getPhoneModel());
        headMap.put("X-Channel", AppUtil.getDtu(ApplicationUtils.getApplication()));
        headMap.put("X-Os", "ANDROID");
        headMap.put("X-Platform", "UQU");

        String tuid = InnoMain.loadInfo(AppUtils.getApp().getInstance());
        headMap.put("X-Tk", tuid);
        String tk = InnoMain.loadTuid(ApplicationUtils.getApplication());
        headMap.put("X-Tuid", tk);

        return headMap;
    }
}
