/*
 * Uploads one file to Qiniu cloud storage in two steps: it asks the app's API for an upload token
 * and upload host, then passes the file to a Qiniu UploadManager with that token. On the upload
 * path the caller's completion handler goes straight to Qiniu. When the token request fails or
 * returns nothing, the handler is called with an empty key and null info and response. A
 * per-instance abort flag feeds Qiniu's cancellation signal.
 */
package com.valrotor.biz.upload;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.UpTokenBean;
import com.minoto.biz.base.bean.UploadTokenRequestBean;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.utils.FileUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UqFileUploader implements IUqFileUploader {

    private static final String TAG = UqFileUploader.class.getSimpleName();

    /**
     * Read by isCancelled in upload2QiNiu. Once set it stays true, so every later upload on this
     * instance is cancelled too.
     */
    private boolean mAbort = false;

    private Disposable mDisposable4Token;

    // 构造方法
    protected UqFileUploader() {}

    // 创建实例
    public static IUqFileUploader createInstance() {
        // Each call builds a new instance with its own abort flag.
        UqFileUploader instance = new UqFileUploader();
        instance.init();
        return instance;
    }

    // 上传文件
    @Override
    public void uploadFile(String fileLocalPath, String fileRemoteName, UpCompletionHandler callback) {

        // An empty local path, an empty remote name or a missing local file makes this return
        // without calling the callback at all.
        boolean isContentIllegal = TextUtils.isEmpty(fileLocalPath) || TextUtils.isEmpty(fileRemoteName);
        if (isContentIllegal || !FileUtils.isFileExist(fileLocalPath)) {
            return;
        }

        doUploading(fileLocalPath, fileRemoteName, callback);
    }

    @Override
    public void abortUpload() {
        // Takes effect through isCancelled, which also covers an upload that starts after this
        // call once the token arrives.
        mAbort = true;
        if (mDisposable4Token != null && !mDisposable4Token.isDisposed()) {
            mDisposable4Token.dispose();
            mDisposable4Token = null;
        }
    }

    private void doUploading(String fileLocalPath, String fileRemoteName, UpCompletionHandler callback) {
        requestQiNiuToken(fileLocalPath, fileRemoteName, callback);
    }

    // 获取七牛云的上传token
    private void requestQiNiuToken(final String filePath, final String fileRemoteName, UpCompletionHandler callback) {
        UploadTokenRequestBean bean = new UploadTokenRequestBean();
        bean.setFileName(fileRemoteName);
        bean.setIdType(1);
        List<String> customParams = new ArrayList<>();
        customParams.add("userId");
        customParams.add("action");
        customParams.add("idCardType");
        customParams.add("dynamicSecretId");
        customParams.add("dynamicType");
        customParams.add("dynamicOrderNo");
        bean.setCustomParams(customParams);
        String json = new Gson().toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        ApiManager.getInstance().getService(ApiService.class).uploadToken(requestBody)
                .compose(QuScheduler.composeThread()).subscribe(new HttpSubscriber<UpTokenBean>() { //完成整个上传过程
                    @Override
                    public void onNext(UpTokenBean upTokenBean) {
                        if (upTokenBean != null) {
                            upload2QiNiu(filePath, fileRemoteName, upTokenBean.getUploadToken(), upTokenBean.getUploadUrl(),
                                    callback);
                        } else {
                            if (callback != null) {
                                callback.complete("", null, null);
                            }
                        }
                    }

                    @Override
                    protected void onApiError(int errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.complete("", null, null);
                        }
                    }
                });
    }

    /**
     * The returned URL is the only host in the FixedZone, so every request goes to it. Files above
     * 1 MiB (1048576 bytes) are sent in 512 KiB chunks; for example, a 3 MiB zip goes as 6 chunks.
     * With no recorder, uploaded chunks are not remembered between attempts.
     */
    private void upload2QiNiu(String filePath, String fileRemoteName, String token, String uploadUrl, UpCompletionHandler callback) {
        String[] ipList = new String[]{uploadUrl};
        FixedZone fixedZone = new FixedZone(ipList);

        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)  // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时，单位秒
                .useHttps(true)  // 是否使用https上传域名
                .responseTimeout(60) // 服务器响应超时，单位秒
                .recorder(null)  // recorder分片上传时，已上传片记录器
                .zone(fixedZone) // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();

        UpCompletionHandler completionCallback = callback;

        // The x: prefix marks these as Qiniu custom variables; they tag the upload with the
        // current user id and the action name.
        Map<String, String> map = new HashMap<>();   //custom params
        map.put("x:userId", QuAccountManager.getInstance().getUserId());
        map.put("x:action", "LogUpload");
        // Empty MIME type and no CRC check. Progress is ignored, and cancellation follows mAbort.
        UploadOptions uploadOptions = new UploadOptions(map, "", false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // do nothing here
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return mAbort;
            }
        });

        // Each upload gets a new UploadManager built from the configuration above.
        UploadManager uploadManager = new UploadManager(config);
        uploadManager.put(filePath, fileRemoteName, token, completionCallback,
                uploadOptions);
    }

    /**
     * Called by createInstance right after construction; it does nothing.
     */
    private void init() {
    }
}
