/*
 * Shows a centered popup for one red packet in a room, moving from a cover with a grab button to a
 * result view and then to a list of who received it. configViews creates the presenter and draws
 * the cover. spinGrabButton, showResult and hideActionButton are the RedPacketDialogConst.View
 * entry points the presenter can call. mCurrentShowCover records whether the cover is on screen,
 * and only then does a bus event with new list data redraw it. onShow and onDismiss pair bus
 * registration with presenter subscribe and unsubscribe, and onDismiss also ends running
 * animators.
 */
package com.minoto.biz.redpacket.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.v4.view.ViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ClickUtils
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLImageView
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLTextView
import com.minoto.api.redpacket.RedPacketQuery
import com.minoto.biz.base.app.LiveConfig
import com.minoto.biz.base.subscriber.HttpSubscriber
import com.minoto.biz.base.utils.ScreenUtils
import com.minoto.biz.redpacket.R
import com.minoto.biz.redpacket.RedPacketManager
import com.minoto.biz.redpacket.adapter.RedPacketDetailAdapter
import com.minoto.biz.redpacket.api.RedPacketApi
import com.minoto.biz.redpacket.bean.BusEventRefreshCover
import com.minoto.biz.redpacket.bean.RedPacketDetail
import com.minoto.biz.redpacket.bean.RedPacketGrab
import com.minoto.biz.redpacket.presenter.RedPacketDialogConst
import com.minoto.biz.redpacket.presenter.RedPacketDialogPresenter
import com.minoto.biz.redpacket.widget.RedPacketBtnGetView
import com.minoto.compmanager.IRootApi
import com.minoto.compmanager.UquCompManager
import com.minoto.lib.base.logger.QuLogUtils
import com.minoto.lib.base.utils.EmptyCheckUtils
import com.minoto.lib.imageloader.ImageLoader
import com.minoto.lib.ui.utils.ButtonUtils
import com.minoto.live.api.component.IComponentApi
import com.uq.uilib.popup.UPopup
import com.uq.uilib.popup.impl.CenterPopupView

/**
 * The constructor values only seed mutable fields, so onRedpacketListChange can replace them
 * later; currentTime arrives already adjusted by showDialog.
 */
class RedPacketDialog(context: Context, redPacketQuery: RedPacketQuery, mCurrentRedpacket: RedPacketQuery.PacketListBean?, roomId: String?, currentTime: Long) : CenterPopupView(context), RedPacketDialogConst.View {

    /**
     * Assigned in configViews; any call that reaches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: RedPacketDialogConst.Presenter
    private var mRedPacketQuery: RedPacketQuery = redPacketQuery
    /**
     * Set by showCover only after the packet list is found non-empty, and cleared by showResult
     * and showDetail.
     */
    private var mCurrentShowCover = false
    var mCurrentRedPacket: RedPacketQuery.PacketListBean? = mCurrentRedpacket
    var mRoomId: String? = roomId
    private var mCurrentTime: Long = currentTime
    /**
     * Top-level sequence built by openAnimation; each call cancels and replaces it, and onDismiss
     * ends it.
     */
    private var mTotalOpenAnimationSet: AnimatorSet? = null
    /**
     * Shared by spinGrabButton (endless flip) and openAnimation (reused with a fixed repeat
     * count), so each cancels it before reconfiguring it.
     */
    var animator: ObjectAnimator? = null//实现拆开画面的动画

    override fun getImplLayoutId(): Int {
        return R.layout.biz_redpacket_main_dialog
    }

    override fun onShow() {
        super.onShow()
        // Registration lets onRedpacketListChange receive events; onDismiss removes it.
        BusUtils.register(this)
        QuLogUtils.k("[redpacket]直播间抢红包弹窗展示#onShow")
        presenter.subscribe()
    }

    override fun onDismiss() {
        super.onDismiss()
        BusUtils.unregister(this)
        presenter.unsubscribe()
        animator?.end()
        mTotalOpenAnimationSet?.end()
    }

    @BusUtils.Bus(tag = "biz_redpacket_redpacket_list_change")
    fun onRedpacketListChange(event: BusEventRefreshCover) {
        // Events arriving after showResult or showDetail are dropped, so a result or detail screen
        // is never replaced by a new cover.
        if (!mCurrentShowCover) {
            return
        }
        mRedPacketQuery = event.mRedPacketQuery
        mCurrentRedPacket = event.mCurrentRedpacket
        mCurrentTime = event.mCurrentTim
        mRoomId = event.mRoomId
        showCover()
    }

