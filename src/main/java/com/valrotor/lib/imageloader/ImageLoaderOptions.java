/*
 * Mutable, chainable bag of per-request settings that ImageLoader builds and the loader
 * implementation reads through the getters. Numeric settings default to INVALID_VALUE (-1) to mean
 * "not set", and both boolean cache flags and the circle flag default to false. Each setter
 * returns this, so calls can be chained in any order; when the same setter runs twice, the later
 * value wins.
 */
package com.valrotor.lib.imageloader;

public class ImageLoaderOptions {

    /**
     * Marks an int setting as unset; readers compare against it instead of against 0.
     */
    public final static int INVALID_VALUE = -1;
    private int placeHolder = INVALID_VALUE;
    private int errorHolder = INVALID_VALUE;
    private int resizeWidth = INVALID_VALUE;
    private int resizeHeight = INVALID_VALUE;
    private int radius = INVALID_VALUE;
    private boolean isSkipMemoryCache = false;
    private boolean isSkipDiskCache = false;
    private boolean isCircle = false;

    /**
     * Only positive resource ids are stored; 0 or a negative id leaves the current value, which
     * defaults to INVALID_VALUE.
     */
    public ImageLoaderOptions setPlaceHolder(int placeHolderId) {
        if (placeHolderId > 0) {
            this.placeHolder = placeHolderId;
        }
        return this;
    }

    /**
     * Uses the same positive-only rule as setPlaceHolder, so passing 0 cannot clear an error image
     * that was already set.
     */
    public ImageLoaderOptions setErrorHolder(int errorHolderId) {
        if (errorHolderId > 0) {
            this.errorHolder = errorHolderId;
        }
        return this;
    }

    /**
     * 重置图片大小
     */
    public ImageLoaderOptions setResizeWidth(int width) {
        // Unlike the holder setters, this has no range check: 0 or a negative width is stored as
        // is.
        this.resizeWidth = width;
        return this;
    }

    /**
     * 重置图片大小
     */
    public ImageLoaderOptions setResizeHeight(int height) {
        this.resizeHeight = height;
        return this;
    }

    public ImageLoaderOptions setSkipMemoryCache(boolean isSkipMemoryCache) {
        this.isSkipMemoryCache = isSkipMemoryCache;
        return this;
    }

    public ImageLoaderOptions setSkipDiskCache(boolean isSkipDiskCache) {
        this.isSkipDiskCache = isSkipDiskCache;
        return this;
    }

    /**
     * Stored independently of radius; if both are set, the implementation decides which takes
     * effect.
     */
    public ImageLoaderOptions setCircle(boolean circle) {
        isCircle = circle;
        return this;
    }

    /**
     * 圆角半径
     */
    public ImageLoaderOptions setRadius(int radius) {
        // Stored without a range check, so 0 or a negative radius overwrites INVALID_VALUE.
        this.radius = radius;
        return this;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    public int getErrorHolder() {
        return errorHolder;
    }

    public int getResizeWidth() {
        return resizeWidth;
    }

    public int getResizeHeight() {
        return resizeHeight;
    }

    public boolean isSkipMemoryCache() {
        return isSkipMemoryCache;
    }

    public boolean isSkipDiskCache() {
        return isSkipDiskCache;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public int getRadius() {
        return radius;
    }
}
