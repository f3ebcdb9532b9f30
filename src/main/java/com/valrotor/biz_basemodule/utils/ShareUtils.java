/*
 * Builds Umeng share payloads (images, videos and web links) and sends them either through a
 * bottom share board or straight to one platform. Public entry points turn a resource id, URL,
 * path or file into a UMImage, falling back to the app logo. They wrap video or link targets with
 * a title, description and thumbnail, then call share. share opens a board with WeChat, WeChat
 * Moments, Sina, QQ, QZone and a copy-link button. Picking a platform routes to a shareTo* method,
 * which attaches media according to the SHARE_TYPE_* code, and ShareListener toasts on success or
 * cancel.
 */
package com.valrotor.biz_basemodule.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.valrotor.basemodule.R;

import java.io.File;

public class ShareUtils
{
    /**
     * Type codes read by the switch in each shareTo* method: IMAGE sends the UMImage, VIDEO sends
     * the UMVideo with content as text, and LINK sends only the UMWeb.
     */
    public static final int SHARE_TYPE_IMAGE = 1;
    public static final int SHARE_TYPE_VIDEO = 2;
    public static final int SHARE_TYPE_LINK = 3;

    /**
     * Inserts foodId as a decimal into the id query parameter of a fixed page address, so 42 ends
     * the result with ?id=42.
     */
    public static String getFoodUrl(int foodId) {
        return String.format("https://up.boohee.cn/house/u/nice+/ranking_list/ranking_list.html?id=%d", foodId);
    }

    /**
     * Image shares pass empty content and a null video and web, so the board's copy-link button
     * copies nothing for them.
     */
    public static void shareImage(Activity context, int resId) {
        share(context, SHARE_TYPE_IMAGE, "", getUMImage(context, resId), null, null);
    }

    public static void shareImage(Activity context, String url) {
        share(context, SHARE_TYPE_IMAGE, "", getUMImage(context, url), null, null);
    }

    public static void shareImage(Activity context, File file) {
        share(context, SHARE_TYPE_IMAGE, "", getUMImage(context, file), null, null);
    }

    /**
     * Identical to shareImage(Activity, File) except that the image comes from getLongUMImage.
     */
    public static void shareLongImage(Activity context, File file) {
        share(context, SHARE_TYPE_IMAGE, "", getLongUMImage(context, file), null, null);
    }

    protected static UMImage getUMImage(Activity context, int resId) {
        UMImage image;
        // Android resource ids are positive, so 0 or less means no image and the app logo is used;
        // in every case the image is its own thumbnail.
        if (resId <= 0) {
            image = new UMImage(context, R.mipmap.ic_logo_uqu);
        } else {
            image = new UMImage(context, resId);
        }
        image.setThumb(image);
        return image;
    }

    protected static UMImage getUMImage(Activity context, String url) {
        UMImage image;
        // Null, empty or the literal text "null" fall back to the logo; a string starting with
        // http loads from the network; anything else is read as a local file path such as
        // "/sdcard/a.png".
        if (TextUtils.isEmpty(url) || TextUtils.equals("null", url)) {
            image = new UMImage(context, R.mipmap.ic_logo_uqu);
        } else if (url.startsWith("http") || url.startsWith("https")) {
            image = new UMImage(context, url);
        } else {
            image = new UMImage(context, new File(url));
        }
        image.setThumb(image);
        return image;
    }

    protected static UMImage getLongUMImage(Activity context, File file) {
        UMImage image;
        // A null or missing file falls back to the logo.
        if (file == null || !file.exists()) {
            image = new UMImage(context, R.mipmap.ic_logo_uqu);
        } else {
            image = new UMImage(context, file);
        }
        // QUALITY compression is the only difference from getUMImage(Activity, File).
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        image.setThumb(image);
        return image;
    }

    protected static UMImage getUMImage(Activity context, File file) {
        UMImage image;
        if (file == null || !file.exists()) {
            image = new UMImage(context, R.mipmap.ic_logo_uqu);
        } else {
            image = new UMImage(context, file);
        }
        image.setThumb(image);
        return image;
    }

    protected static UMVideo getUMVideo(Activity context, String title, String content, String url, String targetUrl) {
        UMVideo video = null;
        // Returns null when targetUrl is null or empty; the thumbnail is built from url through
        // getUMImage, so a blank url gives the logo.
        if (!TextUtils.isEmpty(targetUrl)) {
            video = new UMVideo(targetUrl);
            video.setTitle(title);
            video.setThumb(getUMImage(context, url));
            video.setDescription(content);
        }
        return video;
    }

