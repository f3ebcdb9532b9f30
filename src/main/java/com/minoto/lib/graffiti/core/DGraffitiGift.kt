/*
 * Holds one placed stamp's info and bitmap; recycle frees the bitmap only if it is not already
 * recycled.
 */
package com.minoto.lib.graffiti.core

import android.graphics.Bitmap

open class DGraffitiGift : IGraffitiGift {

    override var giftInfo: GraffitiInfoModel? = null

    override var bitmap: Bitmap? = null

    override fun recycle() {
        bitmap?.takeIf { !it.isRecycled }?.apply {
            recycle()
        }
    }
}
