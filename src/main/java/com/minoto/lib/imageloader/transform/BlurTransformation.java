package com.minoto.lib.imageloader.transform;

/** The qukan BlurTransformation with the fixed radius ImageLoader's blur option uses. */
public class BlurTransformation extends com.norvarel.qukan.ui.imageloader.loader.glide.transformation.BlurTransformation {

    /** 24 px on the full image: 6 px on the copy scaled down by 4. */
    private static final int RADIUS = 24;

    public BlurTransformation() {
        super(RADIUS);
    }
}
