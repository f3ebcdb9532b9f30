/*
 * A toast bar that hides itself: it inflates its layout on creation and, whenever it becomes
 * visible, starts a one-second tick through a handler, setting itself GONE after the third tick.
 * Every visibility change clears pending ticks and resets the counter, so showing it again
 * restarts the countdown from zero.
 */
package com.valrotor.biz.treasurebox.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valrotor.live.R

class DrawLotteryToastView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

	private lateinit var tvTitle: TextView

	private var showCount = 0

	companion object {
		private const val DELAY_TIME = 1000L
		private const val MAX_SHOW_COUNT = 3
		private const val MSG_POP_SHOW_COUNT = 1111
	}

	/**
	 * Runs on the looper of the constructing thread; e.g. shown at 0 ms, the ticks at 1000 and
	 * 2000 ms reschedule, and the tick at 3000 ms brings showCount to 3 and hides the view, which
	 * re-enters setVisibility and clears the queue.
	 */
	private val mHandler: Handler = object :Handler(Looper.myLooper()){
		override fun handleMessage(msg: Message) {
			if (msg.what == MSG_POP_SHOW_COUNT){
				showCount ++
				if (showCount< MAX_SHOW_COUNT){
					continueCountTime()
				}else{
					visibility = GONE
				}
			}
		}
	}

	init {
		initView(context)
	}

	private fun initView(context: Context) {
		LayoutInflater.from(context).inflate(R.layout.biz_live_claim_prize_toast, this)
		tvTitle = findViewById(R.id.tv_toast)
	}

	fun setTitle(couponValid: Int) {
		tvTitle.text = "还剩${couponValid}天过期，快来开礼盒！"
	}

	override fun setVisibility(visibility: Int) {
		super.setVisibility(visibility)
		mHandler.removeCallbacksAndMessages(null)
		showCount = 0
		if (visibility == View.VISIBLE){
			continueCountTime()
		}
	}

	private fun continueCountTime(){
		val message = Message()
		message.what = MSG_POP_SHOW_COUNT
		mHandler.sendMessageDelayed(message, DELAY_TIME)
	}

	/**
	 * Drops any queued tick without changing visibility or the counter, so no later hide fires.
	 */
	fun onDetch() {
		mHandler.removeCallbacksAndMessages(null)
	}

}
