/*
 * A lazily created singleton that gathers noble-tier helpers for the live room. They queue
 * purchase and entrance animations, map a level to a chat background, guide image or title, and
 * relay a targeted broadcast into the chat as a danmu. It also keeps the last floating-guide
 * config fetched from the server. updateNobleFloatConfig refreshes that cache asynchronously and
 * clears it on error, while getNobleFloatConfig hands back whatever is cached at the time.
 * notifyNobleOpen starts that refresh alongside its own request.
 */
package com.valrotor.biz.noble;

import android.text.TextUtils;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.NobleFloatGuideBean;
import com.minoto.biz.base.bean.NobleNotifyBean;
import com.minoto.biz.base.bean.RoomIdParams;
import com.minoto.biz.base.bean.UserInfoBase;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.DanMuMessage;
import com.minoto.biz.base.bean.im.FrameBody;
import com.minoto.biz.base.bean.im.NobleAnimationConfig;
import com.minoto.biz.base.bean.im.allstate.BaseAllStateMessage;
import com.minoto.biz.base.bean.im.allstate.RoomGiftMessage;
import com.minoto.biz.base.bean.user.AnchorUserGroup;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.HttpRequestUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.bar.VideoContentView;
import com.valrotor.biz.gift.manager.GiftAnimManager;
import com.valrotor.biz.im.MessageActions;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.noble.anim.EnterRoomFrameAnimationView;
import com.valrotor.live.R;

import okhttp3.RequestBody;

public class NobleManager {
    private static NobleManager nobleManager;

    /**
     * This stays null until the first successful fetch and becomes null again after a failed one.
     */
    private NobleFloatGuideBean lastNobleFloatGuideBean;

    private NobleManager() {
    }

    public static NobleManager getInstance() {
        if (nobleManager == null) {
            nobleManager = new NobleManager();
        }
        return nobleManager;
    }

    /**
     * Returns without queuing anything if any argument is null or payUrl is empty. The config is
     * wrapped in a RoomGiftMessage so it goes through the gift animation queue. The prefix and URL
     * are joined with no separator, so a payUrl of "a.svga" gives the giftSn
     * "noble_open_animationa.svga".
     */
    public void playNobleOpenAnimation(GiftAnimManager animManager, NobleAnimationConfig nobleAnimationConfig,UserInfoBase fromUser, boolean isForHost) {
        if (animManager == null || nobleAnimationConfig == null || fromUser == null) {
            return;
        }
        String url = nobleAnimationConfig.payUrl;
        if (TextUtils.isEmpty(url)) return;

        RoomGiftMessage msg = new RoomGiftMessage();
        msg.giftSn = "noble_open_animation" + url;
        msg.fromUser = fromUser;
        msg.isForHost = isForHost;
        msg.nobleAnimationConfig = nobleAnimationConfig;
        animManager.addAnimation(msg, 0);
    }

    public void playNobleEnterAnimation(EnterRoomFrameAnimationView frameAnimView, NobleAnimationConfig nobleAnimationConfig) {
        if (frameAnimView == null || nobleAnimationConfig == null) {
            return;
        }
        frameAnimView.nobleAnimationEnterRoom(nobleAnimationConfig);
    }

    /**
     * Levels 1 to 5 each map to their own drawable. Any other value, including 0 and -1, gets the
     * default danmu shape.
     */
    public int getChatBg(int level) {
        int resId;
        if (level == 1) {
            resId = R.drawable.biz_live_shape_noble_bo;
        } else if (level == 2) {
            resId = R.drawable.biz_live_shape_noble_hou;
        } else if (level == 3) {
            resId = R.drawable.biz_live_shape_noble_duke;
        } else if (level == 4) {
            resId = R.drawable.biz_live_shape_noble_wang_danmu;
        } else if (level == 5) {
            resId = R.drawable.biz_live_shape_noble_huang_danmu;
        } else {
            resId = R.drawable.biz_live_shape_default_danmu;
        }
        return resId;
    }

    /**
     * Uses the same level-to-drawable mapping as chat messages.
     */
    public int getDanmuBg(int level) {
        return getChatBg(level);
    }

