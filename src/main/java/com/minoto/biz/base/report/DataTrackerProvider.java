/*
 * Supplies the data tracker with this app's settings: app name, topics, member id, server
 * addresses, a batching strategy, and an HTTP post routed through NAPIModule. ReportConfig.isDebug
 * decides both the debug flag and which report address is used. postString adapts the NAPI string
 * handler to the tracker's callback.
 */
package com.minoto.biz.base.report;

import android.util.Log;

import com.norvarel.framework.http.napi.HttpRequest;
import com.norvarel.framework.http.napi.NAPIModule;
import com.norvarel.framework.http.napi.handler.StringRequestHandler;
import com.norvarel.platform.datatracker.HttpRequestCallback;
import com.norvarel.platform.datatracker.IDataTrackerProvider;
import com.norvarel.platform.datatracker.IStrategy;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;

import java.util.Map;

public class DataTrackerProvider implements IDataTrackerProvider {
    @Override
    public boolean isDebugMode() {
        return ReportConfig.isDebug();
    }

    @Override
    public String getAppName() {
        return LiveConfig.X_REPORT_APP_NAME;
    }

    @Override
    public String getDefaultTopic() {
        return LiveConfig.X_REPORT_TOPIC;
    }

    @Override
    public String getMemberId() {
        // The member id is the user id of the current account from QuAccountManager.
        return QuAccountManager.getInstance().getUserId();
    }

    @Override
    public long getGlobalTimestamp() {
        // Device clock time, so event times follow any change to the local clock.
        return System.currentTimeMillis();
    }

    @Override
    public String getServerAddress() {
        // Same test as isDebugMode, so debug mode sends to the debug address.
        return ReportConfig.isDebug() ? ReportConfig.REPORT_ADDRESS_DEBUG : ReportConfig.REPORT_ADDRESS;
    }

    @Override
    public IStrategy getTrackerStrategy() {
        // A new strategy on each call with fixed values: batch count 20, at most 20 events per
        // post, and a post period of 60 seconds.
        return new IStrategy() {
            @Override
            public int getBatchEventCount() {
                return 20;
            }

            @Override
            public int getPostMaxEventCount() {
                return 20;
            }

            @Override
            public long getPostPeriodSeconds() {
                return 60;
            }
        };
    }

    @Override
    public void postString(String url, Map<String, String> headers, String body, final HttpRequestCallback callback) {
        Log.d("DataTrackerProvider", "uid:" + headers.toString());
        NAPIModule.napi().postString(url, headers, body, new StringRequestHandler() {
            @Override
            public void onSuccess(HttpRequest request, int statusCode, String responseBody) {
                // Each handler method returns early without a callback, so the request still runs
                // but its result is dropped.
                if (callback == null) {
                    return;
                }
                callback.onSuccess(statusCode, responseBody);
            }

            @Override
            public void onFailed(HttpRequest request, String errorMessage, Throwable throwable) {
                if (callback == null) {
                    return;
                }
                callback.onFailed(errorMessage, throwable);
            }

            @Override
            public void onCancel(HttpRequest request) {
                if (callback == null) {
                    return;
                }
                callback.onCancel();
            }
        });
    }

    @Override
    public String getCmdServerAddress() {
        // The command channel has one address and topic, used in debug and release alike.
        return ReportConfig.REPORT_CMD_ADDRESS;
    }

    @Override
    public String getCmdTopic() {
        return ReportConfig.REPORT_CMD_TOPIC;
    }

    @Override
    public String getInnoServerAddress() {
        return "";
    }

    @Override
    public String getInnoTopic() {
        return null;
    }

    @Override
    public String getVestName() {
        return null;
    }
}
