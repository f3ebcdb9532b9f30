/*
 * Holds channel, role, video profile and uid; reset clears only the channel.
 */
package com.valrotor.biz.agora;

public class EngineConfig {
    public String mChannel;
    public int mClientRole;
    public int mVideoProfile;
    public int mUid;

    public void reset() {
        mChannel = null;
    }
}
