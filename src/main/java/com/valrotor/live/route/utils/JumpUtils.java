/*
 * Turns a jump-host path and query into an activity start. run checks the path against
 * RouterUtils, parses the JSON after "args=" into the route's bean class and hands it to go. go
 * picks the activity by path and packs the bean into the intent extras, or sends the chat path to
 * the chat module. shortcutCome closes a live room on top of the task and restarts the home
 * activity with CLEAR_TOP.
 */
package com.valrotor.live.route.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.minoto.api.chat.ChatObject;
import com.minoto.api.chat.IChatApi;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.battle.BattleMeleeRankActivity;
import com.valrotor.biz.business.home.index.UqHomeActivity;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.route.RouterArgConstant;
import com.valrotor.live.route.RoutePagePath;
import com.valrotor.live.route.RouterInfo;
import com.valrotor.live.route.bean.ChatRouteBean;
import com.valrotor.live.route.bean.RoomRouteBean;
import com.valrotor.live.route.bean.WebRouteBean;

import java.io.Serializable;

/**
 * @Description: 执行页面跳转的工具包
 */
public class JumpUtils {

    private static final String TAG = "Jump";

    public static boolean run(Context context, String path, String query) {
        // A null query is treated as empty, so the indexOf calls below cannot throw.
        if (query == null) {
            query = "";
        }
        final String finalQuery = query;
        // Drops one trailing slash, so "/page/web/" becomes "/page/web".
        String trimPath = RouterUtils.trimTail(path);
        boolean ok = false;
        try {
            // containsKey is also true for paths registered with a null RouterInfo, such as
            // PAGE_ABOUT; those reach go with no bean.
            if (RouterUtils.supportRouterPath(trimPath)) {
                RouterInfo routerInfo = RouterUtils.getRouterByPath(trimPath);
                Class cls = routerInfo != null ? routerInfo.getCls() : null;
                if (routerInfo != null) {
                    routerInfo.getKey();
                }
                if (cls != null) {
                    Gson gson = new Gson();
                    int sIdx = finalQuery.indexOf(RouterArgConstant.NAV_PARAM_PREFIX);
                    if (sIdx < 0) {
                        go(trimPath, context, null);
                    } else {
                        //todo 这里要scheme 改了，这个地方也要监理
                        String baseParamBeanJson = finalQuery.substring(sIdx + RouterArgConstant.NAV_PARAM_PREFIX.length() + 1);
                        if (TextUtils.isEmpty(baseParamBeanJson)) {
                            go(trimPath, context, null);
                        } else {
                            // Malformed JSON throws here and run returns false; JSON "null" parses
                            // to null, fails the instanceof check and also returns false.
                            Object obj = gson.fromJson(baseParamBeanJson, cls);
                            if (obj instanceof Serializable) {
                                go(trimPath, context, (Serializable) obj);
                            } else {
                                QuLogUtils.w(TAG, "your obj must implements Serializable  ");
                                return ok;
                            }

                        }
                    }
                } else {
                    go(trimPath, context, null);
                }
                // A true result means go was called, not that an activity was started.
                ok = true;
            }
        } catch (Exception ignore) {

        }
        return ok;
    }

    /**
     * 快捷方式呼出的位置
     *
     * @param context
     */
    public static void shortcutCome(Context context) {
        // If the top activity is a live room, it is closed first, unless the start manager reports
        // entry source 23, in which case nothing happens at all.
        Activity taskTopActivity = ApplicationUtils.getTaskTop();
        if (taskTopActivity instanceof LiveActivity) {
            IAppStartManager iAppStartManager = ApplicationUtils.getStartManager();
            if (iAppStartManager != null && iAppStartManager.getEnterPluginFrom() == 23) {
                return;
            }
            ((LiveActivity) taskTopActivity).finishView();
        }

        // CLEAR_TOP removes the activities above an existing UqHomeActivity; from_key carries the
        // same value 23 checked above.
        Intent intent = new Intent(context, UqHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from_key", 23);
        context.startActivity(intent);

    }

    private static void go(String path, Context context, Serializable temp) {
        QuLogUtils.w(TAG, "go1");
        Class navCls = getJumpDestClass(path);
        QuLogUtils.w(TAG, "go2");
        // A room bean with type 1 replaces the path's activity with UqHomeActivity.
        if (temp instanceof RoomRouteBean) {
            //想要跳转首页
            if (((RoomRouteBean) temp).type == 1) {
                navCls = UqHomeActivity.class;
            }
        }

        // A path with no activity only does something for PAGE_CHAT; any other such path is logged
        // and dropped.
        if (null == navCls) {
            QuLogUtils.w(TAG, "can`t support");
            if (path.equals(RoutePagePath.PAGE_CHAT)) {
                //todo 这个一定需要做处理
                openChat(context, temp);
            }
            return;
        }

        if (null != context) {
            Intent intent = new Intent(context, navCls);
            Bundle bundle = new Bundle();
            // The bean is stored under NAV_ARG_ROUTE_KEY and may be null when the route had no
            // args.
            bundle.putSerializable(RouterArgConstant.NAV_ARG_ROUTE_KEY, temp);
            if (temp instanceof WebRouteBean) {
                // the browser reads the address as plain text under this key
                bundle.putString(RouterArgConstant.NAV_ARG_ROUTE_KEY, ((WebRouteBean) temp).url);
            }

            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            QuLogUtils.e(TAG, "invalid context!");
        }
    }

    private static void openChat(Context context, Serializable temp) {
        // Only a ChatRouteBean opens a chat; a null or other bean leaves the chat path doing
        // nothing.
        if (temp instanceof ChatRouteBean) {
            ChatRouteBean chatRouteBean = (ChatRouteBean) temp;
            IChatApi chatApi = (IChatApi) UquCompManager.getModule(IChatApi.class, IRootApi.class);
            ChatObject chatObject = new ChatObject(chatRouteBean.getSendUserId());
            chatApi.openChat(context, chatObject);
        }
    }

    /**
     * Maps four paths to activities; every other path, including PAGE_CHAT and PAGE_ABOUT, yields
     * null.
     */
    private static Class getJumpDestClass(String path) {
        Class cls = null;
        String normalPath = path;
        switch (normalPath) {
            case RoutePagePath.PAGE_LIVE:
                cls = LiveActivity.class;
                break;
            case RoutePagePath.PAGE_RANK_MELEE:  //海选
                cls = BattleMeleeRankActivity.class;
                break;
            case RoutePagePath.PAGE_WEB:
                cls = UqBrowserActivity.class;
                break;
            case RoutePagePath.PAGE_QTT_HOME_ACTIVITY:
                cls = UqHomeActivity.class;
                break;
        }

        return cls;
    }
}
