/*
 * Coordinates the like feature of a live room: the user's own taps, batched reports to the server,
 * and display of likes pushed to the room. A tap in addLove goes to LoveMyHeadController, which
 * decides whether to show the user's avatar, and to LoveSendController, which batches taps and
 * later calls send. The count LoveApi passes back to onCallback is recorded in LoveMyFilter.
 * Incoming UserLightListMessage objects pass through that filter before LoveBalanceShowController
 * receives them, and it calls back into download and showDelay. init must run before addLove does
 * anything, and reset clears every helper and the animation layer.
 */
package com.valrotor.live.live.love;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valrotor.biz_basemodule.account.UqAccountManager;
import com.valrotor.common_define.beans.UserInfoBean;
import com.valrotor.common_define.beans.im.UserLightListMessage;

/**
 * 点赞动画控制类
 */
public class LoveController implements LoveSender, LoveShower, Downloader, LoveCallback<Integer> {

    /**
     * Application context, so the controller does not keep the activity that built it; it is also
     * used for Glide and for resources when wrapping the avatar bitmap.
     */
    private final Context context;
    @Nullable
    private LoveLayout loveLayout;//点赞动画层

    //-----------------------------------------------
    @NonNull private final LoveMyHeadController showHeadController;//控制自己的显示
    @NonNull private final LoveSendController sendController;//控制给服务器发消息
    @NonNull private final LoveBalanceShowController showController;//控制动画的显示

    //-----------------------------------------------
    @Nullable private String roomId;
    /**
     * False after init until sendLight succeeds once; reset sets it true, so no entry report goes
     * out until the next init.
     */
    private boolean isSendLight;
    private int anchorId;//主播

    //-----------------------------------------------
    @NonNull private final LoveMyFilter myFilter;
    /**
     * Set to the room id by init. Each avatar request carries it, and onNotifyHeadBitmap drops
     * results whose tag no longer matches, such as downloads started in an earlier room.
     */
    @Nullable private String downloadTag;
    /**
     * Registered through setDownloadListener; receives each finished avatar wrapped as a drawable.
     */
    private DownloadListener listener;

    public LoveController(Context context, @NonNull LoveLayout loveLayout) {
        this.context = context.getApplicationContext();
        this.loveLayout = loveLayout;

        this.showHeadController = new LoveMyHeadController();
        this.sendController = new LoveSendController();
        // The helpers call back into this object: sendController reports batches through send, and
        // showController displays through showDelay and fetches avatars through download.
        this.sendController.setSender(this);
        this.showController = new LoveBalanceShowController();
        this.showController.setShower(this);
        this.showController.setDownloader(this);
        this.myFilter = new LoveMyFilter();
    }

    /**
     * Sets roomId to null so addLove does nothing until the next init, and drops pending batches,
     * recorded own likes and running animations.
     */
    public void reset() {
        roomId = null;
        isSendLight  = true;
        showHeadController.reset();
        sendController.reset();
        showController.reset();
        myFilter.reset();
        if (loveLayout != null) {
            loveLayout.reset();
        }
    }

    public void init(String roomId, int anchorId) {
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.downloadTag = roomId;
        isSendLight = false;
    }

    /**
     * 喜欢 +1
     */
    public void addLove() {
        if (loveLayout == null) {
            return;
        }
        if (roomId == null) {
            return;
        }
        // Logged-out taps only animate locally; nothing is counted or sent.
        if (!UqAccountManager.getInstance().isLogin()) {
            loveLayout.addRandomLoveImage();
            return;
        }
        //敲门
        boolean isShowHead = showHeadController.knock();
        // knock returns true from the third tap inside one 500 ms window, and that flag is
        // attached to the send batch now being counted.
        if (isShowHead) {
            sendController.setHasHead();//告诉服务器有head
        }
        sendController.knock();

        Log.w("zzh_love", "addLove isShowHead:" + isShowHead);

        if (!isSendLight) {//第一次进直播间发一下点赞
            // Stays false if sendLight could not send, so the next tap tries again.
            isSendLight = sendLight();
        }
        // A head tap adds no random heart here; the avatar is fetched instead, and a missing
        // avatar leaves the tap with no local animation.
        if (isShowHead) {
            // 下载头像
            UserInfoBean info = UqAccountManager.getInstance().getUserInfo();
            if (info != null && !TextUtils.isEmpty(info.getAvatar())) {
                Log.w("zzh_love", "show head download");
                download(info.getAvatar());
            } else {
                Log.w("zzh_love", "addLove userInfo is " + info + " or head is null");
            }
        } else {
            loveLayout.addRandomLoveImage();
        }
    }



