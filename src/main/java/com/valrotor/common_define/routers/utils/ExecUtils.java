/*
 * Runs a command URL by resolving its path to an IYQRouterProvider through ARouter and handing it
 * the argument text. NavUtil calls it for URLs on EXEC_HOST.
 */
package com.valrotor.common_define.routers.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valrotor.common_define.routers.RouterArgConstant;
import com.valrotor.common_define.routers.interfaces.IYQRouterProvider;

public class ExecUtils {
    public static boolean run(Context context, String provider, String query) {
        boolean success = false;
        // A null query, a query without the args prefix, or a missing provider all leave success
        // false.
        if (query == null) {
            return success;
        }
        // The first occurrence of the prefix anywhere in the query is used. For the query
        // args{"a":1}, indexOf gives 0 and the text after the four prefix characters is {"a":1}.
        int nav_param_index = query.indexOf(RouterArgConstant.NAV_PARAM_PREFIX);
        if ( nav_param_index >= 0) {
            //"args[参数]"
            String params = query.substring(nav_param_index + RouterArgConstant.NAV_PARAM_PREFIX.length());
            // For a path registered as a provider, ARouter's navigation returns the provider
            // instance instead of opening a page, hence the cast.
            IYQRouterProvider executer = (IYQRouterProvider) ARouter.getInstance().build(provider).navigation(context);
            if (executer != null) {
                success = executer.execute(context, params);
            }
        }
        return success;
    }
}