    public void notifyNobleOpen(String roomId) {
        // Encodes the room id, starts the float-config refresh, then posts to notifyNoble. The
        // response is ignored in onNext.
        RequestBody requestBody = HttpRequestUtils.getEncodedFrameBody(new RoomIdParams(roomId));
        updateNobleFloatConfig();
        QuLogUtils.w("展示贵族动画");
        ApiManager.getInstance().getService(ApiService.class)
                .notifyNoble(requestBody).compose(QuScheduler.composeThread())
                .subscribe(new HttpSubscriber<NobleNotifyBean>() {
                    @Override
                    public void onNext(NobleNotifyBean response) {
                    }
                });
    }

    /**
     * baseMessage must be a BaseAllStateMessage, or the cast throws ClassCastException. Nothing is
     * added unless the message's toUser matches userId. The content and sender are copied into a
     * DanMuMessage inside a FrameBody tagged ACTION_DANMU_MESSAGE, so the chat view handles it
     * like a normal danmu.
     */
    public void daLaBa(BaseMessage baseMessage, int userId, String roomId, AnchorUserGroup anchorUserGroup, VideoContentView videoContentView) {
        if (baseMessage == null || videoContentView == null) {
            return;
        }
        BaseAllStateMessage msg = (BaseAllStateMessage)baseMessage;
        UserInfoBase info = msg.toUser;
        if (info != null && info.userId == userId) {
            DanMuMessage danMuMessage = new DanMuMessage();
            danMuMessage.setRoomId(roomId);
            danMuMessage.setContent(msg.content);
            danMuMessage.anchorUserGroup = anchorUserGroup;
            danMuMessage.fromUser = baseMessage.fromUser;

            UqImMessage message = new UqImMessage();
            FrameBody frameBody = new FrameBody();
            frameBody.roomId = roomId;
            frameBody.setData(danMuMessage);
            frameBody.setAction(MessageActions.ACTION_DANMU_MESSAGE);
            message.setFrameBody(frameBody);

            videoContentView.addChartMessage(message);
        }
    }

    /**
     * Calls success synchronously with the cached value, which may be null or stale if no fetch
     * has finished yet. The failure path is never used.
     */
    public void getNobleFloatConfig(RequestCallBack<NobleFloatGuideBean> requestCallBack) {
        if (requestCallBack != null) {
            requestCallBack.success(lastNobleFloatGuideBean);
        }
    }

    /**
     * Does nothing when logged out, so the cache keeps its previous value. Because the result
     * arrives asynchronously, callers reading the cache right after this call still see the old
     * value.
     */
    public void updateNobleFloatConfig() {
        if (QuAccountManager.getInstance().isLogin()) {
            ApiManager.getInstance().getService(ApiService.class).getNobleFloatGuideConfig()
                    .compose(QuScheduler.composeThread())
                    .subscribe(nobleFloatGuideBean -> {
                        lastNobleFloatGuideBean = nobleFloatGuideBean;
                    }, e -> {
                        lastNobleFloatGuideBean = null;
                    });
        }
    }
    /**
     * Only levels 1, 2, 3 and -1 have a guide image. All other levels, including 4 and 5, return
     * an empty string.
     */
    public String getGuideImageUrl(int level) {
        String guideImageUrl = "";
        switch (level) {
            case 1:
                guideImageUrl = "http://images.example/biz_live_noble_guide_bo.png";
                break;
            case 2:
                guideImageUrl = "http://images.example/biz_live_noble_guide_hou.png";
                break;
            case 3:
                guideImageUrl = "http://images.example/biz_live_noble_guide_gong.png";
                break;
            case -1:
                guideImageUrl = "http://images.example/biz_live_noble_guide_qishi.png";
                break;
            default:
                guideImageUrl = "";
                break;
        }
        return guideImageUrl;
    }

    /**
     * Covers levels 1 to 5 and -1. Any other level returns an empty string.
     */
    public String getNobleNameByLevel(int level) {
        String name = "";
        if (level == 1) {
            name = "伯爵";
        } else if (level == 2) {
            name = "侯爵";
        } else if (level == 3) {
            name = "公爵";
        } else if (level == 4) {
            name = "亲王";
        } else if (level == 5) {
            name = "帝皇";
        } else if (level == -1) {
            name = "骑士";
        }
        return name;
    }

    /**
     * Levels 0 and -1 do not qualify.
     */
    public boolean hasNobleGuessQualification(int noble) {//有贵族竞猜资格
        return noble >= 1;
    }
}
