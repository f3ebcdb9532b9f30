/*
 * Shows a reminder dialog at the bottom of the screen, built from a FansNotifyBean, that either
 * opens the gift panel or sends one default gift directly. newInstance stores the bean, room and
 * handler as fields before the fragment is shown. initView, run from onActivityCreated, copies ab
 * and dormancy from the bean into actionType and dormancy, which the click listener and both
 * report calls then read. A ten-second RxTimer dismisses the dialog if nothing is tapped, and
 * onDestroy cancels it. onStart and onDismiss set and clear a DialogShowManager flag while the
 * dialog is shown.
 */
package com.valrotor.biz.fansgroup.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.minoto.biz.base.account.QuAccountManager
import com.minoto.biz.base.bean.RoomItem
import com.minoto.biz.base.bean.gift.Gift
import com.minoto.biz.base.dialog.BaseDialogFragment
import com.minoto.biz.base.dialog.DialogShowManager
import com.minoto.biz.base.event.GiftPanelDialogShowEvent
import com.minoto.biz.base.utils.DataUtils
import com.minoto.biz.base.utils.GiftHelper
import com.minoto.biz.base.utils.ScreenUtils
import com.minoto.lib.base.async.RxTimer
import com.valrotor.biz.fansgroup.FansUtils
import com.valrotor.biz.fansgroup.bean.FansNotifyBean
import com.valrotor.biz.gift.api.GiftApi
import com.valrotor.biz.gift.api.GiftRequestParams
import com.valrotor.live.R
import com.valrotor.live.databinding.BizLiveFragmentFansNotifyDialogBinding
import org.greenrobot.eventbus.EventBus

class FansNotifyDialogFragment : BaseDialogFragment() {

    private lateinit var binding: BizLiveFragmentFansNotifyDialogBinding
    private var roomItem: RoomItem? = null
    /**
     * Zero makes the button post a gift-panel event; any other value sends the default gift.
     * Copied from the bean's ab field.
     */
    private var actionType = 0
    private var dormancy = false
    /**
     * Resolved from defaultGiftSn in initView; doSendGift returns early while it is null.
     */
    private var gift: Gift? = null
    private var fansNotifyBean: FansNotifyBean? = null
    private var handler: Handler? = null

    companion object {
        fun newInstance(
            roomItem: RoomItem?, fansNotifyBean: FansNotifyBean,
            handler: Handler?
        ): FansNotifyDialogFragment {
            return FansNotifyDialogFragment().apply {
                this.fansNotifyBean = fansNotifyBean
                this.roomItem = roomItem
                this.handler = handler
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BizLiveFragmentFansNotifyDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is set up after super.onStart; BOTTOM gravity with full width pins it to the
        // screen bottom, and dimAmount 0 plus a transparent background leave the content behind
        // undimmed.
        dialog!!.window!!.let {
            val attributes = it.attributes
            attributes.gravity = Gravity.BOTTOM
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.dimAmount = 0f
            it.attributes = attributes
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        DialogShowManager.getInstance().setFansNotifyDialogShow(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.ivAnchor.asCircle()
            .setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar)
            ?.setImage(fansNotifyBean?.anchorAvatar)
        binding.ivMe.asCircle()
            .setBorderWidth(ScreenUtils.dip2px(1f))
            .setBorderColor(Color.WHITE)
            .setPlaceHolderAndError(R.drawable.biz_live_ic_default_avatar)
            ?.setImage(fansNotifyBean?.userAvatar)

        fansNotifyBean?.run {
            // An empty name falls back to a fixed default label; level 3 with name "A" yields "3
            // A".
            val fansGroupName = if (TextUtils.isEmpty(fansGroupName)) {
                "粉丝团"
            } else {
                fansGroupName
            }
            binding.tvFansLevel.text =
                String.format("%d %s", fansGroupLevel, fansGroupName)
            binding.tvSleep.visibility = if (dormancy) View.VISIBLE else View.GONE;
            binding.tvDesc.text = DataUtils.toString(tips)
            binding.tvSend.text = DataUtils.toString(buttonTitle)
            // Inside run, this is the bean, so the fragment's dormancy field needs the labeled
            // this, while actionType has no clash.
            actionType = fansNotifyBean!!.ab
            this@FansNotifyDialogFragment.dormancy = fansNotifyBean!!.dormancy
            gift = GiftHelper.getInstance().getGiftByGiftSn(defaultGiftSn);
        }

        // Whichever branch runs, the tap is reported with the current actionType and dormancy
        // before the dialog closes.
        binding.tvSend.setOnClickListener {
            if (actionType == 0) {
                EventBus.getDefault()
                    .post(GiftPanelDialogShowEvent().setPosition(0))
            } else {
                doSendGift()
            }

            FansUtils.reportFansTaskRemindClick(actionType, dormancy)
            dismissAllowingStateLoss();
        }

        // Close the dialog automatically after ten seconds
        mRxTimer = RxTimer.timer(10 * 1000, object : RxTimer.IRxNextTimer {
            override fun doNext() {
                dismissAllowingStateLoss()
            }
        })

        // Must stay after the bean block so the values are filled; with a null bean it reports 0
        // and false.
        FansUtils.reportFansTaskRemindShow(actionType, dormancy)
    }

    /**
     * Sends exactly one gift with hit count 1 and a fresh random hit id, from the current account
     * to the room's anchor. It returns silently if the room or gift is missing, and no callback is
     * passed.
     */
    private fun doSendGift() {
        val roomItem = roomItem ?: return
        val gift = gift ?: return
        val param = GiftRequestParams.Builder()
            .buildGiftSn(gift.giftSn)
            .buildSendId(QuAccountManager.getInstance().getUserId())
            .buildReceiveId(roomItem.achorId)
            .buildRoomId(roomItem.roomId)
            .buildGiftNum(1)
            .buildHitNum(1)
            .buildHitId(GiftApi.randomHitId())
            .build()

        GiftApi.sendGift(context, gift, param, null)
    }

    /**
     * Property initializers run at construction, so this null is set before initView assigns the
     * timer.
     */
    private var mRxTimer: RxTimer? = null
    /**
     * Cancelling the pending timer keeps doNext from dismissing a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mRxTimer != null) {
            mRxTimer!!.cancel()
            mRxTimer = null
        }
    }

    /**
     * Runs on every dismiss path (tap, timer or other) and clears the flag set in onStart.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DialogShowManager.getInstance().setFansNotifyDialogShow(false)
    }
}
