/*
 * Shows a live-room red packet icon with a countdown to the current packet, a count of packets
 * still queued, and a shake once a packet can be grabbed. updateCurrentRedPacket loads a
 * RedPacketQuery into mQueue, dropping the head packet if its id is in a persisted list of grabbed
 * ids, then calls showNext. showNext pops the next packet, works out its countdown and passes the
 * timing to RedPacketManager. The manager's countdown callbacks update the text, trigger the shake
 * and call showNext again when the next packet is due. The "biz_redpacket_checknext" bus event
 * records grabbed ids and also advances the queue. The first packet can play a two-stage entrance
 * animation, and the enterAnimationing flag keeps the countdown hidden while it runs.
 */
package com.minoto.biz.redpacket.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.blankj.utilcode.util.BusUtils
import com.noober.background.view.BLFrameLayout
import com.minoto.api.redpacket.RedPacketQuery
import com.minoto.api.redpacket.RedPacketQuery.PacketListBean
import com.minoto.biz.base.report.ReportUtils
import com.minoto.biz.base.ui.dp
import com.minoto.biz.base.utils.SPUtils
import com.minoto.biz.base.utils.ScreenUtils
import com.minoto.biz.redpacket.R
import com.minoto.biz.redpacket.RedPacketManager
import com.minoto.biz.redpacket.bean.BusEventRefreshCover
import com.minoto.biz.redpacket.module.ModuleUtils
import com.minoto.lib.base.logger.QuLogUtils
import com.minoto.lib.base.utils.EmptyCheckUtils
import com.minoto.lib.base.utils.QLoveTimeUtils
import com.minoto.lib.imageloader.ImageLoader
import com.minoto.lib.ui.utils.ButtonUtils
import java.util.LinkedList
import kotlin.math.abs

/**
 * Each access runs findViewById again, so these properties keep no cached reference to the views.
 */
private val RoomRedpacketWidget.redPacketRoomAvatar get() = findViewById<android.widget.ImageView>(R.id.redPacketRoomAvatar)
private val RoomRedpacketWidget.redPacketRoomBg get() = findViewById<View>(R.id.redPacketRoomBg)
private val RoomRedpacketWidget.redPacketRoomCountdown get() = findViewById<android.widget.TextView>(R.id.redPacketRoomCountdown)
private val RoomRedpacketWidget.redPacketRoomNumber get() = findViewById<android.widget.TextView>(R.id.redPacketRoomNumber)
private val RoomRedpacketWidget.redPacketRoomRedIcon get() = findViewById<View>(R.id.redPacketRoomRedIcon)

class RoomRedpacketWidget : BLFrameLayout {
    private var animatorShakeSet: AnimatorSet? = null
    // Preferences key under which the grabbed packet ids are stored as a list of doubles.
    private val sp_key_grab_lsit = "sp_key_grab_lsit"

    // Packets waiting to be shown after the current one. Its size is what updateSize displays.
    private val mQueue = LinkedList<PacketListBean>()
    // True while the countdown callback is showing a positive time. startEnterAnimation2 reads it
    // to decide whether to slide the countdown in.
    var countdownNow = false
    // Id of the last packet that has already shaken, so each packet shakes at most once. -1 stands
    // for "no packet".
    var mCurrentShakedPacketId = 0
    internal var enterAnimationing = false
    private var mCurrentRedpacket: PacketListBean? = null
    // Clock that all countdown arithmetic is based on. It is reset from the server timestamp on
    // each update and then advanced by RedPacketManager callbacks.
    internal var mCurrentTime = System.currentTimeMillis()
    private var enterAnimatorSet1: AnimatorSet? = null
    private var enterAnimatorSet2: AnimatorSet? = null
    var mRoomId: String? = null
    var updateSizeAnimationSet: AnimatorSet? = null
    // Ids of grabbed packets as doubles, because the list is read back from preferences as
    // ArrayList<Double>. Comparisons therefore go through toInt().
    private var grabList: ArrayList<Double> = arrayListOf()
    private var mRedPacketQuery: RedPacketQuery? = null

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflate(context, R.layout.biz_redpacket_in_room_widget, this)

