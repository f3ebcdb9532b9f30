package com.minoto.api.api_oss;

import com.minoto.compmanager.IUquCompApi;

/**
 * 文件上传与下载接口
 */
public interface IOSSApi extends IUquCompApi {

    /**
     * 上传文件
     *
     * @param objectKey 远端文件标识
     * @param localPath 本地文件路径
     * @param callback  回调
     */
    void uploadFile(String objectKey, String localPath, IOSSCallback callback);

    /**
     * 下载文件
     *
     * @param objectKey 远端文件标识
     * @param localPath 本地文件路径
     * @param callback  回调
     */
    void downloadFile(String objectKey, String localPath, IOSSCallback callback);

    /**
     * 文件上传与下载接口定义
     */
    interface IOSSCallback {

        /**
         * 进度
         *
         * @param current 当前
         * @param total   总数
         */
        void onProgress(long current, long total);

        /**
         * 成功
         *
         * @param filePath 文件路径
         */
        void onSuccess(String filePath);

        /**
         * 失败
         */
        void onFailed();
    }
}
