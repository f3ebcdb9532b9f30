package com.minoto.api.redpacket

import android.content.Context
import android.view.ViewStub
import com.minoto.compmanager.IUquCompApi

/**
 * 紅包
 */
interface IRedPacketApi:IUquCompApi {
    /**
     * 是否启用红包功能
     */
    fun enableRedPacket() : Boolean
    /**
     * 更新红包数据
     */
    fun updateRedPacket(redPacketQuery: RedPacketQuery)

    /**
     * 插入红包view的ViewStub
     */
    fun insertRedPacketViewStub(redPacketViewViewStub: ViewStub)

    /**
     * 获取红包view
     */
    fun getGiftRedPacketEnter(): Any?

    /**
     * 显示发送红包的dialog
     */
    fun showSendRedPacketDialog(context: Context)

}
