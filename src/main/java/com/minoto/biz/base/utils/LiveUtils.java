/*
 * Helpers for the live feature that keep no state. They normalize image URLs, map category tag ids
 * to icon URLs, convert diamond prices to coins with the start manager's rate, and compute a
 * status bar height. The currency label and the refresh header are chosen by whether LiveConfig
 * reports running in the app or as an SDK.
 */
package com.minoto.biz.base.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.BarUtils;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.qukan.ui.refresh.MaterialHeader;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.widget.refresh.AppRefreshHeadView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public final class LiveUtils {

    public static final String TAG_URL_FOLLOW = "http://images.example/biz_live_transform_tag_follow.png";
    private static final String TAG_URL_YINYUE = "http://images.example/biz_live_transform_tag_yinyue.png";
    private static final String TAG_URL_WUDAO = "http://images.example/biz_live_transform_tag_wudao.png";
    private static final String TAG_URL_QINGGAN = "http://images.example/biz_live_transform_tag_qinggan.png";
    private static final String TAG_URL_GAOXIAO = "http://images.example/biz_live_transform_tag_gaoxiao.png";
    private static final String TAG_URL_YUER = "http://images.example/biz_live_transform_tag_yuer.png";
    private static final String TAG_URL_LIAOTIAN = "http://images.example/biz_live_transform_tag_liaotian.png";
    private static final String TAG_URL_HUWAI = "http://images.example/biz_live_transform_tag_huwai.png";
    private static final String TAG_URL_YOUXI = "http://images.example/biz_live_transform_tag_youxi.png";

    /**
     * Empty or null input returns null. An http URL is kept and an https URL is rewritten to http.
     * Anything else is taken as Base64 of a URL-encoded string and decoded in two steps, and any
     * exception during decoding also yields null.
     */
    public static String getSimpleImageUrl(String src) {
        String result = null;
        try {
            if (!TextUtils.isEmpty(src)) {
                if (src.startsWith("http://")) {
                    result = src;
                } else if (src.startsWith("https://")) {
                    result = src.replace("https://", "http://");
                } else {
                    result = Uri.decode(new String(Base64.decode(src.getBytes(), Base64.DEFAULT)));
                }
            }
        } catch (Exception exception) {
            //do nothing;
        }
        return result;
    }

    public static String getMoneyType() {
        String moneyType = "金币";
        // In-app the currency label is 钻石, otherwise it is 金币.
        if (LiveConfig.get().isInApp()) {
            moneyType = "钻石";
        }
        return moneyType;
    }

    public static String getTranformerTagImageUrl(String tagId) {
        String url = "";
        // tagId must not be null, since a switch on a null String throws NullPointerException. An
        // unlisted id such as "22" returns an empty string.
        switch (tagId) {
            case "19"://音乐
                url = TAG_URL_YINYUE;
                break;
            case "20"://舞蹈
                url = TAG_URL_WUDAO;
                break;
            case "21"://情感
                url = TAG_URL_QINGGAN;
                break;
            case "23"://搞笑
                url = TAG_URL_GAOXIAO;
                break;
            case "24"://育儿
                url = TAG_URL_YUER;
                break;
            case "25"://聊天
                url = TAG_URL_LIAOTIAN;
                break;
            case "27"://户外
                url = TAG_URL_HUWAI;
                break;
            case "29"://游戏
                url = TAG_URL_YOUXI;
                break;
            default:
                break;
        }
        return url;
    }

    public static RefreshHeader getCommonRefreshHeader(Context context) {
        // SDK mode uses the library MaterialHeader, and the app uses its own AppRefreshHeadView.
        if (LiveConfig.get().isInSdk()) {
            return new MaterialHeader(context);
        } else {
            return new AppRefreshHeadView(context);
        }
    }

    public static int giftPriceDiamond2Cion(int diamondNum) {
        // The cast truncates the product toward zero, e.g. 3 diamonds at a rate of 1.5 gives 4.5
        // and returns 4.
        return (int) (diamondNum * ApplicationUtils.getStartManager().getRmbUcoinRate());
    }

    public static int getStatusBarHeight(Context context) {
        // A null context returns 0 rather than throwing.
        if (null == context) {
            return 0;
        }
        int height = BarUtils.getStatusBarHeight();
        boolean isSmartisan = OSUtils.isSmartisan();
        if (isSmartisan) {
            // On Smartisan devices, 5 dp converted to pixels is added to the reported height.
            height += ScreenUtil.dip2px(context, 5);
        }
        return height;
    }
}
