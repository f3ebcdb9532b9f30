/*
 * Warms caches for resources listed by the app start manager. Each URL whose path ends in an image
 * extension is preloaded through ImageLoader, and every other entry is handed to Lottie to fetch
 * as an animation. One lazily created instance is shared, and it holds no other state.
 */
package com.minoto.biz.base.utils;

import android.text.TextUtils;

import com.airbnb.lottie.LottieCompositionFactory;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.AppStartManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.imageloader.ImageLoader;

import java.util.List;
import java.util.regex.Pattern;

public class PreloadUtils {

    private static PreloadUtils preloadUtils;

    private PreloadUtils() {

    }

    public static PreloadUtils getInstance() {
        if (preloadUtils == null) {
            // Double-checked locking, so concurrent first calls create only one instance.
            synchronized (PreloadUtils.class) {
                if (preloadUtils == null) {
                    preloadUtils = new PreloadUtils();
                }
            }
        }
        return preloadUtils;
    }

    public void preloadActivitiesRes() {
        AppStartManager startManager = (AppStartManager)
                ApplicationUtils.getApp().getManager(ManagerType.kStartManager);
        // Does nothing when the start manager is missing or the list is null or empty.
        if (startManager != null) {
            List<String> list = startManager.getPreloadResList();
            if (!EmptyCheckUtils.isListEmpty(list)) {
                preloadRes(list);
            }
        }
    }

    public void preloadRes(List<String> list) {
        for (String url : list) {
            QuLogUtils.d("preload res: " + url);
            // Anything that is not an image URL, including strings that are not URLs at all, falls
            // through to Lottie.
            if (isPicUrl(url)) {
                //图片
                ImageLoader.with(ApplicationUtils.getApplication()).load(url).preload();
                QuLogUtils.d("preload img: " + url);
            } else {
                //lottie
                preloadLottie(url);
            }
        }
    }

    public void preloadLottie(String url) {
        LottieCompositionFactory.fromUrl(ApplicationUtils.getApplication(), url)
                .addFailureListener(throwable -> {
                    QuLogUtils.d("preload lottie error: " + url + " throwable = " + throwable);
                });
        QuLogUtils.d("preload lottie: " + url);
    }

    public boolean isPicUrl(String url) {
        boolean flag = false;
        if (isUrl(url)) {
            int quesIndex = url.indexOf("?");
            // The query string is removed before the extension test, e.g. a URL ending in
            // "a.PNG?v=1" is tested as ending in "a.png" and counts as an image.
            String temp = url.substring(0, quesIndex < 0 ? url.length() : quesIndex);
            if (!TextUtils.isEmpty(temp)) {
                temp = temp.toLowerCase();
                if (temp.endsWith(".png")
                        || temp.endsWith(".jpg")
                        || temp.endsWith(".jpeg")
                        || temp.endsWith(".gif")
                        || temp.endsWith(".webp")) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    private boolean isUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The whole string must match: an http, https, ftp or file scheme, then URL characters,
        // ending in a character from the narrower last set, so a trailing "." or "?" fails.
        String regex = "(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";
        return Pattern.matches(regex, url);
    }
}
