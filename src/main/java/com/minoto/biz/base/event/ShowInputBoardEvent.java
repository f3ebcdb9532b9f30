/*
 * Pairs a nickname and a user id, both public strings set together.
 */
package com.minoto.biz.base.event;

public class ShowInputBoardEvent {

    public String nickName, userId;

    public ShowInputBoardEvent(String nickName, String userId) {
        this.nickName = nickName;
        this.userId = userId;
    }
}
