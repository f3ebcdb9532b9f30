/*
 * Retrofit service that posts a prebuilt request body to the battle anchor-list endpoint and
 * parses the reply as BattleAnchorList.
 */
package com.valrotor.biz.battle.http

import io.reactivex.Flowable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface BattleApiService {
    @POST("/room/v1/battle/anchor/list")
    fun battleAnchorList(@Body params: RequestBody): Flowable<BattleAnchorList>
}
