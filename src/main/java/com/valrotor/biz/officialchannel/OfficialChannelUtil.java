/*
 * Static checks on status codes: next anchor living is 1, over is 2 or 5, paused is 3 or 4.
 */
package com.valrotor.biz.officialchannel;

public class OfficialChannelUtil {

    public static boolean isNextAnchorLiving(int nextLivingStatus) {
        return nextLivingStatus == 1;
    }

    public static boolean isOfficialChannelOver(int status) {
        return status == 2
                || status == 5;
    }


    public static boolean isOfficialChannelPaused(int status) {
        return status == 3
                || status == 4;
    }
}
