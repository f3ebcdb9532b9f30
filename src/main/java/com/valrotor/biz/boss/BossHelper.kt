/*
 * Shows a boss reward dialog to the anchor only after the live session is at least 30 seconds old,
 * and only once per reward id. openLive records the start time and, 30 seconds later, requests a
 * reward and passes it to rewardDialogShow with the top activity. rewardDialogShow waits out any
 * remaining time, and showDialog skips ids already saved in SPUtils. stopLive clears the start
 * time and cancels both timers, which stops pending dialogs.
 */
package com.valrotor.biz.boss

import android.content.Context
import com.minoto.biz.base.app.ApplicationUtils
import com.minoto.biz.base.subscriber.HttpSubscriber
import com.minoto.biz.base.utils.SPUtils
import com.minoto.lib.base.async.RxTimer

object BossHelper {
    private var MIN_TIME_30S = 30000L
    private var createRoomTime = 0L
    private var miniTimer: RxTimer? = null
    private var openLiveCheckTimer: RxTimer? = null
    private var showedIdList = ArrayList<String>()

    /**
     * 开播成功
     */
    fun openLive() {
        createRoomTime = System.currentTimeMillis()
        openLiveCheckTimer = RxTimer.timer(MIN_TIME_30S, object : RxTimer.IRxNextTimer {
            override fun doNext() {
                BossApi.requestReward().subscribe(object :
                    HttpSubscriber<GiftBossAnchorRewardMessage?>() {
                    override fun onError(t: Throwable?) {
                    }

                    override fun onNext(t: GiftBossAnchorRewardMessage?) {
                        t?.let {
                            val activity = ApplicationUtils.getTaskTop()
                            rewardDialogShow(activity, t)
                        }
                    }
                })
            }
        })
    }

    /**
     * 下播
     */
    fun stopLive() {
        createRoomTime = 0
        miniTimer?.cancel()
        miniTimer = null
        openLiveCheckTimer?.cancel()
        openLiveCheckTimer = null
    }

    fun rewardDialogShow(context: Context, rewardMessage: GiftBossAnchorRewardMessage) {

        // A zero start time means stopLive ran or openLive never did, so nothing is shown.
        if (createRoomTime <= 0 || !rewardMessage.visible()) {
            return
        }

        val elapsed = System.currentTimeMillis() - createRoomTime
        // Example: a message 12000 ms after openLive gives elapsed 12000, so the dialog waits
        // another 18000 ms.
        if (elapsed < MIN_TIME_30S) {
            val timeSpan = MIN_TIME_30S - elapsed
            miniTimer = RxTimer.timer(timeSpan, object : RxTimer.IRxNextTimer {
                override fun doNext() {
                    // If stopLive has already nulled miniTimer, the dialog is skipped.
                    miniTimer?.let {
                        showDialog(context, rewardMessage)
                    }
                }
            })
        } else {
            showDialog(context, rewardMessage)
        }
    }

    fun showDialog(context: Context, rewardMessage: GiftBossAnchorRewardMessage) {
        // The list is reloaded from storage on every call, so shown ids persist across runs; a
        // null read starts an empty list.
        showedIdList =
            (SPUtils.getObjectData("SP_GIFT_BOSS_SHOWED_IDS", ArrayList::class.java)
                ?: ArrayList<String>()) as ArrayList<String>

        if (showedIdList.contains(rewardMessage.id)) {
            return
        }

        BossRewardDialog.show(context, rewardMessage)
        showedIdList.add(rewardMessage.id)
        // Keep only the most recent 100 shown ids
        if (showedIdList.size > 100) {
            // With 101 ids, indices 1 to 100 are kept and the oldest is dropped; the copy is
            // needed because subList is a view cleared with the list.
            val array = showedIdList.subList(showedIdList.size - 100, showedIdList.size).toTypedArray()
            showedIdList.clear()
            showedIdList.addAll(array)
        }
        SPUtils.putObjectData("SP_GIFT_BOSS_SHOWED_IDS", showedIdList)
    }
}
