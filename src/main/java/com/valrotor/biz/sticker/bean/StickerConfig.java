/*
 * Holds one sticker option returned by the config request: its image address, image id and title,
 * exposed only through getters.
 */
package com.valrotor.biz.sticker.bean;

public class StickerConfig {

    private String img;

    private String imgId;

    private String title;

    public String getImg() {
        return img;
    }

    public String getImgId() {
        return imgId;
    }

    public String getTitle() {
        return title;
    }
}
