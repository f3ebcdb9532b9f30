/*
 * Shows either a grab button or a countdown for one red packet inside this frame. setData compares
 * the packet start time with the server time and picks one of the two states. The countdown state
 * has a text label and a circular progress bar, and a local RxTimer advances the bar every 50 ms.
 * The shared RedPacketManager listener rewrites the text on each manager tick and swaps in the
 * grab button once the remaining seconds reach zero. The listener is registered in the
 * constructor; it and the timer are released in onDetachedFromWindow.
 */
package com.minoto.biz.redpacket.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.noober.background.view.BLView
import com.minoto.api.redpacket.RedPacketQuery
import com.minoto.biz.redpacket.R
import com.minoto.biz.redpacket.RedPacketManager
import com.minoto.lib.base.async.RxTimer
import com.minoto.lib.ui.widget.CirclePercentBar
import kotlin.math.max

/**
 * 抢红包按钮。显示抢红包和红包倒计时
 */
class RedPacketBtnGetView: FrameLayout {

    // 当前展示的红包数据
    private lateinit var mCurrentRedpacket: RedPacketQuery.PacketListBean
    // 当前展示的红包数据的服务器时间
    private var mCurrentServerTime = 0L

    /**
     * Kept so a new countdown, the zero tick or detach can cancel the running interval; it is null
     * when no timer runs.
     */
    private var countdownTimer: RxTimer?= null

    /**
     * Invoked when the grab image is tapped; while null, taps do nothing.
     */
    var onGrabBtnClick: OnGrabBtnClick? = null

    constructor(context: Context): this(context, null)

    constructor(context: Context, attributes: AttributeSet?): super(context, attributes) {
        // Inflates into this frame, so every findViewById below finds children of this view.
        inflate(context, R.layout.biz_redpacket_btnget, this)
        findViewById<ImageView>(R.id.redPacketGrabBtn).setOnClickListener {
            onGrabBtnClick?.onClick()
        }
        RedPacketManager.addCountdownListener(countdownListener)
    }

    // 监听红包倒计时
    private val countdownListener: RedPacketManager.CountdownListener = object : RedPacketManager.CountdownListener {
        // countDownShow is treated as remaining seconds; the other two arguments are not read
        // here.
        override fun onCountdown(nextRedPacket: Long, countDownShow: Long, currentTime: Long) {
            setCountdownText(countDownShow) //设置倒计时显示
            //红包可以抢了
            if (countDownShow <= 0) {
                // At zero or below, the bar is finished, the local timer is stopped and the button
                // replaces the countdown.
                findViewById<CirclePercentBar>(R.id.redPacketCountdownProgress).moveEnd()
                cancelTimer()
                showGrabBtn()
            }
        }
    }

    /**
     * 设置数据
     * @param [currentRedpacket] 当前红包
     * @param [currentTime] 当前时间
     */
    fun setData(currentRedpacket: RedPacketQuery.PacketListBean, currentTime: Long) {
        mCurrentRedpacket = currentRedpacket
        mCurrentServerTime = currentTime
        // A non-positive server time falls back to the device clock.
        if(mCurrentServerTime <= 0) mCurrentServerTime = System.currentTimeMillis()

        // For example, startTime 1,065,900 and server time 1,000,000 give 65,900 ms, which shows a
        // 65 s countdown because integer division drops the part second.
        val timeInterval = mCurrentRedpacket.startTime - mCurrentServerTime
        if(timeInterval <= 0) {
            showGrabBtn()
        } else {
            showCountdownView(timeInterval / 1000)
        }
    }

    /**
     * 显示倒计时
     * @param countTime 秒
     */
    private fun showCountdownView(countTime: Long) {
        findViewById<CirclePercentBar>(R.id.redPacketCountdownProgress).run { visibility = View.VISIBLE }
        findViewById<BLView>(R.id.redPacketCountBg).run { visibility = View.VISIBLE }
        findViewById<ImageView>(R.id.redPacketGrabBtn).run { visibility = View.GONE }
        findViewById<TextView>(R.id.tvRedPackedCountdown).run { visibility = View.VISIBLE }
        startCountdown(countTime)
    }

