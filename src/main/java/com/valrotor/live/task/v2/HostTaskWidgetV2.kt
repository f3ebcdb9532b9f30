/*
 * A FrameLayout widget for host tasks with a status label, an icon that alternates between two
 * drawables every five seconds, and a red-point counter fed by EventBus reward events. Attaching
 * to a window registers for events and starts the icon timer, and detaching undoes both, so the
 * timer and subscription live only while the widget is attached. A click opens the task page as a
 * web dialog when the top activity is QnHostLiveActivity, and it clears the counter.
 */
package com.valrotor.live.task.v2

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.minoto.biz.base.app.ApplicationUtils
import com.minoto.biz.base.event.AnchorTaskRewardMsgEvent
import com.minoto.biz.base.report.ReportUtils
import com.minoto.biz.base.utils.DataUtils
import com.minoto.biz.base.utils.EventBusUtils
import com.minoto.biz.base.web.QWebUtils
import com.minoto.lib.base.async.RxTimer
import com.minoto.lib.base.logger.QuLogUtils
import com.minoto.lib.base.utils.ViewUtils
import com.minoto.lib.ui.utils.ButtonUtils
import com.valrotor.live.activity.QnHostLiveActivity
import com.valrotor.live.app.R
import com.valrotor.live.app.databinding.BizLiveHostTaskWidgetV2Binding
import com.valrotor.live.task.HostTaskManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Used as the key for View.setTag(int, Object), which requires a resource id, so the icon's view
 * id serves as the key.
 */
const val SRC_ID_TAG = R.id.ivHostTaskIcon

/**
 * 直播间主播任务挂件
 */
class HostTaskWidgetV2 @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // 切换图标的间隔（毫秒）
    private val period = 5 * 1000L

    /**
     * setNewAnchorTask produces this same page address again.
     */
    private var mTaskUrl: String = QWebUtils.getWebUrl("anchor-task-v4/index.html")

    private lateinit var mStatus: TextView

    private lateinit var ivHostTaskIcon: ImageView

    private var timer: RxTimer? = null

    init {
        initView(context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusUtils.register(this)
        // startTimer cancels any earlier timer first, so repeated attaches keep a single timer.
        startTimer()
        QuLogUtils.d("onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusUtils.unRegister(this)
        cancelTimer()
        QuLogUtils.d("onDetachedFromWindow")
    }

    private lateinit var binding: BizLiveHostTaskWidgetV2Binding
    private fun initView(context: Context) {
        binding = BizLiveHostTaskWidgetV2Binding.inflate(LayoutInflater.from(context), this)


        mStatus = binding.tvStatus
        ivHostTaskIcon = binding.ivHostTaskIcon

        setOnClickListener {
            onWidgetClick(it)
        }
        // Sets the first icon at construction, so the image does not wait for the first
        // five-second tick.
        changeImageRes()
    }

    fun setNewAnchorTask() {
        mTaskUrl = QWebUtils.getWebUrl("anchor-task-v4/index.html")
    }

    fun updateStatus(newAnchorTaskStatus: Int) {
        // Status 1 shows "未开始". Status 2 gives empty text, which also hides the label. Any other
        // value shows "未解锁".
        val status = when (newAnchorTaskStatus) {
            1 -> {
                "未开始"
            }
            2 -> {
                ""
            }
            else -> {
                "未解锁"
            }
        }
        ViewUtils.setText(mStatus, status)
        ViewUtils.setGone(mStatus, TextUtils.isEmpty(status))
    }

    private fun onWidgetClick(v: View) {
        // Returns early on a click that the ButtonUtils guard, keyed by this view's id, treats as
        // too fast.
        if (ButtonUtils.isFastDoubleClick(v.id)) return

        HostTaskManager.init().showTaskTips(false)
        ReportUtils.createBuild().event("rewarding_task_entry_click").report()
        val taskTop: Activity? = ApplicationUtils.getTaskTop()
        if (taskTop is QnHostLiveActivity) {
            taskTop.showWebDialog(mTaskUrl, 445)
        }

        // Resets the counter text to "0", so updateRedNumber adds later rewards to zero.
        binding.tvHostTaskRedPoint.apply {
            text = "0"
            visibility = View.GONE
        }
    }

    //定时器
    private fun startTimer() {
        cancelTimer()
        timer = RxTimer.interval(period, object : RxTimer.IRxNext {
            override fun doNext(l: Long) {
                // Ignores a tick that arrives after cancelTimer has cleared the field.
                if (timer == null) return
                changeImageRes()
            }
        })
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    private fun changeImageRes() {
        // Skipped while the icon is hidden, so the alternation resumes from the last stored tag.
        if (ivHostTaskIcon.visibility != View.VISIBLE) return

        // The tag holds the drawable id currently shown. No tag gives the base icon, the base icon
        // gives the use-card icon, and anything else gives the base icon again.
        val tag = ivHostTaskIcon.getTag(SRC_ID_TAG)
        if (tag == null) {
            ivHostTaskIcon.setImageResource(R.drawable.biz_live_host_task_icon)
            ivHostTaskIcon.setTag(SRC_ID_TAG, R.drawable.biz_live_host_task_icon)
            return
        } else if (tag == R.drawable.biz_live_host_task_icon) {
            ivHostTaskIcon.setImageResource(R.drawable.biz_live_ic_hosttask_usecard)
            ivHostTaskIcon.setTag(SRC_ID_TAG, R.drawable.biz_live_ic_hosttask_usecard)
            return
        } else {
            ivHostTaskIcon.setImageResource(R.drawable.biz_live_host_task_icon)
            ivHostTaskIcon.setTag(SRC_ID_TAG, R.drawable.biz_live_host_task_icon)
        }
    }

    /**
     * Delivered on the main thread, so the counter view is updated directly, and only received
     * between attach and detach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEvent(event: AnchorTaskRewardMsgEvent) {
        updateRedNumber(event.rewardNum)
    }

    private fun updateRedNumber(rewardNum: Int) {
        binding.tvHostTaskRedPoint.apply {
            // The running total lives in the text itself. Text "2" plus rewardNum 3 gives 5 and
            // shows the dot. Text "2" plus -4 gives -2, so the dot hides and the text resets to
            // "0".
            val realNum: Int = DataUtils.toInt(text?.toString()) + rewardNum
            if (realNum <= 0) {
                visibility = View.GONE
                text = "0"
            } else {
                text = realNum.toString()
                visibility = View.VISIBLE
            }
        }
    }
}
