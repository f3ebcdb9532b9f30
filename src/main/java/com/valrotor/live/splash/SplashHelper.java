/*
 * Chooses what the app shows at launch (the intro logo video, a rotating promotional splash, or
 * nothing) and handles that splash's data, clicks and analytics. asyncGetSplashList fetches the
 * splash list and stores it in shared preferences. getCurrentBean later reads that list, drops
 * expired entries, picks one by a daily rotation and caches it on the instance, so later calls on
 * the same helper return the same pick. determineSplashType and asyncPrepared both go through
 * getCurrentBean, and asyncPrepared announces a host's live status through a sticky event that
 * SplashView consumes. ensureMp4Exist copies the logo video from assets to external storage before
 * playback.
 */
package com.valrotor.live.splash;

import android.content.Context;
import android.os.Bundle;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.splash.LivingStatusBean;
import com.minoto.biz.base.bean.splash.SplashConfigBean;
import com.minoto.biz.base.bean.splash.SplashListBean;
import com.minoto.biz.base.event.OnGetLivingStatusEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.TimeUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.imageloader.ImageLoader;
import com.valrotor.live.route.utils.NavUtil;
import com.valrotor.live.ui.UserInfoActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

public class SplashHelper {

    /**
     * Loaded lazily from preferences by getCurrentBean or getTimeLength; the expired-entry pruning
     * in getCurrentBean removes items from this object's list in memory.
     */
    private SplashConfigBean splashConfigBean;
    /**
     * Once set it is never cleared, so the rotation advances at most once per helper instance.
     */
    private SplashListBean curBean;//本次选中的闪屏


    /**
     * Return values of determineSplashType.
     */
    public static final int INIT_NONE       = 0;
    public static final int INIT_LOGO       = 1;
    public static final int INIT_SPLASH     = 2;


