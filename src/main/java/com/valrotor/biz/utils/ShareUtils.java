/*
 * Entry points for sharing an image or a link. shareImage and the five-argument shareLink build a
 * ShareConfig and show the share dialog so the user can pick a target. The six-argument shareLink
 * skips the dialog and shares straight through the WeChat helper to the scene named by
 * targetScene.
 */
package com.valrotor.biz.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.valrotor.biz.utils.wechatshare.ShareConfig;
import com.valrotor.biz.utils.wechatshare.ShareDialog;
import com.valrotor.biz.utils.wechatshare.WeChatShareHelper;
import com.valrotor.live.app.R;

public class ShareUtils {

    public final static int SHARE_TYPE_IMAGE = 1;
    public final static int SHARE_TYPE_VIDEO = 2;
    public final static int SHARE_TYPE_LINK  = 3;

    private static final int shareDefImage = R.drawable.ic_logo_uqu_share;

    public static void shareImage(Activity context, String shareImg){
        ShareConfig shareConfig = ShareConfig.buildShareConfig().buildShareImageConfig(shareImg);
        ShareDialog.showDialog(context, shareConfig);
    }

    public static void shareLink(Activity context, String title, String des, String cover, String link){
        ShareConfig shareConfig = ShareConfig.buildShareConfig().buildShareLinkConfig(link, title, des, cover);
        ShareDialog.showDialog(context, shareConfig);
    }

    public static void shareLink(Activity context, String shareTitle, String shareContent, String shareCover, String linkUrl, String targetScene){
        // Friends is the default, so a null or unrecognised scene shares to friends; only
        // "WXSceneTimeline" selects the timeline.
        int shareTo = WeChatShareHelper.SHARE_TO_WX_FRIENDS;
        if(TextUtils.equals(targetScene, "WXSceneSession")) {
            shareTo = WeChatShareHelper.SHARE_TO_WX_FRIENDS;
        }else if(TextUtils.equals(targetScene, "WXSceneTimeline")) {
            shareTo = WeChatShareHelper.SHARE_TO_WX_TIMELINE;
        }

        ShareConfig shareConfig = ShareConfig.buildShareConfig().buildShareLinkConfig(linkUrl, shareTitle, shareContent, shareCover);
        // The helper is a shared instance configured by chained setters, so the scene and config
        // are set immediately before share is called.
        WeChatShareHelper.getInstance().setTargetScene(shareTo).setShareConfig(shareConfig).share();
    }

}
