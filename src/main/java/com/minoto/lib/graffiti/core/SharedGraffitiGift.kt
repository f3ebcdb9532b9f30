package com.minoto.lib.graffiti.core

import android.graphics.Bitmap

class SharedGraffitiGift: DGraffitiGift() {
    companion object {
        private var sSharedBitmap: Bitmap? = null
    }

    // The bitmap is shared by all instances, so each object only uses it.
    override var bitmap: Bitmap?
        get() = sSharedBitmap
        set(value) {
            // Assigning from any instance replaces the bitmap that every instance returns.
            sSharedBitmap = value
        }
}
