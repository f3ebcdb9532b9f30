/*
 * No-op IMApi component: each method either does nothing or returns a fixed "not available" value,
 * so callers get a working object with no connection behind it.
 */
package com.minoto.api.api_im;

import com.minoto.api.api_im.bean.QMessageContent;
import com.minoto.compmanager.BaseComp;
import com.minoto.compmanager.IUquCompApi;

import java.util.HashMap;
import java.util.List;

public class EmptyIMComp extends BaseComp implements IMApi {
    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        // Returns null rather than an empty list, so callers reading dependencies must allow null.
        return null;
    }

    @Override
    public void initContext(Object... objects) {

    }

    @Override
    public boolean isConnected() {
        // Always reports no connection, since connect below never opens one.
        return false;
    }

    @Override
    public long getUserId() {
        // -1 stands for no user, because no login ever happens here.
        return -1;
    }

    @Override
    public String getConnectToken() {
        return null;
    }

    @Override
    public void connect() {

    }

    @Override
    public void connect(IMConnectListener connectListener) {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void registerConnectListener(IMConnectListener connectListener) {

    }

    @Override
    public void unRegisterConnectListener(IMConnectListener connectListener) {

    }

    @Override
    public void joinRoom(String roomId, IMOperationCallback callback) {

    }

    @Override
    public void exitRoom(String roomId, IMOperationCallback callback) {

    }

    @Override
    public void sendMessage() {

    }

    @Override
    public void setMessageDebug(OnMessageDebug onMessageDebug) {

    }

    @Override
    public void registerContent(HashMap<String, Class<? extends QMessageContent>> avaliableContent, OnMsgReceiveListener listener) {

    }

    @Override
    public void unRegisterContent(HashMap<String, Class<? extends QMessageContent>> avaliableContent) {

    }

    @Override
    public void setReceiptListener(long msgIndex, OnMsgReceiptListener listener) {

    }

    @Override
    public void unRegisterReceiptListener(long msgIndex) {

    }

    @Override
    public void sendMessageReceipt(long anchorId, long msgsequence) {

    }

    @Override
    public void setOldMessageListener(OnOldMessageReceiverListener onOldMessageReceiverListener) {

    }
}
