/*
 * Uploads the collected log to the server on a background task. The upload first calls start() on
 * each registered interceptor, forces a native flush, then builds form parameters from the
 * caller's map plus fixed keys. If the log file is missing or empty, it posts a one-line status
 * report with state 0. Otherwise it runs the file through the interceptors (working on a copy),
 * compresses it, posts it as a multipart file with state 1, and deletes the zip only after a 200
 * or 201 reply.
 */
package com.quaveza.perfmonitor.qculog;

import android.os.AsyncTask;
import android.os.Build;

import com.norvarel.framework.http.okhttp.OkHttpUtils;
import com.norvarel.framework.http.okhttp.callback.Callback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 日志管理类
 *
 */
public class CulogSalvage {

    static final String TAG = "SALVAGE";


    /**
     * @param appParams 业务方外部自定义的参数信息
     */
    public static void culogSalvage(Map<String, String> appParams) {

        // Gated only by isEnable, so this also runs when init stopped on a rooted device or dev
        // ROM; in that case the status branch reports the reason.
        if (!Culog.isEnable()) {
            return;
        }

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                // Interceptors are started before the flush and the upload, so they can prepare
                // before any file content is read.
                processStart();

                Culog.ins.flush();

                // The fixed keys are put after the caller's map, so ulogVersionCode and cmdId
                // always override caller values. taskId is added as "-1" only when the caller did
                // not supply one.
                Map<String, String> params = new HashMap<>(17);

                params.putAll(appParams);

                params.put("ulogVersionCode", "102");
                params.put("cmdId", "5");
                if (!params.containsKey("taskId")) {
                    params.put("taskId", "-1");
                }

                // Null values become empty strings before the map is handed to the HTTP builder.
                checkParams(params);

                CulogThread culogThread = CulogThread.getInstance();

                File file = new File(Culog.getDirPath() + Culog.NATIVE_FILE_NAME);
                try {

                    // Both a missing file and a zero-length file take the status branch, so a
                    // status report is sent instead of a file.
                    if (!file.exists() || file.length() <= 0) {

                        params.put("state", "0");
                        StringBuilder stringBuilder = new StringBuilder("culog status:");
                        stringBuilder.append(CulogProtocol.isCulogSuccess() ? "1" : "0")
                                .append(file.exists() ? " logFile length is zero" : " logFile is not exists")
                                .append("  disk is ").append(culogThread.isCanWrite())
                                .append("  isRoot: ").append(Culog.isRoot())
                                .append("  isDevRom: ").append(Culog.isDevRom())
                                .append("  tags: ").append(Build.TAGS);

                        params.put("data", stringBuilder.toString());

                        OkHttpUtils.post()
                                .params(params)
                                .url(Culog.getUploadUrl()).build().execute();

                        return;
                    }

                    // The interceptors see a temporary copy when one can be made, and their final
                    // output is what gets compressed.
                    File zipFile = FileUtil.compressFile(processInterceptor(file));

                    params.put("state", "1");
                    OkHttpUtils.post()
                            .addFile("data", zipFile.getName(), zipFile)
                            .headers(null)
                            .params(params)
                            .url(Culog.getUploadUrl()).build().execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            // A null response counts as code 998. Any status other than 200 or 201
                            // keeps the zip on disk.
                            int code = response == null ? 998 : response.code();
                            if (code == 200 || code == 201) {
                                FileUtil.safeDeleteFile(zipFile);
                            }
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(Object response, int id) {

                        }
                    });


                } catch (Exception e) {
                    // Any failure while building or sending the request is only printed, and the
                    // upload is dropped.
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Chains the interceptors: each salvageFile receives the file returned by the one before. With
     * interceptors A then B, the result is B.salvageFile(A.salvageFile(copy)). The copy is named
     * "<log>_temp" in the same directory; if copying fails, the interceptors get the live log file
     * itself.
     */
    private static File processInterceptor(File logFile) {

        List<CulogSalvageInterceptor> interceptors = Culog.ins.salvageInterceptorList;
        if (interceptors.isEmpty()) {
            return logFile;
        }

        File tempFile = new File(logFile.getParentFile(), logFile.getName() + "_temp");
        FileUtil.copyFile(logFile.getPath(), tempFile.getPath());
        if (tempFile.exists()) {
            logFile = tempFile;
        }

        for (CulogSalvageInterceptor interceptor : interceptors) {
            logFile = interceptor.salvageFile(logFile);
        }
        return logFile;
    }

    /**
     * Calls start() on each registered interceptor in list order; with none registered it does
     * nothing.
     */
    private static void processStart() {
        List<CulogSalvageInterceptor> interceptors = Culog.ins.salvageInterceptorList;
        if (interceptors.isEmpty()) {
            return;
        }

        for (CulogSalvageInterceptor interceptor : interceptors) {
            interceptor.start();
        }
    }

    /**
     * @brief 基础参数不能为null，转换为空串
     */
    protected static void checkParams(Map<String, String> maps) {
        // Replaces null values in place through Map.Entry.setValue, so keys are kept and only
        // values change.
        if (null == maps || maps.isEmpty()) {
            return;
        }

        Set<Map.Entry<String, String>> sets = maps.entrySet();
        for (Map.Entry<String, String> entry : sets) {
            if (null == entry.getValue()) {
                entry.setValue("");
            }
        }
    }
}
