/*
 * A FrameLayout that inflates biz_live_do_call_on_gift into itself when constructed. It is the
 * root type DoCallOnGiftController casts to after inflating its stub.
 */
package com.valrotor.biz.chat.docall

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valrotor.live.R

class DoCallOnGiftView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null,defStyle: Int = 0) :
    FrameLayout(context, attributeSet, defStyle) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate( R.layout.biz_live_do_call_on_gift,this)
    }

    /**
     * True only for VISIBLE. INVISIBLE and GONE both count as not visible.
     */
    fun isVisiable(): Boolean {
        return visibility == View.VISIBLE
    }

}