    protected static UMWeb getUMWeb(Activity context, String title, String content, String url, String targetUrl) {
        UMWeb web = null;
        // Returns null when targetUrl is null or empty, otherwise a link card whose thumbnail
        // comes from url through getUMImage.
        if (!TextUtils.isEmpty(targetUrl)) {
            web = new UMWeb(targetUrl);
            web.setTitle(title);
            web.setThumb(getUMImage(context, url));
            web.setDescription(content);
        }
        return web;
    }

    protected static UMWeb getUMWeb(Activity context, String title, String content, int resId, String targetUrl) {
        UMWeb web = null;
        // Same as the String overload except that the thumbnail comes from a resource id, with 0
        // or less giving the logo.
        if (!TextUtils.isEmpty(targetUrl)) {
            web = new UMWeb(targetUrl);
            web.setTitle(title);
            web.setThumb(getUMImage(context, resId));
            web.setDescription(content);
        }
        return web;
    }

    public static void shareLink(Activity context, String title, String content, String url, String targetUrl) {
        // image is built alongside web, but for link shares the shareTo* methods attach only web,
        // which already carries the same image as its thumbnail.
        UMImage image = getUMImage(context, url);
        UMWeb web = getUMWeb(context, title, content, url, targetUrl);
        share(context, SHARE_TYPE_LINK, content, image, null, web);
    }

    public static void shareLink(Activity context, String title, String content, String url, String targetUrl, String cmd) {
        UMImage image = getUMImage(context, url);
        UMWeb web = getUMWeb(context, title, content, url, targetUrl);
        // cmd picks one target: WXSceneSession means WeChat chat, WXSceneTimeline Moments, sendReq
        // QQ and SendReqToQZone QZone; TextUtils.equals accepts null, and any other value sends
        // nothing.
        if (TextUtils.equals(cmd, "WXSceneSession")) {
            checkWechat(context);
            shareToWeChat(context, SHARE_TYPE_LINK, content, image, null, web);
        } else if (TextUtils.equals(cmd, "WXSceneTimeline")) {
            checkWechat(context);
            shareToCircle(context, SHARE_TYPE_LINK, content, image, null, web);
        } else if (TextUtils.equals(cmd, "sendReq")) {
            checkQQ(context);
            shareToQQ(context, SHARE_TYPE_LINK, content, image, null, web);
        } else if (TextUtils.equals(cmd, "SendReqToQZone")) {
            checkQQ(context);
            shareToQZone(context, SHARE_TYPE_LINK, content, image, null, web);
        }
    }

    public static void shareLink(Activity context, String title, String content, int resId, String targetUrl) {
        UMImage image = getUMImage(context, resId);
        UMWeb web = getUMWeb(context, title, content, resId, targetUrl);
        share(context, SHARE_TYPE_LINK, content, image, null, web);
    }

    public static void shareVideo(Activity context, String title, String content, String url, String targetUrl) {
        UMImage image = getUMImage(context, url);
        UMVideo video = getUMVideo(context, title, content, url, targetUrl);
        share(context, SHARE_TYPE_VIDEO, content, image, video, null);
    }