    override fun configViews() {
        super.configViews()
        // Must come before showCover, because setBottomActionView calls presenter.setEnableGrab
        // and the lateinit field would otherwise be unset.
        presenter = RedPacketDialogPresenter(this)
        showCover()
        findViewById<ImageView>(R.id.redPacketClose).setOnClickListener { dismiss() }
        findViewById<RedPacketBtnGetView>(R.id.redPacketButtonGet).onGrabBtnClick = object : RedPacketBtnGetView.OnGrabBtnClick {
            override fun onClick() {
                // Both the packet id and the room id may be null here; they are passed through
                // unchanged.
                presenter.onGrabBtnClick(mCurrentRedPacket?.packetId, mRoomId)
            }
        }

        ClickUtils.applyPressedBgAlpha(findViewById(R.id.redPacketClose))
        ClickUtils.applyPressedViewScale(findViewById(R.id.redPacketButtonGet),
                findViewById(R.id.redPacketActionBtn),
                findViewById(R.id.redPacketActionDes))
    }

    /**
     * Resets every view to the cover state before reading data, so it can run again after a
     * result. When packetList is empty the popup dismisses instead and mCurrentShowCover stays as
     * it was.
     */
    private fun showCover() {
        findViewById<View>(R.id.redPacketTopView).visibility = VISIBLE
        findViewById<RedPacketBtnGetView>(R.id.redPacketButtonGet).visibility = VISIBLE
        findViewById<View>(R.id.redPacketDetail).visibility = GONE
        findViewById<BLLinearLayout>(R.id.redPacketActionBtn).visibility = VISIBLE
        // Removes the show-detail click handler that showResult installs.
        findViewById<TextView>(R.id.redPacketActionDes).setOnClickListener(null)
        // Restores the small rounded cover shape of the action button.
        updateActionView(false)
        findViewById<ImageView>(R.id.redPacketActionBtnInnerImg).visibility = GONE

        if (EmptyCheckUtils.isListEmpty(mRedPacketQuery.packetList)) {
            dismiss()
            return
        }
        mCurrentShowCover = true
        ImageLoader.with(context).asCircle().load(mCurrentRedPacket?.avatar).into(findViewById<BLImageView>(R.id.redPacketAvatar))
        findViewById<TextView>(R.id.redPacketNickname).text = mCurrentRedPacket?.nickName
        // Any type other than TYPE_GIFT, including a null packet, gets the diamond wording.
        val isUserReward = mCurrentRedPacket?.type == RedPacketQuery.RedPackedType.TYPE_GIFT//礼物
        findViewById<TextView>(R.id.redPacketType).text = "发了一个" + (if (isUserReward) "礼物" else "钻石") + "红包"
        // With a null packet the grab button keeps whatever data it had before.
        mCurrentRedPacket?.let {
            findViewById<RedPacketBtnGetView>(R.id.redPacketButtonGet).setData(it, mCurrentTime)
        }

        // While LiveConfig.isLiving is true no follow or join condition is shown and setEnableGrab
        // is not called.
        if (!LiveConfig.isLiving) {
            setBottomActionView(mCurrentRedPacket)
        } else {
            hideActionButton()
        }
    }

