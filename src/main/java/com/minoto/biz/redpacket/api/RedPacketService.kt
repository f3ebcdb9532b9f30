/*
 * Declares the Retrofit POST endpoints for querying, grabbing and reading details of red packets;
 * each takes a ready-built RequestBody as its raw body and returns a Flowable of the parsed bean.
 */
package com.minoto.biz.redpacket.api

import com.minoto.api.redpacket.RedPacketQuery
import com.minoto.biz.redpacket.bean.RedPacketDetail
import com.minoto.biz.redpacket.bean.RedPacketGrab
import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface RedPacketService {

    @POST("v1/userpacket/query")
    fun redPacketQuery(@Body requestBody: RequestBody):Flowable<RedPacketQuery>

    @POST("v1/userpacket/grab")
    fun grabRedPacket(@Body requestBody: RequestBody):Flowable<RedPacketGrab>

    /**
     * The grabInfo path answers with the RedPacketDetail bean.
     */
    @POST("v1/userpacket/grabInfo")
    fun redpacketDetail(@Body requestBody: RequestBody):Flowable<RedPacketDetail>
}