    /**
     * Only for a type-2 banner with a positive numeric link: preloads its image and asks the
     * server whether that host is live, so the badge and the click target can reflect it.
     */
    public void asyncPrepared() {
        SplashListBean listBean = getCurrentBean();
        // bannerType 2: linkUrl 为主播用户 id
        if (listBean == null || listBean.getBannerType() != 2) {
            return;
        }
        long userId = 0;
        try {
            // A non-numeric link leaves userId at 0, and the check below then returns.
            userId = Long.valueOf(listBean.getLinkUrl());
        } catch (Exception ignore) {
        }
        if (userId <= 0) {
            return;
        }
        ImageLoader.with(ApplicationUtils.getApplication()).load(listBean.getImgUrl()).preload();

        SplashApi.getLivingStatus(userId)
                .compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<LivingStatusBean>() {

                    @Override
                    public void onNext(LivingStatusBean bean) {
                        // Only isLive == 1 counts as live; any other value is treated as not live.
                        final boolean isLiving = bean.getIsLive() == 1;
                        // The flag is stored on the cached bean so handleSplashClick later routes
                        // to the live room; the sticky post lets a SplashView that registers
                        // afterwards still receive the status.
                        listBean.setLiving(isLiving);
                        EventBusUtils.postSticky(new OnGetLivingStatusEvent(isLiving));
                    }
                });

    }

    /**
     * Returns the cached pick or selects one. Returns null when no config is stored, its list is
     * null, or every entry is null or expired.
     */
    public SplashListBean getCurrentBean() {
        if (curBean != null) {
            return curBean;
        }
        if (splashConfigBean == null) {
            splashConfigBean = (SplashConfigBean) SPUtils.getObjectData("sp_splash_list", SplashConfigBean.class);
        }
        if (splashConfigBean == null) {
            return null;
        }
        List<SplashListBean> list = splashConfigBean.getList();
        if (list == null) {
            return null;
        }

        // remove invalid data
        long nowTime = System.currentTimeMillis();
        // Drops null entries and those whose end time is already past, comparing epoch
        // milliseconds.
        for (Iterator<SplashListBean> iterator = list.iterator(); iterator.hasNext(); ) {
            SplashListBean bean = iterator.next();
            if (bean == null || (bean.getEndTime() < nowTime)) {
                iterator.remove();
            }
        }
        if (list.isEmpty()) {
            return null;
        }

        // The first show of a day always starts at index 0. Later shows advance from the stored
        // index: with 3 entries and stored index 2, (2 + 1) % 3 = 0. A missing index (-1) also
        // gives 0.
        int curIndex = 0;
        if (!isTodayFirstShow()){
            curIndex = (SPUtils.getSharedIntData("sp_splash_last_index", -1) + 1) % list.size();
        }
        // These writes must come after isTodayFirstShow, because they overwrite the last-show time
        // that it reads.
        SPUtils.setSharedIntData("sp_splash_last_index", curIndex);
        SPUtils.setSharedlongData("sp_splash_last_time", System.currentTimeMillis());

        if (curIndex >= 0 && curIndex < list.size()) {
            curBean = list.get(curIndex);
        }
        return curBean;
    }

    /**
     * Compares the time stored by getCurrentBean with today; a false result means the rotation
     * continues from the stored index.
     */
    private boolean isTodayFirstShow(){
        long lastShowTime = SPUtils.getSharedlongData("sp_splash_last_time");
        return !TimeUtils.isToday(lastShowTime);
    }


    /**
     * Uses the configured display length and falls back to 5 when no config is stored or the value
     * is zero or negative.
     */
    public int getTimeLength() {
        if (splashConfigBean == null) {
            splashConfigBean = (SplashConfigBean) SPUtils.getObjectData("sp_splash_list", SplashConfigBean.class);
        }
        return splashConfigBean != null && splashConfigBean.getTimeLength() > 0 ? splashConfigBean.getTimeLength() : 5;
    }


    /**
     * Saves the response for later reads only; the instance fields of an existing helper are not
     * refreshed.
     */
    public static void asyncGetSplashList() {
        SplashApi.getSplashList().compose(QuScheduler.composeThread()).subscribe(new HttpSubscriber<SplashConfigBean>() {
            @Override
            public void onNext(SplashConfigBean response) {
                SPUtils.putObjectData("sp_splash_list", response);
            }
        });
    }

    /**
     * The logo always wins on first launch. After that, a valid splash is chosen if one exists.
     * Otherwise the logo returns once 3 days have passed since it was last shown. For example,
     * with the logo last shown 2 days ago and no valid splash, the result is INIT_NONE.
     */
    public int determineSplashType() {
        InitLogoBean bean = (InitLogoBean) SPUtils.getObjectData("sp_init_logo_bean", InitLogoBean.class);
        if (bean == null) {
            bean = new InitLogoBean();
            bean.hasShowed = false;
            bean.lastShowTime = 0;
        }
        int type = INIT_NONE;
        if (!bean.hasShowed) {
            type = INIT_LOGO;
        } else {
            // This call also fixes and persists the rotation pick as a side effect.
            SplashListBean splashBean = getCurrentBean();
            if (splashBean != null) {
                type = INIT_SPLASH;
            } else {
                // 3 days equals 259,200,000 ms.
                boolean needReShow = (System.currentTimeMillis() - bean.lastShowTime) >= (3L * 24L * 3600L * 1000L);
                if (needReShow) {
                    type = INIT_LOGO;
                }
            }
        }
        // Persists only when the logo is chosen, so the 3-day window counts from the last logo
        // display.
        if (type == INIT_LOGO) {
            bean.hasShowed = true;
            bean.lastShowTime = System.currentTimeMillis();
            SPUtils.putObjectData("sp_init_logo_bean", bean);
        }
        return type;
    }

    /**
     * A live type-2 banner opens the live room, while a type-2 banner that is not live opens the
     * host's profile. A type-3 banner opens its link in the in-app browser. Other types do
     * nothing.
     */
    public static void handleSplashClick(SplashListBean listBean, Context context){
        if (listBean == null || context == null) {
            return;
        }
        if (listBean.getBannerType() == 2) {
            if (listBean.isLiving()) {
                // linkUrl is inserted as-is into the room id, followed by a -1 suffix.
                NavUtil.execute(context, String.format("youqu://jump.youqu.com/page/live?args={roomId=%s-1}", listBean.getLinkUrl()));
            } else {
                Bundle args = new Bundle();
                long userId;
                try {
                    // A non-numeric link makes the click do nothing.
                    userId = Long.valueOf(listBean.getLinkUrl());
                } catch (NumberFormatException ignore) {
                    return;
                }
                args.putLong("user_id", userId);
                UserInfoActivity.startActivity(context, args);
            }
        } else if (listBean.getBannerType() == 3) {
            Bundle args = new Bundle();
            args.putString("webview_url", listBean.getLinkUrl());
            args.putString("webview_title", listBean.getTitle());
            UqBrowserActivity.startActivity(context, args);

        }
    }

    /**
     * When the video is already in the cache folder, the callback runs right away on the caller's
     * thread. Otherwise the asset is copied on an IO thread and the callback runs on the main
     * thread. filePath is passed whether or not the copy succeeded.
     */
    public void ensureMp4Exist(Context context, OnCheckMp4Callback callback) {
        final String mp4File = getCacheDir() + "init_logo1.mp4";
        if (new File(mp4File).exists()) {
            callback.onExist(true, mp4File);
        } else {
            // Any exception thrown during the copy reaches onError and is reported as failure.
            Flowable.just(1)
                    .map((i) -> copyAssetAndWrite("init_logo1.mp4", context))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean isSuccess) {
                            callback.onExist(isSuccess, mp4File);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            callback.onExist(false, mp4File);
                        }
                    });
        }
    }

    /**
     * Creates the folder and the file if needed, then streams the asset into the file in 1024-byte
     * chunks. Returns true only when the whole copy completes.
     */
    private boolean copyAssetAndWrite(String fileName, Context context) {
        try {
            //创建文件夹
            File cacheDir = new File(getCacheDir());
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            //创建文件
            File file = new File(cacheDir, fileName);
            if (!file.exists()) {
                boolean isSuccess = file.createNewFile();
                if (!isSuccess) {
                    return false;
                }
            }
            InputStream is = context.getAssets().open(fileName);
            // Opening this stream truncates any existing file, so a repeat copy overwrites it
            // rather than appending.
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节
                fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
            }
            fos.flush();//刷新缓冲区
            is.close();
            fos.close();
            return true;
        } catch (IOException e) {
            // An IOException is only logged, and the method then returns false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each report method sends one analytics event tagged with the splash link; the three differ
     * only in event name.
     */
    public void reportSplashShow(String linkUrl) {
        ReportUtils.createBuild()
                .event("loadingscreen_show")
                .appendExtendInfo("linkUrl", linkUrl)
                .action("show")
                .report();
    }

    public void reportSplashClick(String linkUrl) {
        ReportUtils.createBuild()
                .event("loadingscreen_click")
                .appendExtendInfo("linkUrl", linkUrl)
                .action("show")
                .report();
    }

    public void reportSplashSkip(String linkUrl) {
        ReportUtils.createBuild()
                .event("skipbutton_click")
                .appendExtendInfo("linkUrl", linkUrl)
                .action("show")
                .report();
    }

    /**
     * Fixed folder path ending in a slash, because callers append file names directly to it.
     */
    private String getCacheDir(){
        return "/sdcard/cytemp/";
    }

    /**
     * isSuccess is false when the copy failed, and filePath is supplied either way.
     */
    public interface OnCheckMp4Callback {
        void onExist(boolean isSuccess, String filePath);
    }
}
