package com.minoto.biz.message.utils;

import com.minoto.api.api_im.IMApi;
import com.minoto.api.api_im.bean.QMessageContent;
import com.minoto.api.chat.IChatApi;
import com.minoto.biz.message.bean.ChatMessageTypeMap;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;

/**
 * The message module's access to the IM component and to its own chat API.
 */
public class ModuleIMUtils {

    private static IMApi getIMApi() {
        return UquCompManager.getModule(IMApi.class, IChatApi.class);
    }

    public static IChatApi getChatApi() {
        return UquCompManager.getModule(IChatApi.class, IRootApi.class);
    }

    public static boolean isIMConnected() {
        return getIMApi().isConnected();
    }

    /**
     * Registers the listener for every message type of the module (chat, system and action
     * messages).
     */
    public static void registerIMListener(IMApi.OnMsgReceiveListener<QMessageContent> listener) {
        getIMApi().registerContent(ChatMessageTypeMap.messageMap(), listener);
    }

    /**
     * Tells the peer that its messages up to sentTime were read.
     */
    public static void sendMessageReceipt(long qid, long sentTime) {
        getIMApi().sendMessageReceipt(qid, sentTime);
    }

    /**
     * The listener receives the peer's latest read time.
     */
    public static void setReceiptListener(long qid, IMApi.OnMsgReceiptListener listener) {
        getIMApi().setReceiptListener(qid, listener);
    }

    public static void unRegisterReceiptListener(long qid) {
        getIMApi().unRegisterReceiptListener(qid);
    }
}