    /**
     * subType 1 requires following the anchor, 2 requires joining the fan group, and anything
     * else, null included, has no requirement and allows grabbing. For example subType 2 with
     * isJoinCurrentAnchorFans() false shows the join button and hint, and the presenter gets
     * setEnableGrab(false, 2).
     */
    private fun setBottomActionView(mCurrentRedpacket: RedPacketQuery.PacketListBean?) {
        val componentApi = UquCompManager.getModule(IComponentApi::class.java, IRootApi::class.java) as IComponentApi //com.minoto.live.api.component.IComponentApi
        var enable = true
        findViewById<TextView>(R.id.redPacketActionDes).visibility = VISIBLE
        val actionType: Int? = mCurrentRedpacket?.subType
        findViewById<TextView>(R.id.redPacketActionDes).setTextColor(Color.parseColor("#FFFFBFDB"))
        // Shows the button and hint only when the condition is unmet, and returns whether grabbing
        // is allowed.
        fun setBTnDes(title: String, getDes: String, enable: Boolean): Boolean {
            findViewById<BLTextView>(R.id.redPacketActionBtnInnerText).text = title
            findViewById<TextView>(R.id.redPacketActionDes).text = if (enable) "" else getDes
            findViewById<BLLinearLayout>(R.id.redPacketActionBtn).visibility = if (enable) GONE else VISIBLE
            findViewById<TextView>(R.id.redPacketActionDes).visibility = if (enable) GONE else VISIBLE
            return enable;
        }
        enable = when (actionType) {
            1 -> {
                setBTnDes("关注主播", "关注主播可领取", componentApi.isFollowCurrentAnchor())//关注主播
            }
            2 -> {
                setBTnDes("加入粉丝团", "加入粉丝团可领取", componentApi.isJoinCurrentAnchorFans())//加入粉丝团
            }
            else -> {
                findViewById<BLLinearLayout>(R.id.redPacketActionBtn).visibility = GONE
                findViewById<TextView>(R.id.redPacketActionDes).visibility = GONE
                true
            }
        }

        // A null subType is reported to the presenter as 0.
        presenter.setEnableGrab(enable, actionType ?: 0)
        // For subTypes other than 1 and 2 the button is hidden and a click does nothing.
        findViewById<BLLinearLayout>(R.id.redPacketActionBtn)
                .setOnClickListener {
                    when (actionType) {
                        1 -> {
                            presenter.followCurrentAnchor()
                        }
                        2 -> {
                            presenter.joinCurrentAchorFans()
                        }
                        else -> {
                            //异常情况

                        }
                    }
                }
    }


    /**
     * A null result or isReceived of 0 shows the empty outcome with no action button; otherwise
     * setGotData fills the result and reports whether the send-gift button exists. In both cases
     * the hint becomes a link to showDetail.
     */
    override fun showResult(t: RedPacketGrab?, needSpin: Boolean) {
        mCurrentShowCover = false
        findViewById<View>(R.id.redPacketDetail).visibility = GONE
        findViewById<TextView>(R.id.redPacketActionDes).visibility = VISIBLE
        findViewById<TextView>(R.id.redPacketActionDes).setTextColor(Color.parseColor("#FFFCF6E1"))

        findViewById<TextView>(R.id.redPacketActionDes).text = "看看大家手气 >"
        findViewById<TextView>(R.id.redPacketActionDes).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)


        var showActionButton = false

        if (t == null || t.isReceived == 0) {
            //没领到红包~

            findViewById<BLLinearLayout>(R.id.redPacketActionBtn).visibility = GONE
            redPacketResultGroup(GONE)
            redPacketResultGroupNone(VISIBLE)
            // The action button is never offered for an empty result.
            openAnimation(needSpin, false, false)
        } else {
            //在result中设置中按钮数据
            showActionButton = setGotData(t)
            //是否有按钮可以显示(直播中的话不显示该按钮)
            openAnimation(needSpin, !LiveConfig.isLiving && showActionButton, true)
        }

