/*
 * Builds the paged battle-anchor list request and applies the shared scheduler composition.
 */
package com.valrotor.biz.battle.http

import com.minoto.lib.base.lifecycle.QuScheduler
import com.minoto.lib.http.RequestParams
import com.minoto.lib.http.manager.ApiManager
import io.reactivex.Flowable

object BattleApiEx {

    /**
     * Sends pageNo and id as given with a fixed page size of 10, all as strings;
     * QuScheduler.composeThread sets the threading for subscribers.
     */
    fun battleAnchorList(page: Int, id: Int): Flowable<BattleAnchorList> {
        val params = RequestParams.newBuilder()
            .addParam("pageNo", page.toString())
            .addParam("id", id.toString())
            .addParam("pageSize", 10.toString())
            .build()
        return ApiManager.getInstance().getService(BattleApiService::class.java)
            .battleAnchorList(params)
            .compose(QuScheduler.composeThread())
    }
}
