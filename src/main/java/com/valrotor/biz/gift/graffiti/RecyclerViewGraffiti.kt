package com.valrotor.biz.gift.graffiti

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

/**
 * Horizontal list of the graffiti gifts.
 */
class RecyclerViewGraffiti @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        RecyclerView(context, attrs)
