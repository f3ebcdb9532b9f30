package com.norvarel.framework.multidown.real;

/**
 * Download progress; called on the download thread.
 */
public interface IDownCallback {
    void onStart(String url);

    void onProgress(long total, long current);

    void onFailed(Throwable e);

    void onSuccess(String destFilePath);
}
