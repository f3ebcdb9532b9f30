/*
 * Shared log tag constant and a Float.dp extension that converts dips to pixels via ScreenUtils.
 */
package com.minoto.biz.base.ui

import com.minoto.biz.base.utils.ScreenUtils

const val TAG = "uqu"

val Float.dp: Int
    get() = ScreenUtils.dip2px(this)
