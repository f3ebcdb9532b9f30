/*
 * Turns a gift boss task IM message into a DragonTaskInfo from its current room number, room
 * number and lottery number, and posts it under BUS_TAG_BOSS_EVENT. The safe cast means any other
 * payload is ignored.
 */
package com.valrotor.biz.room.im

import com.blankj.utilcode.util.BusUtils
import com.valrotor.biz.boss.DragonTaskInfo
import com.valrotor.biz.boss.GiftBossTaskMessage
import com.valrotor.biz.im.UqImMessage
import com.valrotor.biz.liveroom.fragment.RoomFragment

class GiftBossTaskImHandler : IImHandler {
    override fun handle(fragment: RoomFragment, content: UqImMessage) {
        val bossTaskMessage = content.frameBody?.data as? GiftBossTaskMessage?
        bossTaskMessage?.run {
            BusUtils.post("BUS_TAG_BOSS_EVENT", DragonTaskInfo(currentRoomNum, roomNum, lotteryNum))
        }
    }
}
