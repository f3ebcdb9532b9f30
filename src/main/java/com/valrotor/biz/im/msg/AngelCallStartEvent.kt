package com.valrotor.biz.im.msg

import com.valrotor.biz.im.UqImMessage

/**
 * 天使通话开始事件
 */
data class AngelCallStartEvent(val angleId: Long?, val message: UqImMessage)
