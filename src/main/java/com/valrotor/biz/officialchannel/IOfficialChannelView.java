/*
 * View contract that receives fetched official-channel info, or null on failure, with the program
 * id.
 */
package com.valrotor.biz.officialchannel;

import com.minoto.biz.base.bean.offocal.bean.OfficialChannelInfo;
import com.minoto.lib.base.lifecycle.QuLifecycleView;

public interface IOfficialChannelView extends QuLifecycleView {

    /**
     *  展示官方台数据
     */
    void displayOfficialInfo(OfficialChannelInfo roomGuestVo, int lastProgramId );
}
