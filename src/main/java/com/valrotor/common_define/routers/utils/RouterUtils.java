/*
 * Keeps the table of page paths that URL jumps may open, each mapped to an optional RouterInfo,
 * and normalises paths before lookup. The table is filled lazily on the first lookup.
 */
package com.valrotor.common_define.routers.utils;

import android.text.TextUtils;

import com.valrotor.common_define.routers.RoutePagePath;
import com.valrotor.common_define.routers.RouterInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.Map;

public class RouterUtils {
    //需要登录的路径
    private static String[] sLoginPath = new String[] {
         };
    /**
     * Key presence decides whether a path is supported. A null value means the page takes no
     * arguments.
     */
    private static Map<String, RouterInfo> sRouterMap = new HashMap<>();

    public static void init() {//配置支持的跳转路径及参数类型
        sRouterMap.put(RoutePagePath.PAGE_ABOUT, null);
    }

    static char tailChar = '/';
    public static RouterInfo getRouterByPath(String path) {
        // init stores a key even with a null value, so the size becomes non-zero after the first
        // fill and later lookups skip it.
        if (sRouterMap.size() == 0) init();
        if (!TextUtils.isEmpty(path)) {
            path = trimTail(path);
            return sRouterMap.get(path);
        }
        return null;
    }

    public static boolean supportRouterPath(String path) {
        if (sRouterMap.size() == 0) init();
        if (!TextUtils.isEmpty(path)) {
            path = trimTail(path);
            return sRouterMap.containsKey(path);
        }
        return false;
    }

    /**
     * Removes a single trailing '/': "/page/about/" becomes "/page/about" and "/page/about//"
     * becomes "/page/about/". Null or empty input is returned as is.
     */
    public static String trimTail(String path) {
        if (!TextUtils.isEmpty(path)) {
            char last_char = path.charAt(path.length() - 1);
            if (last_char == tailChar) return path.substring(0, path.length() - 1);
        }
        return path;
    }

    /**
     * Emits each entry of sLoginPath, keeps the ones equal to path and flags a match. fromArray
     * without a scheduler runs synchronously, so isLogin is set before the return reads it, and
     * the one-element array lets the anonymous Consumer write it.
     */
    public static boolean needLogin(String path) {
        boolean[] isLogin = new boolean[] {false};
        Observable.fromArray(sLoginPath).filter(new Predicate<String>() {
            @Override
            public boolean test(String s) throws Exception {
                return s.equals(path);
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                isLogin[0] = true;
            }
        });
        return isLogin[0];
    }
}
