/*
 * Downloads gift animation zip files one after another, unzips them into the gift animation
 * directory, and tells the rest of the app through EventBus when an animation is ready to play.
 * initGiftAnimAutoDownload fills a queue with gifts whose animation is not yet on disk.
 * autoNextAnim takes the head of that queue and downLoadGiftAnim starts it and tags it in
 * mDownloadingList. On completion the zip is unzipped and removed from the downloader, and the
 * delete callback calls autoNextAnim again, so each finished or failed task pulls in the next one.
 * pauseAllDownload and resumeDownload gate the chain through forbidAutoDownload, and each step
 * reports its status through ReportUtils.
 */
package com.valrotor.biz.gift.manager;

import android.content.Context;
import android.text.TextUtils;

import com.norvarel.framework.core.utils.NetworkUtil;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.CompleteGiftAnimationDownLoadEvent;
import com.minoto.biz.base.bean.DownloadBean;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.event.DownloadArEffect;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.OSUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.CompressUtil;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.valrotor.biz.gift.util.GiftUtils;
import com.valrotor.live.app.LiveApp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

public class FileManger {
    /**
     * Tag stored in mDownloadingList for URLs started by downLoadGiftAnim; the completed callback
     * only unzips URLs carrying this tag.
     */
    private static final int TYPE_GIFT_ANIMATION = 1;//礼物特效
    public static final String TAG = "FileManger";
    private Context mContext;
    /**
     * downLoading
     */
    private Map<String, Integer> mDownloadingList = new HashMap<>();

    /**
     * Lets the reporting methods put a gift_sn next to a URL; URLs with no entry are reported with
     * an empty gift_sn.
     */
    private Map<String,String> giftPairsMap=new HashMap<>();  //zipUrl -> giftSn

    /**
     * 等待下载在app初始化以前可以添加到
     */
    private ArrayList<DownloadBean> mGiftAnimAutoDownloadList = new ArrayList<>();
    /**
     * 为 true 时禁止自动下载
     */
    private boolean forbidAutoDownload = false;


    /**
     * Created lazily on the first getInstance call and kept for the process lifetime.
     */
    private static FileManger sFileManager;

    /**
     * GiftUtils is initialised with the application context here, so its directory helpers work
     * for every later call on this instance.
     */
    FileManger() {
        mContext = LiveApp.get();
        GiftUtils.initUtils(mContext);
    }

    public static FileManger getInstance() {
        if (sFileManager == null) {
            sFileManager = new FileManger();
        }
        return sFileManager;
    }


