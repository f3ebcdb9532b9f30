/*
 * Asks the task red packet manager, looked up by its manager type, to request its red packet
 * configuration; when no such manager is registered, nothing happens.
 */
package com.valrotor.biz.channel.api;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.ManagerType;
import com.valrotor.biz.task_red_packet.ITaskRedPacketManager;

public class ChannelRedPacketApi {

    public static void reqConfig(){
        ITaskRedPacketManager manager = (ITaskRedPacketManager) ApplicationUtils.getManagerByType(
                ManagerType.kTaskRedPacketManager);
        if (manager != null) {
            manager.requestRedPacketConfig();
        }
    }
}
