/*
 * Binds gift items into the graffiti gift grid: each bind highlights selected gifts, loads the
 * image, and picks a price label by category. Touches on any item ask an outer ancestor not to
 * intercept, so nested scrolling stays with the list.
 */
package com.valrotor.biz.gift.graffiti

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.minoto.biz.base.bean.gift.Gift
import com.minoto.lib.imageloader.ImageLoader
import com.valrotor.live.R

class GraffitiGiftItemAdapter(data: List<Gift>) : BaseQuickAdapter<Gift, BaseViewHolder>(
    R.layout.biz_live_item_gift_graffiti, data
) {

    override fun convert(helper: BaseViewHolder, item: Gift?) {
        fixScroll(helper)
        item?.let {
            if (mAnimation == null) {
                mAnimation = AnimationUtils.loadAnimation(
                    mContext, R.anim.biz_live_gift_item_animate
                )
            }
            helper.getView<ViewGroup>(R.id.bizGiftGraffitiItemRootLayout).setBackgroundResource(
                if (it.isSelected) R.drawable.biz_live_shape_item_gift_bg_selected_for_fans_group
                else R.drawable.biz_live_ic_placeholder_transparent
            )
            val image = helper.getView<ImageView>(R.id.bizGiftGraffitiIvImage)
            ImageLoader.with(mContext).asBitmap()
				.load(it.giftImgUrl)
				.into(image)
            helper.setText(R.id.bizGiftGraffitiTvName, it.giftName)
			//价格文案按礼物分类区分
			val money = if (it.categoryId == 8) {
				"${it.giftSendCurrency * 100}金币"
			} else if (it.categoryId == 7) {
				if (it.giftSendCurrency == 0) "" else "${it.giftSendCurrency}钻石"
			} else {
				"${it.giftSendCurrency}钻石"
			}
            helper.setText(R.id.bizGiftGraffitiTvMoney, money)
        }
    }

    private var mAnimation: Animation? = null

    private fun fixScroll(helper: BaseViewHolder) {
        // Set again on every bind; returning false leaves the touch unconsumed so clicks still
        // reach the item. The fourth ancestor is reached by chaining parent, and any null link
        // skips the request.
        helper.itemView.setOnTouchListener { v: View, _: MotionEvent? ->
            v.parent?.parent?.parent?.parent?.requestDisallowInterceptTouchEvent(true)
            false
        }
    }

}
