/*
 * Contract for a graffiti gift that holds its model and bitmap and can be recycled.
 */
package com.minoto.lib.graffiti.core

import android.graphics.Bitmap

interface IGraffitiGift{
    var giftInfo: GraffitiInfoModel?
    var bitmap: Bitmap?
    fun recycle()
}
