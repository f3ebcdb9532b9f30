package com.valrotor.stream;

import android.content.Context;

public interface IBeautyWorker {
    //Filter type
    public static final int SELECT_MENU_TYPE_ST = 0;
    /**
     * Filter type values. No other values are defined here.
     */
    public static final int SELECT_MENU_TYPE_YY = 1;

    int doBeautyWork(VideoCache.TextureCache cache);

    /**
     * Settings Mirror
     *
     * @param yMirror Whether the input texture is mirrored
     */
    public void setMirror(boolean yMirror);

    /**
     * The FBO size and the input texture size are given separately, so the two need not match.
     */
    void reInitGLFilter_internal(Context context, int fboWidth, int fboHeight, int texWidth, int texHeight);

    void releaseGLFilter_internal();

    /**
     * Get the data in the drawn texture.
     *
     * @param tex Texture to read
     * @param reverseColor Whether to reverse the color
     * @return Pixel data.
     */
    byte[] getFilterOutputPixels(VideoCache.TextureCache tex, boolean reverseColor);

    /**
     * Passes the drawn frame on.
     *
     * @param vbc Video buffer to be processed
     * @param filterPixels Filtered pixel data
     * @param callbc Render callback
     */
    void drawToServer(VideoCache.VideoBufferCache vbc, byte[] filterPixels, GLLocalRender.Callback callbc);

}
