/*
 * Lets callers set a room and a recipient, show or dismiss, and query the balance.
 */
package com.valrotor.biz.gift.Interf;

public interface IGiftSend {
    public void setRoomId(String roomId);

    public void setSendToUserId(int userId);

    public void show();

    public void dismiss();

    public void queryBalance();
}
