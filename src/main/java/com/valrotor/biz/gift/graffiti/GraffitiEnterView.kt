package com.valrotor.biz.gift.graffiti

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.minoto.api.wallet.IWalletApi
import com.minoto.biz.base.account.QuAccountManager
import com.minoto.biz.base.bean.GraffitiInfo
import com.minoto.biz.base.bean.gift.Gift
import com.minoto.biz.base.event.HideGiftPanelEvent
import com.minoto.biz.base.subscriber.HttpSubscriber
import com.minoto.biz.base.utils.EventBusUtils
import com.minoto.biz.base.utils.SPUtils
import com.minoto.biz.base.utils.ScreenUtils
import com.minoto.biz.base.utils.ToastUtils
import com.minoto.biz.base.widget.DinAlternateBoldTextView
import com.minoto.compmanager.IRootApi
import com.minoto.compmanager.UquCompManager
import com.minoto.lib.base.lifecycle.QuScheduler
import com.minoto.lib.graffiti.core.GraffitiDrawProcessor
import com.minoto.lib.graffiti.core.GraffitiDrawView
import com.minoto.lib.graffiti.core.GraffitiInfoModel
import com.minoto.lib.graffiti.core.OnGraffitiGiftListener
import com.valrotor.biz.gift.graffiti.view.HIndicators
import com.valrotor.biz.liveroom.pages.LiveActivity
import com.valrotor.live.R

import io.reactivex.functions.Consumer

/**
 * Full-screen panel for drawing a picture out of gift icons. It holds a horizontal gift picker, a
 * drawing canvas, balance labels and action buttons. Picking a gift clears the canvas and loads
 * that gift's image into the draw view. The draw view reports the drawn count back through its
 * listener, which drives the cost title and button states. Sending turns the draw view's
 * normalized points into a request for the current live room.
 */
class GraffitiEnterView : ConstraintLayout {

    /**
     * Assigned only in showGraffitiGift when the gift list is non-empty, so selectGift and
     * selectGiftByGiftTab must not run while the list is empty, or the lateinit access throws.
     */
    private lateinit var mAdapter: GraffitiGiftItemAdapter

    /**
     * Null until a gift is picked and reset by close; selectGift compares by giftSn, so picking
     * the same gift again does nothing.
     */
    private var mSelectedGift: Gift? = null

    /**
     * Latest count reported by onDrawCount; a non-zero value blocks switching gifts from the list,
     * sendGift needs at least MIMI_GIFT_COUNT, and close resets it to 0.
     */
    private var mGiftCount =0

    /**
     * True only while a send request is in flight; each of onNext, onApiError and onError clears
     * it so a later tap can send again.
     */
    var mSending = false

    companion object {

        /**
         * Minimum drawn count needed to send, also shown in the title while the count is zero.
         */
        const val MIMI_GIFT_COUNT = 10

    }

    /**
     * Inflating first is required, because showGraffitiGift looks up the inflated children; the
     * empty click listener makes the panel clickable so taps on blank areas are consumed here.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflate(context, R.layout.biz_live_gift_graffiti_layout, this)
        showGraffitiGift()
        background = BitmapDrawable(resources, createDynamicGradient())
        setOnClickListener {  }
    }

    /**
     * Screen-sized bitmap with a vertical fade from transparent to dark. With a height of 2000 px
     * the alpha is 0 at y=0, 0x44 at y=40 and 0xA0 from y=500 down, because the last colour holds
     * between position 0.25 and 1.
     */
    private fun createDynamicGradient(): Bitmap {
        val width = ScreenUtils.getScreenWidth()
        val height = ScreenUtils.getScreenHeight()

        // The gradient spans exactly the drawn rectangle's height, so the REPEAT tile mode never
        // shows a second cycle.
        val linearGradient = LinearGradient(
            0f, 0f, 0f, height.toFloat(),
            intArrayOf(0x00000000, 0x44000000, 0xA0000000.toInt()),
            floatArrayOf(0f, 0.02f, 0.25f),
            Shader.TileMode.REPEAT
        )

        val paint = Paint()
        paint.setDither(true)
        paint.setShader(linearGradient)
        paint.isAntiAlias = true

        // ARGB_8888 uses 4 bytes per pixel, so a 1080x2340 screen costs about 10 MB for this
        // background.
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRect(rectF, paint)
        return bmp
    }

