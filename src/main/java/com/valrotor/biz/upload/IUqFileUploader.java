/*
 * Contract for uploading one local file under a remote name, with cancellation.
 */
package com.valrotor.biz.upload;

import com.qiniu.android.storage.UpCompletionHandler;

public interface IUqFileUploader {
    void uploadFile(String fileLocalPath, String fileRemoteName, UpCompletionHandler callback);

    void abortUpload();
}
