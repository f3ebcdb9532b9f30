/*
 * Sends text, image or web-page shares to WeChat through its open SDK. A caller gets a fresh
 * helper, chains setters for the ShareConfig, target scene and optional listeners, then calls
 * share. share checks the config and that the WeChat package is installed, then dispatches on
 * shareConfig.shareType. Each share method fills a WXMediaMessage and wraps it in a
 * SendMessageToWX.Req carrying a time-based transaction id and the stored scene. It sends the
 * request through the IWXAPI registered in the constructor. Web shares send only after Glide has
 * loaded the thumbnail, falling back to the launcher icon.
 */
package com.valrotor.biz.utils.wechatshare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bumptech.glide.request.target.CustomTarget;

/**
 * 微信分享
 */

public class WeChatShareHelper {

    private ShareConfig shareConfig;
    private IWXAPI iwxapi;
    /**
     * Copied into req.scene by every share method; it stays -1, the same value as SHARE_TO_COPY,
     * until setTargetScene is called.
     */
    private int mTargetScene = -1;
    /**
     * Scene values a caller can pass to setTargetScene; they reach the SDK unchanged.
     */
    public static int SHARE_TO_WX_FRIENDS = 0;
    public static int SHARE_TO_WX_TIMELINE = 1;
    public static int SHARE_TO_COPY = -1;
    private static WeChatShareHelper weChatShareUtils;
    private ShareListener.ShareSuccessListener shareSuccessListener;
    private ShareListener.ShareFailedListener shareFailedListener;
    /**
     * Pixel bound for both width and height of the thumbnail built in shareImage.
     */
    private static final int THUMB_SIZE = 300;

    public WeChatShareHelper() {
        // The app must be registered with the same id before any sendReq call, so both steps
        // happen here.
        iwxapi = WXAPIFactory.createWXAPI(ApplicationUtils.getApp().getAppContext(), "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Builds a new helper on every call, so config, scene and listeners never leak from one share
     * into the next.
     */
    public static WeChatShareHelper getInstance() {
        return new WeChatShareHelper();
    }

    public WeChatShareHelper setShareConfig(ShareConfig shareConfig) {
        this.shareConfig = shareConfig;
        return this;
    }

    public WeChatShareHelper setShareFailedListener(ShareListener.ShareFailedListener shareFailedListener) {
        this.shareFailedListener = shareFailedListener;
        return this;
    }

    public WeChatShareHelper setShareSuccessListener(ShareListener.ShareSuccessListener shareSuccessListener) {
        this.shareSuccessListener = shareSuccessListener;
        return this;
    }

    /**
     * Synchronous failures are caught and reported through the failure listener, but exceptions
     * thrown later inside the Glide callbacks of shareWeb happen outside this try.
     */
    public void share() {
        if (shareConfig == null) {
            notifyShareFailed();
            return;
        }

        if (!checkWechatInstall()) {
            ToastUtils.showCenterToast("请先安装微信");
            notifyShareFailed();
            return;
        }

        try {
            // Type 0 is text, 1 image, 2 web page, and any other value falls back to text.
            switch (shareConfig.shareType) {
                case 0:
                    shareText();
                    break;

                case 1:
                    shareImage();
                    break;

                case 2:
                    shareWeb();
                    break;

                default:
                    shareText();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyShareFailed();
        }
    }

    /**
     * Listeners are optional; with none set, failures are silent apart from the install toast.
     */
    private void notifyShareFailed() {
        if (shareFailedListener != null) {
            shareFailedListener.onFailed();
        }
    }

    private void notifyShareSuccess() {
        if (shareSuccessListener != null) {
            shareSuccessListener.onSuccess();
        }
    }

    public WeChatShareHelper setTargetScene(int targetScene) {
        this.mTargetScene = targetScene;
        return this;
    }

    /**
     * 分享文本
     */
    public void shareText() {
        // Returns without calling the failure listener, so share reports nothing in this case.
        if (null == iwxapi) {
            return;
        }
        WXTextObject textObj = new WXTextObject();
        // The title serves as both the message body and its description; des is used only by web
        // shares.
        textObj.text = shareConfig.title;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = shareConfig.title;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives ids such as "text" followed by the current millisecond count, so repeated shares
        // get distinct transactions.
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = mTargetScene;
        iwxapi.sendReq(req);
    }

    /**
     * 分享图片
     */
    public void shareImage() {
        WXImageObject imageObj = new WXImageObject();
        WXMediaMessage msg = new WXMediaMessage();
        imageObj.setImagePath(shareConfig.imagePath);
        msg.mediaObject = imageObj;
        // The thumbnail is decoded from the same local file as the image, bounded to 300 by 300.
        msg.setThumbImage(WXUtil.extractThumbNail(shareConfig.imagePath, THUMB_SIZE, THUMB_SIZE, false));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = mTargetScene;
        iwxapi.sendReq(req);
    }

    /**
     * 分享网页
     */
    public void shareWeb(){
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareConfig.linkUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = shareConfig.title;
        msg.description = shareConfig.des;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = mTargetScene;

        // The load is asynchronous, so the request is built first and sent from whichever callback
        // fires; msg and req are captured by the target.
        Glide.with(ApplicationUtils.getApp().getAppContext()).asBitmap().load(shareConfig.thumbUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                msg.setThumbImage(resource);
                // A false return from sendReq with the loaded thumbnail triggers one more send
                // using the launcher icon.
                if(!iwxapi.sendReq(req)) {
                    widthDefThumb(msg, req);
                }

            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // A cleared load also sends the request, using the default thumbnail.
                widthDefThumb(msg, req);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                widthDefThumb(msg, req);
            }

        });
    }

    /**
     * Overwrites msg.thumbData with the compressed launcher icon and resends the same req; the
     * result of this send is not checked.
     */
    private void widthDefThumb(WXMediaMessage msg, SendMessageToWX.Req req) {
        msg.thumbData = WXUtil.bmpToByteArray(BitmapFactory.decodeResource(ApplicationUtils.getResources(), com.valrotor.live.app.R.mipmap.ic_launcher_img), true);
        iwxapi.sendReq(req);
    }

    protected static boolean checkWechatInstall() {
        // Installation is judged only by the presence of this package name.
        return AppUtils.isAppInstalled("com.tencent.mm");
    }

    private static String buildTransaction(final String type) {
        // A null type yields the bare millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
