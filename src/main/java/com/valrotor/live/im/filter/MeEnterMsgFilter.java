/*
 * Keeps only the first own-enter message that did not come from the remote side. Any later
 * own-enter message, and any remote one, is dropped. All other messages pass untouched.
 */
package com.valrotor.live.im.filter;

import android.support.annotation.NonNull;
import android.util.Log;

import com.valrotor.biz_basemodule.im.msg.MessageCustomContent;
import com.valrotor.live.im.msg.IMMsgUtils;

public class MeEnterMsgFilter implements IMsgFilter {
    private MessageCustomContent meEnterMsg;

    @Override
    public boolean filter(@NonNull IMMsgDataList list, @NonNull MessageCustomContent content) {
        if (!IMMsgUtils.isMeEnterMsg(content)) {
            return false;
        }
        // After one local message is stored, even remote copies are dropped here, before the
        // source check is reached.
        if (meEnterMsg != null) {
            Log.w("zzh", "self enter info from local filter");
            Log.w("zzh", "已有自己进房消息 丢弃");
            return true;
        } else if (IMMsgUtils.isFromRemote(content)) {
            Log.w("zzh", "从服务端过来的自己进房消息 丢弃");
            return true;
        } else {
            Log.w("zzh", "self enter info from local");
            // 第一次走
            meEnterMsg = content;
            return false;
        }
    }
}
