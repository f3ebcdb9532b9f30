/*
 * Gates a resource download on a server threshold check and retries after a delay when the server
 * refuses. checkThreshold reports the request, sets the shared isWaiting flag and calls the
 * threshold API. An allowed or empty answer and any error all lead to FileManger.enableDownload,
 * while a refusal stores the server's retry interval and starts a timer that later calls
 * FileManger.retryAutoDownload.
 */
package com.valrotor.biz.gift.manager;

import com.minoto.biz.base.bean.DownloadBean;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;

public class UqDownloadManager {

    /**
     * Lazily created on the first getUqDownloadManager call and shared by all later callers.
     */
    private static UqDownloadManager uqDownloadManager;
    /**
     * Applies until the server sends its own interval with a refusal.
     */
    private int retryInterval = 300;
    private boolean isWaiting = false;

    public static UqDownloadManager getUqDownloadManager() {
        if (uqDownloadManager == null) {
            uqDownloadManager = new UqDownloadManager();
        }
        return uqDownloadManager;
    }

    public void checkThreshold(DownloadBean downloadBean){
        if(downloadBean == null){
            return;
        }
        ReportUtils.createBuild().event("allow_download_request")
                .appendExtendInfo("gift_sn",downloadBean.resId)
                .report();
        isWaiting = true;
        ApiManager.getInstance().getService(ApiService.class)
                .checkDownloadThreshold(downloadBean.resId)
                .compose(QuScheduler.composeThread())
                .subscribe(response -> {
                    ReportUtils.createBuild().event("allow_download_result")
                            .appendExtendInfo("gift_sn",downloadBean.resId)
                            .appendExtendInfo("enable_download", response == null? "false" : (response.allow? "true":"false"))
                            .appendExtendInfo("refuse_code",response != null ? (response.refuseCode  + "") : "")
                            .report();
                    // An empty response is treated the same as permission to download.
                    if (response != null) {
                        if(response.allow){
                            enableDownload(downloadBean);
                        }else{
                            retryInterval = response.retryInterval;
                            retry();
                        }
                    }else{
                        enableDownload(downloadBean);
                    }
                }, throwable -> {
                    ReportUtils.createBuild().event("allow_download_result")
                            .appendExtendInfo("gift_sn",downloadBean.resId)
                            .appendExtendInfo("enable_download","false")
                            .appendExtendInfo("refuse_code","-1")
                            .report();
                    // A failed request also enables the download, so errors never block it.
                    enableDownload(downloadBean);
                });
    }

    private void enableDownload(DownloadBean downloadBean){
        FileManger.getInstance().enableDownload(downloadBean);
        isWaiting = false;
    }

    private void retry(){
        isWaiting = true;
        // The interval is multiplied by 1000 for the timer, e.g. the default 300 gives 300000.
        RxTimer.timer(retryInterval * 1000,()->{
            isWaiting = false;
            FileManger.getInstance().retryAutoDownload();
        });
    }

    public boolean isWaiting() {
        return isWaiting;
    }
}