        // Installed in both branches, so the detail list is reachable whether or not anything was
        // received.
        findViewById<TextView>(R.id.redPacketActionDes).setOnClickListener {
            showDetail()
        }
    }

    /**
     * Returns whether the send-gift button ended up visible. giftInfo.first decides if the button
     * shows and is passed with giftInfo.third to sendGift; giftInfo.second is an icon URL, and
     * only when it is non-empty is the icon shown and RedPacketManager.updateBalance called.
     */
    private fun setGotData(t: RedPacketGrab): Boolean {
        redPacketResultGroup(VISIBLE)
        redPacketResultGroupNone(GONE)
        ImageLoader.with(context).asBitmap().load(t.rewardImage).into(findViewById<ImageView>(R.id.redPacketResultImage))
        findViewById<TextView>(R.id.redPacketResultTitle).text = t.title
        findViewById<TextView>(R.id.redPacketResultDes).text = t.subTitle

        val showActionButton: Boolean

        if (!LiveConfig.isLiving) {
            // Switches the button to its larger square-cornered result shape.
            updateActionView(true)
            findViewById<BLTextView>(R.id.redPacketActionBtnInnerText).text = "赠送给主播"
            findViewById<BLTextView>(R.id.redPacketActionBtnInnerText).visibility = VISIBLE

            val sendType = mCurrentRedPacket?.type
            val giftInfo = presenter.getSendGiftSnAndImg(sendType, t)
            if (!TextUtils.isEmpty(giftInfo.second)) {
                //有图标可以显示
                ImageLoader.with(context).asBitmap().load(giftInfo.second).into(findViewById<ImageView>(R.id.redPacketActionBtnInnerImg))
                findViewById<ImageView>(R.id.redPacketActionBtnInnerImg).visibility = VISIBLE
                RedPacketManager.updateBalance()
            } else {
                findViewById<ImageView>(R.id.redPacketActionBtnInnerImg).visibility = GONE
            }

            val showGift = !TextUtils.isEmpty(giftInfo.first)
            //是否有按钮可以显示
            findViewById<BLLinearLayout>(R.id.redPacketActionBtn).visibility = if (showGift) VISIBLE else GONE
            findViewById<BLLinearLayout>(R.id.redPacketActionBtn).setOnClickListener {
                // Repeated taps within the fast-click window are ignored per view id.
                if (ButtonUtils.isFastDoubleClick(it.id)) {
                    return@setOnClickListener
                }
                presenter.sendGift(giftInfo.first, giftInfo.third)
            }
            // Read back from the view, so the result matches showGift.
            showActionButton = findViewById<BLLinearLayout>(R.id.redPacketActionBtn).visibility == VISIBLE
        } else {
            //是否有按钮可以显示(直播中的话不显示该按钮)
            findViewById<BLLinearLayout>(R.id.redPacketActionBtn).visibility = GONE
            showActionButton = false
        }
        return showActionButton
    }

    /**
     * Fades in the detail panel and hides the cover and result controls before requesting the
     * list. When mRoomId is null it returns after hiding them, and no request is made.
     */
    private fun showDetail() {
        mCurrentShowCover = false
        findViewById<TextView>(R.id.redPacketActionDes).setOnClickListener(null)
        findViewById<View>(R.id.redPacketDetail).alpha = 0f
        findViewById<View>(R.id.redPacketDetail).visibility = VISIBLE
        openDetailAnimation()
        findViewById<RedPacketBtnGetView>(R.id.redPacketButtonGet).visibility = GONE
        findViewById<BLLinearLayout>(R.id.redPacketActionBtn).visibility = GONE
        findViewById<TextView>(R.id.redPacketActionDes).visibility = GONE
        findViewById<TextView>(R.id.redPacketActionDes).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8F)

        val roomId = mRoomId ?: return
        // A null packet id is sent as 0.
        RedPacketApi.redpacketDetail(mCurrentRedPacket?.packetId ?: 0, roomId)
                .subscribe(object : HttpSubscriber<RedPacketDetail>() {
                    override fun onNext(t: RedPacketDetail) {
                        showList(t)
                    }
                })
    }

    /**
     * Shows received over total, for example 3 of 10 as 3/10, and builds a new adapter with the
     * packet type on every call.
     */
    private fun showList(t: RedPacketDetail?) {
        t ?: return
        findViewById<TextView>(R.id.redPacketDetailGotDes).text = "已领取 " + t.receivedCount + "/" + t.totalCount
        findViewById<RecyclerView>(R.id.redPacketDetailGotList).layoutManager = LinearLayoutManager(context)
        val adapter = RedPacketDetailAdapter(t.receivedList)
        adapter.currentType = t.type
        findViewById<RecyclerView>(R.id.redPacketDetailGotList).adapter = adapter
    }

    override fun getMaxWidth(): Int {
        // Width and height limits are given in dp and converted to pixels.
        return ScreenUtils.dip2px(218F)
    }

    override fun getMaxHeight(): Int {
        return ScreenUtils.dip2px(600F)
    }

    /**
     * true gives a 111 by 33 dp button, a 52 dp bottom margin and 2 dp corners; false gives 84 by
     * 27 dp, 34 dp margin and 14 dp corners. The existing layout params object is modified in
     * place.
     */
    private fun updateActionView(result: Boolean) {
        val width = if (result) 111F else 84F
        val height = if (result) 33F else 27F
        val marginBottom = if (result) 52F else 34F
        val radius = if (result) 2F else 14F
        val lp = (findViewById<BLLinearLayout>(R.id.redPacketActionBtn).layoutParams as ConstraintLayout.LayoutParams)
        lp.width = ScreenUtils.dip2px(width)
        lp.height = ScreenUtils.dip2px(height)
        lp.bottomMargin = ScreenUtils.dip2px(marginBottom)

        val drawable = DrawableCreator.Builder()
                .setCornersRadius(ScreenUtils.dip2px(radius).toFloat())
                .setSolidColor(Color.WHITE)
                .build()
        findViewById<BLLinearLayout>(R.id.redPacketActionBtn).background = drawable
    }

    override fun hideActionButton() {
        findViewById<TextView>(R.id.redPacketActionDes).visibility = GONE
        findViewById<BLLinearLayout>(R.id.redPacketActionBtn).visibility = GONE
    }

    companion object {

        @JvmStatic
        fun showDialog(context: Context, redPacketQuery: RedPacketQuery, mCurrentRedpacket: RedPacketQuery.PacketListBean?, mRoomId: String?, mCurrentTime: Long) {
            //接口数据处理，弹窗
            val mNow = System.currentTimeMillis()
            var mCurrentTimeValid = mCurrentTime
            if (Math.abs(mNow - mCurrentTime) < 5 * 1000) {
                mCurrentTimeValid = mNow
            }
            val d = RedPacketDialog(context, redPacketQuery, mCurrentRedpacket, mRoomId, mCurrentTimeValid)
            UPopup.Builder(context)
                    .autoOpenSoftInput(true)
                    .dismissOnBackPressed(true)
                    .asCustom(d)
                    .showPopup()
        }
    }

    override fun spinGrabButton(spin: Boolean) {
        // true replaces the animator with a 300 ms flip of 0 to 90 degrees that reverses
        // endlessly; false stops it and resets the button's rotation to 0.
        if (spin) {
            this.animator?.cancel()
            this.animator?.end()
            this.animator = null
            this.animator = ObjectAnimator.ofFloat(findViewById<RedPacketBtnGetView>(R.id.redPacketButtonGet), View.ROTATION_Y, 0f, 90f).setDuration(300)
            this.animator?.repeatMode = ValueAnimator.REVERSE
            this.animator?.repeatCount = ValueAnimator.INFINITE
            this.animator?.reverse()
            this.animator?.start()
        } else {
            this.animator?.cancel()
            this.animator?.end()
            findViewById<RedPacketBtnGetView>(R.id.redPacketButtonGet).rotationY = 0f
            findViewById<RedPacketBtnGetView>(R.id.redPacketButtonGet).clearAnimation()
        }

    }

    private fun openDetailAnimation() {
        val alpha = ObjectAnimator.ofFloat(findViewById<View>(R.id.redPacketDetail), View.ALPHA, 0f, 1f).setDuration(300)
        alpha.start()
    }

    /**
     * The outer set starts va after 300 ms together with translateBtnIn. In translateBtnIn, with
     * needSpin the flip and the 200 ms fade-out wait another 300 ms, so they start at about 600
     * ms; without it only the fade runs, at about 300 ms.
     */
    private fun openAnimation(needSpin: Boolean, showActionButton: Boolean, grabed: Boolean) {
        val translateBtnIn = AnimatorSet()
        val translateGetBtnOut = ObjectAnimator.ofFloat(findViewById<RedPacketBtnGetView>(R.id.redPacketButtonGet), View.ALPHA, 1f, 0f).setDuration(200)
        translateGetBtnOut.repeatCount = 0
        if (needSpin) {
            //旋转动画
            this.animator?.cancel()
            // An animator left by spinGrabButton is reused with new settings; a new one is created
            // only when none exists.
            if (this@RedPacketDialog.animator == null) {
                this.animator = ObjectAnimator.ofFloat(findViewById<RedPacketBtnGetView>(R.id.redPacketButtonGet), View.ROTATION_Y, 0f, 90f).setDuration(200)
            }
            this.animator?.duration = 200
            this.animator?.repeatMode = ValueAnimator.REVERSE
            // Three reversing repeats give four 200 ms passes, ending back at 0 degrees.
            this.animator?.repeatCount = 3

            translateBtnIn.play(this.animator).with(translateGetBtnOut).after(300)
        } else {
            spinGrabButton(false)
            translateBtnIn.play(translateGetBtnOut)
        }


        //最外层容器移走
        val va = ValueAnimator.ofFloat(0F, 100F, 0F)
                .setDuration(1000)
        // va runs 0 to 100 and back to 0 over 1000 ms, lifting the top view by up to 100 dp and
        // lowering it again.
        va.repeatCount = 0
        val redPacketResultView = findViewById<ImageView>(R.id.redPacketResultImage)
        // The result image stays hidden until the top view is near its highest point.
        redPacketResultView.visibility = GONE
        var startChange = false
        va.addUpdateListener { animation ->
            val h = animation.animatedValue as Float
            findViewById<View>(R.id.redPacketTopView).translationY = -ScreenUtils.dip2px(h).toFloat()
            //布局下拉了 再显示结果
            if (h >= 99) {
                // Latches once the value reaches 99, around the midpoint. After that the result
                // view is placed at minus (100 - h) dp, so at h = 40 on the way down it sits at
                // -60 dp and ends at -100 dp.
                startChange = true
            }
            if (startChange) {
                findViewById<View>(R.id.redPacketResultView).translationY = -ScreenUtils.dip2px(100 - h).toFloat()
                //红包图片
                if (grabed) {
                    redPacketResultView.visibility = VISIBLE
                } else {
                    redPacketResultGroup(GONE)
                    redPacketResultGroupNone(VISIBLE)
                }
                // Applied on every frame after the latch so the result view stays beneath the
                // other controls.
                changeViewZ()
            }
        }
        mTotalOpenAnimationSet?.cancel()
        mTotalOpenAnimationSet?.end()
        mTotalOpenAnimationSet = AnimatorSet()
        mTotalOpenAnimationSet?.play(va)
                ?.after(300)
                ?.with(translateBtnIn)
        mTotalOpenAnimationSet?.start()

        // Runs on its own timer, not on an animator end callback.
        listAnimationEnd(showActionButton, grabed)
    }

    /**
     * Runs 1500 ms later, after va's end at about 1300 ms. It sets the send-gift button visibility
     * and, if the result view is still above -90 dp, snaps it to -100 dp and applies the same
     * visibility and Z changes as the update listener.
     */
    private fun listAnimationEnd(showActionButton: Boolean, grabed: Boolean) {
        //结果列表展开动画完成后
        findViewById<View>(R.id.redPacketResultView).postDelayed({
            QuLogUtils.d("onAnimationEnd  redPacketResultView.translationY=${findViewById<View>(R.id.redPacketResultView).translationY} ")
            //按钮显示 赠送 btn
            findViewById<BLLinearLayout>(R.id.redPacketActionBtn).visibility = if (showActionButton && grabed) VISIBLE else GONE

            if (findViewById<View>(R.id.redPacketResultView).translationY > -ScreenUtils.dip2px(90F)) {
                findViewById<View>(R.id.redPacketResultView).translationY = -ScreenUtils.dip2px(100F).toFloat()
                //红包图片
                if (grabed) {
                    findViewById<ImageView>(R.id.redPacketResultImage).visibility = VISIBLE
                } else {
                    redPacketResultGroup(GONE)
                    redPacketResultGroupNone(VISIBLE)
                }
                changeViewZ()
            }
        }, 1500)
    }

    /**
     * Raises the detail panel, bottom background, buttons and hint to Z 3 and the result view to Z
     * 1, so the result view draws beneath them.
     */
    private fun changeViewZ() {
        ViewCompat.setTranslationZ(findViewById<View>(R.id.redPacketDetail), 3f)
        ViewCompat.setTranslationZ(findViewById<ImageView>(R.id.redPacketBottomBg), 3f)
        ViewCompat.setTranslationZ(findViewById<RedPacketBtnGetView>(R.id.redPacketButtonGet), 3f)
        ViewCompat.setTranslationZ(findViewById<BLLinearLayout>(R.id.redPacketActionBtn), 3f)
        ViewCompat.setTranslationZ(findViewById<TextView>(R.id.redPacketActionDes), 3f)
        ViewCompat.setTranslationZ(findViewById<View>(R.id.redPacketResultView), 1f)
    }

    /**
     * The change is posted, so it lands after the current call and overrides visibility set
     * directly earlier in the same pass.
     */
    private fun redPacketResultGroup(visibility: Int) {
        post {
            findViewById<ImageView>(R.id.redPacketResultImage).visibility = visibility
            findViewById<TextView>(R.id.redPacketResultTitle).visibility = visibility
            findViewById<TextView>(R.id.redPacketResultDes).visibility = visibility
        }
    }

    /**
     * Posted like redPacketResultGroup, so paired calls take effect in the order they were made.
     */
    private fun redPacketResultGroupNone(visibility: Int) {
        post {
            findViewById<TextView>(R.id.redPacketResultNoneDes).visibility = visibility
            findViewById<ImageView>(R.id.redPacketResultNoneImage).visibility = visibility
        }
    }


}
