package com.minoto.biz.base.enums;

/**
 * Error codes that stop a user from staying in a room.
 */
public enum JoinRoomErrorCode {
    kForbidden(1000), // 禁止进入房间
    kKickoff(1002); // 被踢出房间

    private final int code;

    JoinRoomErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
