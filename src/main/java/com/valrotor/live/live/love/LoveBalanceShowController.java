/*
 * Turns a light message into a burst of delayed love animations and avatar animations spread over
 * five seconds. show caps the message at 200 loves and 50 non-null avatars, then queues one
 * main-looper message per item at a random delay. When a love message fires, the shower is asked
 * to show a null drawable. An avatar message first asks the downloader for the URL; the result
 * comes back through onDownload and is queued again to reach the shower on the main thread. reset
 * drops everything still queued.
 */
package com.valrotor.live.live.love;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valrotor.common_define.beans.im.UserLightListMessage;
import com.valrotor.common_define.beans.live.UserLightHeadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 爱心显示控制
 */
class LoveBalanceShowController implements Handler.Callback, Downloader.DownloadListener {

    private static final int MAX_HEAD_SIZE = 50;
    private static final int MAX_COUNT = 200;

    private static final int MSG_LOVE = 1;
    private static final int MSG_HEAD = 2;
    private static final int MSG_DOWNLOAD = 3;
    private static final int RECEIVE_TIME = 5000;
    private static final int SECTION_TIME_10 = 200;
    private static final int SECTION_HEAD_SIZE_10 = 3;
    private static final int SECTION_SIZE_10 = 10;
    private static final int SECTION_HEAD_SIZE_70 = 6;
    private static final int SECTION_SIZE_70 = 70;
    private static final int SECTION_TIME_70 = 1000;
    private static final int SECTION_TIME_OTHER = 4000;
    private Random random = new Random(System.currentTimeMillis());

    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    @Nullable
    private LoveShower shower;
    @Nullable
    private Downloader downloader;

    void setShower(@NonNull LoveShower loveShower) {
        this.shower = loveShower;
    }

    /**
     * Registers this controller as the downloader's listener, so results come back to onDownload;
     * with null, avatar downloads are skipped silently.
     */
    void setDownloader(@Nullable Downloader downloader) {
        this.downloader = downloader;
        if (downloader != null) {
            downloader.setDownloadListener(this);
        }
    }

    public void show(@NonNull UserLightListMessage message) {
        long times = message.times;
        List<UserLightHeadInfo> headInfos = toMaxSize(message.list);
        // Example: 350 times and 60 avatars yield 200 love messages and at most 50 avatar
        // messages.
        show(Math.min(times, MAX_COUNT), headInfos);
    }

    @NonNull
    private List<UserLightHeadInfo> toMaxSize(List<UserLightHeadInfo> infos) {
        List<UserLightHeadInfo> results = new ArrayList<>();
        if (infos == null) {
            return results;
        }
        int count = 0;
        for (UserLightHeadInfo info : infos) {
            if (info == null) {
                continue;
            }
            results.add(info);
            if (++count >= MAX_HEAD_SIZE) {
                break;
            }
        }
        return results;
    }

    private long delayTime() {
        // Returns a delay from 0 to 4999 ms, so every queued item fires within five seconds of
        // show.
        return random.nextInt(RECEIVE_TIME);
    }

    private void show(long times, @NonNull List<UserLightHeadInfo> list) {
        showLove(times);
        showHead(list);
    }

    private void showLove(long times) {
        if (times <= 0) {
            return;
        }
        long index = times;
        while (index-- > 0) {
            showDelay(delayTime());
        }
    }

    private void showHead(@NonNull List<UserLightHeadInfo> list) {
        if (list.size() <= 0) {
            return;
        }
        for (int index = 0; index < list.size(); index++) {
            UserLightHeadInfo info = list.get(index);
            // Entries with an empty avatar URL are skipped, so fewer than 50 downloads may be
            // queued.
            if (info == null || TextUtils.isEmpty(info.avatar)) {
                continue;
            }
            long delay = delayTime();
            showHeadDelay(info.avatar, delay);
        }
    }

    private void showDelay(long delayTime) {
        Message message = handler.obtainMessage(MSG_LOVE);
        handler.sendMessageDelayed(message, delayTime);
    }

    private void showHeadDelay(String url, long delayTime) {
        Message message = handler.obtainMessage(MSG_DOWNLOAD);
        message.obj = url;
        handler.sendMessageDelayed(message, delayTime);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOVE:
                showDrawable(null);
                break;
            case MSG_HEAD:
                if (msg.obj instanceof Drawable) {
                    showDrawable((Drawable) msg.obj);
                }
                break;
            case MSG_DOWNLOAD:
                if (msg.obj instanceof String) {
                    preDownload((String) msg.obj);
                }
                break;
            default:
                break;
        }
        // Returning false also lets the Handler's own handleMessage run after this callback.
        return false;
    }

    private void showDrawable(@Nullable Drawable drawable) {
        if (shower == null) {
            return;
        }
        shower.showDelay(drawable);
    }

    private void preDownload(@NonNull String url) {
        if (downloader == null) {
            return;
        }
        downloader.download(url);
    }

    @Override
    public void onDownload(@NonNull String model, @Nullable Drawable drawable) {
        // A failed download, reported as a null drawable, shows nothing rather than a plain love.
        if (drawable == null) {
            return;
        }
        Message message = handler.obtainMessage(MSG_HEAD);
        message.obj = drawable;
        // Posting back to the main-looper handler moves the show onto the main thread, whatever
        // thread the downloader reports from. A download already in flight when reset runs still
        // posts here afterwards.
        handler.sendMessage(message);
    }

    public void reset() {
        handler.removeMessages(MSG_LOVE);
        handler.removeMessages(MSG_DOWNLOAD);
        handler.removeMessages(MSG_HEAD);
    }
}
