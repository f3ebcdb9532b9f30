/*
 * Base for upload callbacks that turns byte progress into whole percentages, forwards each new
 * percentage to the subclass, and reports success or failure under one event name with a type of 1
 * or 2.
 */
package com.minoto.biz.message.bean.callback;

import com.minoto.api.api_oss.IOSSApi;
import com.minoto.biz.message.utils.ChatReportUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class OSSProgressCallback implements IOSSApi.IOSSCallback {

    private int currentProgress = -1;

    @Override
    public void onProgress(long progress, long total) {
        // Skips negative progress and a zero or negative total, which also prevents division by
        // zero.
        if(progress < 0 || total <= 0) {
            return;
        }
        // For example 512 of 2048 bytes gives 25; the stored value is capped at 100 below.
        int percent = (int)(progress * 100 / total);
        if(currentProgress != percent) {
            currentProgress = Math.min(100, percent);
            onProgressChange(currentProgress);
        }
    }

    @Override
    public void onSuccess(String url) {
        Map<String,String> params = new HashMap<>();
        params.put("type", "1");
        params.put("url",url);
        ChatReportUtils.report("chat_im_upload_image", false,params);
    }

    @Override
    public void onFailed() {
        Map<String,String> params = new HashMap<>();
        params.put("type", "2");
        // Stays -1 when no valid progress update arrived before the failure.
        params.put("progress",currentProgress+"");
        ChatReportUtils.report("chat_im_upload_image", false,params);
    }

    /**
     * 进度改变回调
     */
    protected abstract void onProgressChange(int progress);

}
