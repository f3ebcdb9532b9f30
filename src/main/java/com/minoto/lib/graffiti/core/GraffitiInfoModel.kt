package com.minoto.lib.graffiti.core

import android.graphics.Bitmap

/**
 * One gift image on a graffiti path: which gift (sn, giftUrl), its centre (x, y), the bitmap size
 * and the size it is drawn at while animating (changeWidth, changeHeight).
 */
class GraffitiInfoModel {
    var sn: String? = null
    var giftUrl: String? = null
    var x: Float = 0f
    var y: Float = 0f
    var width: Int = 0
    var height: Int = 0
    var changeWidth: Int = 0
    var changeHeight: Int = 0
    var bitmap: Bitmap? = null
}
