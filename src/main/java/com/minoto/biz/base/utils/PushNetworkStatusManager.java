/*
 * Reduces three different network-quality signals to one shared scale: 0 unknown, 1 excellent, 2
 * good, 3 poor. Two of the signals are pushed in through setters and kept in fields until they are
 * read. The third is queried from TurboRtcEngine at call time. getNetworkQuality is the entry
 * point: it checks device connectivity first, then picks a signal by the turbo and PK flags and
 * returns the mapped level.
 */
package com.minoto.biz.base.utils;

import com.norvarel.framework.core.utils.NetworkUtil;
import com.dravarix.qttlivevideo.TurboRtcEngine;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.lib.base.logger.QuLogUtils;

public class PushNetworkStatusManager {

    public static final int NETWORK_QUALITY_UNKNOW = 0;
    public static final int NETWORK_QUALITY_EXCELLENT = 1;
    public static final int NETWORK_QUALITY_GOOD = 2;
    public static final int  NETWORK_QUALITY_POOR = 3;


    /**
     * The nested Holder class is initialised only on the first call, so the single instance is
     * created lazily, and the JVM's class-initialisation locking makes that happen once.
     */
    public static PushNetworkStatusManager get() {
        return PushNetworkStatusManager.Holder.INSTANCE;
    }

    private PushNetworkStatusManager() {
    }

    private static class Holder {
        private static PushNetworkStatusManager INSTANCE = new PushNetworkStatusManager();
    }

    private int agoraNetworkQuality;

    /**
     * Maps the stored raw level: 0 gives unknown, 1 and 2 both give excellent, 3 gives good, and
     * any other value, such as 4 or a negative number, falls through to the poor default. Before
     * the setter is first called the field is 0, so the result is unknown.
     */
    public int getAgoraNetworkQuality() {
        int result = NETWORK_QUALITY_POOR;
        switch (agoraNetworkQuality) {
            case 0:
                result = NETWORK_QUALITY_UNKNOW;
                break;
            case 1:
            case 2:
                result = NETWORK_QUALITY_EXCELLENT;
                break;
            case 3:
                result = NETWORK_QUALITY_GOOD;
                break;

        }
        return result;
    }

    public void setAgoraNetworkQuality(int agoraNetworkQuality) {
        this.agoraNetworkQuality = agoraNetworkQuality;
    }

    private int tencentVideoCache;

    /**
     * 0 gives excellent, 1 to 9 give good, and 10 or more give poor. A negative value matches
     * neither earlier branch, so it also gives poor.
     */
    public int getTencentNetworkQuality() {
        int result = NETWORK_QUALITY_POOR;
        if(tencentVideoCache == 0){
            result = NETWORK_QUALITY_EXCELLENT;
        }else if(tencentVideoCache>0 && tencentVideoCache<10){
            result = NETWORK_QUALITY_GOOD;
        }else {// >=10
            result = NETWORK_QUALITY_POOR;
        }
        return result;
    }

    public void setTencentNetworkQuality(int videoCache) {
        this.tencentVideoCache = videoCache;
    }

    public int getDravarixNetworkQuality() {
        int result = NETWORK_QUALITY_UNKNOW;
        TurboRtcEngine.TurboNetworkQuality turboNetworkQuality = TurboRtcEngine.getInstance().getNetWorkQuality();
        QuLogUtils.e("loody","TurboNetworkQuality========"+turboNetworkQuality.name());
        if(turboNetworkQuality == TurboRtcEngine.TurboNetworkQuality.TURBO_NETWORK_QUALITY_EXCELLENT){
            result = NETWORK_QUALITY_EXCELLENT;
        }else if(turboNetworkQuality == TurboRtcEngine.TurboNetworkQuality.TURBO_NETWORK_QUALITY_GOOD){
            result = NETWORK_QUALITY_GOOD;
        }else if(turboNetworkQuality == TurboRtcEngine.TurboNetworkQuality.TURBO_NETWORK_QUALITY_POOR){
            result = NETWORK_QUALITY_POOR;
        }else if(turboNetworkQuality == TurboRtcEngine.TurboNetworkQuality.TURBO_NETWORK_QUALITY_UNKNOW){
            result = NETWORK_QUALITY_UNKNOW;
        }

        return result;
    }

    public int getNetworkQuality(boolean isTurbo ,boolean isPKing){
        // With no connection the result is poor whatever the flags are, and no signal is
        // consulted.
        if (!NetworkUtil.isNetworkConnected(ApplicationUtils.getApplication())) {
            return NETWORK_QUALITY_POOR;
        }
        int quality ;
        // The turbo flag takes precedence; isPKing only chooses between the two stored values.
        if(isTurbo){
            quality = getDravarixNetworkQuality();
        }else {
            quality = isPKing ?getAgoraNetworkQuality():getTencentNetworkQuality();
        }
        QuLogUtils.e("loody","quality================"+quality +" isTurbo:"+isTurbo+" isPKing:"+isPKing);
        return quality;
    }

}
