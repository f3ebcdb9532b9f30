/*
 * Base for output-texture pools, which render an input texture and return a GLOutputTexture that
 * carries a read reference. The factory chooses the implementation by type.
 */
package com.valrotor.stream;

public abstract class GLTexturePoolBase {

    public abstract int poolType();
    public abstract GLOutputTexture DrawFrame(int textureId, int width, int height, int rotation, int stride_w, boolean mirror, boolean isPortraitVideo);
    public abstract void release();

    public static int POOL_TYPE_SINGLE = 0;
    public static int POOL_TYPE_ARRAY = 1;

    public static GLTexturePoolBase create(int type, int displayWidth, int displayHeight){
        Logs.i("GLTexturePoolBase", "create " + (type == POOL_TYPE_SINGLE ? "Single" : "Array"));
        // Any type other than POOL_TYPE_SINGLE, such as 5, builds the three-texture array pool.
        return type == POOL_TYPE_SINGLE ? new GLOutputTextureSingle(displayWidth, displayHeight) : new GLOutputTextureArray(displayWidth, displayHeight);
    }
}