    /**
     * Copies recursively: a non-empty list result from the assets manager is treated as a
     * directory, which is created and walked; otherwise the path is opened as a single file. For
     * example, oldPath "a/b" holding "0.png" creates newPath and copies "a/b/0.png" to newPath +
     * "/0.png". Any exception is printed and swallowed, so callers must check the target
     * themselves.
     */
    protected static void copyFilesFromAssets(Context context, String oldPath, String newPath) {
        try {
            String[] fileNames = context.getAssets().list(oldPath);//获取assets目录下的所有文件及目录名
            if (fileNames.length > 0) {//如果是目录
                File file = new File(newPath);
                file.mkdirs();//如果文件夹不存在，则递归
                for (String fileName : fileNames) {
                    copyFilesFromAssets(context, oldPath + "/" + fileName, newPath + "/" + fileName);
                }
            } else {//如果是文件
                InputStream is = context.getAssets().open(oldPath);
                FileOutputStream fos = new FileOutputStream(new File(newPath));
                byte[] buffer = new byte[1024];
                int byteCount;
                while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节
                    fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
                }
                fos.flush();//刷新缓冲区
                is.close();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Must run before any download call. The configuration allows two parallel tasks, five retries
     * and a 15000 ms (1000 * 15) connect timeout. It registers one global status listener that
     * drives unzip, reporting and the queue chain.
     */
    public void initFileDownloader() {
        FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(mContext);
        builder.configFileDownloadDir(GiftUtils.getDownloadDir());
        builder.configDownloadTaskSize(2);
        builder.configRetryDownloadTimes(5);
        builder.configDebugMode(LiveConfig.get().isDebug());
        builder.configConnectTimeout(1000 * 15); // 连接超时15秒
        FileDownloader.init(builder.build());
        FileDownloader.registerDownloadStatusListener(new OnFileDownloadStatusListener() {

            @Override
            public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {

            }

            @Override
            public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {

            }

            @Override
            public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
                // Status 0 is reported as soon as a task is prepared, before any bytes arrive.
                if(downloadFileInfo!=null){
                    reportGiftDownload(downloadFileInfo.getUrl(),0,"prepared");
                }
            }

            @Override
            public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {

            }

            @Override
            public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {

            }

            @Override
            public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
                if (downloadFileInfo != null) {
                    QuLogUtils.d(TAG, "onFileDownloadStatusCompleted : " + downloadFileInfo.getFilePath()
                            + " Url：" + downloadFileInfo.getUrl());
                    // containsKey is checked first, so the Integer returned by get is never null
                    // when it is unboxed for the comparison.
                    if (mDownloadingList.containsKey(downloadFileInfo.getUrl()) &&
                            mDownloadingList.get(downloadFileInfo.getUrl()) == FileManger.TYPE_GIFT_ANIMATION) {
                        // The animation id derived from the URL decides where the unzipped result
                        // is looked up later in getGiftAnimationFilePathByAnimationId.
                        completeGiftAnimationDownLoad(GiftUtils.getAnimationIdFromUrl(downloadFileInfo.getUrl()), downloadFileInfo.getFilePath()
                        ,downloadFileInfo.getUrl(),downloadFileInfo.getDownloadedSizeLong(),downloadFileInfo.getFileSizeLong());

                    } else {
                        // Gift animation zips are removed once the unzip started above finishes.
                        // Other files pass false so they stay on disk. The delete callback still
                        // runs autoNextAnim, which chains the next queued download.
                        deleteFromDownLoader(downloadFileInfo.getUrl(), false);
                    }
                }
            }

            @Override
            public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason) {
                if(failReason!=null){
                    QuLogUtils.d(TAG, "onFileDownloadStatusFailed :" +  " Url：" + url + " failReason.getMessage:" +
                            failReason.getMessage());
                }

                // Passing true removes the partial file, so a later attempt starts from scratch;
                // the delete callback also advances the queue, so a failure does not stall the
                // chain.
                deleteFromDownLoader(url, true);

                // Failure reports include the full reason string built by getFailReason.
                reportGiftDownload(url,2,getFailReason(failReason));
            }
        });
    }

    /**
     * 从下载列表和下载器中移除，完成后继续下一个自动下载
     *
     * @param url
     * @param deleteDownloadedFileInPath
     */
    private void deleteFromDownLoader(final String url, final boolean deleteDownloadedFileInPath) {
        // The tag is dropped before the async delete, so a later downLoadGiftAnim for the same URL
        // counts as a fresh start.
        synchronized (mDownloadingList) {
            if (mDownloadingList.containsKey(url)) {
                mDownloadingList.remove(url);
            }
        }
        // Success and failure callbacks both call autoNextAnim, so the next queued download starts
        // whether or not the delete worked.
        FileDownloader.delete(url, deleteDownloadedFileInPath, new OnDeleteDownloadFileListener() {
            @Override
            public void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileInfo) {

            }

            @Override
            public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileInfo) {
                QuLogUtils.d(TAG, "onDeleteDownloadFileSuccess " + url);
                autoNextAnim();
            }

            @Override
            public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, DeleteDownloadFileFailReason deleteDownloadFileFailReason) {
                if (deleteDownloadFileFailReason != null && downloadFileInfo != null) {
                    QuLogUtils.d(TAG, "onDeleteDownloadFileFailed  deleteDownloadedFileInPath" + deleteDownloadedFileInPath
                            + " failReason:" + deleteDownloadFileFailReason.getMessage());
                }
                autoNextAnim();
            }
        });
    }

    /**
     * Releases the downloader; initGiftAnimAutoDownload calls initFileDownloader again if isInit
     * reports it is not initialised.
     */
    public void releaseFileDownloader() {
        FileDownloader.release();
    }

    /**
     * Resets the tags, the queue and the pause flag, then queues each big gift that has a zipUrl,
     * whose animation is not on disk (getGiftAnimExist is 0) and that DownloadBean.equals does not
     * find already queued. AR gifts are handled on their own and only get a DownloadArEffect
     * event.
     */
    public void initGiftAnimAutoDownload(List<Gift> giftList) {
        if (!FileDownloader.isInit()) {
            initFileDownloader();
        }

        // Clearing the tags means a download that is still running from before is no longer
        // treated as a gift animation when it completes, so it takes the else branch in the
        // completed callback.
        mDownloadingList.clear();
        mGiftAnimAutoDownloadList.clear();
        forbidAutoDownload = false;

        List<Gift> bigGiftList = GiftHelper.getInstance().getBigGiftList(giftList);

        if (!DataUtils.isEmpty(bigGiftList)) {
            for (Gift gift : bigGiftList) {
                // A null entry ends the loop, so gifts after it in bigGiftList are not queued.
                if (gift == null) {
                    break;
                }

                String giftSn;
                // otherSn, when non-empty, replaces giftSn as the key used in reports and in the
                // queued bean.
                if(TextUtils.isEmpty(gift.otherSn)){
                    giftSn = gift.giftSn;
                }else{
                    giftSn = gift.otherSn;
                }
                DownloadBean downloadBean = new DownloadBean( giftSn,gift.zipUrl,gift.isHighFrequency);
                if (!TextUtils.isEmpty(gift.zipUrl) && GiftUtils.getGiftAnimExist(gift.zipUrl) == 0
                        && !mGiftAnimAutoDownloadList.contains(downloadBean)) {
                    mGiftAnimAutoDownloadList.add(downloadBean);
                    giftPairsMap.put(gift.zipUrl,giftSn);
                }
            }

            // Starts the chain once; each later step is triggered from the delete callbacks.
            autoNextAnim();
        }
         // This loop skips null entries instead of stopping at them, and posts one
         // DownloadArEffect per AR gift with a non-empty arUrl.
         if(!EmptyCheckUtils.isListEmpty(bigGiftList)){
             for(int i=0;i<bigGiftList.size();i++){
                 Gift data = bigGiftList.get(i);
                 if(data!=null && data.isArGift()){
                     if(!TextUtils.isEmpty(data.arUrl)){
                         EventBus.getDefault().post(new DownloadArEffect(data.arUrl));
                     }
                 }
             }
         }


    }


    /**
     * 根据url查找giftSn
     * @param zipUrl
     * @return
     */
    private String findGiftSnByUrl(String zipUrl){
        // Returns "" for an empty URL or a URL with no mapping, never null, so the report map
        // always gets a value.
        if(!TextUtils.isEmpty(zipUrl)){
            String giftSn =giftPairsMap.get(zipUrl);
            if(!TextUtils.isEmpty(giftSn)){
                return  giftSn;
            }
        }
        return "";
    }


    /**
     *
     * @param zipUrl
     * @param downloadStatus 0:prepared; 1:success; 2:fail;
     */
    private void reportGiftDownload(String zipUrl,int downloadStatus,String msg){
        // gift_url is added only for failures (status 2); zipType is "1" when GiftUtils sees an
        // mp4 URL and "0" otherwise.
        HashMap<String,String> eventParam =new HashMap<>(6);
        // A fixed id string "10000" is sent when no user is logged in.
        eventParam.put("user_id", QuAccountManager.getInstance().isLogin() ? QuAccountManager.getInstance().getUserId() : "10000");
        if(downloadStatus==2){
            eventParam.put("gift_url",zipUrl==null?"":zipUrl);
        }
        eventParam.put("gift_sn",findGiftSnByUrl(zipUrl));
        eventParam.put("gift_status",downloadStatus+"");
        eventParam.put("download_reason",msg==null?"":msg+"");
        eventParam.put("zipType", GiftUtils.isMp4Url(zipUrl)?"1":"0");
        ReportUtils.reportEventDelayToApp("/page/live","gift_download_status",eventParam);
    }


    /**
     * 礼物下载成功的情况下，上报下载大小和文件大小
     * @param zipUrl
     * @param downloadStatus
     * @param msg
     * @param downloadedSizeLong
     * @param fileSizeLong
     */
    private void reportGiftDownloadSuccess(String zipUrl,int downloadStatus,String msg,long downloadedSizeLong, long fileSizeLong){
        // Same event as reportGiftDownload, but it adds the downloaded and total byte counts and
        // leaves out gift_url.
        HashMap<String,String> eventParam =new HashMap<>(6);
        eventParam.put("user_id", QuAccountManager.getInstance().isLogin() ? QuAccountManager.getInstance().getUserId() : "10000");
        eventParam.put("gift_sn",findGiftSnByUrl(zipUrl));
        eventParam.put("gift_status",downloadStatus+"");
        eventParam.put("download_reason",msg==null?"":msg+"");
        eventParam.put("zipType",GiftUtils.isMp4Url(zipUrl)?"1":"0");
        eventParam.put("downloadedSize",downloadedSizeLong+"");
        eventParam.put("fileSize",fileSizeLong+"");
        ReportUtils.reportEventDelayToApp("/page/live","gift_download_status",eventParam);
    }

    /**
     * Builds "type;message", then appends ";" plus the message of cause and of originalCause when
     * each is present. For example, a reason with message "timeout" and one cause with message
     * "reset" gives the type followed by ";timeout;reset". A null cause message is appended as the
     * text "null" by StringBuilder.
     */
    private String getFailReason(OnFileDownloadStatusListener.FileDownloadStatusFailReason failReason){
        if(failReason==null){
            return "null reason";
        }
        StringBuilder reason =new StringBuilder();
        reason.append(failReason.getType());
        String message = failReason.getMessage();
        reason.append(";");
        reason.append(message==null?"":message);

        Throwable cause = failReason.getCause();
        if(cause!=null){
            reason.append(";");
            reason.append(cause.getMessage());
        }
        Throwable originalCause = failReason.getOriginalCause();
        if(originalCause!=null){
            reason.append(";");
            reason.append(originalCause.getMessage());
        }

        return reason.toString();
    }


    /**
     * 启动下一个动画
     */
    private void autoNextAnim() {
        // Stops when free space is known and below 1 GiB. For example, 838,860,800 bytes / 1024 /
        // 1024 / 1024 = 0, so the method returns; 5 GiB gives 5 and it goes on. A size of 0 or
        // less skips this check.
        long sdAvailableSize = OSUtils.getSDAvailableSize();
        if (sdAvailableSize > 0 && sdAvailableSize / 1024 / 1024 / 1024 < 1) {
            return;
        }

        // Three gates must all pass: UqDownloadManager is not waiting, auto download is not
        // forbidden, and NetworkUtil reports network type 1.
        if (!UqDownloadManager.getUqDownloadManager().isWaiting() && !forbidAutoDownload && NetworkUtil.getNetworkType(mContext) == 1) {

            // Existing downloader tasks take priority over the queue: only zip URLs are looked at,
            // a task with status 6 is restarted, and a task with status 1, 2, 3 or 4 stops the
            // method, so the chain starts nothing new while such a task exists.
            List<DownloadFileInfo> queryAll = FileDownloader.getDownloadFiles();
            if (queryAll != null && queryAll.size() > 0) {
                for (DownloadFileInfo downloadFileInfo : queryAll) {
                    if(!GiftUtils.isZipUrl(downloadFileInfo.getUrl())){
                        continue;
                    }

                    if (downloadFileInfo.getStatus() == 6) { // 暂停了，重新开始
                        QuLogUtils.d(TAG, "DOWNLOAD_STATUS_PAUSED reStart " + downloadFileInfo.getUrl());
                        downLoadGiftAnim(downloadFileInfo.getUrl());
                        return;
                    }
                    // 已有任务在进行中，不再启动新的下载
                    if (downloadFileInfo.getStatus() == 4 ||
                            downloadFileInfo.getStatus() == 2 ||
                            downloadFileInfo.getStatus() == 3 ||
                            downloadFileInfo.getStatus() == 1) {
                        return;
                    }
                }
            }
            // Only the head of the queue is considered. A high-frequency bean is started and
            // removed at once. Any other bean is passed to checkThreshold and stays at the head
            // until enableDownload removes it.
            if (mGiftAnimAutoDownloadList.size() > 0) {
                if (GiftUtils.getGiftAnimExist(mGiftAnimAutoDownloadList.get(0).downloadUrl) == 0) {
                    DownloadBean downloadBean = mGiftAnimAutoDownloadList.get(0);
                    if (downloadBean.isHighFrequency) {
                        downLoadGiftAnim(downloadBean.downloadUrl);
                        mGiftAnimAutoDownloadList.remove(downloadBean);
                    }else{
                        UqDownloadManager.getUqDownloadManager().checkThreshold(downloadBean);
                    }
                } else {
                    // A head whose animation already exists is dropped and the method recurses, so
                    // a run of finished entries is skipped in one call.
                    mGiftAnimAutoDownloadList.remove(0);
                    autoNextAnim();
                }
            }
        }
    }

    /**
     * The flag is set even when the downloader is not initialised, so autoNextAnim stays blocked
     * until resumeDownload.
     */
    public void pauseAllDownload() {
        forbidAutoDownload = true;
        if (FileDownloader.isInit()) {
            FileDownloader.pauseAll();
        }
    }

    /**
     * Clears the flag and restarts the chain; tasks paused by pauseAll are picked up through the
     * status 6 branch in autoNextAnim.
     */
    public void resumeDownload() {
        forbidAutoDownload = false;
        autoNextAnim();
    }

    /**
     * 下载礼物动画文件
     *
     * @param url
     */
    public void downLoadGiftAnim(String giftSn,String url) {
        if(!TextUtils.isEmpty(giftSn)&& !TextUtils.isEmpty(url)){
            giftPairsMap.put(url,giftSn);
        }

        downLoadGiftAnim(url);
    }


    /**
     * Starts or resumes one download. An empty URL or an animation already on disk only advances
     * the chain, so a bad queue entry does not block later ones.
     */
    public void downLoadGiftAnim(String url) {

        if (TextUtils.isEmpty(url)) {
            autoNextAnim();
            return;
        }

        boolean exist = GiftUtils.getGiftAnimExist(url) == 1;
        if (exist) {
            autoNextAnim();
            return;
        }

        DownloadFileInfo downloadFileInfo = FileDownloader.getDownloadFile(url);
        // An untagged URL is started and tagged. A tagged URL is started again only when its
        // status is 6; any other tagged state is left alone, so repeat calls do not create
        // duplicate tasks.
        if (!mDownloadingList.containsKey(url)) { // 新添加下载
            FileDownloader.start(url);
            QuLogUtils.d(TAG, url + "start/continue a download!!");
            mDownloadingList.put(url, TYPE_GIFT_ANIMATION);

        } else {
            if (downloadFileInfo != null && downloadFileInfo.getStatus() == 6) {
                // 暂停状态，开始下载
                QuLogUtils.d(TAG, url + " restart downloading....");
                FileDownloader.start(url);
            } else {
                // 已经下载过
                QuLogUtils.d(TAG, url + " already in downloading....");
            }
        }
    }

    /**
     * 获取礼物动画播放路径
     *
     * @param url
     * @return
     */
    public String getGiftAnimationFilePath(String url) {
        // Resolves through the animation id, so it returns null whenever
        // getGiftAnimationFilePathByAnimationId does.
        return getGiftAnimationFilePathByAnimationId(GiftUtils.getAnimationIdFromUrl(url));
    }

    /**
     * 获取礼物动画播放路径
     *
     * @param animationId
     * @return
     */
    public String getGiftAnimationFilePathByAnimationId(String animationId) {
        // Builds the animation dir plus the id, adding ".mp4" when the id is an mp4 id. For
        // example, an mp4 id "abc" gives dir + "abc.mp4". Returns null for a null id or a path
        // that does not exist.
        if (animationId != null) {
            File davinciAnim = new File(GiftUtils.getGiftAnimationDir() + animationId +(GiftUtils.isMp4AnimationId(animationId)?".mp4":""));
            if (davinciAnim.exists()) {
                return davinciAnim.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * 前段下载完成后调用,解压缩，发送礼物动画下载完成Event
     *
     * @param animationId
     * @param zipPath
     */
    private void completeGiftAnimationDownLoad(final String animationId, final String zipPath,final String url,final long downloadedSizeLong,final long fileSizeLong) {
        // The unzip runs on the io scheduler and the result is handled on the main thread. If
        // unzip throws, onError reports status 2 and the zip is removed from the downloader but kept on disk.
        Observable.create(new ObservableOnSubscribe<String>() {
            // Runs on the io scheduler; unzip writes into the shared gift animation directory,
            // where the path lookup in onNext expects the result.
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                //解压文件
                CompressUtil.unzip(zipPath, GiftUtils.getGiftAnimationDir(), "");
                // The zip path is emitted only after unzip returns without throwing, so onNext
                // means the extraction finished.
                e.onNext(zipPath);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String zipPath) {
                QuLogUtils.d(TAG, zipPath + " unzip success!");
                // After unzip, the play path is looked up again. When it exists, the ready event
                // is posted, the zip is deleted from disk and status 1 is reported. When it does
                // not, the zip is kept on disk and status 2 is reported.
                String giftAnimationFilePathByAnimationId = getGiftAnimationFilePathByAnimationId(animationId);
                if(giftAnimationFilePathByAnimationId!=null){
                    EventBus.getDefault().post(new CompleteGiftAnimationDownLoadEvent(animationId, giftAnimationFilePathByAnimationId,url));
                    QuLogUtils.d(TAG, "deleteFromDownLoader url:"+url);
                    deleteFromDownLoader(url, true);
                    reportGiftDownloadSuccess(url,1,"success",downloadedSizeLong,fileSizeLong);
                }else{
                    QuLogUtils.d(TAG, "deleteFromDownLoader giftPath == null url:"+url);
                    deleteFromDownLoader(url, false);
                    reportGiftDownload(url,2,"giftPath is null");
                }
            }

            @Override
            public void onError(Throwable e) {
               deleteFromDownLoader(url, false);
               reportGiftDownload(url,2,e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Collects frames named 0.png, 1.png and so on in order, up to as many as the folder has
     * entries, and stops at the first missing number. For example, a folder holding 0.png, 1.png
     * and 3.png has three entries; i=0 and i=1 are found and i=2 is missing, so the result is the
     * paths for 0 and 1. Returns null for an empty argument, a non-directory or a failed listing,
     * and an empty list when 0.png is absent.
     */
    public ArrayList<String> getAnimationFileList(String animationDir) {
        if (TextUtils.isEmpty(animationDir)) {
            return null;
        }

        ArrayList<String> srcPathList = new ArrayList<String>();
        File file = new File(animationDir);
        if (file.exists() && file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                return null;
            }
            int length = listFiles.length;
            for (int i = 0; i < length; i++) {
                String object = animationDir + File.separator + i + ".png";
                File singleFile = new File(object);
                if (!singleFile.exists()) {
                    break;
                } else {
                    srcPathList.add(object);
                }
            }
            return srcPathList;
        }
        return null;
    }

    /**
     * 将文件夹直接copy到动画文件夹内
     *
     * @param animationId
     */
    public void copyFileToAnimDir(final String animationId) {
        // Copies the asset folder for this animation id on the io scheduler. The ready event is
        // posted on the main thread only if the target directory exists afterwards, since copy
        // errors are swallowed in copyFilesFromAssets.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String targetDir = GiftUtils.getGiftAnimationDir() + animationId;
                copyFilesFromAssets(mContext, GiftUtils.getGiftAnimationAsset() + File.separator + animationId, targetDir);
                e.onNext(targetDir);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String targetDir) {
                if (new File(targetDir).exists()) {
                    EventBus.getDefault().post(new CompleteGiftAnimationDownLoadEvent(animationId, getGiftAnimationFilePathByAnimationId(animationId)));
                }
            }
        });
    }

    /**
     * Reruns the same gates and queue step as every other trigger of autoNextAnim.
     */
    public void retryAutoDownload() {
        autoNextAnim();
    }

    /**
     * Starts the bean's download and then removes it from the queue by equality; this is how beans
     * left at the queue head by checkThreshold leave it.
     */
    public void enableDownload(DownloadBean downloadBean) {
        downLoadGiftAnim( downloadBean.downloadUrl);
        if (!EmptyCheckUtils.isListEmpty(mGiftAnimAutoDownloadList)) {
            mGiftAnimAutoDownloadList.remove(downloadBean);
        }
    }

}
