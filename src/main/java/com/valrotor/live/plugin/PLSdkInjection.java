/*
 * Registers the plugin's implementations with CallHandle, each keyed by its interface class name.
 * The host-call interface is always registered; the live channel fragment is registered only when
 * LiveConfig reports SDK packaging.
 */
package com.valrotor.live.plugin;

import com.minoto.biz.base.app.LiveConfig;
import com.valrotor.biz.business.channel.ChannelFragmentC;
import com.valrotor.live.sdkbridge.CallHandle;
import com.valrotor.live.sdkbridge.IHostCallPLInterface;
import com.valrotor.live.sdkbridge.ILiveFragmentInterface;

/**
 * des: 注入直播包的接口
 */
public class PLSdkInjection {

    public static void initPluginInjection() {
        //初始化sdk接口
        CallHandle.attach(IHostCallPLInterface.class.getName(), new HostCallPLImpl());
        //如果包类型为sdk类型 添加直播页面
        if (LiveConfig.get().isInSdk()) {
            // Registered under the interface name itself, unlike the per-instance keys from
            // createEntryFragment.
            CallHandle.attach(ILiveFragmentInterface.class.getName(), new ChannelFragmentC());
        }
    }
}
