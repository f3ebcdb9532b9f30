/*
 * Zips a log folder off the main thread, uploads the archive through UqFileUploader under a
 * per-user or per-device remote path, and deletes the zip after a server-confirmed success.
 * uploadLogs builds the local and remote paths and decides whether the source logs survive, then
 * uploadFileFromPath checks, zips and uploads. Toasts, and copying the remote path to the
 * clipboard, happen only for non-silent calls. It also moves the current day's files from a fixed
 * external-storage log folder into the app's own log folder.
 */
package com.valrotor.biz.upload;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.norvarel.framework.core.utils.DeviceUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.UqCsvFormatStrategy;
import com.minoto.lib.base.utils.CompressUtil;
import com.minoto.lib.base.utils.FileUtils;
import com.valrotor.live.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

public class QuLogUploadUtils {

    /**
     * The remote folder is the logged-in user id, or the device code when there is none. Example:
     * folder D, timestamp T and no tag give D/log/android/T.zip, while tag "Turbo-PK" gives
     * D/log/android/T-Turbo-PK.zip and keeps the source files. The timestamp only goes down to the
     * minute, so two uploads with the same tag in one minute share a remote name.
     */
    public static void uploadLogs(String sourcePath, String tag,boolean isSilent){
        // 上传文件名，使用时间戳。服务上是按用户分文件夹放的
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm").format(new Date());
        String deviceCode = "";
        if(!TextUtils.isEmpty(QuAccountManager.getInstance().getUserId())){
            deviceCode = QuAccountManager.getInstance().getUserId();
        }else{
            deviceCode = DeviceUtil.getDeviceCode(ApplicationUtils.getApplication());
        }
        String zipSavePath = String.format("%s/%s-%s.zip", getZipSavePath(), QuAccountManager.getInstance().getUserId(), timeStamp);
        String uploadTargetPath = TextUtils.isEmpty(tag) ?
                String.format("%s/log/android/%s.zip", deviceCode, timeStamp) : String.format("%s/log/android/%s-%s.zip", deviceCode, timeStamp, tag);

        // PK日志上传后不删除源文件
        if ("Turbo-PK".equals(tag)) {
            uploadFileFromPath(sourcePath, zipSavePath, uploadTargetPath, isSilent, false);
        } else {
            uploadFileFromPath(sourcePath, zipSavePath, uploadTargetPath, isSilent, true);
        }
    }

    /**
     * With no files under sourcePath it only shows an optional "no file" toast and uploads
     * nothing.
     */
    private static void uploadFileFromPath(String sourcePath, String zipSavePath, String uploadTargetPath, boolean isSilent, boolean isDeleteSource) {
        if(FileUtils.hasFiles(sourcePath)){
            if (!isSilent) {
                ToastUtils.showCenterToast(R.string.biz_live_uploading, 3000);
            }
            // Zipping and uploading run on AsyncTask's shared executor, so this method returns
            // before either finishes.
            AsyncTask.execute(() -> {
                // 压缩日志文件
                String tempPath = CompressUtil.zip(sourcePath, zipSavePath, "");

                // A fresh uploader per call, so no abort flag carries over from an earlier upload.
                IUqFileUploader uploader = UqFileUploader.createInstance();
                // Success requires a JSON response with code 0 and success true. A null response,
                // a parse failure or any other value leaves the zip and the source files in place
                // and shows nothing. If tempPath is empty or missing, the uploader returns without
                // ever calling this handler.
                uploader.uploadFile(tempPath, uploadTargetPath, (key, responseInfo, response) -> {
                    int code = -1;
                    boolean success = false;
                    if (response != null) {
                        try {
                            code = response.getInt("code");
                            success = response.getBoolean("success");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (code == 0 && success) {
                        FileUtils.deleteFile(tempPath);
                        if (isDeleteSource) {
                            FileUtils.deleteFiles(sourcePath);
                        }

                        if (!isSilent) {
                            ToastUtils.showCenterToast(R.string.biz_live_upload_succeed, 3000);
                            // 把上传路径复制到剪贴板
                            copyToClipboard(ApplicationUtils.getApplication(), uploadTargetPath);
                        }

                    }
                });
            });

        } else {
            if (!isSilent) {
                ToastUtils.showCenterToast(R.string.biz_live_nofile_uploading, 3000);
            }
        }
    }

    /**
     * 把腾讯直播SDK当天的日志文件移动到自有日志文件夹
     */
    public static void moveTXLiveLogfiles() {
        // Only plain files directly in this folder are checked, and only those whose names contain
        // today's date in yyyyMMdd form are moved.
        String tencentLogPath = Environment.getExternalStorageDirectory() + "/log/tencent/liteav/";
        File sourcePathDir = new File(tencentLogPath);
        // listFiles returns null when the path is not a readable directory, so a missing folder
        // ends here as well.
        if (sourcePathDir.listFiles() == null || sourcePathDir.listFiles().length == 0) {
            return;
        }
        // 把当天日志移动到自有路径中去
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String currentDate = formatter.format(new Date());
        File[] subFiles = sourcePathDir.listFiles();
        for (int i = 0; i < subFiles.length; i++) {
            File subFile = subFiles[i];
            if (subFile.isFile()) {
                String name = subFile.getName();
                if (!TextUtils.isEmpty(name)) {
                    if (name.contains(currentDate)) {
                        String desPath = UqCsvFormatStrategy.getAllLogPath() + "/txlive";
                        FileUtils.createDir(desPath);
                        FileUtils.moveFileTo(tencentLogPath + name, desPath + "/" + name);
                    }
                }
            }
        }
    }

    /**
     * Returns false without touching the clipboard on a null context or empty text; otherwise it
     * sets the text under the label "msg" and returns true.
     */
    public static boolean copyToClipboard(Context context, String mText) {
        if (context == null || TextUtils.isEmpty(mText)) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("msg", mText);
        clipboard.setPrimaryClip(clip);
        return true;
    }

    public static String getAllLogPath(){
        return UqCsvFormatStrategy.getAllLogPath();
    }

    public static String getPkLogPath(){
        return UqCsvFormatStrategy.getPkLogPath();
    }

    /**
     * Local folder where uploadLogs writes each zip before uploading it.
     */
    public static String getZipSavePath(){
        return UqCsvFormatStrategy.getLogZipPath();
    }
}