    /**
     * 进房间发送一下
     */
    private boolean sendLight() {
        Log.w("zzh_love", "sendLight");
        if (!UqAccountManager.getInstance().isLogin()) {
            Log.w("zzh_love", "sendLight 没有登录");
            return false;
        }
        if (context == null || TextUtils.isEmpty(roomId)) {
            return false;
        }
        LoveApi.sendLight(context, roomId, anchorId);
        return true;
    }

    /**
     * 发送点赞到服务器
     */
    @Override
    public void send(int count, boolean hasHead) {
        Log.w("zzh_love", "count:" + count + " hasHead:" +hasHead);
        if (!UqAccountManager.getInstance().isLogin()) {
            Log.w("zzh_love", "send 没有登录");
            return;
        }
        if (context == null || TextUtils.isEmpty(roomId)) {
            return;
        }
        // The click is reported to analytics before the API call, with the batch count and head
        // flag.
        LoveEventUtil.event(roomId, hasHead, count);
        // Passing this as the callback routes the returned count to onCallback.
        LoveApi.sendLightTimes(context, count, hasHead, roomId, this);
    }

    @Override
    public void onCallback(Integer count) {
        if (count == null) {
            return;
        }
        // Recorded counts let LoveMyFilter subtract this user's own likes from later incoming
        // messages.
        myFilter.record(count);
    }

    /**
     * 添加点赞
     * @param userLightListMessage 点赞消息
     */
    public void addUserLight(@NonNull UserLightListMessage userLightListMessage) {
        // The filter changes the message in place: its times lose the user's recorded likes, and
        // its avatar list loses empty entries and the user's own avatar.
        Log.w("zzh_love", "LoveController.addUserLight");
        //过滤自己的点赞
        UserLightListMessage filter = myFilter.filter(userLightListMessage);
        //显示
        showController.show(filter);
    }

    @Override
    public void setDownloadListener(@NonNull DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * 下载头像
     */
    @Override
    public void download(@NonNull String url) {
        // Without a tag there is nothing to match results against, so no request starts before
        // init.
        if (downloadTag == null) {
            Log.w("zzh_love", "没有下载tag");
            return;
        }
        Log.w("zzh_love", "show head download:" + url);
        // RESOURCE caching stores the transformed circular bitmap, so later loads of the same
        // avatar skip the transform.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideCircleTransform());

        // DownloadHeadTarget gets the tag and url so the loaded bitmap can be matched back in
        // onNotifyHeadBitmap.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(new DownloadHeadTarget(this, downloadTag, url));
    }

    /**
     * 头像下载完
     */
    void onNotifyHeadBitmap(@NonNull String tag, @NonNull String url, @NonNull Bitmap bitmap) {
        // A result from an earlier room no longer matches downloadTag and is discarded.
        if (!tag.equals(downloadTag)) {
            return;
        }
        Log.w("zzh_love", "show head download:" + url);
        if (listener != null) {
            listener.onDownload(url, new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    @Override
    public void showDelay(@Nullable Drawable drawable) {
        if (loveLayout == null) {
            return;
        }
        // A null drawable falls back to a random heart.
        if (drawable == null) {
            loveLayout.addRandomLoveImage();
        } else {
            loveLayout.addHeadImage(drawable);
        }
    }
}
