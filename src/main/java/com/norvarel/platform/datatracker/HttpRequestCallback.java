package com.norvarel.platform.datatracker;

/**
 * Result of one post made through IDataTrackerProvider.postString.
 */
public interface HttpRequestCallback {

    void onSuccess(int statusCode, String responseBody);

    void onFailed(String errorMessage, Throwable throwable);

    void onCancel();
}
