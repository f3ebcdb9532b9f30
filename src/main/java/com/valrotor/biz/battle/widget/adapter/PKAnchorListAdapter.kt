/*
 * Binds the rows of the PK invite anchor list: avatar, nickname, formatted gift income and an
 * invite button whose label and opacity follow the item's status. Rows are split into a follow
 * list and an online list. A group label carrying the count from followCnt or onlineCnt sits above
 * the first row of each run of one type. The caller sets both count fields before binding and
 * handles invite taps through the adapter's child click listener.
 */
package com.valrotor.biz.battle.widget.adapter

import android.graphics.Color
import android.widget.ImageView

import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.noober.background.view.BLTextView
import com.minoto.biz.base.utils.NumberUtils
import com.minoto.biz.base.utils.ScreenUtils
import com.minoto.lib.imageloader.ImageLoader
import com.valrotor.biz.battle.http.BattleAnchorList
import com.valrotor.live.app.R

class PKAnchorListAdapter(list: MutableList<BattleAnchorList.ListBean>?) :
    BaseQuickAdapter<BattleAnchorList.ListBean, BaseViewHolder>(R.layout.fm_battle_invite_list_item, list) {
    /**
     * Both counts are raw text such as "12.0", and covNumInt turns them into whole numbers for the
     * label.
     */
    var onlineCnt: String = ""
    var followCnt: String = ""
    override fun convert(helper: BaseViewHolder, item: BattleAnchorList.ListBean?) {
        item ?: return
        helper.setGone(
            R.id.bizBattleInviteListItemType,
            checkShowType(item, helper.layoutPosition - headerLayoutCount)
        )
        // The label text is set on every row, even on rows where it is hidden.
        val type = if (item.isFollowType()) {
            "关注列表 ${covNumInt(followCnt)}"
        } else {
            "在线主播 ${covNumInt(onlineCnt)}"
        }
        helper.setText(
            R.id.bizBattleInviteListItemType,
            type
        )
        val imgView = helper.getView<ImageView>(R.id.bizBattleInviteListItemAvatar)
        ImageLoader.with(mContext)
            .asCircle()
            .setBorderWidth(ScreenUtils.dip2px(1.5f))
            .setBorderColor(Color.WHITE)
            .placeholderAndError(com.valrotor.stream.R.drawable.biz_live_default_avatar)
            .load(item.avatar)
            .into(imgView)
        helper.setText(
            R.id.bizBattleInviteListItemName, item.nickName
        )
        helper.setText(
            R.id.bizBattleInviteListItemGift,
            "收礼 ${getProfitCount(item.totalProfit)}"
        )
        val inviteBtn = helper.getView<BLTextView>(R.id.bizBattleInviteBtn)
        // The button scales while pressed. The tap itself goes to the child click listener
        // registered on the adapter.
        ClickUtils.applyPressedViewScale(inviteBtn)
        helper.addOnClickListener(R.id.bizBattleInviteBtn)

        when (item.status) {
            // Statuses 0 and 2 dim the button to 60%, status 1 shows it fully opaque, and only
            // status 2 changes the label to "PK中".
            0 -> {
                inviteBtn.text = "邀请"
                inviteBtn.alpha = 0.6f
            }
            1 -> {
                inviteBtn.text = "邀请"
                inviteBtn.alpha = 1f
            }
            2 -> {
                inviteBtn.text = "PK中"
                inviteBtn.alpha = 0.6f
            }
        }
    }

    private fun getProfitCount(gift: Long): String {
        return try {
            // If the formatter throws, the raw number is shown as plain digits, for example 1234.
            NumberUtils.formatNumberForCut(gift)
        } catch (e: Exception) {
            "$gift"
        }
    }

    // The type header is shown for the first item and whenever the type changes from the previous item
    private fun checkShowType(item: BattleAnchorList.ListBean, currentPosition: Int): Boolean {
        if (currentPosition <= 0) {
            return true
        }
        // The comparison is null-safe, so a null previous item counts as a change of type.
        val prev = data[currentPosition - 1]
        return prev?.type != item.type
    }

    private fun covNumInt(number: String): String {
        return try {
            // The text is parsed as a Float and truncated, so "12.7" becomes "12". Text that does
            // not parse gives no count in the label.
            number.toFloat().toInt().toString()
        } catch (e: Exception) {
            ""
        }
    }
}
