/*
 * Fetches the gift boss task info as a Flowable from the liveroom API service held by the shared
 * ApiManager, with the scheduler's composeThread transformer applied to choose its threads.
 */
package com.valrotor.biz.boss

import com.minoto.lib.base.lifecycle.QuScheduler
import com.minoto.lib.http.manager.ApiManager
import com.valrotor.biz.liveroom.http.ApiService

import io.reactivex.Flowable

object BossApi {
    /**
     * 礼物大BOSS 任务信息
     */
    fun dragonTaskInfo(): Flowable<DragonTaskInfo> {
        return ApiManager.getInstance().getService(ApiService::class.java).dragonTaskInfo()
            .compose(QuScheduler.composeThread())
    }
}
