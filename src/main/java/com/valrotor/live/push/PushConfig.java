/*
 * Holds the jump-type codes that PushUtils switches on, plus the bundle key under which a push
 * message is passed.
 */
package com.valrotor.live.push;

public class PushConfig {

    public static final int PUSH_JUMP_WEB = 1;
    public static final int PUSH_JUMP_CMD = 2; // 应用内
    public static final int PUSH_JUMP_ROOM = 3;
    public static final int PUSH_JUMP_SCHEME = 4;
    public static final String KEY_PUSH_MSG = "push_msg";

}
