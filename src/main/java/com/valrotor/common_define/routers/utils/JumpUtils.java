/*
 * Opens an in-app page for a jump URL. RouterUtils normalises the path and checks it against its
 * registered routes. When the route carries a RouterInfo class, the JSON after the args prefix is
 * parsed with Gson and passed to ARouter under that RouterInfo's key.
 */
package com.valrotor.common_define.routers.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.valrotor.common_define.routers.RouterArgConstant;
import com.valrotor.common_define.routers.RouterInfo;

public class JumpUtils {
    public static boolean run(Context context, String jumpPath, String query) {
        String params = query == null ? "" : query;
        // Stripping one trailing slash lets "/page/about/" match the registered "/page/about".
        jumpPath = RouterUtils.trimTail(jumpPath);
        try {
            // Paths missing from the RouterUtils map are never navigated and fall through to
            // return false.
            if (RouterUtils.supportRouterPath(jumpPath)) {
                RouterInfo info = RouterUtils.getRouterByPath(jumpPath);
                Class cls = info != null ? info.getCls() : null;
                String key = info != null ? info.getKey() : "";
                // A registered path with a null RouterInfo, like PAGE_ABOUT, opens without
                // arguments whatever the query holds.
                if (cls == null) {//不接受参数
                    ARouter.getInstance().build(jumpPath).navigation(context);
                } else {
                    // With no args prefix, or with nothing after it, the page still opens, only
                    // without an argument object.
                    int nav_param_index = params.indexOf(RouterArgConstant.NAV_PARAM_PREFIX);
                    if ( nav_param_index < 0) {
                        ARouter.getInstance().build(jumpPath).navigation(context);
                    } else {
                        //"args[参数]"
                        String params_json = params.substring(nav_param_index + RouterArgConstant.NAV_PARAM_PREFIX.length());
                        if (TextUtils.isEmpty(params_json)) {//没有传递参数
                            ARouter.getInstance().build(jumpPath).navigation(context);
                        } else {
                            Gson gson = new Gson();
                            // Malformed JSON makes Gson throw, and the catch below turns that into
                            // false. The JSON text null yields a null object here.
                            Object object = gson.fromJson(params_json, cls);
                            // An object is attached only when it parsed to non-null and RouterInfo
                            // supplied a non-empty key; otherwise nothing is opened and false is
                            // returned.
                            if (object != null && !TextUtils.isEmpty(key)) {
                                ARouter.getInstance().build(jumpPath).withObject(key, object).navigation(context);
                            } else {
                                return false;
                            }
                        }
                    }
                }
                // Reached after any of the navigation calls above. Exceptions raised along the way
                // end at the false below instead.
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
