/*
 * Wraps the OPPO push SDK's PushManager singleton in static helpers and holds the callback passed
 * to it when registering. initOppoPush registers with that callback, and the SDK answers later
 * through it. On success, the set-alias and set-tags handlers store the first alias and the tag
 * list in preferences. ChannelResolver reads these back to decide what to unbind or unsubscribe on
 * the device. The other helpers make a single PushManager call and report no outcome; results
 * arrive only through the callback.
 */
package com.norvarel.framework.push.oppo;

import android.content.Context;

import com.coloros.mcssdk.PushManager;
import com.coloros.mcssdk.callback.PushAdapter;
import com.coloros.mcssdk.callback.PushCallback;
import com.coloros.mcssdk.mode.SubscribeResult;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.core.utils.ProcessUtil;
import com.norvarel.framework.push.support.basic.JFPushRelationManager;
import com.norvarel.framework.push.support.controller.InternalManager;
import com.norvarel.framework.push.support.model.ChannelType;

import java.util.ArrayList;
import java.util.List;

/**
 * OPPO 推送管理类
 *
 */
public class ChannelManager {

    /**
     * 推送回调实例，监听事件
     */
    public static PushCallback oPushCallBack = new PushAdapter() {
        // On success the registration ID goes to the receiver and is reported as an "oppo_android"
        // relation, and push is switched on. Non-zero codes are ignored.
        @Override
        public void onRegister(int errorCode, String s) {
            if (errorCode == 0) {
                InternalManager.getReceiver().onReceiveClientId(App.get(), s, ChannelType.Oppo);
                JFPushRelationManager.openRegister("oppo_android", s);
                turnOnOpush();
                //发起一次拉取push状态的查询
                PushManager.getInstance().getPushStatus();
            }
        }

        @Override
        public void onUnRegister(int errorCode) {

        }

        // The status query issued after a successful registration lands here and its result is not
        // used.
        @Override
        public void onGetPushStatus(int code, int status) {

        }

        @Override
        public void onGetNotificationStatus(int code, int status) {

        }

        @Override
        public void onSetPushTime(int code, String pushTime) {
        }

        @Override
        public void onGetAliases(int errorCode, List<SubscribeResult> list) {

        }

        @Override
        public void onSetAliases(int errorCode, List<SubscribeResult> list) {
            // Only the first entry is kept, which fits bindOppoPushAlias sending a one-element
            // list. ChannelResolver.bindAlias reads this key as the alias to unbind before the
            // next bind.
            if (errorCode == 0) {
                PreferenceUtil.setParam(App.get(), "jf_push_aliasoppo_android", list.get(0).getContent());

            }
        }

        @Override
        public void onUnsetAliases(int errorCode, List<SubscribeResult> list) {

        }

        @Override
        public void onGetTags(int errorCode, List<SubscribeResult> list) {

        }


        @Override
        public void onSetTags(int errorCode, List<SubscribeResult> list) {
            // On success with a non-empty result, each returned tag is collected in order and the
            // list is saved through JSONUtils.toJSON. ChannelResolver parses it back with
            // toListObj. An error or an empty result leaves the previously stored list untouched.
            List<String> tags = new ArrayList<>();
            if (errorCode == 0) {
                if (list.isEmpty()) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    tags.add(list.get(i).getContent());

                }
                PreferenceUtil.setParam(App.get(), "jf_push_tagsoppo_android", JSONUtils.toJSON(tags));
            }
        }

        @Override
        public void onUnsetTags(int errorCode, List<SubscribeResult> list) {

        }
    };


    /**
     * 初始化oppo推送服务
     *
     * @param context
     * @param mAppKey
     * @param mAppSecret
     */
    public static void initOppoPush(Context context, String mAppKey, String mAppSecret) {
        // Registration happens only where the SDK reports push support and only in the main
        // process. Any exception from the SDK is swallowed, so the app keeps running without OPPO
        // push.
        try {
            if (PushManager.isSupportPush(context) && ProcessUtil.isMainProcess(context)) {
                PushManager.getInstance().register(context, mAppKey, mAppSecret, oPushCallBack);
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * 获取OPPOpush regId
     *
     * @return
     */
    public static String getOppoPushRegid() {
        // ChannelResolver treats an empty value here as not yet registered and skips alias and tag
        // work until the SDK supplies an ID.
        return PushManager.getInstance().getRegisterID();
    }

    /**
     * 关闭OPPOpush
     */
    public static void turnOffOpush() {
        // Pauses delivery without unregistering; turnOnOpush resumes it.
        PushManager.getInstance().pausePush();
    }

    /**
     * 开启OPPO push
     */
    public static void turnOnOpush() {
        PushManager.getInstance().resumePush();
    }


    /**
     * 绑定OPPO别名推送
     *
     * @param context
     * @param alias
     */
    public static void bindOppoPushAlias(Context context, String alias) {
        // The SDK takes a list, so the single alias is wrapped; the context argument is not passed
        // on.
        List<String> list = new ArrayList<>();
        list.add(alias);
        PushManager.getInstance().setAliases(list);

    }

    /**
     * 解绑OPPOpush别名
     *
     * @param context
     * @param alias
     */
    public static void unBindOppoPushAlias(Context context, String alias) {
        // The result goes to onUnsetAliases, which does nothing, so the stored alias preference
        // keeps the old value until a later successful set overwrites it.
        PushManager.getInstance().unsetAlias(alias);
    }

    /**
     * 订阅OPPOpushTag
     *
     * @param context
     * @param tagList
     */
    public static void setOppoPushTag(Context context, List<String> tagList) {
        // Completion is reported to onSetTags, which records the new list in preferences.
        PushManager.getInstance().setTags(tagList);
    }

    /**
     * 取消订阅OPPOpushTag
     *
     * @param context
     * @param tagList
     */
    public static void deleteOppoPushTag(Context context, List<String> tagList) {
        // Unset results go to the empty onUnsetTags, so the stored tag list changes only on the
        // next successful set.
        PushManager.getInstance().unsetTags(tagList);
    }

}
