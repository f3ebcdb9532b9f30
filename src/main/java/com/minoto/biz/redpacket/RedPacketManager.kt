/*
 * Reads red packet settings from the app start configuration and runs one shared once-a-second
 * countdown that fans out to registered listeners. updateCountdown cancels any running timer
 * before starting a new one, so at most one timer is kept here. Listeners stay registered until
 * they are removed, and each one receives every tick. The login check comes before the grab dialog
 * opens.
 */
package com.minoto.biz.redpacket

import android.content.Context

import com.minoto.api.redpacket.RedPacketQuery
import com.minoto.biz.base.account.QuAccountManager
import com.minoto.biz.base.app.ApplicationUtils
import com.minoto.biz.base.manager.start.bean.UserPacket
import com.minoto.biz.redpacket.dialog.RedPacketDialog
import com.minoto.biz.redpacket.module.ModuleUtils
import com.minoto.lib.base.async.RxTimer
import com.minoto.lib.base.logger.QuLogUtils

/**
 * 红包配置管理
 */
object RedPacketManager {

    private var mCountdownTimer: RxTimer? = null
    /**
     * Plain list with no duplicate check, so adding the same listener twice makes it fire twice
     * per tick.
     */
    private var countListener = ArrayList<CountdownListener>()
    interface CountdownListener{
        //nextRedPacket:距离下一个红包的秒数 countDownShow:按钮上显示的倒计时 currentTime:当前时间(毫秒)
        fun onCountdown(nextRedPacket: Long, countDownShow: Long, currentTime: Long)
    }

    /**
     * 是否启用红包功能
     */
    fun enableRedPacket(): Boolean {
        return ApplicationUtils.getStartManager().appStartConfigV2?.userPacket != null
    }

    /**
     * 是否显示进入提示动画
     */
    fun enableEnterAnimation(): Boolean {
        // Defaults to true when the config, its userPacket or the flag is absent.
        val enterAnimation = ApplicationUtils.getStartManager().appStartConfigV2?.userPacket?.enterAnimation ?: true
        return enterAnimation
    }

    fun getGiftRedPacketEnter(): UserPacket? {
        // Never returns null, because it falls back to a fresh UserPacket when the config has no
        // entry.
        return ApplicationUtils.getStartManager().appStartConfigV2?.userPacket ?: UserPacket()
    }
    /**
     * 打开抢红包dialog
     */
    fun openGrabDialog(context:Context, redPacketQuery: RedPacketQuery, mCurrentRedpacket: RedPacketQuery.PacketListBean?, mRoomId: String?, currentTime: Long){
        if (!QuAccountManager.getInstance().isLogin) {
            QuAccountManager.getInstance().login(context)
            return
        }
        RedPacketDialog.showDialog(context,redPacketQuery,mCurrentRedpacket,mRoomId,currentTime)
    }

    fun updateBalance() {
        ModuleUtils.getIWalletApi().updateBalance()
    }

    /**
     * 更新倒计时
     */
    fun updateCountdown(countdownShowTime: Long, currentRedpacketShowTime: Long, mCurrentTime: Long){
        cancelTimer()
        QuLogUtils.k("[redpacket]开始倒计时--countdownShowTime:${countdownShowTime}--currentRedpacketShowTime:${currentRedpacketShowTime}")
        mCountdownTimer = RxTimer.interval(1000, RxTimer.IRxNext {
            // Millisecond inputs are divided down to whole seconds. With a tick value of 0, time
            // is 1, so countdownShowTime 10000 gives countDownShow 9, and currentTime is
            // mCurrentTime plus 1000. Nothing clamps the results, so they go negative after the
            // target passes.
            var time = it + 1L
            val nextRedpacket = currentRedpacketShowTime / 1000 - time//距离下一个红包
            val countDownShow = countdownShowTime / 1000 - time//按钮显示的倒计时
            val currentTime = time*1000+mCurrentTime//当前时间
            QuLogUtils.d("[redpacket]倒计时中--nextRedPacket:${nextRedpacket}--countDownShow:${countDownShow}")
            // Every registered listener gets the same three values on each tick.
            for (index in 0.until(countListener.size)) countListener[index].onCountdown(nextRedpacket,countDownShow,currentTime)
        })
    }

    /**
     * 添加倒计时回调
     */
    fun addCountdownListener(listener: CountdownListener){
        countListener.add(listener)
    }
    fun removeCountListener(listener: CountdownListener){
        countListener?.remove(listener)
    }

    /**
     * With no timer running, only the log line has any effect.
     */
    fun cancelTimer() {
        mCountdownTimer?.cancel()
        mCountdownTimer = null
        QuLogUtils.k("[redpacket]结束倒计时")
    }

}
