/*
 * Frame slot pairing a local texture with its size and a remote texture id with its size, plus a
 * flag telling whether this slot holds a read reference on the local texture.
 * addLocalTextureReference and releaseLocalTextureReference pair up around that reference count.
 */
package com.valrotor.stream;

public class customVideoParam {

    public GLOutputTexture localTexture = null;
    public int lwidth = 0;
    public int lheight = 0;
    public int remoteTexture = -1;
    public int rwidth = 0;
    public int rheight = 0;
    public boolean localreleased = true;


    /**
     * Copies every field, the flag included, without adding a read reference.
     */
    public void reset(customVideoParam param)
    {
        localTexture = param.localTexture;
        lwidth = param.lwidth;
        lheight = param.lheight;
        remoteTexture = param.remoteTexture;
        rwidth = param.rwidth;
        rheight = param.rheight;
        localreleased = param.localreleased;
    }

    /**
     * Clears the fields without calling releaseReadReference; -1 is the cleared remote texture id.
     */
    public void reset()
    {
        localTexture = null;
        lwidth = 0;
        lheight = 0;
        remoteTexture = -1;
        rwidth = 0;
        rheight = 0;
        localreleased = true;
    }


    public void reset(GLOutputTexture localTexture, int lwidth, int lheight, long pts)
    {
        reset();

        this.localTexture = localTexture;
        this.lwidth = lwidth;
        this.lheight = lheight;
    }


    /**
     * 添加引用
     */
    public void addLocalTextureReference() {
        if (localTexture != null) {// 添加引用计数
            localTexture.addReadReference();
            localreleased = false;
        }
    }

    /**
     * 释放引用
     */
    public void releaseLocalTextureReference() {
        // Acts only after an add set localreleased false, so a second release is a no-op; clearing
        // localTexture also makes a later add do nothing until a new texture is set.
        if (!localreleased && localTexture != null) {// 释放
            localTexture.releaseReadReference();
            localreleased = true;
            localTexture = null;
        }
    }


}