    /**
     * 开启倒计时计时器和进度条的动画
     * @param countTime 秒
     */
    private fun startCountdown(countTime: Long) {
        // Stops any earlier timer, so repeated setData calls never leave two timers updating the
        // bar.
        cancelTimer()
        var doActionCount: Long = 0L
        setCountdownText(countTime)
        // 取计时器的初值，如果该值小于进度条的最大值取进度条最大值
        val timeInt = (countTime * 1000).toFloat()
        // Progress is counted in milliseconds: a 65 s countdown gives 65,000, and with
        // progressMaxProgress 120,000 the maximum becomes 120,000.
        val maxProgress = max(timeInt, mCurrentRedpacket.progressMaxProgress.toFloat())
        // 给进度条赋成最大值
        findViewById<CirclePercentBar>(R.id.redPacketCountdownProgress).setMaxProgress(maxProgress)

        // Milliseconds already elapsed since the countdown began by server time, so the bar starts
        // partly filled rather than empty.
        val startTime: Long = mCurrentServerTime - mCurrentRedpacket.countdownStartTime
        //开始倒计时，每50毫秒刷新一次进度条
        countdownTimer = RxTimer.interval(50L, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                // Ticks are numbered from 0, so with startTime 55,000 the first tick sets 55,050
                // and each later one adds 50.
                doActionCount = 50 * (number + 1) + startTime
                // Once elapsed time reaches the maximum, the bar is clamped to full and the timer
                // stops.
                if (maxProgress <= doActionCount.toFloat()) {
                    cancelTimer()
                    findViewById<CirclePercentBar>(R.id.redPacketCountdownProgress).setPercentData(maxProgress)
                } else {
                    findViewById<CirclePercentBar>(R.id.redPacketCountdownProgress).setPercentData(doActionCount.toFloat())
                }
            }
        })
    }

    /**
     * 给定倒计时秒数 显示倒计时的文字
     * @param countTime 秒
     */
    private fun setCountdownText(countTime: Long) {
        // Ten seconds or fewer shows a large bare number; longer times show a small label.
        if (countTime <= 10) {
            findViewById<TextView>(R.id.tvRedPackedCountdown).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32f)
        } else {
            findViewById<TextView>(R.id.tvRedPackedCountdown).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        }
        findViewById<TextView>(R.id.tvRedPackedCountdown).setText(timeConvert(countTime))
    }

    /**
     * 显示的时间转字符串
     */
    private fun timeConvert(countTime: Long) : String {
        // Examples: 8 gives "8", 45 gives "45秒后可抢", and 125 gives "2分5秒后\n可抢".
        return if (countTime <= 10) {
            "$countTime"
        } else {
            "${if (countTime < 60) "${countTime % 60}秒后可抢" else "${countTime / 60}分${countTime % 60}秒后\n可抢"}"
        }
    }

    /**
     * 显示抢按钮并隐藏倒计时的样式
     */
    private fun showGrabBtn() {
        // Exact inverse of showCountdownView's visibility changes.
        findViewById<BLView>(R.id.redPacketCountBg).run { visibility = View.GONE }
        findViewById<CirclePercentBar>(R.id.redPacketCountdownProgress).run { visibility = View.GONE }
        findViewById<TextView>(R.id.tvRedPackedCountdown).run { visibility = View.GONE }
        findViewById<ImageView>(R.id.redPacketGrabBtn).run { visibility = View.VISIBLE }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer and unregisters the listener so neither keeps updating this detached
        // view.
        cancelTimer()
        RedPacketManager.removeCountListener(countdownListener)
    }

    /**
     * 取消掉倒计时计时器
     */
    private fun cancelTimer() {
        countdownTimer?.cancel()
        // Nulling after cancel makes later calls no-ops.
        countdownTimer = null
    }

    interface OnGrabBtnClick {
        fun onClick()
    }
}
