/*
 * Shares an empty TAG constant and a Float.dp extension that converts dp to pixels through
 * ScreenUtils.
 */
package com.valrotor.biz.liveroom.util

import com.minoto.biz.base.utils.ScreenUtils

const val TAG = ""

val Float.dp get() = ScreenUtils.dip2px(this)
