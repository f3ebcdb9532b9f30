/*
 * Carries whether the boss display is enabled, and for which room.
 */
package com.valrotor.biz.boss

class BossBusEvent(val enableShow: Boolean, val roomId: String)
