/*
 * Contract for sending a local file to a remote key, and for aborting that upload.
 */
package com.valrotor.biz_basemodule.uploader;

import com.qiniu.android.storage.UpCompletionHandler;

public interface IUqFileUploader {

    void uploadFile(String localFilePath, String remotePath, UpCompletionHandler completionHandler);

    void abortUpload();
}
