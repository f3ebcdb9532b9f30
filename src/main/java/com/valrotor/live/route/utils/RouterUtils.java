/*
 * Holds the table of paths the jump router accepts. Each path maps to the RouterInfo whose bean
 * class parses that path's args, or to null when the path takes no args. The table fills itself on
 * first lookup, and both lookups trim one trailing slash before searching. needLogin matches a
 * path against a fixed login list.
 */
package com.valrotor.live.route.utils;

import android.text.TextUtils;

import com.valrotor.live.route.RouterArgConstant;
import com.valrotor.live.route.RoutePagePath;
import com.valrotor.live.route.RouterInfo;
import com.valrotor.live.route.bean.ChatRouteBean;
import com.valrotor.live.route.bean.RoomRouteBean;
import com.valrotor.live.route.bean.WebRouteBean;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

public class RouterUtils {
    private static Map<String, RouterInfo> sRouterMap = new HashMap<String, RouterInfo>();

    /**
     * This list is empty here, so needLogin returns false for every path.
     */
    private static String[] sLoginPath = new String[]{};

    static char tailChar = '/';


    public static void init() {
        sRouterMap.put(RoutePagePath.PAGE_ABOUT, null);

        sRouterMap.put(RoutePagePath.PAGE_LIVE, new RouterInfo(RoomRouteBean.class, RouterArgConstant.NAV_ARG_ROOM_ID));

        sRouterMap.put(RoutePagePath.PAGE_WEB, new RouterInfo(WebRouteBean.class));
        sRouterMap.put(RoutePagePath.PAGE_RANK_MELEE, null);

        sRouterMap.put(RoutePagePath.PAGE_CHAT, new RouterInfo(ChatRouteBean.class));
        sRouterMap.put(RoutePagePath.PAGE_QTT_HOME_ACTIVITY, new RouterInfo(RoomRouteBean.class));

    }

    public static RouterInfo getRouterByPath(String path) {
        // An empty map means init has not run yet; init adds six entries, so later calls skip it.
        if (sRouterMap.size() == 0) {
            init();
        }
        if (!TextUtils.isEmpty(path)) {
            return sRouterMap.get(trimTail(path));
        } else {
            return null;
        }
    }

    public static boolean supportRouterPath(String path) {
        if (sRouterMap.size() == 0) {
            init();
        }
        if (!TextUtils.isEmpty(path)) {
            return sRouterMap.containsKey(trimTail(path));
        } else {
            return false;
        }
    }

    /**
     * Only one slash is removed, so "/a//" becomes "/a/"; null or empty input comes back
     * unchanged.
     */
    public static String trimTail(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (path.charAt(path.length() - 1) == tailChar) {
                return path.substring(0, path.length() - 1);
            }
        }

        return path;
    }

    public static boolean needLogin(String path) {
        final boolean[] ok = {false};
        // The Observable emits synchronously on subscribe, so ok[0] is set before the return; the
        // one-element array lets the inner class write the result.
        Observable.fromArray(sLoginPath).filter(new Predicate<String>() {
            @Override
            public boolean test(@NonNull String s) throws Exception {
                return s.equals(path);
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(@NonNull String s) throws Exception {
                ok[0] = true;
            }
        });
        return ok[0];
    }
}
