/*
 * Shows a centered popup announcing a gift boss reward package, with the reward name, count and
 * expiry time. The companion keeps one static reference to the dialog. show dismisses any earlier
 * dialog, then builds a new one with a shadowed background and no animation, which touches outside
 * do not close. dismiss clears that reference, so a later show only closes a dialog that is still
 * open.
 */
package com.valrotor.biz.boss

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.noober.background.view.BLTextView
import com.minoto.biz.base.utils.TimeUtils
import com.uq.uilib.popup.UPopup
import com.uq.uilib.popup.enums.PopupAnimation
import com.uq.uilib.popup.impl.CenterPopupView
import com.valrotor.live.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BossRewardDialog(context: Context, var rewardMessage: GiftBossAnchorRewardMessage) :
    CenterPopupView(context) {

    companion object {

        private var bossRewardDialog: BossRewardDialog? = null

        fun show(context: Context, rewardMessage: GiftBossAnchorRewardMessage) {
            bossRewardDialog?.dismiss()
            bossRewardDialog = BossRewardDialog(context, rewardMessage)
            UPopup.Builder(context)
                .hasShadowBg(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnTouchOutside(false)
                .asCustom(
                    bossRewardDialog!!
                )
                .showPopup()
        }
    }

    /**
     * The pattern ends at the hour, so minutes and seconds of the expiry are dropped from the
     * text.
     */
    var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy年MM月dd日HH点", Locale.CHINA)

    override fun getImplLayoutId(): Int {
        return R.layout.biz_live_boss_gift_reward_dialog
    }

    override fun configViews() {
        // The title has three spans, and only the middle one is tinted, because setForegroundColor
        // applies to the span appended just before it.
        SpanUtils.with(findViewById(R.id.bizGiftBossRewardTitle))
            .append("恭喜你获得")
            .append("礼物大BOSS")
            .setForegroundColor(0xFFFEAF6B.toInt())
            .append("权益包").create()

        findViewById<BLTextView>(R.id.bizGiftBossRewardName).text =
            "${rewardMessage.rewardName} X ${rewardMessage.rewardNum}"


        // Date reads expireTime as epoch milliseconds, so the message must send milliseconds and
        // not seconds.
        findViewById<TextView>(R.id.bizGiftBossRewardInvTime).text =
            "有效期至${TimeUtils.date2String(Date(rewardMessage.expireTime), dateFormat)}"

        // Both controls shrink while pressed, and each of them only closes the dialog.
        ClickUtils.applyPressedViewScale(findViewById<TextView>(R.id.bizGiftBossRewardBtn), findViewById<ImageView>(R.id.bizGiftBossRewardIvClose))

        findViewById<TextView>(R.id.bizGiftBossRewardBtn).setOnClickListener {
            dismiss()
        }

        findViewById<ImageView>(R.id.bizGiftBossRewardIvClose).setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        // The parent dismiss runs first, and the static reference is then released so the
        // companion stops holding this closed view.
        super.dismiss()
        bossRewardDialog = null
    }
}
