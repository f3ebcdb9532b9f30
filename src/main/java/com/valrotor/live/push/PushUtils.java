/*
 * Turns a tapped push notification into navigation, and decides when to show the dialog asking the
 * user to turn on notifications. onClickPushNotification maps the PushExtra jump type to a route
 * path and an optional route bean. If the app is in the background, it hands the raw message to
 * InitActivity. Otherwise it opens the web page, scheme, live room or main screen on top of the
 * current top activity. The two guide checks read notification permission, launch counters and
 * per-dialog show counters from SPDataHelper, and bump the counter each time the dialog is shown.
 */
package com.valrotor.live.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norvarel.framework.core.utils.NotificationUtil;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.PushExtra;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.lib.base.logger.QuLogUtils;
import com.valrotor.biz.business.main.MainActivity;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.utils.OS;
import com.valrotor.live.activity.InitActivity;
import com.valrotor.live.push.dialog.OpenPushDialog;
import com.valrotor.live.route.bean.BaseParamBean;
import com.valrotor.live.route.bean.JumpMainBean;
import com.valrotor.live.route.bean.JumpWebBean;
import com.valrotor.live.route.bean.RoomRouteBean;
import com.valrotor.live.route.utils.NavUtil;
import com.valrotor.sp.SPDataHelper;

public class PushUtils {

