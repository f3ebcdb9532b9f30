/*
 * Carries the int uid of a remote user who joined the channel.
 */
package com.valrotor.common_define.event;

public class RemoteUserJoinChannel {
   public int uid;
    public RemoteUserJoinChannel(int uid){
        this.uid=uid;
    }
}
