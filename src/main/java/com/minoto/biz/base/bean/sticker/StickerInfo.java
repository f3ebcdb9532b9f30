/*
 * Snapshot of a sticker's position, size, screen size, type, image and title. It has getters but
 * no setters, so convertFromMessage is the only shown way to fill one, by copying from a
 * StickerMessage.
 */
package com.minoto.biz.base.bean.sticker;

import com.minoto.biz.base.bean.im.StickerMessage;

public class StickerInfo {
    private int x;
    private int y;
    private int width;
    private int height;
    private int screenW;
    private int screenH;
    private int type;
    private int imgId;
    private String img;//图片地址
    private String title;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getScreenW() {
        return screenW;
    }

    public int getScreenH() {
        return screenH;
    }

    public int getType() {
        return type;
    }

    public int getImgId() {
        return imgId;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns null for a null message. Otherwise it builds a new instance with all ten fields
     * copied from the message's getters, with no scaling or checks.
     */
    public static StickerInfo convertFromMessage(StickerMessage message){
        if(message == null){
            return null;
        }
        // The static method can write the private fields directly because it belongs to the same
        // class.
        StickerInfo stickerInfo = new StickerInfo();
        stickerInfo.x = message.getX();
        stickerInfo.y = message.getY();
        stickerInfo.width = message.getWidth();
        stickerInfo.height = message.getHeight();
        stickerInfo.screenW = message.getScreenW();
        stickerInfo.screenH = message.getScreenH();
        stickerInfo.type = message.getType();
        stickerInfo.imgId = message.getImgId();
        stickerInfo.img = message.getImg();
        stickerInfo.title = message.getTitle();
        return stickerInfo;
    }
}