    /**
     * 点击通知栏事件,处理跳转
     */
    public static void onClickPushNotification(Context context, PushExtra pushMsgData) {
        QuLogUtils.w("onClickPushNotification " + pushMsgData);
        // A null message means the notification is ignored outright, with no app launch.
        if (pushMsgData == null) {
            return;
        }

        String jumpPath;
        BaseParamBean baseParamBean = null;

        // Each case sets jumpPath, so it is never empty after the switch. Only the main-page, room
        // and web cases build a route bean.
        int jumpType = pushMsgData.getJumpType();
        switch (jumpType) {
            case PushConfig.PUSH_JUMP_CMD:
                // 内部跳转
                if ("/page/wrp/main".equals(pushMsgData.getCmd())) {
                    // 跳转到首页
                    baseParamBean = new JumpMainBean("home");
                    jumpPath = "/page/wrp/main";
                } else {
                    // Any other cmd value, or an unknown jump type, falls back to the welcome path
                    // with a null bean.
                    jumpPath = "/page/welcome";
                }
                break;
            case PushConfig.PUSH_JUMP_ROOM:
                // 跳转 直播间
                RoomRouteBean bean = new RoomRouteBean();
                bean.roomId = pushMsgData.getRoomId();
                bean.pushType = pushMsgData.getPushType();
                baseParamBean = bean;
                jumpPath = "/page/live";
                break;
            case PushConfig.PUSH_JUMP_SCHEME:
                // 外部schema
                jumpPath = "/page/welcome";
                break;
            case PushConfig.PUSH_JUMP_WEB:
                // 跳转 web页面
                String jumpWebUrl = pushMsgData.getWebUrl();
                baseParamBean = new JumpWebBean(jumpWebUrl);
                jumpPath = "/page/web";
                break;
            default:
                jumpPath = "/page/welcome";
        }

        QuLogUtils.w("isAppInBackground " + OS.isAppInBackground());
        QuLogUtils.w("jumpPath " + jumpPath);
        QuLogUtils.w("serializable " + baseParamBean);
        // In the background, the computed path and bean are not passed on. The whole PushExtra
        // goes to InitActivity under KEY_PUSH_MSG. NEW_TASK is set because context may not be an
        // Activity.
        if (OS.isAppInBackground()) {
            // 如果是应用在后台运行，进入欢迎页
            Intent intent = new Intent(context, InitActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(PushConfig.KEY_PUSH_MSG, pushMsgData);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            //如果是应用在前台运行，直接跳转
            if (jumpType == PushConfig.PUSH_JUMP_SCHEME) {
                NavUtil.execute(context, pushMsgData.getJumpScheme());
            } else {
                if ("/page/web".equals(jumpPath)) {
                    // 跳转web
                    Activity activity = ApplicationUtils.getTaskTop();
                    if (activity != null) {
                        // The cast holds because "/page/web" is set only in the web case, which
                        // always stores a JumpWebBean. If there is no top activity, the tap does
                        // nothing.
                        UqBrowserActivity.startActivity(activity, ((JumpWebBean) baseParamBean).url);
                    }
                } else if (!TextUtils.isEmpty(jumpPath)) {
                    Activity activity = ApplicationUtils.getTaskTop();
                    if (activity != null) {
                        // Every non-web path opens MainActivity except "/page/live". For example,
                        // a room push builds LiveActivity with a RoomRouteBean, while a welcome
                        // fallback opens MainActivity with a null bean.
                        Class<?> cls = MainActivity.class;

                        if (jumpPath.equals("/page/live")) {
                            cls = LiveActivity.class;
                        }

                        Intent intent = new Intent(context, cls);
                        Bundle bundle = new Bundle();
                        // The bean travels under "nav_arg_route_key". It is started from the top
                        // activity, so no NEW_TASK flag is needed.
                        bundle.putSerializable("nav_arg_route_key", baseParamBean);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Shows the general guide, with empty text, only when notifications are off, this is not the
     * first open, and it is either the first open today or exactly the second launch overall.
     */
    public static void checkShowPushGuide() {
        QuLogUtils.w("lium", "checkShowPushGuide");

        if (NotificationUtil.isNotificationEnabled(
                ApplicationUtils.getApplication())) {
            //如果通知权限开启
            QuLogUtils.w("lium", "notificationEnabled");
            return;
        }
        //如果是首次启动，则不弹窗
        if (OS.isFirstOpen()) {
            QuLogUtils.w("lium", "firstOpen");
            return;
        }
        //只有今天第一次启动或总启动次数为2时才弹窗
        boolean firstOpenToday = OS.isFirstOpenToday();
        QuLogUtils.w("lium",
                "!firstOpenToday " + firstOpenToday
                + " SPDataHelper.getTotalLaunchTimes() == " + SPDataHelper.getTotalLaunchTimes());
        // Example: a third launch on a day already opened returns here. A second-ever launch
        // passes even if it is not the first open today.
        if (!firstOpenToday && SPDataHelper.getTotalLaunchTimes() != 2) {
            return;
        }
        //显示弹窗
        Activity taskTop = ApplicationUtils.getTaskTop();
        if (taskTop == null) {
            QuLogUtils.w("lium", "taskTop == null");
            return;
        }
        int showOpenPushTimes = SPDataHelper.showOpenPushTimes();
        QuLogUtils.w("lium", "showOpenPushTimes == " + showOpenPushTimes);
        // The dialog is shown only while the stored count is below 3. The count is raised after
        // each showing so it can reach that limit.
        if (showOpenPushTimes < 3) {
            OpenPushDialog openPushDialog = new OpenPushDialog(taskTop);
            openPushDialog.setData("");
            openPushDialog.show();

            SPDataHelper.addOpenPushTimes();
        }
    }

    /**
     * Follow-up guide after following an author. It has its own counter with a limit of 5,
     * separate from the general guide's counter.
     */
    public static void checkShowPushGuideAttention(String authorName) {
        QuLogUtils.w("checkShowPushGuideAttention" + " authorName = " + authorName);
        if (NotificationUtil.isNotificationEnabled(
                ApplicationUtils.getApplication())) {
            //如果通知权限开启
            SPDataHelper.clearOpenPushTimesAttention();
            return;
        }

        Activity taskTop = ApplicationUtils.getTaskTop();
        if (taskTop == null) {
            return;
        }
        int showOpenPushTimesAttention = SPDataHelper.showOpenPushTimesAttention();
        QuLogUtils.w("checkShowPushGuideAttention" + " times = " + showOpenPushTimesAttention);
        if (showOpenPushTimesAttention < 5) {
            OpenPushDialog openPushDialog = new OpenPushDialog(taskTop);
            openPushDialog.setData(authorName);
            openPushDialog.show();

            SPDataHelper.addOpenPushTimesAttention();
        }
    }
}
