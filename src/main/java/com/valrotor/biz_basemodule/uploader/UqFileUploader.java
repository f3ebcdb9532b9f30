/*
 * Uploads a local file to Qiniu storage in two asynchronous steps. uploadFile checks its inputs,
 * then asks the server for an upload token for remotePath, and on success configures a Qiniu
 * UploadManager and puts the file under that key. The outcome reaches the caller only through the
 * given UpCompletionHandler. abortUpload sets a per-instance flag that the upload's cancellation
 * signal reads, and createInstance builds a new uploader on each call.
 */
package com.valrotor.biz_basemodule.uploader;

import android.text.TextUtils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.valrotor.biz.api.OthersApi;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.biz_basemodule.utils.FileUtils;
import com.valrotor.biz_basemodule.utils.RequestParams;
import com.valrotor.common_define.beans.UpTokenBean;
import com.valrotor.networks.callback.RemoteApiCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class UqFileUploader implements IUqFileUploader {
    private static final String TAG = "UqFileUploader";

    private Disposable mDisposable4Token;
    /**
     * Read by the cancellation signal in upload2QiNiu; abortUpload sets it and nothing here clears
     * it.
     */
    private boolean mAbort = false;

    public static IUqFileUploader createInstance() {
        UqFileUploader uploader = new UqFileUploader();
        uploader.init();

        return uploader;
    }

    protected UqFileUploader() {
    }

    @Override
    public void uploadFile(String localFilePath, String remotePath, UpCompletionHandler completionHandler) {
        // Empty paths or a local file that does not exist end the call here without invoking
        // completionHandler.
        if(TextUtils.isEmpty(localFilePath) || TextUtils.isEmpty(remotePath) || !FileUtils.isFileExist(localFilePath)) {
            return;
        }

        doUploading(localFilePath, remotePath, completionHandler);
    }

    @Override
    public void abortUpload() {
        // The flag is set first so an upload that is already running sees the cancellation even
        // when no token request is pending.
        mAbort = true;
        if(mDisposable4Token != null && !mDisposable4Token.isDisposed()) {
            mDisposable4Token.dispose();
            mDisposable4Token = null;
        }
    }

    private void init() {

    }

    private void doUploading(String localFilePath, String remotePath, UpCompletionHandler completionHandler) {
        //1.request up-token
        requestQiNiuToken(localFilePath, remotePath, completionHandler);
    }


    private void requestQiNiuToken(final String localFilePath, final String remotePath, final UpCompletionHandler completionHandler) {
        // Continues to the actual upload only once the token callback succeeds with a body.
        OthersApi.requestUploadToken(RequestParams.getUpTokenParams(remotePath, 1), new RemoteApiCallBack<UpTokenBean>() {

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A failed token request is reported as a completion with an empty key and null
                // info and response, and the handler may be null.
                if(completionHandler != null) {
                    completionHandler.complete("", null, null);
                }
            }

            @Override
            public void onSuccess(UpTokenBean body) {
                if(body != null) {
                    upload2QiNiu(localFilePath, remotePath, body.getUploadToken(), body.getUploadUrl(), completionHandler);
                } else {
                    if(completionHandler != null) {
                        completionHandler.complete("", null, null);
                    }
                }
            }
        });
    }

    private void upload2QiNiu(String localFilePath, String remotePath, String upToken, String url,  final UpCompletionHandler completionHandler) {
        String[] customizeHost = new String[1];
        customizeHost[0] = url;

        // An empty url falls back to the predefined zone0; otherwise the returned url becomes the
        // single custom upload host.
        FixedZone zone = TextUtils.isEmpty(url) ? FixedZone.zone0 : new FixedZone(customizeHost);
        // Files above the 1 MiB put threshold are sent in 512 KiB chunks, so a 3 MiB file goes up
        // as 6 chunks of 524,288 bytes.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .recorder(null)           // recorder分片上传时，已上传片记录器
                .zone(zone)                   // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        // Keys starting with "x:" are Qiniu custom variables sent with the upload, here tagging it
        // with the current user id and a fixed action.
        Map<String, String> param = new HashMap<>();
        param.put("x:userId", UqAccountManager.getInstance().getUserId());
        param.put("x:action", "LogUpload");

        UpProgressHandler progressHandler = (key, percent) -> {
        };
        // Qiniu polls this during the transfer, so an abortUpload call after put has started still
        // cancels it.
        UpCancellationSignal cancellationSignal = () -> {
            return mAbort;
        };

        // Arguments in order: custom params, an empty mime type, CRC check off, the progress
        // handler and the cancellation signal.
        UploadOptions option = new UploadOptions(param, "", false, progressHandler, cancellationSignal);
        UploadManager uploadManager = new UploadManager(config);

        // remotePath is the storage key, and success or failure is delivered asynchronously
        // through completionHandler.
        uploadManager.put(localFilePath, remotePath, upToken, completionHandler, option);
    }


}
