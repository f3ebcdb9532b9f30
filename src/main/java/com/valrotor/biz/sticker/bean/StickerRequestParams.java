/*
 * Holds a sticker's anchor, type, position, size, screen size, image, image id and title, filled
 * in by callers through setters. Only x and y have getters. Nothing is validated or converted, so
 * each value is stored exactly as passed in.
 */
package com.valrotor.biz.sticker.bean;

/**
 * Body of the sticker add, edit and remove requests (sent as JSON).
 */
public class StickerRequestParams {
    /**
     * Any field whose setter is never called keeps the Java default: 0 for numbers, null for
     * strings.
     */
    private long anchorId;
    private int type;
    private int x;
    private int y;
    private int width;
    private int height;
    private int screenW;
    private int screenH;
    private String img;
    private String imgId;
    private String title;

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setScreenW(int screenW) {
        this.screenW = screenW;
    }

    public void setScreenH(int screenH) {
        this.screenH = screenH;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
