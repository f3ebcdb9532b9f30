/*
 * Huawei channel resolver: each call runs the base AbstractPushResolver logic, then uses
 * ChannelManager to start HMS, connect from an Activity or delete the token on turnOff. Alias and
 * tags go only to JFPushRelationManager, keyed by the stored HMS token. As a result, both are
 * skipped until HuaweiPushRevicer.onToken has saved a token.
 */
package com.norvarel.framework.push.huawei;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.core.utils.ProcessUtil;
import com.norvarel.framework.push.support.basic.AbstractPushResolver;
import com.norvarel.framework.push.support.basic.JFPushRelationManager;
import com.norvarel.framework.push.support.common.PushUtil;
import com.norvarel.framework.push.support.model.ChannelType;

import java.util.ArrayList;
import java.util.List;

public class ChannelResolver extends AbstractPushResolver {

    @Override
    public void register(Context context) {
        super.register(context);
        // At register time, only the main process starts HMS.
        if (ProcessUtil.isMainProcess(context)) {
            initialize();
        }

    }

    @Override//连接华为HMS服务
    public void connHms(Activity activity) {
        super.connHms(activity);
        ChannelManager.initHuaweiAgent(activity);
    }

    @Override
    public void turnOn(Context context) {
        super.turnOn(context);
        // Unlike register, turnOn calls initialize without the main-process check.
        initialize();

    }

    @Override
    public void turnOff(Context context) {
        super.turnOff(context);
        // The stored token is passed to HMS for deletion; the preference holding it is not changed
        // here.
        ChannelManager.unRegisterHuaweiPush(ChannelManager.getHuaweiPushToken(context));
    }

    @Override
    public void bindAlias(Context context, String accountId, boolean isBindSelf) {
        super.bindAlias(context, accountId, isBindSelf);
        if (TextUtils.isEmpty(accountId)) {
            return;
        }

        String token = ChannelManager.getHuaweiPushToken(context);
        // With isBindSelf, the bind is skipped when accountId equals the stored self-relative
        // value. Without the flag, any non-empty token triggers a bind.
        if (isBindSelf) {
            String localCid = PreferenceUtil.getString(context, "jf_push_aliashuawei_androidself_relative", "");
            if (!accountId.equals(localCid) && !TextUtils.isEmpty(token)) {
                JFPushRelationManager.bindAlias("huawei_android", token, accountId);
            }
        } else if (!TextUtils.isEmpty(token)) {
            JFPushRelationManager.bindAlias("huawei_android", token, accountId);
        }
    }

    @Override
    public void subscribeTags(Context context, List<String> tags) {
        super.subscribeTags(context, tags);
        // Unlike bindAlias and the Getui channel, an empty tag list is not rejected, so it is
        // compared and can be sent.
        String token = ChannelManager.getHuaweiPushToken(context);
        if (TextUtils.isEmpty(token)) {
            return;
        }
        String localTags = PreferenceUtil.getString(context, "jf_push_tagshuawei_androidself_relative", "");
        List<String> localTagList = new ArrayList<>();
        if (!TextUtils.isEmpty(localTags)) {
            localTagList = JSONUtils.toListObj(localTags, String.class);
        }
        // Tags are sent only when they differ from the JSON list stored under the self-relative
        // key. If nothing is stored, the list counts as empty.
        boolean theSameTemp = PushUtil.checkTheSame(localTagList, tags);
        if (!theSameTemp) {
            JFPushRelationManager.subscribeTag("huawei_android", token, tags);
        }

    }

    @Override
    public ChannelType getChannelType() {
        return ChannelType.HuaWei;
    }

    private void initialize() {

        PushUtil.log("begin to init HuaWei channel.");
        long start = SystemClock.elapsedRealtime();
        ChannelManager.initHuaweiPush();
        PushUtil.log("HuaWei channel init over!need time：" + (SystemClock.elapsedRealtime() - start) + "ms");
    }

}
