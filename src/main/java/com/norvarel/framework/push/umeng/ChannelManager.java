/*
 * Wraps the Umeng PushAgent in static helpers for setup, tag and alias handling, and switching
 * push on or off. initUmengPush configures the SDK and registers the device. The register callback
 * passes the device token to the framework receiver and to JFPushRelationManager. Tag and alias
 * calls run asynchronously through SDK callbacks. Successful results are recorded in preferences
 * under the keys jf_push_tagsumeng_android, jf_push_aliasumeng_android,
 * jf_push_aliasumeng_androidumeng_alias_default and jf_push_alias_type, which ChannelResolver
 * reads back to decide what to change.
 */
package com.norvarel.framework.push.umeng;

import android.content.Context;
import android.util.Log;

import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.push.support.basic.JFPushRelationManager;
import com.norvarel.framework.push.support.common.PushUtil;
import com.norvarel.framework.push.support.controller.InternalManager;
import com.norvarel.framework.push.support.model.ChannelType;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelManager {

    /**
     * 初始化umeng客户端
     */
    public static void initUmengPush(final Context context, String appKey, String appSecret, String channel) {
        // The SDK is configured with key, channel and secret before the PushAgent is fetched, so
        // register below runs on a configured SDK.
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, appSecret);
        //获取PushAgent实例
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setResourcePackageName(context.getPackageName());
        // Registration is asynchronous, and the token reaches the rest of the framework only
        // through onSuccess, so nothing in this method waits for it.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                InternalManager.getReceiver().onReceiveClientId(context, deviceToken, ChannelType.Umeng);
                // The token is reported under the channel name "umeng_android", the same name
                // ChannelResolver uses for its alias and tag reports.
                JFPushRelationManager.openRegister("umeng_android", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                // A failure is only logged with the two strings joined together; there is no retry
                // and the framework receiver is not told.
                Log.e("accs", s + s1);
            }
        });
        // Incoming message intents are routed to UmengPushService, which parses the body and hands
        // it on.
        mPushAgent.setPushIntentServiceClass(UmengPushService.class);
    }

    /**
     * 获取友盟注册的设备token
     */
    public static String getUmengDeviceToken(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Returns whatever registration id the agent holds at the moment; callers check it with
        // TextUtils.isEmpty before reporting.
        return mPushAgent.getRegistrationId();
    }

    /**
     * 设置Umeng标签
     */
    public static void setUmengTag(Context context, List<String> tags) {
        final PushAgent mPushAgent = PushAgent.getInstance(context);
        // Tag sync works by difference: the device's current tags are fetched first, and only the
        // missing tags are added and the extra ones deleted, all inside this callback.
        mPushAgent.getTagManager().getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean isSuccess, List<String> result) {
                // A null result counts as no tags, and the copy lets removeAll below run without
                // touching the list the SDK passed in.
                List<String> currentTags = result == null ? new ArrayList<String>() : new ArrayList<>(result);
                // When PushUtil.checkTheSame finds the current and requested tags equal, nothing
                // is sent to Umeng and the stored tag JSON is not rewritten.
                if (!PushUtil.checkTheSame(currentTags, tags)) {
                    // The caller's tags list is not changed. For example, current [a, b] and
                    // requested [b, c] leave subsTemp as [c] and currentTags as [a]. So a is
                    // deleted and only c is added.
                    List<String> subsTemp = new ArrayList<>();
                    subsTemp.addAll(tags);
                    //去重
                    subsTemp.removeAll(currentTags);
                    // tags keeps the whole requested list, so requested tags already on the
                    // device are not deleted.
                    currentTags.removeAll(tags);
                    // Deletion is skipped when every current tag was also requested, so
                    // deleteUmengTag is never called with an empty array from here.
                    if (!currentTags.isEmpty()) {
                        deleteUmengTag(context, currentTags);
                    }
                    // Copies subsTemp into an array for addTags; addTags is still called with an
                    // empty array when only deletions were needed.
                    String[] tagArr = new String[subsTemp.size()];
                    int k = 0;
                    Iterator iterator = subsTemp.iterator();
                    while (iterator.hasNext()) {
                        tagArr[k] = (String) iterator.next();
                        k++;
                    }
                    mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, ITagManager.Result result) {
                            if (isSuccess) {
                                // This is written only when the add succeeds. The stored JSON is
                                // the whole requested list, tags, kept tags included.
                                PreferenceUtil.setParam(context, "jf_push_tagsumeng_android", JSONUtils.toJSON(tags));
                            }
                        }
                    }, tagArr);
                }
            }
        });
    }

    /**
     * 删除Umeng标签
     */
    public static void deleteUmengTag(Context context, List<String> tags) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // The list is copied into a String array in iteration order because deleteTags takes an
        // array.
        String[] tagArr = new String[tags.size()];
        int k = 0;
        Iterator iterator = tags.iterator();
        while (iterator.hasNext()) {
            tagArr[k] = (String) iterator.next();
            k++;
        }
        // The result is ignored, so a failed delete is not reported and no stored preference
        // changes.
        mPushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean isSuccess, ITagManager.Result result) {
            }
        }, tagArr);
    }

    /**
     * 获取Umeng标签
     */
    public static List<String> getUmengTags(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // tagSet is filled only inside the getTags callback, so the returned list holds just the
        // tags added by the time the caller reads it.
        final List<String> tagSet = new ArrayList<>();
        mPushAgent.getTagManager().getTags(new TagManager.TagListCallBack() {
            @Override
            public void onMessage(boolean isSuccess, List<String> result) {
                // A null or empty result adds nothing, so the list stays empty.
                if (result != null && !result.isEmpty()) {
                    tagSet.addAll(result);
                }
            }
        });
        return tagSet;
    }

    /**
     * 绑定Umeng别名
     */
    public static void bindUmengAlias(final Context context, final String alias, final String aliasType) {
        // Preferences are written only when the callback reports success, so a failed bind leaves
        // the previously stored alias in place.
        PushAgent.getInstance(context).setAlias(alias, aliasType, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                if (b) {
                    // The default alias type has its own preference key and returns early, so it
                    // never overwrites the typed alias or jf_push_alias_type. For example, binding
                    // "u1" as umeng_alias_default sets only that key, while binding "u1" with type
                    // "t" stores "u1" under jf_push_aliasumeng_android and "t" under
                    // jf_push_alias_type.
                    if (aliasType.equals("umeng_alias_default")) {
                        PreferenceUtil.setParam(context, "jf_push_aliasumeng_androidumeng_alias_default",
                                alias);
                        return;
                    }
                    PreferenceUtil.setParam(context, "jf_push_aliasumeng_android", alias);
                    PreferenceUtil.setParam(context, "jf_push_alias_type", aliasType);
                }
            }
        });
    }

    /**
     * 删除Umeng别名
     */
    public static void deleteUmengAlias(final Context context, final String alias, final String aliasType) {
        // The result is ignored and no preference is cleared here; only a later successful
        // bindUmengAlias overwrites the stored alias.
        PushAgent.getInstance(context).deleteAlias(alias, aliasType, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
            }
        });
    }


    /**
     * 设置友盟推送状态
     */
    public static void setUmengPushStatus(Context context, boolean enable) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // true calls enable and false calls disable; both callbacks are empty, so the caller never
        // learns the outcome.
        if (enable) {
            mPushAgent.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(String s, String s1) {
                }
            });
        } else {
            mPushAgent.disable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(String s, String s1) {
                }
            });

        }
    }
}
