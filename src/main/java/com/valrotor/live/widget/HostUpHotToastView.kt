/*
 * Custom FrameLayout that inflates a tip layout into itself when it is built and lets callers
 * check whether it is currently shown.
 */
package com.valrotor.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valrotor.live.app.R

class HostUpHotToastView: FrameLayout {
    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    /**
     * All three constructors end in the three-argument one, so this block runs once per instance,
     * right after the FrameLayout super call.
     */
    init {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {

    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.biz_host_live_hot_tip, this)
    }

    /**
     * Returns false for both INVISIBLE and GONE.
     */
    fun isVisiable():Boolean {
        return visibility == View.VISIBLE
    }
}
