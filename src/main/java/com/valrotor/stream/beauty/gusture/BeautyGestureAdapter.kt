/*
 * Quick adapter that binds each gesture bean to one row: the bean's image resource goes into a
 * network image view, and its selected flag shows or hides a selection marker. The flag is read
 * only when a row binds, so callers must change selected and then refresh the adapter.
 */
package com.valrotor.stream.beauty.gusture

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.minoto.lib.imageloader.view.NetworkImageView
import com.valrotor.stream.R
import com.valrotor.stream.beauty.bean.BeautyGestureBean

class BeautyGestureAdapter(layoutResId: Int, data: List<BeautyGestureBean>): BaseQuickAdapter<BeautyGestureBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: BeautyGestureBean) {
        val iv = helper.getView<View>(R.id.iv) as NetworkImageView
        iv.setImage(item.imageRes)
        val selectView = helper.getView<View>(R.id.selectView)
        selectView.visibility = if (item.selected) View.VISIBLE else View.GONE
    }
}
