/*
 * Decides whether a dialog or tip, named by one of the key constants below, may be shown. It reads
 * the remind map from the room section of the app start config. A key enables showing unless the
 * map holds a value for it that is not the string "1". The single instance holds no state, so the
 * answer depends only on the config at call time.
 */
package com.valrotor.biz.ab;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.AppStartConfigBean;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.lib.base.utils.EmptyCheckUtils;

import java.util.Map;

public class ABTestManager {
    public static final String ABK_TURNTABLEISTIP = "turntableIsTip";
    public static final String ABK_TURNTABLEISREMIND = "turntableIsRemind";
    public static final String ABK_NOBLEISTIP = "nobleIsTip";
    public static final String ABK_NOBLEISREMIND = "nobleIsRemind";
    public static final String ABK_FANSGROUPISTIP = "fansGroupIsTip";
    public static final String ABK_FANSGROUPISREMIND = "fansGroupIsRemind";
    public static final String ABK_ROCKETPACKAGEISTIP = "rocketPackageIsTip";
    public static final String ABK_ROCKETPACKAGEISREMIND = "rocketPackageIsRemind";
    public static final String ABK_FORTUNEBAGISREMIND = "fortuneBagIsRemind";

    public static final String ABK_FIRSTRECHARGEISREMIND = "firstRechargeIsRemind";

    private static ABTestManager abTestManager;

    private ABTestManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ABTestManager getInstance() {
        if(abTestManager ==null) {
            abTestManager = new ABTestManager();
        }
        return abTestManager;
    }

    /**
     * 是否开启显示弹框或提示
     */
    public boolean enableShowDialogOrTips(String abKey) {
        // Starts as true, so a missing start manager, config, room, map or key, or any exception,
        // all leave showing enabled.
        boolean result = true;
        try{
            IAppStartManager appStartManager = ApplicationUtils.getStartManager();
            if (appStartManager != null && appStartManager.getAppStartConfig() != null) {
                AppStartConfigBean.RoomConfig roon = appStartManager.getAppStartConfig().getRoom();
                if(roon != null ) {
                    Map<String,Object> remindMap = roon.remind;
                    if(!EmptyCheckUtils.isMapEmpty(remindMap) && remindMap.containsKey(abKey)){
                        // Only a value equal to the string "1" enables showing, so an Integer 1
                        // gives false. A null value throws inside the try, and the catch leaves
                        // the result true.
                        result = remindMap.get(abKey).equals("1");
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

}
