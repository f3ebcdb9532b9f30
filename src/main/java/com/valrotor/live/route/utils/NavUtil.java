/*
 * Router entry point. execute URL-decodes a uri and dispatches on its host: JumpUtils for pages,
 * ExecUtils for providers, or the shortcut handler. A uri without the router scheme goes to other
 * apps through an ACTION_VIEW intent. jump builds such a uri from a path and an args bean.
 */
package com.valrotor.live.route.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.valrotor.live.route.RouterArgConstant;
import com.valrotor.live.route.bean.BaseParamBean;

import java.net.URL;
import java.net.URLDecoder;

public class NavUtil {

    public static void jump(Context context, String path, BaseParamBean baseParamEntity) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        String wholePath = String.format("%s://jump.youqu.com%s", "" +
                "youqu", path);
        if (null != baseParamEntity) {
            Gson gson = new Gson();
            wholePath = wholePath + String.format("?args=%s", gson.toJson(baseParamEntity));
        }

        NavUtil.execute(context, wholePath);
    }

    public static boolean execute(Context context, String uri) {
        try {
            // Decoding happens before the scheme check; if it fails, including for a null uri, the
            // value is left as it was.
            uri = URLDecoder.decode(uri, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(uri)) {
            if (UrlUtils.isRouterScheme(uri)) {
                // Returns null for text that URL cannot parse, and execute then returns false.
                URL url = UrlUtils.stringToURL(uri);
                if (url != null) {
                    if (url.getHost().equals(RouterArgConstant.JUMP_HOST)) {
                        // Reports true once the host matches, whatever JumpUtils.run returns.
                        JumpUtils.run(context, url.getPath(), url.getQuery());
                        return true;
                    } else if (url.getHost().equals(RouterArgConstant.EXEC_HOST)) {
                        ExecUtils.run(context, url.getPath(), url.getQuery());
                        return true;
                    } else if (url.getHost().equals(RouterArgConstant.SHORTCUT_HOST)) {
                        // 点击快捷方式
                        Log.d("nav_dev", "点了快捷方式-->");
                        JumpUtils.shortcutCome(context);
                        return true;
                    }
                }
            } else {
                return executeOtherApp(context, uri);
            }
        }
        return false;
    }

    public static boolean executeOtherApp(Context context, String uri) {
        Uri otherAppUrl = Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, otherAppUrl);
        try {
            context.startActivity(intent);
        }catch (Exception e){
            return true;
        }
        return true;
    }
}
