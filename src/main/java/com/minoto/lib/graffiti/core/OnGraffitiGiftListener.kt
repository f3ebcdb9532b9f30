/*
 * Callback for when drawing starts and for a draw count, which defaults to zero.
 */
package com.minoto.lib.graffiti.core

interface OnGraffitiGiftListener {

    fun startDraw()

    fun onDrawCount(count: Int = 0)

}
