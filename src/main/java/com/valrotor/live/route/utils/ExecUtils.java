/*
 * Runs an ARouter provider for exec-host uris. The path selects a route and ARouter resolves it;
 * if the route is a provider implementing IYQRouterProvider, its execute receives the args text
 * and its result is returned. A missing prefix, an unknown route or a non-matching provider each
 * give false.
 */
package com.valrotor.live.route.utils;

import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.launcher.ARouter;
import com.valrotor.live.route.RouterArgConstant;
import com.valrotor.live.route.interfaces.IYQRouterProvider;

/**
 * @Description: 执行client事件的工具包
 */
public class ExecUtils {

    public static boolean run(Context context, String path, String query) {
        if (query == null) {
            return false;
        }
        int sIdx = query.indexOf(RouterArgConstant.NAV_PARAM_PREFIX);
        String finalQuery = "";
        if (sIdx >= 0) {
            // Only the prefix itself is cut, so for the query "args=abc" the provider receives
            // "=abc".
            finalQuery = query.substring(sIdx + RouterArgConstant.NAV_PARAM_PREFIX.length());
            Postcard postcard = ARouter.getInstance().build(path);
            try {
                // Fills in the postcard's type and provider from the route table; an unknown path
                // throws NoRouteFoundException.
                LogisticsCenter.completion(postcard);
            } catch (NoRouteFoundException e) {
                return false;
            }
            if (postcard.getType() == RouteType.PROVIDER
                    && postcard.getProvider() instanceof IYQRouterProvider) {
                IYQRouterProvider navService = (IYQRouterProvider) postcard.getProvider();
                return navService.execute(context, finalQuery);
            }
        }
        return false;
    }
}
