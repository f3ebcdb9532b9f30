/*
 * Decides, as a process-wide singleton, whether a popup or tip with a given PopupSerialNumber id
 * must be held back. It combines four sources: a per-tier show list from the app start config,
 * keyed by the account tier that requestAccountHierarchy fetches; a room forbid list and
 * per-official-channel forbid lists that setShieldList loads from RoomExtInfo; and a local tips
 * list that forbidTips and resumeTips toggle. isInShieldList reads all of this state, so
 * setShieldList should run when a room is entered and resetShieldList when it is left. Until the
 * tier response arrives, tier filtering stays off.
 */
package com.valrotor.biz.popup;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.RoomExtInfo;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.http.manager.ApiManager;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.officialchannel.ext.IOfficialChannelApi;
import com.valrotor.biz.popup.bean.AccountHierarchyConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:弹窗屏蔽管理
 * 设置屏蔽列表时会先清空原有的屏蔽列表
 */

public class PopupShieldManager {

    /**
     * Popup ids that the current room forbids for every viewer; setShieldList refills it.
     */
    private List<Long> forbidList = new ArrayList<>();
    /**
     * Official channel id, as a decimal string, to the popup ids forbidden in that channel; after
     * setShieldList it is the map object taken from RoomExtInfo.
     */
    private Map<String,List<Long>> officialForbidMap = new HashMap<>();
    /**
     * The officialForbidMap entry for the official id that was current when setShieldList ran; it
     * is consulted only while the room is an official channel.
     */
    private List<Long> officialForbidList = new ArrayList<>();
    /**
     * Tip ids held back by forbidTips; neither setShieldList nor resetShieldList touches it, so it
     * lasts across room changes.
     */
    private List<Long> tipsForbidList = new ArrayList<>();
    /**
     * Tier name to the popup ids that tier may see, read once from the start config and then kept;
     * null until a start config with popupAndTipsConfig is seen.
     */
    private Map<String, List<Long>> popupShowMap;
    /**
     * The server's tier response; null until requestAccountHierarchy succeeds, and while null,
     * tier filtering is off.
     */
    private AccountHierarchyConfig accountHierarchyConfig;
    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * makes sure it is created once.
     */
    private static class SingletonHolder {
        static final PopupShieldManager INSTANCE = new PopupShieldManager();
    }

    private PopupShieldManager(){
    }

    public static PopupShieldManager getInstance() {
        return PopupShieldManager.SingletonHolder.INSTANCE;
    }

    /**
     * Everything is cleared first, so a null ext leaves no room or official forbids. The official
     * list is picked by the channel id known at call time, e.g. id 42 looks up key "42", so a
     * later channel change needs another call.
     */
    public void setShieldList(RoomExtInfo ext){
        forbidList.clear();
        officialForbidMap.clear();
        officialForbidList.clear();
        if(ext == null){
            return;
        }
        if(!DataUtils.isEmpty(ext.forbidList)){
            forbidList.addAll(ext.forbidList);
        }
        if(ext.officialForbidMap != null){
            officialForbidMap=ext.officialForbidMap;
        }
        IOfficialChannelApi api = UquCompManager.getModule(IOfficialChannelApi.class, IRootApi.class);
        if(api != null){
            final String sOfficialId = String.valueOf(api.getOfficialId());
            if(officialForbidMap!=null&&!DataUtils.isEmpty(officialForbidMap.get(sOfficialId))){
                officialForbidList.addAll(officialForbidMap.get(sOfficialId));
            }
        }
    }

    /**
     * Clears the room and official forbids; tipsForbidList and the cached tier data are kept.
     */
    public void resetShieldList(){
        forbidList.clear();
        officialForbidMap.clear();
        officialForbidList.clear();
    }