    public static void share2Platform(Activity context, String title, String content, String url, String targetUrl, SHARE_MEDIA media) {
        UMImage image = getUMImage(context, url);
        UMWeb web = getUMWeb(context, title, content, url, targetUrl);
        // Sina has no install check; a media value other than the five listed sends nothing.
        if (media == SHARE_MEDIA.SINA) {
            shareToSina(context, SHARE_TYPE_LINK, content, image, null, web);
        } else if (media == SHARE_MEDIA.WEIXIN) {
            checkWechat(context);
            shareToWeChat(context, SHARE_TYPE_LINK, content, image, null, web);
        } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            checkWechat(context);
            shareToCircle(context, SHARE_TYPE_LINK, content, image, null, web);
        } else if (media == SHARE_MEDIA.QQ) {
            checkQQ(context);
            shareToQQ(context, SHARE_TYPE_LINK, content, image, null, web);
        } else if (media == SHARE_MEDIA.QZONE) {
            checkQQ(context);
            shareToQZone(context, SHARE_TYPE_LINK, content, image, null, web);
        }
    }

    @SuppressWarnings("all")
    protected static void share(final Activity context, final int shareType, final String content, final UMImage image, final UMVideo video, final UMWeb web) {
        // The board sits at the bottom with no item background shape, cancel button, indicator or
        // title.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        config.setCancelButtonVisibility(false);
        config.setIndicatorVisibility(false);
        config.setTitleVisibility(false);

        // The extra button is identified in the click callback by its keyword
        // umeng_sharebutton_copy_url; its label reads "copy link".
        new ShareAction(context)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("复制链接", "umeng_sharebutton_copy_url", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback(new ShareBoardlistener()
                {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // A null platform means the extra copy-link button was tapped; it puts
                        // web.toUrl() on the clipboard and toasts success only when web exists,
                        // which is true only for link shares with a non-empty targetUrl.
                        if (share_media == null) {
                            if (snsPlatform.mKeyword.equals("umeng_sharebutton_copy_url")) {
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                if (web != null) {
                                    cmb.setText(web.toUrl());
                                    ToastUtils.showShort("链接已复制成功！");
                                }
                            }
                        } else {
                            // Each branch forwards the original shareType, so the same board
                            // serves image, video and link payloads.
                            if (share_media == SHARE_MEDIA.SINA) {
                                shareToSina(context, shareType, content, image, video, web);
                            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                                checkWechat(context);
                                shareToWeChat(context, shareType, content, image, video, web);
                            } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                                checkWechat(context);
                                shareToCircle(context, shareType, content, image, video, web);
                            } else if (share_media == SHARE_MEDIA.QQ) {
                                checkQQ(context);
                                shareToQQ(context, shareType, content, image, video, web);
                            } else if (share_media == SHARE_MEDIA.QZONE) {
                                checkQQ(context);
                                shareToQZone(context, shareType, content, image, video, web);
                            }
                        }
                    }
                })
                .open(config);
    }

    /**
     * Shows a toast asking the user to install WeChat when its package is absent; it returns
     * nothing to the caller.
     */
    protected static void checkWechat(Activity context) {
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            ToastUtils.showShort("请先安装微信");
            return;
        }
    }

    /**
     * Same as checkWechat, but for the QQ package.
     */
    protected static void checkQQ(Activity context) {
        if (!AppUtils.isAppInstalled("com.tencent.mobileqq")) {
            ToastUtils.showShort("请先安装QQ");
            return;
        }
    }

    protected static void shareToSina(Activity context, int shareType, String content, UMImage image, UMVideo video, UMWeb web) {
        ShareAction action = new ShareAction(context)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(new ShareListener());
        switch (shareType) {
            case SHARE_TYPE_IMAGE:
                // Sina image shares carry text: content, or the app name when content is null or
                // empty.
                action.withText(TextUtils.isEmpty(content) ? context.getString(R.string.app_name) : content)
                        .withMedia(image);
                break;
            case SHARE_TYPE_VIDEO:
                action.withText(content).withMedia(video);
                break;
            case SHARE_TYPE_LINK:
                action.withMedia(web);
                break;
        }
        action.share();
    }

    protected static void shareToWeChat(Activity context, int shareType, String content, UMImage image, UMVideo video, UMWeb web) {
        ShareAction action = new ShareAction(context)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new ShareListener());
        switch (shareType) {
            case SHARE_TYPE_IMAGE:
                action.withMedia(image);
                break;
            case SHARE_TYPE_VIDEO:
                action.withText(content).withMedia(video);
                break;
            case SHARE_TYPE_LINK:
                action.withMedia(web);
                break;
        }
        action.share();
    }

    protected static void shareToCircle(Activity context, int shareType, String content, UMImage image, UMVideo video, UMWeb web) {
        ShareAction action = new ShareAction(context)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new ShareListener());
        switch (shareType) {
            case SHARE_TYPE_IMAGE:
                action.withMedia(image);
                break;
            case SHARE_TYPE_VIDEO:
                action.withText(content).withMedia(video);
                break;
            case SHARE_TYPE_LINK:
                action.withMedia(web);
                break;
        }
        action.share();
    }

    protected static void shareToQQ(Activity context, int shareType, String content, UMImage image, UMVideo video, UMWeb web) {
        ShareAction action = new ShareAction(context)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(new ShareListener());
        switch (shareType) {
            case SHARE_TYPE_IMAGE:
                // QQ image shares always send the app name as text, whatever content holds.
                action.withText(context.getString(R.string.app_name));
                action.withMedia(image);
                break;
            case SHARE_TYPE_VIDEO:
                action.withText(content).withMedia(video);
                break;
            case SHARE_TYPE_LINK:
                action.withMedia(web);
                break;
        }
        action.share();
    }

    protected static void shareToQZone(Activity context, int shareType, String content, UMImage image, UMVideo video, UMWeb web) {
        ShareAction action = new ShareAction(context)
                .setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(new ShareListener());
        switch (shareType) {
            case SHARE_TYPE_IMAGE:
                // QZone image shares also send the app name as text, whatever content holds.
                action.withText(context.getString(R.string.app_name));
                action.withMedia(image);
                break;
            case SHARE_TYPE_VIDEO:
                action.withText(content).withMedia(video);
                break;
            case SHARE_TYPE_LINK:
                action.withMedia(web);
                break;
        }
        action.share();
    }

    /**
     * Callback attached to every direct share: it toasts on success and on cancel, while start and
     * error pass silently.
     */
    protected static class ShareListener implements UMShareListener
    {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort("取消分享");
        }
    }
}
