/*
 * Supplies the settings the data-tracker library asks for. The debug flag, topics and server
 * addresses come from AppConfig, the member id is the current user's id, and the app name is a
 * fixed string. Uploads go through NAPIModule, and its success, failure and cancel results are
 * passed on to the tracker's callback.
 */
package com.valrotor.biz_basemodule.utils;

import android.support.annotation.Nullable;

import com.norvarel.framework.http.napi.HttpRequest;
import com.norvarel.framework.http.napi.NAPIModule;
import com.norvarel.framework.http.napi.handler.StringRequestHandler;
import com.norvarel.platform.datatracker.HttpRequestCallback;
import com.norvarel.platform.datatracker.IDataTrackerProvider;
import com.norvarel.platform.datatracker.IStrategy;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.common_define.env.AppConfig;

import java.util.Map;

public class DataTrackerProvider implements IDataTrackerProvider {
    @Override
    public boolean isDebugMode() {
        return AppConfig.DEBUG;
    }

    @Override
    public String getAppName() {
        return "uqulive";
    }

    @Override
    public String getVestName() {
        // No vest name is supplied; the tracker receives null.
        return null;
    }

    @Override
    public String getDefaultTopic() {
        return AppConfig.REPORT_TOPIC;
    }

    @Override
    public String getMemberId() {
        return UserManager.getInstance().getUserId();
    }

    @Override
    public long getGlobalTimestamp() {
        // Device clock time in milliseconds, so changing the device clock shifts every timestamp.
        return System.currentTimeMillis();
    }

    @Override
    public String getServerAddress() {
        return AppConfig.REPORT_ADDRESS;
    }

    @Override
    public String getCmdServerAddress() {
        return AppConfig.REPORT_CMD_ADDRESS;
    }

    @Override
    public String getCmdTopic() {
        return AppConfig.REPORT_CMD_TOPIC;
    }

    @Override
    public IStrategy getTrackerStrategy() {
        // A new strategy object is made on each call. It always returns 60 for the post period in
        // seconds and 20 for both event counts.
        return new IStrategy() {
            @Override
            public long getPostPeriodSeconds() {
                return 60;
            }

            @Override
            public int getBatchEventCount() {    // 批量事件上报数
                return 20;
            }

            @Override
            public int getPostMaxEventCount() {  // 单次最大上报事件个数
                return 20;
            }
        };
    }

    @Override
    public void postString(String url, Map<String, String> params, String jsonString, final HttpRequestCallback callback) {
        // The url, params and JSON body are passed to NAPI unchanged. The HttpRequest object given
        // to each handler is not passed on to the tracker callback.
        NAPIModule.napi().postString(url, params, jsonString, new StringRequestHandler() {
            @Override
            public void onSuccess(@Nullable HttpRequest request, int code, String response) {
                // Each handler checks for a null callback, so a null callback still sends the
                // request but drops its outcome.
                if (callback == null) {
                    return;
                }
                callback.onSuccess(code, response);
            }

            @Override
            public void onFailed(@Nullable HttpRequest request, String reason, Throwable throwable) {
                if (callback == null) {
                    return;
                }
                callback.onFailed(reason, throwable);
            }

            @Override
            public void onCancel(@Nullable HttpRequest request) {
                if (callback == null) {
                    return;
                }
                callback.onCancel();
            }
        });
    }
}
