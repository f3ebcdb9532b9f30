package com.minoto.lib.ui.adaptation;

/** Screen adaptation: layouts are scaled so the screen width equals designWidthDp. */
public class AutoSize {

    /** The default: a 375 dp wide design. */
    public static final AutoSize AUTO_SIZE = new AutoSize(375);

    private final float designWidthDp;

    public AutoSize(float designWidthDp) {
        this.designWidthDp = designWidthDp;
    }

    public float getDesignWidthDp() {
        return designWidthDp;
    }
}
