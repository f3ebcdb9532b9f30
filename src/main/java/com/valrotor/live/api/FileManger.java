/*
 * Downloads gift animation zips and looks up animation files. The constructor picks storage
 * folders on external or internal storage, and initFileDownloader sets up FileDownloader with one
 * task at a time and a status listener. initGiftAnimAutoDownload builds a queue of missing zip
 * URLs, and autoNextAnim starts them one by one. Each completion or failure goes through
 * deleteFromDownLoader, which calls autoNextAnim again, so the queue advances by callbacks while
 * on Wi-Fi and not paused. A completed gift zip is unzipped into the animation folder, and a
 * CompleteGiftAnimationDownLoadEvent is posted on EventBus. Lookups check the downloaded folder
 * first and the bundled "giftAnim" assets second.
 */
package com.valrotor.live.api;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.valrotor.biz_basemodule.manager.SettingManager;
import com.valrotor.biz_basemodule.utils.CompressUtil;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.common_define.beans.CompleteGiftAnimationDownLoadEvent;
import com.valrotor.common_define.beans.GiftVo;
import com.valrotor.live.App;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

public class FileManger {
    private static FileManger sFileManager;

    private Context mContext;
    private String downloadDir;
    private String giftAnimationDir;

    /**
     * Maps each URL started through downLoadGiftAnim to its type; the completion listener only
     * unzips URLs found here with TYPE_GIFT_ANIMATION.
     */
    private Map<String, Integer> mDownloadingList = new HashMap<String, Integer>();
    private String giftAnimationAsset;
    private ArrayList<String> mGiftAnimAutoDownloadList = new ArrayList<>();//礼物动画自动下载队列
    /**
     * Set by pauseAllDownload and cleared by resumeDownload or initGiftAnimAutoDownload; while
     * true, autoNextAnim starts nothing.
     */
    private boolean forbidAutoDownload = false;

    private static final int TYPE_GIFT_ANIMATION = 1;

