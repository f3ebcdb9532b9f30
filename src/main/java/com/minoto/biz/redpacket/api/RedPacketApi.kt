/*
 * Client-side entry points for the red-packet endpoints. Each method builds a request body with
 * RequestParams, gets RedPacketService from ApiManager, calls the matching endpoint and applies
 * QuScheduler.composeThread() to the resulting Flowable before returning it to the caller, who
 * must subscribe to receive the bean.
 */
package com.minoto.biz.redpacket.api

import com.minoto.api.redpacket.RedPacketQuery
import com.minoto.biz.redpacket.bean.RedPacketDetail
import com.minoto.biz.redpacket.bean.RedPacketGrab
import com.minoto.lib.base.lifecycle.QuScheduler
import com.minoto.lib.http.RequestParams
import com.minoto.lib.http.manager.ApiManager
import io.reactivex.Flowable

object RedPacketApi {

    fun queryRedPacket(roomId:String):Flowable<RedPacketQuery>{
        val requestBody = RequestParams.newBuilder()
            .addParam("roomId",roomId)
            .build()

        return ApiManager.getInstance().getService(RedPacketService::class.java)
            .redPacketQuery(requestBody)
            .compose(QuScheduler.composeThread())

    }

    /**
     * The grab request sends both packetId and roomId.
     */
    fun grabRedPacket(packetId:String,roomId:String):Flowable<RedPacketGrab>{

        val requestBody = RequestParams.newBuilder()
            .addParam("packetId",packetId)
            .addParam("roomId",roomId)
            .build()

        return ApiManager.getInstance().getService(RedPacketService::class.java)
            .grabRedPacket(requestBody)
            .compose(QuScheduler.composeThread())

    }

    fun redpacketDetail(packetId:Int,roomId:String):Flowable<RedPacketDetail>{
        val requestBody = RequestParams.newBuilder()
            .addParam("packetId","$packetId")
            .addParam("roomId",roomId)
            .build()

        return ApiManager.getInstance().getService(RedPacketService::class.java)
            .redpacketDetail(requestBody)
            .compose(QuScheduler.composeThread())
    }
}
