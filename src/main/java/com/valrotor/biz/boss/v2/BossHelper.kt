/*
 * Fetches the dragon task info for users allowed to see the grab-dragon entry. Each non-null
 * result is posted on the event bus under BUS_TAG_BOSS_EVENT, and an entry-show event is reported.
 */
package com.valrotor.biz.boss.v2

import com.blankj.utilcode.util.BusUtils
import com.minoto.biz.base.account.QuAccountManager
import com.minoto.biz.base.app.ApplicationUtils
import com.minoto.biz.base.report.ReportUtils
import com.minoto.biz.base.subscriber.HttpSubscriber
import com.valrotor.biz.boss.BossApi
import com.valrotor.biz.boss.DragonTaskInfo

object BossHelper {

    /**
     * Subscribers must register on this tag to receive the DragonTaskInfo posted below.
     */
    const val BUS_TAG_BOSS_EVENT = "BUS_TAG_BOSS_EVENT"

    fun requestDragonTaskInfo() {
        val showGrabDragon = ApplicationUtils.getStartManager().appStartConfigV2.showGrabDragon &&
                QuAccountManager.getInstance().isLogin
        // The request runs only when the start config enables the feature and the user is logged
        // in.
        if (!showGrabDragon) return
        BossApi.dragonTaskInfo().subscribe(object : HttpSubscriber<DragonTaskInfo>() {
            override fun onNext(t: DragonTaskInfo?) {
                if (t != null) BusUtils.post(BUS_TAG_BOSS_EVENT, t)
            }

            override fun onError(throwable: Throwable?) {}
        })

        // The event is reported right after subscribing, whatever the request's outcome; request
        // errors are dropped silently.
        ReportUtils.createBuild()
                .event("dragon_enter_show")
                .appendExtendInfo("type", "1")
                .report()
    }

}
