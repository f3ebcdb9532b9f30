/*
 * Casts the frame data of an anchor call heat IM message. Only for a logged-in user, it asks the
 * room fragment to show the call-for-host toast with the anchor id, heat limit and content.
 */
package com.valrotor.biz.room.im

import com.minoto.biz.base.account.QuAccountManager
import com.minoto.biz.base.bean.message.AnchorCallHeatMessage
import com.valrotor.biz.im.UqImMessage
import com.valrotor.biz.liveroom.fragment.RoomFragment

/**
 * 登录用户收到主播呼叫热度消息时展示提示
 */
class AnchorCallHeatHandler : IImHandler {
    override fun handle(fragment: RoomFragment, message: UqImMessage) {
        val bean = message.frameBody?.data as AnchorCallHeatMessage?
        if (bean != null && QuAccountManager.getInstance().isLogin) {
            fragment.showDoCallForHostToastView(bean.anchorId,
                bean.userHeatLimit,
                bean.content)
        }
    }
}
