/*
 * Passes through only the user's first locally created enter message and intercepts, by returning
 * true, every later one and any arriving from the server. The kept message lives per filter
 * instance.
 */
package com.valrotor.biz.im.filter;

import android.util.Log;

import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.im.msg.IMMsgUtils;

public class MeEnterMsgFilter implements IMsgFilter {

    private UqImMessage meEnterMsg;

    //自己的进房消息只保留第一条本地消息，其余拦截掉
    @Override
    public boolean filter(IMMsgDataList list, UqImMessage uqImMessage) {
        if (!IMMsgUtils.isMeEnterMsg(uqImMessage)) {
            return false;
        }
        if (meEnterMsg != null) {
            Log.w("MsgFilter", "self enter info from local filter");
            Log.w("MsgFilter", "已有自己进房消息 丢弃");
            return true;
        }
        // A server copy arriving before any local one is intercepted too and records nothing.
        if (!IMMsgUtils.isFromRemote(uqImMessage)) {
            Log.w("MsgFilter", "self enter info from local");
            meEnterMsg = uqImMessage;
            return false;
        }
        Log.w("MsgFilter", "从服务端过来的自己进房消息 丢弃");
        return true;
    }
}
