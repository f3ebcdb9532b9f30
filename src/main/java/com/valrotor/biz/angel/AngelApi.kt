/*
 * Declares the Retrofit POST that fetches the followed angel event for a room.
 */
package com.valrotor.biz.angel

import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

interface AngelApi {
    // 获取跟进的小天使消息
    @POST("v1/playing/angel/info")
    fun getAngelEvent(@Body room: SimpleRoom): Flowable<AngelEvent>
}
