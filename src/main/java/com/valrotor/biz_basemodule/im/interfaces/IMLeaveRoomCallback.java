package com.valrotor.biz_basemodule.im.interfaces;

/**
 * 退出聊天室监听
 */
public interface IMLeaveRoomCallback {

    /**
     * 退出成功
     */
    void onLeaveChatRoomSucceed(String roomId);

    /**
     * 退出失败
     */
    void onLeaveChatRoomFailed(String erro);

}
