/*
 * Spreads the likes of other viewers, received as one message, over the next few seconds. Hearts
 * and avatars are capped, and each gets a random delay under five seconds on a main-looper
 * handler. A heart message goes straight to the LoveShower. An avatar message first asks the
 * Downloader for the image, and the download callback posts the drawable back for display. reset
 * drops every queued message of all three kinds.
 */
package com.valrotor.biz.love;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.minoto.biz.base.bean.AnchorRankingBean.UserLightHeadInfo;
import com.minoto.biz.base.bean.im.UserLightListMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class LoveBalanceShowController implements Handler.Callback, Downloader.DownloadListener {
    private final static int MSG_LOVE = 1;
    private final static int MSG_HEAD = 2;
    private final static int MSG_DOWNLOAD = 3;

    /**
     * Example: a message with times 350 shows 200 hearts, while times 120 shows 120.
     */
    private final static int MAX_COUNT = 200;

    private final static int SECTION_SIZE_70 = 7 * 10;
    private final static int SECTION_SIZE_10 = 10;
    /**
     * toMaxSize keeps at most this many non-null entries, in list order.
     */
    private final static int MAX_HEAD_SIZE = 50;
    private final static int SECTION_HEAD_SIZE_70 = 6;
    private final static int SECTION_HEAD_SIZE_10 = 3;

    private final static int SECTION_TIME_70 = 1000;
    private final static int SECTION_TIME_10 = 200;
    private final static int SECTION_TIME_OTHER = 1000 * 4;

    private final static int RECEIVE_TIME = 5 * 1000;

    private Random random;

    private LoveShower shower;
    private Downloader downloader;

    LoveBalanceShowController() {
        random = new Random(System.currentTimeMillis());
    }

    void setShower(LoveShower shower) {
        this.shower = shower;
    }

    void setDownloader(Downloader downloader) {
        this.downloader = downloader;
        if (downloader != null) {
            this.downloader.setDownloadListener(this);
        }
    }

    public void show(UserLightListMessage userLightListMessage) {
        long count = userLightListMessage.times;
        List<UserLightHeadInfo> heads = userLightListMessage.list;

        show(Math.min(count, MAX_COUNT), toMaxSize(heads));
    }

    private List<UserLightHeadInfo> toMaxSize(List<UserLightHeadInfo> heads) {
        List<UserLightHeadInfo> res = new ArrayList<>();
        if (heads == null) {
            return res;
        }
        int i = 0;
        for (UserLightHeadInfo item : heads) {
            if (item == null) {
                continue;
            }
            res.add(item);
            if (++i >= MAX_HEAD_SIZE) {
                break;
            }
        }
        return res;
    }

    private long delayTime() {
        // Uniform from 0 to 4999 ms and drawn separately for each heart and each avatar, so items
        // from one message appear in random order.
        return random.nextInt(RECEIVE_TIME);
    }

    private void show(long realCount, List<UserLightHeadInfo> heads) {

        showLove(realCount);
        showHead(heads);
    }

    private void showLove(long count) {
        if (count <= 0) {
            return;
        }
        // Queues one MSG_LOVE per heart, so one incoming list can leave up to 200 pending
        // messages.
        while (count > 0) {
            showDelay(delayTime());
            --count;
        }
    }

    private void showHead(List<UserLightHeadInfo> heads) {
        int size = heads.size();

        if (size <= 0) {
            return;
        }

        for (int i = 0; i < heads.size(); i++) {
            UserLightHeadInfo item = heads.get(i);
            // Entries without an avatar URL are skipped and get no heart in their place.
            if (item == null || TextUtils.isEmpty(item.avatar)) {
                continue;
            }
            long time = delayTime();
            showHeadDelay(item.avatar, time);
        }

    }

    private void showDelay(long time) {
        Message loveMsg = handler.obtainMessage(MSG_LOVE);
        handler.sendMessageDelayed(loveMsg, time);
    }

    private void showHeadDelay(String head, long time) {
        Message delayMsg = handler.obtainMessage(MSG_DOWNLOAD);
        delayMsg.obj = head;
        handler.sendMessageDelayed(delayMsg, time);
    }

    /**
     * Built by its field initializer, which runs before the constructor body, so the handler
     * exists before any method can post to it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOVE:
                showDrawable(null);
                break;
            // The download starts only after the avatar's delay expires, so load time is added to
            // that delay.
            case MSG_DOWNLOAD:
                if (msg.obj instanceof String) {
                    preDownload((String) msg.obj);
                }
                break;
            case MSG_HEAD:
                if (msg.obj instanceof Drawable) {
                    showDrawable((Drawable) msg.obj);
                }
                break;
        }
        return false;
    }

    private void showDrawable(Drawable drawable) {
        if (shower == null) {
            return;
        }
        shower.showDelay(drawable);
    }

    private void preDownload(String head) {
        if (downloader == null) {
            return;
        }
        downloader.download(head);
    }

    /**
     * Null drawables are dropped. A drawable is posted with no delay and shows on the main thread
     * as soon as the callback arrives.
     */
    @Override
    public void onDownload(String key, Drawable drawable) {
        if (drawable != null) {
            Message delayMsg = handler.obtainMessage(MSG_HEAD);
            delayMsg.obj = drawable;
            handler.sendMessage(delayMsg);
        }
    }

    /**
     * Only queued messages are removed. A download already under way can still call onDownload
     * afterwards and post a new MSG_HEAD.
     */
    public void reset() {
        handler.removeMessages(MSG_LOVE);
        handler.removeMessages(MSG_DOWNLOAD);
        handler.removeMessages(MSG_HEAD);
    }
}
