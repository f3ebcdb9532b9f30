package com.valrotor.biz.gift.graffiti

/**
 * A point of a graffiti gift on the screen, in pixels.
 */
data class Pos(val x: Float, val y: Float)