    /**
     * The adapter is built from this same list, and the item click handler indexes into it by
     * adapter position.
     */
    private fun getGraffitiList(): ArrayList<Gift> {
        return GraffitiHelper.graffitiList
    }

    private fun showGraffitiGift() {
        // With no gifts, nothing below is wired: no adapter, observers, button handlers or draw
        // listener.
        if (getGraffitiList().isEmpty()) return

        val hIndicators: HIndicators =  findViewById(R.id.bizGiftGraffitiHIndicators)
        val viewGraffiti: RecyclerViewGraffiti = findViewById(R.id.bizGiftGraffitiList)
        hIndicators.bindRecyclerView(viewGraffiti)

        mAdapter = GraffitiGiftItemAdapter(getGraffitiList())
        mAdapter.bindToRecyclerView(findViewById(R.id.bizGiftGraffitiList))
        findViewById<RecyclerViewGraffiti>(R.id.bizGiftGraffitiList).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerViewGraffiti>(R.id.bizGiftGraffitiList).adapter = mAdapter
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>,
                                     view: View, i: Int) {
                // Switching gifts while points are drawn is refused with a toast; the user must
                // clear or undo first.
                if (mGiftCount > 0) {
                    ToastUtils.showCenterToast("请先清空涂鸦再切换礼物")
                    return
                }

                val gift: Gift = getGraffitiList()[i]
                selectGift(gift)
            }
        })
        
        // Both balance observers use the context as LifecycleOwner, so the host must implement it
        // and they stop with its lifecycle.
        QuAccountManager.getInstance().jbLiveData.observe(context as LifecycleOwner, Observer<Long> {
            val tvJb: DinAlternateBoldTextView = findViewById(R.id.bizGiftGraffitiBalanceJb)
            tvJb.text = it.toString()
        })
        QuAccountManager.getInstance().ubLiveData.observe(context as LifecycleOwner, Observer<Long> {
            val tvUb: DinAlternateBoldTextView = findViewById(R.id.bizGiftGraffitiBalanceUb)
            tvUb.text = it.toString()
        })

        val ivRevert: ImageView = findViewById(R.id.bizGiftGraffitiBtnRevert)
        ivRevert.setOnClickListener {
            revert()
        }
        findViewById<ImageView>(R.id.bizGiftGraffitiBtnClear).setOnClickListener {
            clear()
            ToastUtils.showCenterToast("画布已清空")
        }
        findViewById<ImageView>(R.id.bizGiftGraffitiBtnClose).setOnClickListener {
            close()
        }
        findViewById<TextView>(R.id.bizGiftGraffitiSend).setOnClickListener {
            sendGift()
        }
        findViewById<TextView>(R.id.bizGiftGraffitiRecharge).setOnClickListener {
            // Recharging needs a logged-in user; otherwise login is started and the tap ends
            // there.
            if (QuAccountManager.getInstance().isLogin.not()) {
                QuAccountManager.getInstance().login(context)
                return@setOnClickListener
            }

            val walletApi: IWalletApi = UquCompManager.getModule(IWalletApi::class.java, IRootApi::class.java)
            // The recharge dialog only opens when hosted in LiveActivity, since it needs the
            // current room id.
            if (context is LiveActivity) {
                (context as FragmentActivity).supportFragmentManager.let {
                    walletApi.showRechargeDialog(it, (context as LiveActivity).getCurrentRoomId(), 8, true, -1)
                }
            }
        }

        // These listeners return false, so each button's own click handling still runs after the
        // parent interception is adjusted.
        findViewById<TextView>(R.id.bizGiftGraffitiRecharge).setOnTouchListener { v, event ->  fixInterceptTouchEvent(event) }
        findViewById<TextView>(R.id.bizGiftGraffitiSend).setOnTouchListener { v, event ->  fixInterceptTouchEvent(event) }
        findViewById<ImageView>(R.id.bizGiftGraffitiBtnRevert).setOnTouchListener { v, event ->  fixInterceptTouchEvent(event) }
        findViewById<ImageView>(R.id.bizGiftGraffitiBtnClose).setOnTouchListener { v, event ->  fixInterceptTouchEvent(event) }
        findViewById<ImageView>(R.id.bizGiftGraffitiBtnClear).setOnTouchListener { v, event ->  fixInterceptTouchEvent(event) }

        findViewById<GraffitiDrawView>(R.id.bizGiftGraffitiView).setOnGraffitiGiftListener(object : OnGraffitiGiftListener {
            // Fires when drawing begins; beginDraw hides the gift panel and tips.
            override fun startDraw() {
                beginDraw()
                GraffitiHelper.reportDialogShow()
            }

            // Title shows cost as unit price times count, e.g. price 10 and count 12 gives 120;
            // with no selected gift the text reads null.
            override fun onDrawCount(count: Int) {
                mGiftCount = count
                if (count > 0) {
                    SpanUtils.with(findViewById(R.id.bizGiftGraffitiPanlTitle))
                            .append("需要花费")
                            .append("${mSelectedGift?.let { it.getGiftCurrency() * count }}")
                            .setForegroundColor(0xFFFF1270.toInt())
                            .append("${mSelectedGift?.getGiftCNUnit()}")
                            .create()
                } else {
                    findViewById<TextView>(R.id.bizGiftGraffitiPanlTitle).text = "礼物数量需要不少于${MIMI_GIFT_COUNT}个"
                }

                // Recomputed on every count, so 139 keeps drawing enabled, 140 disables it with a
                // toast, and undoing back below 140 enables it again.
                val enable = count < 140
                findViewById<GraffitiDrawView>(R.id.bizGiftGraffitiView).setEnabled(enable)
                if (!enable) {
                    ToastUtils.showCenterToast("最多绘制140个礼物")
                }
                // Send is dimmed below the minimum; clear and revert are dimmed while the canvas
                // is empty.
                findViewById<TextView>(R.id.bizGiftGraffitiSend).alpha = if (count >= MIMI_GIFT_COUNT) 1f else 0.4f

                findViewById<ImageView>(R.id.bizGiftGraffitiBtnClear).alpha = if (count > 0) 1f else 0.4f
                findViewById<ImageView>(R.id.bizGiftGraffitiBtnRevert).alpha = if (count > 0) 1f else 0.4f
            }
        })
    }

    /**
     * Writing false to the shared flag makes later hideTips(false) calls show the entry image
     * instead of the hand hint.
     */
    private fun beginDraw() {
        SPUtils.setSharedBooleanData("SP_KEY_FIRST_GRAFFITI_SHOE", false)
        EventBusUtils.post(HideGiftPanelEvent())
        hideTips(true)
    }

    // Stops parents from intercepting the gesture while a finger is down on the panel.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Parents may not intercept from down until up or cancel; super.onTouchEvent returns true
        // because the view is clickable, so the rest of the gesture arrives here.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * hide=true hides all three tip views. hide=false with the flag still true (no drawing yet)
     * shows the hand and text and hides the entry image; with the flag false only the entry image
     * shows.
     */
    private fun hideTips(hide: Boolean) {
        val visable = if (hide) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.bizGraffitiTipsIvHand).visibility = visable
        findViewById<TextView>(R.id.bizGraffitiTipsText).visibility = visable
        findViewById<ImageView>(R.id.bizGraffitiEnterTipsImg).visibility = visable

        if (hide.not()) {
            val needShow = SPUtils.getSharedBooleanData("SP_KEY_FIRST_GRAFFITI_SHOE", true)

            if (needShow.not()) {
                findViewById<ImageView>(R.id.bizGraffitiTipsIvHand).visibility = View.GONE
                findViewById<TextView>(R.id.bizGraffitiTipsText).visibility = View.GONE
            }

            if (needShow) {
                findViewById<ImageView>(R.id.bizGraffitiEnterTipsImg).visibility = View.GONE
            }
        }

    }

    /**
     * Hands the draw view a model holding the gift's sn and image url; the result is delivered
     * through QuScheduler.composeThread, and only a true result combined with the gift's
     * isSelected flag being false re-enables the canvas.
     */
    private fun changeDrawGift(giftInfoVo: Gift) {
        findViewById<GraffitiDrawView>(R.id.bizGiftGraffitiView).run {
            changeGraffitiGift(GraffitiInfoModel().apply {
                sn = giftInfoVo.giftSn
                giftUrl = giftInfoVo.giftImgUrl
            }).compose(QuScheduler.composeThread())
                    .subscribe(Consumer {
                        if (it == true && !giftInfoVo.isSelected) {
                            findViewById<GraffitiDrawView>(R.id.bizGiftGraffitiView).setEnabled(true)
                        }
                    })
        }
    }

    /**
     * Entry point for picking from the gift tab: selects first, then looks up the position by
     * giftSn; if the gift is not in the list, nothing scrolls and the tips stay as they were.
     */
    fun selectGiftByGiftTab(selectGift: Gift) {
        selectGift(selectGift)

        mAdapter.data.let { list ->
            val index = list.find {
                selectGift.giftSn == it.giftSn
            }?.let {
                list.indexOf(it)
            }

            if (index != null) {
                findViewById<RecyclerViewGraffiti>(R.id.bizGiftGraffitiList).scrollToPosition(index)
                hideTips(false)
            }
        }

    }

    private fun selectGift(selectGift: Gift) {
        // Unlike a list tap, this path does not check mGiftCount, so a different gift clears
        // whatever was drawn.
        if (selectGift.giftSn == mSelectedGift?.giftSn) return

        // Cleared before switching so points of the old gift are not kept with the new one.
        clear()

        mSelectedGift = selectGift
        // Keeps exactly the items whose giftSn matches marked selected before the adapter is
        // refreshed.
        mAdapter.data.filter { it.isSelected }.forEach { it.isSelected = false }
        mAdapter.data.filter { selectGift.giftSn == it.giftSn }.forEach { it.isSelected = true }
        mAdapter.notifyDataSetChanged()
        changeDrawGift(selectGift)
    }

    /**
     * Checks run in this order: in-flight guard, minimum count, login, then a non-null, non-empty
     * point list from normalize; failing any of them sends nothing.
     */
    private fun sendGift() {
        if (mSending) return

        if (mGiftCount < MIMI_GIFT_COUNT) {
            ToastUtils.showCenterToast("至少画出${MIMI_GIFT_COUNT}个才能送出")
            return
        }

        if (QuAccountManager.getInstance().isLogin.not()) {
            QuAccountManager.getInstance().login(context)
            return
        }

        findViewById<GraffitiDrawView>(R.id.bizGiftGraffitiView).normalize()
                ?.run {
                    takeIf { it.isNotEmpty() }
                }?.let {
                    var graffitiList: ArrayList<GraffitiInfo> = ArrayList()
                    for (model in it) {
                        // A point without an sn is sent with an empty string.
                        graffitiList.add(GraffitiInfo(model.sn ?: "", model.x, model.y))
                    }
                    // Sending happens only inside LiveActivity, which supplies the room and anchor
                    // ids.
                    if (context is LiveActivity) {
                        val roomId = (context as LiveActivity).getCurrentRoomId()
                        val anchorId = (context as LiveActivity).getCurrentAnchorId().toString()
                        var requestBody = GraffitiRequestBody()
                        requestBody.roomId = roomId
                        requestBody.receiveId = anchorId
                        requestBody.graffitiList = graffitiList
                        // Canvas size travels with the points so the receiving side can scale the
                        // coordinates.
                        requestBody.canvasHeight = findViewById<GraffitiDrawView>(R.id.bizGiftGraffitiView).height
                        requestBody.canvasWidth = findViewById<GraffitiDrawView>(R.id.bizGiftGraffitiView).width
                        requestBody.sendId = QuAccountManager.getInstance().userId
                        // Set just before subscribing, so a second tap during the request returns
                        // at the first guard.
                        mSending = true
                        GraffitiApi.graffitiSend(requestBody)?.subscribe(object : HttpSubscriber<Any?>() {
                            override fun onNext(t: Any?) {
                                mSending = false
                                close()
                                // Index 0 exists because the empty list was filtered out by
                                // takeIf.
                                GraffitiHelper.reportGraffitiSendSuc(graffitiList[0].giftSn, graffitiList.size)
                                GraffitiApi.graffitiSendEnd(requestBody)
                            }

                            override fun onApiError(code: Int, msg: String?) {
                                super.onApiError(code, msg)
                                mSending = false
                                // API error code 108 opens the recharge dialog for the same room;
                                // other error codes only clear the sending flag.
                                if (code == 108) {
                                    val walletApi = UquCompManager.getModule(IWalletApi::class.java, IRootApi::class.java) as IWalletApi
                                    walletApi.showRechargeDialog((context as FragmentActivity).supportFragmentManager, roomId, 8, true, -1)
                                }
                            }

                            override fun onError(t: Throwable?) {
                                super.onError(t)
                                mSending = false
                            }
                        })
                    }
                }
    }

    /**
     * Hiding goes through the overridden setVisibility, which unbinds from GraffitiHelper;
     * clearing selection lets the same gift be fully reselected next time.
     */
    fun close() {
        findViewById<GraffitiDrawView>(R.id.bizGiftGraffitiView).close()
        visibility = View.GONE

        mSelectedGift = null
        mGiftCount = 0
    }

    /**
     * Undoes through the draw view; a true callback result shows the canvas-cleared toast.
     */
    private fun revert() {
        findViewById<GraffitiDrawView>(R.id.bizGiftGraffitiView).revocation {
            if (it) ToastUtils.showCenterToast("画布已清空")
        }
    }

    /**
     * Called by the clear button and before every gift switch.
     */
    private fun clear() {
        findViewById<GraffitiDrawView>(R.id.bizGiftGraffitiView).apply {
            clear()
        }
    }

    // Keeps the grandparent from intercepting touches on the panel buttons while they are pressed.
    private fun fixInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Down and move both re-request, so the grandparent cannot start intercepting mid-press;
        // up and cancel release it.
        event?.let {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    parent?.parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    parent?.parent?.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP -> {
                    parent?.parent?.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_CANCEL -> {
                    parent?.parent?.requestDisallowInterceptTouchEvent(false)
                }
                else -> {

                }
            }
        }

        // False leaves the event to the button itself.
        return false
    }

    /**
     * Every call binds or unbinds; INVISIBLE counts as hidden and unbinds too.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        if (visibility == View.VISIBLE) {
            GraffitiHelper.bindGraffiti(this)
        } else {
            GraffitiHelper.unBindGraffiti()
        }
    }

    /**
     * Writes a value held on GraffitiDrawProcessor itself rather than on this view, separate from
     * the 140 limit checked in onDrawCount.
     */
    fun setMaxCount(maxCount: Int) {
        GraffitiDrawProcessor.MAX_COUNT = maxCount
    }
}
