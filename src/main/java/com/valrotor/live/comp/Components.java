/*
 * Registers the app's component implementations against their API interfaces in one static pass,
 * then calls UquCompManager.initEvents. register pairs each interface with a real component, an
 * empty fallback, or both. It hands each pair to registerComp, which forwards the real one to
 * UquCompManager and the fallback to EmptyCompManager under the same interface key. Among the
 * calls shown, IDevApi is the only interface given an empty fallback and the only one given no
 * real component. Every call creates a fresh instance, so calling register twice would give the
 * managers new objects for the same interfaces.
 */
package com.valrotor.live.comp;

import com.minoto.api.api_im.IMApi;
import com.minoto.api.api_oss.IOSSApi;
import com.minoto.api.chat.IChatApi;
import com.minoto.api.dev.EmptyDevComp;
import com.minoto.api.dev.IDevApi;
import com.minoto.api.personal.IPersonalApi;
import com.minoto.api.redpacket.IRedPacketApi;
import com.minoto.api.wallet.IWalletApi;
import com.minoto.biz.base.passivedialog.ext.IPassiveDialogApi;
import com.minoto.biz.base.passivedialog.ext.PassiveDialogModule;
import com.minoto.biz.message.ChatComp;
import com.minoto.biz.persional.comp.PersonalComp;
import com.minoto.biz.redpacket.RedPacketComp;
import com.minoto.biz.wallet.WalletComp;
import com.minoto.compmanager.IUquComp;
import com.minoto.compmanager.IUquCompApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.compmanager.empty.EmptyComp;
import com.minoto.compmanager.empty.EmptyCompManager;
import com.minoto.im.IMComp;
import com.minoto.live.api.component.IComponentApi;
import com.minoto.live.api.task.ITaskApi;
import com.minoto.live.biz.task.TaskModule;
import com.valrotor.biz.activitybar.ext.ActivityBarModule;
import com.valrotor.biz.activitybar.ext.IActivityBarApi;
import com.valrotor.biz.battle.ext.IPKApi;
import com.valrotor.biz.battle.ext.PKModule;
import com.valrotor.biz.component.ComponentModule;
import com.valrotor.biz.im.ext.IMModule;
import com.valrotor.biz.liveroom.ext.ILiveRoomControllerApi;
import com.valrotor.biz.liveroom.ext.LiveRoomControllerModule;
import com.valrotor.biz.liveroom.uqplayer.ext.IPlayerApi;
import com.valrotor.biz.liveroom.uqplayer.ext.PlayerModule;
import com.valrotor.biz.officialchannel.OfficialChannelModule;
import com.valrotor.biz.officialchannel.ext.IOfficialChannelApi;
import com.valrotor.live.api.giftcompose.IGiftComposeApi;
import com.valrotor.live.biz.giftcompose.GiftComposeComp;

//TODO:按照每个模块的实际interface类型，逐一注册。
public class Components {

    /**
     * Private, so the class is only used through its static register method.
     */
    private Components() {
    }

    /**
     * 为了规范化组件注册的流程，将组件的注册都统一维护在下面这1个函数里。
     * 当单例模块业务组件或公共组件添加完成后，请记得在本函数中添加组件的注册。
     */
    public static void register() {
        // 注册IMComp，不注册空实现组件
        registerComp(IMApi.class, new IMComp(), null);
        registerComp(IChatApi.class, new ChatComp(),null);
        // IDevApi registers no real component; only the empty implementation is passed.
        registerComp(IDevApi.class, null, new EmptyDevComp());
        // OSSComp is written with its full package because its class is not imported, unlike the
        // interface it is registered under.
        registerComp(IOSSApi.class, new com.minoto.api.api_oss.OSSComp(), null);
        registerComp(IWalletApi.class, new WalletComp(), null);
        registerComp(IGiftComposeApi.class, new GiftComposeComp(), null);
        // Both the interface and the module are fully qualified here because neither is imported.
        registerComp(com.minoto.api.gift.IGiftApi.class, new com.valrotor.biz.gift.ext.GiftModule(), null);
        registerComp(IPersonalApi.class, new PersonalComp(), null);
        registerComp(ITaskApi.class, new TaskModule(), null);
        registerComp(IComponentApi.class, new ComponentModule(), null);
        registerComp(IPKApi.class, new PKModule(), null);
        // This is fully qualified because IMApi above is already imported from
        // com.minoto.api.api_im. These are two different interfaces with their own registrations.
        registerComp(com.valrotor.biz.im.ext.IMApi.class, new IMModule(), null);
        registerComp(IPlayerApi.class, new PlayerModule(), null);
        registerComp(ILiveRoomControllerApi.class, new LiveRoomControllerModule(), null);
        // The interface and the module are fully qualified for the same reason: neither is among
        // the imports.
        registerComp(com.lanmerio.api_liveroom.ILiveRoomApi.class, new com.valrotor.biz.liveroom.ext.LiveRoomModule(), null);
        registerComp(IPassiveDialogApi.class, new PassiveDialogModule(), null);
        registerComp(IActivityBarApi.class, new ActivityBarModule(), null);
        registerComp(IOfficialChannelApi.class, new OfficialChannelModule(), null);
        registerComp(IRedPacketApi.class, new RedPacketComp(), null);

        // 不要删除这个注册
        UquCompManager.initEvents();
    }


    /**
     * 同时注册组件UquComp和空组件EmptyComp.
     */
    private static void registerComp(Class<? extends IUquCompApi> interfaze,
            IUquComp comp, IUquComp emptyComp) {
        // The same interface class goes to both managers on every call, even when comp or
        // emptyComp is null. For IMApi, EmptyCompManager receives null; for IDevApi,
        // UquCompManager receives null. What each manager does with a null is decided inside that
        // manager.
        UquCompManager.registerComp(interfaze, comp);
        EmptyCompManager.registerEmptyComp(interfaze, emptyComp);
    }
}
