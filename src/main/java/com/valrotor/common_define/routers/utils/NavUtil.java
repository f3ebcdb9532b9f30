/*
 * Dispatches a URL. Text containing the router scheme is parsed and sent to JumpUtils or ExecUtils
 * by host, and anything else goes to the system as an ACTION_VIEW intent.
 */
package com.valrotor.common_define.routers.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valrotor.common_define.routers.RouterArgConstant;
import com.valrotor.common_define.utility.UrlUtils;

import java.net.URL;

public class NavUtil {

    public static boolean execute(Context context, String url) {
        boolean success = false;
        if (!TextUtils.isEmpty(url)) {
            // isRouterScheme only checks that ROUTER_SCHEME appears somewhere in the text.
            if (UrlUtils.isRouterScheme(url)) {//应用内跳转
                URL _url = UrlUtils.stringToURL(url);
                if (_url != null) {
                    if (_url.getHost().equals(RouterArgConstant.JUMP_HOST)) {
                        // success records only that the host matched; the boolean from
                        // JumpUtils.run or ExecUtils.run is not consulted. Any other host leaves
                        // success false.
                        JumpUtils.run(context, _url.getPath(), _url.getQuery());
                        success = true;
                    } else if (_url.getHost().equals(RouterArgConstant.EXEC_HOST)) {
                        ExecUtils.run(context, _url.getPath(), _url.getQuery());
                        success = true;
                    }
                }
            } else {//应用之外
                success = executeOtherApp(context, url);
            }
        }
        return success;
    }

    /**
     * 打开外部浏览器
     */
    public static boolean executeOtherApp(Context context, String url){
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(it);
        } catch (Exception e) {
        }
        return true;
    }
}
