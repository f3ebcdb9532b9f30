package com.norvarel.platform.datatracker;

import java.util.Map;

/**
 * What the app gives the tracker: names, addresses, the batching strategy and the HTTP transport.
 */
public interface IDataTrackerProvider {

    boolean isDebugMode();

    String getAppName();

    String getVestName();

    String getDefaultTopic();

    String getMemberId();

    long getGlobalTimestamp();

    String getServerAddress();

    String getCmdServerAddress();

    String getCmdTopic();

    IStrategy getTrackerStrategy();

    void postString(String url, Map<String, String> headers, String body, HttpRequestCallback callback);

    default String getInnoServerAddress() {
        return "";
    }

    default String getInnoTopic() {
        return null;
    }
}