        // Does nothing until updateCurrentRedPacket has stored a query. Fast repeated taps on the
        // same view id are ignored.
        setOnClickListener {
            if (ButtonUtils.isFastDoubleClick(it.id)) {
                return@setOnClickListener
            }
            ReportUtils.createBuild().event("redpacket_inroom_click").report()
            if (mRedPacketQuery != null) {
                RedPacketManager.openGrabDialog(context, mRedPacketQuery!!, mCurrentRedpacket, mRoomId, mCurrentTime)
                QuLogUtils.k("[redpacket]直播间抢红包小Icon点击")
            }

        }
    }

    // Replaces the whole queue with the query's packet list, so packets queued earlier are
    // discarded. An empty or null list hides the widget and returns before the queue or the timer
    // are touched.
    fun updateCurrentRedPacket(t: RedPacketQuery, roomId: String?) {
        QuLogUtils.k("[redpacket]收到红包更新的消息#updateCurrentRedPacket")
        this.mRedPacketQuery = t
        mRoomId = roomId
        if (EmptyCheckUtils.isListEmpty(t.packetList)) {
            visibility = View.GONE
            QuLogUtils.k("[redpacket]收到红包更新的消息--没有红包--隐藏房间红包")
            return
        }
        ReportUtils.createBuild().event("redpacket_inroom_show").report()
        //检查缓存，消失已经抢过的红包
        removeGrabedRedpacket(t.packetList!!)
        visibility = View.VISIBLE
        mQueue.clear()
        mQueue.addAll(t.packetList!!)
        mCurrentTime = t.timestamp
        val currentTimeMillis = System.currentTimeMillis()
        // Uses the local clock unless it is more than 5000 ms away from the server timestamp.
        // Example: local 100000 and server 93000 differ by 7000, so 93000 is used; with a server
        // value of 97000 the local 100000 is kept.
        mCurrentTime = if (abs(currentTimeMillis - t.timestamp) > 5000) t.timestamp else currentTimeMillis

        showNext()

        // Posted after showNext, so listeners receive the packet that has just become current.
        BusUtils.post("biz_redpacket_redpacket_list_change", BusEventRefreshCover(mRedPacketQuery!!, mCurrentRedpacket, mRoomId, mCurrentTime))
    }

    // Only the head packet is checked and removed. The caller has already ensured the list is
    // non-empty, so packetList[0] is present.
    private fun removeGrabedRedpacket(packetList: ArrayList<PacketListBean>) {
        grabList = SPUtils.getObjectData(sp_key_grab_lsit, ArrayList::class.java) as ArrayList<Double>? ?: arrayListOf()
        // Keeps only the newest 100 ids. For example, 130 stored ids become entries 30 to 129. The
        // trimmed list is only written back when checkNextEvent next saves.
        if (grabList.size > 100) {
            val toTypedArray = grabList.subList(grabList.size - 100, grabList.size).toTypedArray()
            grabList.clear()
            grabList.addAll(toTypedArray)
        }
        val packetListBean = packetList[0]
        val removeed = grabList.any {
            it.toInt() == packetListBean.packetId
        }
        if (removeed) {
            packetList.removeFirst()
        }

    }

    // A null packet means the queue is exhausted, so the timer is stopped and the widget is
    // hidden.
    private fun calculateTime(currentRedpacket: PacketListBean?) {
        //重新计算
        QuLogUtils.k("[redpacket]计算倒计时时间")
        if (currentRedpacket == null) {
            QuLogUtils.k("[redpacket]红包已经全部抢完--隐藏右上角红包")
            cancelTimer()
            visibility = View.GONE
            return
        }
        val targetTime = currentRedpacket.startTime
        // Milliseconds until the packet starts, and negative once its start time has passed.
        // Example: startTime 30000 ms after mCurrentTime with enableTime 60 gives countTime 30000
        // and a show time of 30000 + 60000 = 90000.
        val countTime = targetTime - mCurrentTime
        val currentRedpacketShowTime = countTime + mRedPacketQuery!!.enableTime * 1000//需要展示的时间 倒计时的累加，分母
        updateCountdown(countTime, currentRedpacketShowTime)
        //设置进度条开始。
        mCurrentRedpacket?.countdownStartTime = mCurrentTime
        mCurrentRedpacket?.progressMaxProgress = countTime
    }

    // Driven by RedPacketManager while the widget is attached. countDownShow <= 0 means the packet
    // can be grabbed, so the shake starts. nextRedPacket <= 0 moves on to the next queued packet.
    private val countdownListener = object : RedPacketManager.CountdownListener {
        override fun onCountdown(nextRedPacket: Long, countDownShow: Long, currentTime: Long) {
            if (countDownShow <= 0) {
                //倒计时摇一摇-其他状态随便摇
                shake()
                countdownNow = false
            } else {
                // Kept hidden while the entrance animation runs. translationY is reset because
                // shake() slides this text down out of place.
                redPacketRoomCountdown.visibility = if (enterAnimationing) View.GONE else View.VISIBLE
                redPacketRoomCountdown.translationY = 0f
                redPacketRoomCountdown.text = timeConvert(countDownShow)
                countdownNow = true
            }
            if (nextRedPacket <= 0) {
                QuLogUtils.k("[redpacket]开始倒计时")
                showNext()
            }
            mCurrentTime = currentTime
        }

    }


    // A non-negative time is shown in seconds (milliseconds / 1000). A time already past hides the
    // text and shakes at once. In both cases RedPacketManager is then started with the same
    // values.
    private fun updateCountdown(countdownShowTime: Long, currentRedpacketShowTime: Long) {
        if (countdownShowTime >= 0) {//距离现在
            redPacketRoomCountdown.text = timeConvert(countdownShowTime / 1000)//使用下一个的时间
            redPacketRoomCountdown.visibility = if (enterAnimationing) View.GONE else View.VISIBLE
        } else {
            redPacketRoomCountdown.visibility = View.GONE
            shake()
        }
        RedPacketManager.updateCountdown(countdownShowTime, currentRedpacketShowTime, mCurrentTime)
    }


    // The timer is cancelled first so that no callback for the old packet runs during the switch.
    // updateSize shows the queue size before the pop, so it includes the packet about to become
    // current.
    internal fun showNext() {
        cancelTimer()
        updateSize(mQueue.size)
        // The entrance plays only when no packet was current, such as the first show or after
        // reset(), and only when the manager allows it.
        if (mCurrentRedpacket == null && mQueue.size > 0 && RedPacketManager.enableEnterAnimation()) {
            enter()
        }


        // LinkedList.pop throws on an empty list. That case becomes null, which makes
        // calculateTime hide the widget.
        mCurrentRedpacket = try {
            mQueue.pop()
        } catch (e: Exception) {
            null
        }

        QuLogUtils.k("[redpacket]红包切换--currentRedpacketId=" + mCurrentRedpacket?.packetId + "--#showNext")
        calculateTime(mCurrentRedpacket)

        ImageLoader.with(context)
            .placeholderAndError(R.drawable.biz_live_default_avatar)
            .asCircle()
            .load(mCurrentRedpacket?.avatar)
            .setImageWidthAndHeight(36f.dp, 36f.dp)
            .into(redPacketRoomAvatar)
        // Ends any shake left from the previous packet. A new shake still needs a different packet
        // id to pass the guard in shake().
        stopShake()
    }

    private fun cancelTimer() {
        RedPacketManager.cancelTimer()
    }

    internal fun timeConvert(countTime: Long): String {
        return QLoveTimeUtils.converter2mmss(countTime)
    }


    internal fun shake() {
        // The elvis binds tighter than ==, so a null packet is compared as -1. A packet that has
        // already shaken returns here, which keeps repeated countdown ticks from restarting the
        // animation.
        if (mCurrentRedpacket?.packetId ?: -1 == mCurrentShakedPacketId) return

        // Slides the countdown text down by its own height over 300 ms, moving it out of the way
        // while the icon wobbles.
        val animatorY = ObjectAnimator
            .ofFloat(redPacketRoomCountdown, View.TRANSLATION_Y, 0f, redPacketRoomCountdown.height.toFloat())
            .setDuration(300)
        animatorY.repeatCount = 0
        animatorY.repeatMode = ValueAnimator.RESTART

        // Rotation keyframes run 40, 59, 45, 45, 45 degrees. With repeatCount 15 and REVERSE mode
        // this makes 16 passes of 300 ms, about 4.8 s of wobble.
        val animator3 = ObjectAnimator
            .ofFloat(redPacketRoomRedIcon, View.ROTATION, 40f, 45f + 14, 45f, 45f, 45f)
            .setDuration(300)
        animator3.repeatCount = 15
        animator3.repeatMode = ValueAnimator.REVERSE

        animatorShakeSet = AnimatorSet()
        animatorShakeSet!!.playTogether(animator3, animatorY)
        animatorShakeSet!!.start()
        mCurrentShakedPacketId = mCurrentRedpacket?.packetId ?: -1
    }

    // end() jumps the running animators to their final values, so the icon and countdown finish in
    // their end positions rather than mid-swing.
    private fun stopShake() {
        redPacketRoomRedIcon.clearAnimation()

        if (animatorShakeSet != null && animatorShakeSet!!.isRunning) {
            animatorShakeSet?.end()
        }
        animatorShakeSet?.removeAllListeners()
    }

    // The previous count is read back from the TextView. Empty or non-numeric text counts as 0.
    private fun updateSize(totalCount: Int) {
        val currentSize = redPacketRoomNumber.text?.toString()?.toIntOrNull() ?: 0
        if (currentSize != totalCount) {
            //动画
            updateSizeAnimationSet?.run {
                if (isRunning) {
                    updateSizeAnimationSet?.end()
                }
            }
            // Example: going from 2 to 3 pulses the number up to 1.2x, and going from 3 to 2
            // pulses it down to 0.8x. Each runs 500 ms per pass over three passes (repeatCount 2,
            // REVERSE).
            val toBig = totalCount > currentSize
            val animatorX = ObjectAnimator.ofFloat(redPacketRoomNumber, View.SCALE_X, 1f, if (toBig) 1.2f else 0.8f, 1f)
            val animatorY = ObjectAnimator.ofFloat(redPacketRoomNumber, View.SCALE_Y, 1f, if (toBig) 1.2f else 0.8f, 1f)
            animatorX.repeatCount = 2
            animatorY.repeatCount = 2
            animatorX.repeatMode = ValueAnimator.REVERSE
            animatorY.repeatMode = ValueAnimator.REVERSE
            updateSizeAnimationSet = AnimatorSet()
            updateSizeAnimationSet!!.playTogether(animatorX, animatorY)
            updateSizeAnimationSet!!.duration = 500
            updateSizeAnimationSet!!.start()
        }

        redPacketRoomNumber.setText("" + totalCount)
    }

    //生命周期绑定
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The bus subscription and the countdown listener exist only while the view is attached.
        // Detaching also stops the shared timer.
        BusUtils.register(this)
        RedPacketManager.addCountdownListener(countdownListener)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        BusUtils.unregister(this)
        cancelTimer()
        RedPacketManager.removeCountListener(countdownListener)
    }

    //生命周期绑定End
    @BusUtils.Bus(tag = "biz_redpacket_checknext")
    fun checkNextEvent(packetId: Int) {
        grabList.add(packetId.toDouble())
        SPUtils.putObjectData(sp_key_grab_lsit, grabList)
        if (mCurrentRedpacket?.packetId == packetId) {
            showNext()
        }
    }

    // Clears state and stops animations but leaves visibility and the timer alone. The next
    // showNext can then replay the entrance, because mCurrentRedpacket is null.
    fun reset() {
        countdownNow = false
        mCurrentRedpacket = null
        mQueue.clear()
        if (updateSizeAnimationSet != null && updateSizeAnimationSet!!.isRunning) updateSizeAnimationSet?.end()
        stopShake()
        stopEnterAnimation()
        clearAnimation()
    }


    private fun stopEnterAnimation() {
        enterAnimatorSet1?.removeAllListeners()
        if (enterAnimatorSet1 != null && enterAnimatorSet1!!.isRunning) enterAnimatorSet1?.end()
        enterAnimatorSet2?.removeAllListeners()
        if (enterAnimatorSet2 != null && enterAnimatorSet2!!.isRunning) enterAnimatorSet2?.end()
        // Clearing the flag lets a later enter() start again and lets the countdown become
        // visible.
        enterAnimationing = false
    }

    // Animates nothing itself. It acts as a 200 ms pause between the slide-in and the scale-up
    // inside the sequential set.
    private val delay200msAnim = ValueAnimator.ofFloat(0f, 1f).setDuration(200)

    private var enter1TransX: ObjectAnimator? = null
    private var enter1ScaleBig: ObjectAnimator? = null
    private var enter1UpAnimator: ObjectAnimator? = null
    private var enter2ScaleBig: ObjectAnimator? = null
    private var enter2RedpacketTrans: ObjectAnimator? = null
    private var enter2CountdownTrans: ObjectAnimator? = null

    // initAnimation runs before the guard, but it only builds the animators once. If an entrance
    // is already running the call is ignored.
    private fun enter() {
        QuLogUtils.d("[redpacket]进场动画执行,enterAnimationing=" + enterAnimationing)

        initAnimation()
        if (enterAnimationing) return
        stopShake()
        enterAnimationing = true
        redPacketRoomBg.visibility = View.GONE
        redPacketRoomCountdown.visibility = View.GONE
        redPacketRoomNumber.visibility = View.GONE
        redPacketRoomRedIcon.rotation = 0f
        redPacketRoomRedIcon.translationX = ScreenUtils.dip2px(3f).toFloat()
        redPacketRoomRedIcon.translationY = -ScreenUtils.dip2px(3f).toFloat()

        // Start pose for stage one: the whole widget at 3x scale, 60 dp low, and unrotated. The
        // icon is offset by 3 dp.
        scaleX = 3f
        scaleY = 3f
        translationY = ScreenUtils.dip2px(60f).toFloat()
        rotation = 0f

        enter1TransX?.setDuration(500)
        enter1ScaleBig?.setDuration(300)
        enter1UpAnimator?.setDuration(200)

        enterAnimatorSet1 = AnimatorSet()
        // Stage one takes about 1200 ms: slide in from 110 dp to -20 dp (500 ms), pause (200 ms),
        // grow 3x to 4x (300 ms), then shrink to 1x while rotating to 45 degrees and rising to 45
        // dp (200 ms).
        enterAnimatorSet1!!.playSequentially(enter1TransX, delay200msAnim, enter1ScaleBig, enter1UpAnimator)
        enterAnimatorSet1?.interpolator = AccelerateDecelerateInterpolator()
        enterAnimatorSet1?.start()
        // Old listeners are removed before adding, so each entrance starts stage two only once.
        enter1UpAnimator?.removeAllListeners()
        enter1UpAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                QuLogUtils.d("[redpacket]进场动画执行==第一段执行完了，开始第二段")
                startEnterAnimation2()
            }
        })
    }

    // The widget's own translation and rotation are reset, and the icon is placed 25 dp down-left
    // at 45 degrees, which matches the start values of enter2RedpacketTrans.
    private fun startEnterAnimation2() {
        redPacketRoomRedIcon.translationX = -ScreenUtils.dip2px(25f).toFloat()
        redPacketRoomRedIcon.translationY = ScreenUtils.dip2px(25f).toFloat()
        redPacketRoomRedIcon.rotation = 45f
        translationY = 0f
        translationX = 0f
        rotation = 0f
        redPacketRoomBg.visibility = View.VISIBLE
        redPacketRoomNumber.visibility = View.VISIBLE

        enter2ScaleBig?.setDuration(300)
        enter2RedpacketTrans?.setDuration(300)
        enter2CountdownTrans?.setDuration(300)

        enterAnimatorSet2 = AnimatorSet()
        enterAnimatorSet2!!.play(enter2ScaleBig)
        // The background scales in from 0 at time 0. The icon slides into place from 200 ms, and
        // the countdown slides up from 300 ms only when a countdown is active.
        enterAnimatorSet2?.play(enter2RedpacketTrans)?.after(200)
        if (countdownNow) {
            redPacketRoomCountdown.visibility = View.VISIBLE
            enterAnimatorSet2?.play(enter2CountdownTrans)?.after(300)
        }
        enterAnimatorSet2?.interpolator = AccelerateDecelerateInterpolator()
        enterAnimatorSet2?.start()
        enter2RedpacketTrans?.removeAllListeners()
        enter2RedpacketTrans?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                QuLogUtils.d("[redpacket]进场动画执行==第二段执行完了")

                // The entrance counts as finished when the icon's slide ends, even if the
                // countdown slide is still running.
                enterAnimationing = false
            }
        })
    }

    private fun initAnimation() {
        // Built once per view instance, with the widget and its child views captured as targets.
        // Durations are set later, in enter() and startEnterAnimation2.
        if (enter1TransX != null) return
        enter1TransX = ObjectAnimator.ofFloat<View>(
            this,
            View.TRANSLATION_X,
            ScreenUtils.dip2px(110f).toFloat(),
            -ScreenUtils.dip2px(20f).toFloat()
        )

        enter1ScaleBig = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 3f, 4f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 3f, 4f)
        )


        enter1UpAnimator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 4f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 4f, 1f),
            PropertyValuesHolder.ofFloat(View.ROTATION, 0f, 45f),
            PropertyValuesHolder.ofFloat(
                View.TRANSLATION_Y,
                ScreenUtils.dip2px(60f).toFloat(),
                ScreenUtils.dip2px(45f).toFloat()
            )
        )

        val X = PropertyValuesHolder.ofFloat(BLFrameLayout.SCALE_X, 0f, 1f)
        val Y = PropertyValuesHolder.ofFloat(BLFrameLayout.SCALE_Y, 0f, 1f)
        enter2ScaleBig = ObjectAnimator.ofPropertyValuesHolder(redPacketRoomBg, X, Y)

        // The icon moves from 25 dp away, overshoots to 1 dp, and settles 2 dp from the corner,
        // giving a small bounce.
        val Xd = PropertyValuesHolder.ofFloat(
            BLFrameLayout.TRANSLATION_X, -ScreenUtils.dip2px(25f).toFloat(),
            -ScreenUtils.dip2px(1f).toFloat(),
            -ScreenUtils.dip2px(2f).toFloat()
        )

        val Yd = PropertyValuesHolder.ofFloat(
            BLFrameLayout.TRANSLATION_Y, ScreenUtils.dip2px(25f).toFloat(),
            ScreenUtils.dip2px(1f).toFloat(),
            ScreenUtils.dip2px(2f).toFloat()
        )

        enter2RedpacketTrans = ObjectAnimator.ofPropertyValuesHolder(redPacketRoomRedIcon, Xd, Yd)

        enter2CountdownTrans = ObjectAnimator.ofFloat<View>(
            redPacketRoomCountdown,
            View.TRANSLATION_Y,
            ScreenUtils.dip2px(30f).toFloat(),
            0f
        )
    }


    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)


        // Every visibility change, including those made internally, is reported to the component
        // API as a visible or not-visible flag.
        ModuleUtils.getIComponentApi().notifyRedPacketStatus(visibility == View.VISIBLE)
    }

}