    /**
     * 与当前直播间是否可屏蔽
     * */
    public boolean isInShieldList(long popupSerialNumber){
        // Returns true when the popup must be hidden; a popup outside the tier's show list is
        // hidden whatever the other lists say.
        if(!isInShowList(popupSerialNumber)){
            return true;
        }
        boolean isForbid = false;
        IOfficialChannelApi api = UquCompManager.getModule(IOfficialChannelApi.class, IRootApi.class);
        // The official list applies only inside an official channel; the room list and the tips
        // list apply everywhere.
        if(api != null && api.isOfficialChannel()){
            isForbid = officialForbidList.contains(popupSerialNumber);
        }
        if(!isForbid){
            isForbid = forbidList.contains(popupSerialNumber);
        }
        if(!isForbid){
            isForbid = tipsForbidList.contains(popupSerialNumber);
        }
        return isForbid;
    }

    /**
     * 是否在账户层级哪里有配置（如果有配置，不在配置中表示屏蔽）
     * */
    private boolean isInShowList(long popupSerialNumber){
        // Without a tier response the defaults are ab 0 and SHALLOW, so the check below lets the
        // popup through.
        String hierarchy = AccountHierarchy.SHALLOW;
        int actionType = 0;
        if(accountHierarchyConfig != null){
            actionType = accountHierarchyConfig.getAb();
            hierarchy = accountHierarchyConfig.getHierarchy();
        }

        if(actionType == 0){
            return true;
        }
        if(popupShowMap == null){
            // When the start config or its map is absent, nothing is cached and the lookup is
            // tried again on the next call.
            StartConfigV2 config = ApplicationUtils.getStartManager().getAppStartConfigV2();
            if(config == null || config.popupAndTipsConfig == null){
                return true;
            }
            popupShowMap = config.popupAndTipsConfig;
        }
        // A tier missing from the map, or one with an empty list, hides every popup. Example: HIGH
        // mapped to [1001, 1002] lets LOTTERY (1001) through but hides LUCKY_BAG (1003).
        List<Long> popupList = popupShowMap.get(hierarchy);
        if(DataUtils.isEmpty(popupList)){
            return false;
        }
        return popupList.contains(popupSerialNumber);
    }

    // 请求上报账户层级结果
    public void requestAccountHierarchy() {
        // The request runs on the IO scheduler, and onNext lands on the main thread, where the
        // response replaces the stored tier config.
        ApiManager.getInstance().getService(ApiService.class)
                  .requestAccountHierarchy()
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new HttpObservableSubscriber<AccountHierarchyConfig>() {
                      @Override
                      public void onNext(AccountHierarchyConfig response) {
                          accountHierarchyConfig = response;
                      }
                  });
    }

    //获取上报的账户层级
    public String getAccountHierarchy() {
        // Falls back to SHALLOW before any response; the result is lower-cased, e.g. SUPER_HIGH
        // becomes super_high.
        String hierarchy = AccountHierarchy.SHALLOW;
        if(accountHierarchyConfig != null){
            hierarchy = accountHierarchyConfig.getHierarchy();
        }
        return hierarchy.toLowerCase();
    }

    /**
     * 屏蔽灰态粉丝的tips和赠送能量礼物的tips、专属礼物tips
     * */
    public void forbidTips(){
        // Each call appends the three ids again, even when they are already present.
        tipsForbidList.add(PopupSerialNumber.TIPS_GRAY_FANS);
        tipsForbidList.add(PopupSerialNumber.TIPS_ENERGY_GIFT);
        tipsForbidList.add(PopupSerialNumber.TIPS_SPECIAL_GIFT);
    }

    /**
     * 移除上述tips的屏蔽
     * */
    public void resumeTips(){
        // The boxed-Long remove drops one occurrence per id, so after two forbidTips calls, a
        // single resumeTips call still leaves the tips hidden.
        tipsForbidList.remove(PopupSerialNumber.TIPS_GRAY_FANS);
        tipsForbidList.remove(PopupSerialNumber.TIPS_ENERGY_GIFT);
        tipsForbidList.remove(PopupSerialNumber.TIPS_SPECIAL_GIFT);
    }
}
