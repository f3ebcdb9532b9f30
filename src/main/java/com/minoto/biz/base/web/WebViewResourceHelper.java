package com.minoto.biz.base.web;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Build;

/**
 * On Android 5.0 to 7.1 a WebView can crash with Resources$NotFoundException (e.g. when it opens
 * a date picker), because the app's resources lack the WebView package's own resources. This adds
 * that package's apk to the context's assets once a WebView has loaded it.
 */
public class WebViewResourceHelper {

    public static void addChromeResourceIfNeeded(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            return;
        }
        Object info = ReflectUtil.invokeStaticMethod("android.webkit.WebViewFactory",
                "getLoadedPackageInfo", new Class<?>[0]);
        if (!(info instanceof PackageInfo) || ((PackageInfo) info).applicationInfo == null) {
            return;
        }
        String apkPath = ((PackageInfo) info).applicationInfo.sourceDir;
        // addAssetPath returns the existing cookie when the path is already added.
        ReflectUtil.invokeMethod(AssetManager.class.getName(), "addAssetPath",
                context.getResources().getAssets(), new Class<?>[]{String.class}, apkPath);
    }
}
