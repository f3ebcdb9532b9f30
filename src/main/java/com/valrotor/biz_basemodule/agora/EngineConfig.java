/*
 * Holds uid, channel, profile and role; reset clears only the channel.
 */
package com.valrotor.biz_basemodule.agora;

public class EngineConfig {
    public int mUid;
    public String mChannel;
    public int mVideoProfile;
    public int mClientRole;

    public void reset() {
        mChannel = null;
    }
    EngineConfig() { }
}
