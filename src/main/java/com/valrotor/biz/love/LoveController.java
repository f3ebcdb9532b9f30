/*
 * Connects the like button of a live room to the server and to the floating hearts in LoveLayout.
 * It owns three sub-controllers and a filter, and plugs itself into them: as the sender of batched
 * like counts, as the shower that puts hearts and avatars on the layout, and as the Glide-backed
 * downloader. init must set a room before addLove does anything, and reset clears the room and
 * every sub-controller. Like lists from other viewers enter through addUserLight.
 */
package com.valrotor.biz.love;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.im.UserLightListMessage;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.lib.base.logger.QuLogUtils;

public class LoveController implements LoveSender, LoveShower, Downloader, LoveCallback<Integer> {
    private final LoveSendController sendController;
    private final LoveBalanceShowController showController;
    private final LoveMyHeadController showHeadController;

    private final LoveMyFilter myFilter;

    private final Context context;
    private LoveLayout loveLayout;

    private String roomId;
    private int anchorId;

    private boolean isSendLight;

    private Downloader.DownloadListener listener;
    private String downloadTag;

    public LoveController(Context context, LoveLayout giftAnimator) {
        this.context = context.getApplicationContext();
        this.loveLayout = giftAnimator;
        this.showHeadController = new LoveMyHeadController();
        this.sendController = new LoveSendController();
        this.sendController.setSender(this);
        this.showController = new LoveBalanceShowController();
        this.showController.setShower(this);
        // Passing itself as downloader makes the show controller register as this object's
        // listener. Every avatar bitmap, including the user's own, therefore passes through that
        // controller's handler.
        this.showController.setDownloader(this);

        this.myFilter = new LoveMyFilter();
    }

    public void reset() {
        roomId = null;
        // true blocks sendLight until the next init sets it false, and a null roomId makes addLove
        // return early. downloadTag keeps its value.
        isSendLight = true;
        this.showHeadController.reset();
        this.sendController.reset();
        this.showController.reset();
        this.myFilter.reset();
        if (loveLayout != null) {
            loveLayout.reset();
        }
    }

    public void init(String roomId, int anchorId) {
        this.roomId = roomId;
        this.anchorId = anchorId;
        downloadTag = roomId;
        isSendLight = false;
    }

    public void addLove() {
        if (loveLayout == null || roomId == null) {
            return;
        }
        if (!QuAccountManager.getInstance().isLogin()) {
            loveLayout.addRandomLoveImage();
            return;
        }
        // knock decides whether this tap shows the user's avatar instead of a heart. The head flag
        // is set on the send controller before knock counts the tap.
        boolean isShowHead = showHeadController.knock();
        if (isShowHead) {
            sendController.setHasHead();
        }
        sendController.knock();

        QuLogUtils.w("zzh_love", "addLove isShowHead:" + isShowHead);
        // sendLight runs on each tap until it returns true, which needs a login, a context and a
        // room. After that it is skipped until the next init.
        if (!isSendLight) {
            isSendLight = sendLight();
        }

        // A head tap without an avatar URL shows nothing. With one, the image appears later via
        // download, the show controller's MSG_HEAD and showDelay.
        if (isShowHead) {
            UserInfoBean userInfo = QuAccountManager.getInstance().getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
                QuLogUtils.w("zzh_love", "show head download");
                download(userInfo.getAvatar());
            } else {
                QuLogUtils.w("zzh_love", "addLove userInfo is " + userInfo + " or " + "head is null");
            }
        } else {
            loveLayout.addRandomLoveImage();
        }
    }

    private boolean sendLight() {
        QuLogUtils.w("zzh_love", "sendLight");
        if (!QuAccountManager.getInstance().isLogin()) {
            QuLogUtils.w("zzh_love", "sendLight 没有登录");
            return false;
        }
        if (context == null || TextUtils.isEmpty(roomId)) {
            return false;
        }
        LoveApi.sendLight(context, roomId, anchorId);
        return true;
    }

    /**
     * Called by the send controller with a batched count. It reports the click event and posts the
     * batch, passing this object as the callback that feeds myFilter.
     */
    @Override
    public void send(int count, boolean isHead) {
        QuLogUtils.w("zzh_love", "count:" + count + " hasHead:" + isHead);
        if (!QuAccountManager.getInstance().isLogin()) {
            QuLogUtils.w("zzh_love", "send 没有登录");
            return;
        }
        if (context == null || TextUtils.isEmpty(roomId)) {
            return;
        }
        LoveEventUtil.event(roomId, isHead, count);
        LoveApi.sendLightTimes(context, count, isHead, roomId, this);
    }

    @Override
    public void onCallback(Integer count) {
        if (count == null) {
            return;
        }
        this.myFilter.record(count);
    }

    public void addUserLight(UserLightListMessage userLightListMessage) {
        QuLogUtils.w("zzh_love", "LoveController.addUserLight");
        // Each incoming list passes through myFilter, which holds the counts confirmed through
        // onCallback, before its hearts and avatars are scheduled.
        UserLightListMessage otherList = myFilter.filter(userLightListMessage);
        showController.show(otherList);
    }

    @Override
    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void download(String head) {
        // Before the first init the tag is null and nothing loads, so the tag captured below is
        // never null in onNotifyHeadBitmap.
        if (downloadTag == null) {
            QuLogUtils.w("zzh_love", "没有下载tag");
            return;
        }
        QuLogUtils.w("zzh_love", "show head download:" + head);
        // RESOURCE caching stores the circle-cropped result on disk, so later loads of the same
        // avatar can reuse it.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new CircleCrop());

        Glide.with(context)
                .asBitmap()
                .load(head)
                .apply(options)
                .into(new DownloadHeadTarget(this, downloadTag, head));
    }

    void onNotifyHeadBitmap(String downloadTag, String head, Bitmap bitmap) {
        // Drops a bitmap whose load began under a different room's tag. The head URL becomes the
        // listener's key.
        if (!downloadTag.equals(this.downloadTag)) {
            return;
        }
        QuLogUtils.w("zzh_love", "show head download:" + head);
        if (listener != null) {
            listener.onDownload(head, new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    @Override
    public void showDelay(Drawable drawable) {
        if (loveLayout == null) {
            return;
        }
        // null means a plain heart, as the show controller sends for MSG_LOVE.
        if (drawable == null) {
            loveLayout.addRandomLoveImage();
        } else {
            loveLayout.addHeadImage(drawable);
        }
    }

}
