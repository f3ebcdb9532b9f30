package com.minoto.biz.message.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.minoto.api.api_oss.IOSSApi;
import com.minoto.api.chat.IChatApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.compmanager.BaseComp;
import com.minoto.compmanager.UquCompManager;

import java.io.File;
import java.util.Locale;

/**
 * Chat media through the OSS component: voice and image uploads, voice downloads into the cache.
 */
public class ModuleOSSUtils {

    public static void uploadChatAudioFile(String localPath, IOSSApi.IOSSCallback callback) {
        upload("chat/voice", localPath, callback);
    }

    public static void uploadChatImageFile(String localPath, IOSSApi.IOSSCallback callback) {
        upload("chat/image", localPath, callback);
    }

    /**
     * Downloads once into cache/chat_voice; a file already there is answered at once.
     */
    public static void downloadChatAudioFile(String url, IOSSApi.IOSSCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onFailed();
            return;
        }
        File dir = new File(ApplicationUtils.getApplication().getCacheDir(), "chat_voice");
        if (!dir.exists() && !dir.mkdirs()) {
            callback.onFailed();
            return;
        }
        File file = new File(dir, EncryptUtils.encryptMD5ToString(url) + extension(url));
        if (file.exists() && file.length() > 0) {
            callback.onSuccess(file.getAbsolutePath());
            return;
        }
        IOSSApi ossApi = getOSSApi();
        if (ossApi == null) {
            callback.onFailed();
            return;
        }
        ossApi.downloadFile(url, file.getAbsolutePath(), callback);
    }

    /**
     * The object key is folder/userId_time.ext, e.g. chat/voice/1024_1700000000000.m4a.
     */
    private static void upload(String folder, String localPath, IOSSApi.IOSSCallback callback) {
        IOSSApi ossApi = getOSSApi();
        if (ossApi == null || TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
            callback.onFailed();
            return;
        }
        String objectKey = String.format(Locale.US, "%s/%s_%d%s", folder,
                QuAccountManager.getInstance().getUserId(), System.currentTimeMillis(), extension(localPath));
        ossApi.uploadFile(objectKey, localPath, callback);
    }

    private static String extension(String path) {
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        return dot > slash && dot > 0 ? path.substring(dot) : "";
    }

    /**
     * Null while only the empty OSS component is registered.
     */
    private static IOSSApi getOSSApi() {
        BaseComp comp = UquCompManager.getModule(IOSSApi.class, IChatApi.class);
        return comp instanceof IOSSApi ? (IOSSApi) comp : null;
    }
}