    /**
     * If storage is mounted but getExternalFilesDir returns null, the constructor returns early,
     * leaving both directory fields and giftAnimationAsset unset.
     */
    FileManger() {
        mContext = App.getAppContext();

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdDir = mContext.getExternalFilesDir(null);
            if (sdDir == null) {
                LogUtil.E("==> sd mounted but ExternalFilesDir is null !!!");
                return;
            }
            downloadDir = sdDir.getAbsolutePath() + "/download/";
            giftAnimationDir = sdDir.getAbsolutePath() + "/giftAnim/";
        } else {
            downloadDir = mContext.getFilesDir().getAbsolutePath() + "/download/";
            giftAnimationDir = mContext.getFilesDir().getAbsolutePath() + "/giftAnim/";
        }
        giftAnimationAsset = "giftAnim";
        File download = new File(downloadDir);
        File giftAnim = new File(giftAnimationDir);
        if (!download.exists()) {
            download.mkdirs();
        }
        if (!giftAnim.exists()) {
            giftAnim.mkdirs();
        }
    }

    /**
     * Creates the instance on the first call and reuses it afterwards.
     */
    public static FileManger getInstance() {
        if (sFileManager == null) {
            sFileManager = new FileManger();
        }
        return sFileManager;
    }

    /**
     * Must run before downloads start. It allows one task at a time, five retries and a 25000 ms
     * connect timeout. The single task slot is why autoNextAnim returns whenever it finds a task
     * still active.
     */
    public void initFileDownloader() {
        FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(mContext);
        builder.configFileDownloadDir(downloadDir);    //配置下载路径
        builder.configDownloadTaskSize(1); //配置下载队列并发个数
        builder.configRetryDownloadTimes(5); //配置下载失败时的重试次数
        builder.configDebugMode(LogUtil.isDebuggable()); //配置调试模式
        builder.configConnectTimeout(25000); //配置连接网络超时时间，单位：毫秒

        FileDownloadConfiguration configuration = builder.build();
        FileDownloader.init(configuration);

        FileDownloader.registerDownloadStatusListener(new OnFileDownloadStatusListener() {
            @Override
            public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {
                LogUtil.D("onFileDownloadStatusWaiting " + downloadFileInfo.getUrl());

            }

            @Override
            public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {
                LogUtil.D("onFileDownloadStatusPreparing" + downloadFileInfo.getUrl());
            }

            @Override
            public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
                LogUtil.D("onFileDownloadStatusPrepared" + downloadFileInfo.getUrl());
            }

            @Override
            public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
                LogUtil.D("onFileDownloadStatusDownloading" + downloadFileInfo.getUrl() + "downloadSpeed :" + downloadSpeed);
            }

            @Override
            public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
                LogUtil.D("onFileDownloadStatusPaused" + downloadFileInfo.getUrl());
            }

            @Override
            public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
                LogUtil.D("onFileDownloadStatusCompleted ", downloadFileInfo.getFilePath());
                boolean isNeedDelete = false;
                // URLs not tracked here are only removed from the downloader (delete flag false)
                // and are neither unzipped nor announced.
                if (mDownloadingList.containsKey(downloadFileInfo.getUrl())) {
                    if (mDownloadingList.get(downloadFileInfo.getUrl()) == TYPE_GIFT_ANIMATION) {
                        completeGiftAnimationDownLoad(getFileNameFromUrl(downloadFileInfo.getUrl()), downloadFileInfo.getFilePath(), downloadFileInfo.getUrl());
                        isNeedDelete = true;
                    }
                }
                deleteFromDownLoader(downloadFileInfo.getUrl(), isNeedDelete);
            }

            @Override
            public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason) {
                LogUtil.D(url + "onFileDownloadStatusFailed ", failReason.getMessage());

                // A failed URL is not put back in the queue; it returns only through a new
                // initGiftAnimAutoDownload or a direct downLoadGiftAnim call.
                deleteFromDownLoader(url, true);
            }
        });
    }

    /**
     * Drops the URL from the tracking map under its lock and removes the task from FileDownloader
     * with isDelURL as the delete flag. It then calls autoNextAnim right away, without waiting for
     * the delete listener.
     */
    private void deleteFromDownLoader(final String url, boolean isDelURL) {
        synchronized (mDownloadingList) {
            if (mDownloadingList.containsKey(url)) {
                mDownloadingList.remove(url);
            }
        }

        FileDownloader.delete(url, isDelURL, new OnDeleteDownloadFileListener() {
            @Override
            public void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileInfo) {

            }

            @Override
            public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileInfo) {
                LogUtil.D(url + "onDeleteDownloadFileSuccess " );
            }

            @Override
            public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, DeleteDownloadFileFailReason failReason) {

            }
        });

        autoNextAnim();
    }


    public void releaseFileDownloader() {
        FileDownloader.release();
    }

    /**
     * Resets the tracking map, the queue and the pause flag. It then queues, in list order, the
     * zipUrl of every gift with giftType 2 and a non-empty zipUrl whose animation is in neither
     * the folder nor the assets.
     */
    public void initGiftAnimAutoDownload(ArrayList<GiftVo.Gift> gifts) {
        LogUtils.d("loody", "initGiftAnimAutoDownload" + gifts.size());
        mDownloadingList.clear();
        mGiftAnimAutoDownloadList.clear();
        forbidAutoDownload = false;
        for (GiftVo.Gift gift : gifts) {
            if (gift.giftType == 2 && !TextUtils.isEmpty(gift.zipUrl)) {
                if (getGiftAnimExist(gift.zipUrl) == 0) {
                    mGiftAnimAutoDownloadList.add(gift.zipUrl);
                }
            }
        }

        autoNextAnim();
    }


    /**
     * Runs only when the network type is "wifi" or Wi-Fi is reported open. The first task in
     * status 6 is resumed and the method stops there. Any task in status 1 to 4 also stops it, so
     * a new queue entry starts only when nothing is running.
     */
    private void autoNextAnim() {
        if (!forbidAutoDownload && (SettingManager.getInstance().getNewWorkType(mContext).equals("wifi")
                || SettingManager.getInstance().isWifiOpened())) {
            List<DownloadFileInfo> downloadFiles = FileDownloader.getDownloadFiles();
            if (downloadFiles != null && downloadFiles.size() > 0) {
                //找到暂停的
                for (DownloadFileInfo downloadFileInfo : downloadFiles) {
                    if (downloadFileInfo.getStatus() == 6) {
                        LogUtil.D("reStart " + downloadFileInfo.getUrl());

                        // Gift animation URLs go through downLoadGiftAnim so they land in the
                        // tracking map and get unzipped on completion; any other URL is just
                        // restarted.
                        if (mGiftAnimAutoDownloadList.contains(downloadFileInfo.getUrl())
                            || (mDownloadingList.containsKey(downloadFileInfo.getUrl())
                            && mDownloadingList.get(downloadFileInfo.getUrl()) == TYPE_GIFT_ANIMATION)) {
                            downLoadGiftAnim(downloadFileInfo.getUrl());
                        } else {
                            FileDownloader.reStart(downloadFileInfo.getUrl());
                        }

                        return;
                    } else if (downloadFileInfo.getStatus() == 4
                            || downloadFileInfo.getStatus() == 2
                            || downloadFileInfo.getStatus() == 3
                            || downloadFileInfo.getStatus() == 1) {
                        // 已有任务在进行中
                        return;
                    }
                }
            }

            //自动下载礼物动画
            if (mGiftAnimAutoDownloadList.size() > 0) {
                // Checks again because files may have appeared since the queue was built. An entry
                // that already exists is dropped and the method recurses, once per such entry in a
                // row.
                if (getGiftAnimExist(mGiftAnimAutoDownloadList.get(0)) == 0) {
                    downLoadGiftAnim(mGiftAnimAutoDownloadList.get(0));
                    mGiftAnimAutoDownloadList.remove(0);
                } else {
                    mGiftAnimAutoDownloadList.remove(0);
                    autoNextAnim();
                }

            }
        }
    }

    /**
     * 暂停所有下载
     */
    public void pauseAllDownload() {
        // Setting the flag first keeps the callbacks fired by pausing from starting the next queue
        // entry through autoNextAnim.
        forbidAutoDownload = true;
        FileDownloader.pauseAll();
    }

    /**
     * 恢复
     */
    public void resumeDownload() {
        forbidAutoDownload = false;
        autoNextAnim();
    }

    /**
     * 下载礼物动画
     */
    public void downLoadGiftAnim(String url) {
        // There are three cases. An untracked URL is started fresh, or restarted if the downloader
        // already knows it, and is then tracked. A tracked URL is restarted only when its task is
        // in status 6. Otherwise the call only logs.
        DownloadFileInfo downloadFileInfo = FileDownloader.getDownloadFile(url);
        if (!mDownloadingList.containsKey(url)) {
            if (downloadFileInfo == null) {
                FileDownloader.start(url);
                LogUtil.D(url + " start downloading!!");
            } else {
                FileDownloader.reStart(url);
                LogUtil.D(url + " restart downloading!!");
            }
            mDownloadingList.put(url, TYPE_GIFT_ANIMATION);
        } else {
            if (downloadFileInfo != null && downloadFileInfo.getStatus() == 6) {
                LogUtil.D(url + " restart downloading....");
                FileDownloader.reStart(url);
            } else {
                LogUtil.D(url + " already in downloading....");
            }
        }
    }

    /**
     * 判断礼物动画是否存在
     *
     * @return 0-不存在 ； 1-下载文件夹中 ； 2-Asset文件夹中
     */
    public int getGiftAnimExist(String url) {
        // The file name is the URL's last segment without its extension, as taken by
        // getFileNameFromUrl. For a URL ending in /rose.zip, the method returns 1 if
        // giftAnimationDir/rose exists, 2 if the asset folder lists "rose", and otherwise 0. A URL
        // with no match also gives 0. Asset listing errors are printed and treated as absent.
        String fileName = getFileNameFromUrl(url);
        int status = 0;
        if (null != fileName) {
            File file = new File(giftAnimationDir + fileName);
            if (file.exists()) {
                status = 1;
                LogUtil.D(fileName + " exist in folder");
            } else {
                //对比asset文件夹
                AssetManager assets = mContext.getAssets();
                try {
                    String[] assetName = assets.list(giftAnimationAsset);
                    if (assetName != null) {
                        for (int i = 0; i < assetName.length; i++) {
                            if (assetName[i].equals(fileName)) {
                                status = 2;
                                LogUtil.D(fileName + " exist in asset");
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (status == 0) {
            LogUtil.D(fileName + " not exist!!");
        }
        return status;
    }

    public String getGiftAnimationFilePath(String url) {
        return getGiftAnimationFilePathByAnimationId(getFileNameFromUrl(url));
    }

    /**
     * Returns the absolute path only if the entry already exists in the animation folder; a null
     * id or a missing entry gives null.
     */
    public String getGiftAnimationFilePathByAnimationId(String animationId){
        if (null != animationId) {
            File file = new File(giftAnimationDir + animationId);
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * 礼物动画下载完成
     */
    private void completeGiftAnimationDownLoad(String fileName, String filePath, String url) {
        try {
            // Unzips into the animation folder itself. The event is posted only if an entry named
            // after the zip's base name exists afterwards. Unzip errors are printed and no event
            // is posted, while the caller still deletes the zip.
            CompressUtil.unzip(filePath, giftAnimationDir, "");
            LogUtil.D(filePath + " unzip success!");

            String savePath = getGiftAnimationFilePathByAnimationId(fileName);
            if (savePath != null) {
                EventBus.getDefault().post(new CompleteGiftAnimationDownLoadEvent(fileName, savePath));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动画文件夹中的文件列表
     */
    public ArrayList<String> getAnimationFileList(String path) {
        // Collects frames named 0.png, 1.png and so on, stopping at the first missing number and
        // at most at the folder's entry count. For example, a folder holding 0.png, 1.png and
        // 3.png yields the first two frames only. Returns null when the path is not a readable
        // directory, and an empty list when 0.png is missing.
        ArrayList<String> fileList = new ArrayList<>();
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory() && dir.listFiles()!= null) {
            int count = dir.listFiles().length;
            for (int i = 0; i < count; i++) {
                String filePath = path + File.separator + i + ".png";
                if (!new File(filePath).exists()) {
                    break;
                } else {
                    fileList.add(filePath);
                }
            }

            return fileList;
        } else {
            return null;
        }
    }

    public String getFileNameFromUrl(String url) {
        // Group 1 takes the longest run of characters not allowed in file names, placed before a
        // final dot and word characters at the end. So ".../rose.zip" gives "rose" and
        // ".../a.b.zip" gives "a.b".
        Pattern pattern = Pattern.compile("([^<>/\\\\|:\"\"\\*\\?]+)\\.\\w+$+");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return null;
        }
    }


    public void copyFileToAnimDir(final String animationId) {
        // Copies assets/giftAnim/<id> into the animation folder on an io thread. The event is
        // posted on the main thread only if the copy target exists afterwards.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String savePath = giftAnimationDir + animationId;
                copyFilesFromAssets(mContext, giftAnimationAsset + File.separator + animationId, savePath);
                e.onNext(savePath);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String savePath) throws Exception {

                        if (new File(savePath).exists()) {
                            EventBus.getDefault().post(new CompleteGiftAnimationDownLoadEvent(animationId, getGiftAnimationFilePathByAnimationId(animationId)));
                        }
                    }
                });

    }

    protected static void copyFilesFromAssets(Context context, String oldPath, String newPath) {
        try {
            // A non-empty listing is treated as a folder and copied recursively. An empty listing
            // is opened as a single file and copied in 1024-byte chunks. Exceptions are printed
            // and end that branch of the copy.
            String fileNames[] = context.getAssets().list(oldPath);
            if (fileNames.length > 0) {
                // directory
                File file = new File(newPath);
                file.mkdirs();
                for (String fileName : fileNames) {
                    copyFilesFromAssets(context, oldPath + "/" + fileName,newPath + "/" + fileName);
                }
            } else {
                // file
                InputStream is = context.getAssets().open(oldPath);
                FileOutputStream fos = new FileOutputStream(new File(newPath));
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
