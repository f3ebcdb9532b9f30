/*
 * Declares the official-channel component that other views look up through UquCompManager. Joining
 * a room by official id returns a Flowable of RoomGuestVo. The other members cover exit, context
 * setup, the program-list dialog, mock room switching and a check of whether the user is in the
 * official channel.
 */
package com.valrotor.biz.officialchannel.ext;

import com.minoto.biz.base.bean.RoomGuestVo;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.compmanager.IUquCompApi;

import io.reactivex.Flowable;

public interface IOfficialChannelApi extends IUquCompApi {

    //加入官频房
    Flowable<RoomGuestVo> joinOfficialRoom(String officialId);

    //退出官频房
    void exitOfficialRoom(String jumpToWhere);

    void initContext(Object... objs);

    String getRoomStayReportChannelType();

    boolean isInteresting(RoomItem roomItem);

    long getOfficialId();

    //mock 切换房间
    void mockSwitchRoomEvent(int level);
    //mock 下一个房间
    void mockSwitchNextRoom();

    void joinOfficialChannelFromRoomSuccess(long officialId);

    /**
     * The boolean is passed straight through; OfficialChannelFollowTipsView calls it with false
     * after a tap.
     */
    void showOfficialProgramListDialog(boolean doThing);

    // 是否在官频中
    boolean isOfficialChannel();
}
