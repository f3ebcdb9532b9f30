/*
 * Carries a sticker placed on screen: its position and size, the screen width and height, a type,
 * an image id, an image string and a title, all passed between components as an Android Parcel.
 * writeToParcel and the Parcel constructor handle the same ten fields in the same order, eight
 * ints and then two strings. CREATOR routes unparcelling back to that constructor. The fields are
 * private and have no setters, so in this class only the Parcel constructor assigns them.
 */
package com.minoto.biz.base.bean.im;

import android.os.Parcel;

import io.rong.common.ParcelUtils;

public class StickerMessage extends BaseMessage {
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * screenW and screenH sit between the sticker's geometry and its type in the parcel layout, so
     * their position matters as much as their value.
     */
    private int screenW;
    private int screenH;
    private int type;
    private int imgId;
    private String img;
    private String title;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. The constructor reads the values back in exactly
        // this sequence, so adding or reordering a field means changing both methods together, or
        // every later value lands in the wrong field.
        ParcelUtils.writeToParcel(dest, x);
        ParcelUtils.writeToParcel(dest, y);
        ParcelUtils.writeToParcel(dest, width);
        ParcelUtils.writeToParcel(dest, height);
        ParcelUtils.writeToParcel(dest, screenW);
        ParcelUtils.writeToParcel(dest, screenH);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, imgId);
        ParcelUtils.writeToParcel(dest, img);
        ParcelUtils.writeToParcel(dest, title);
    }

    /**
     * Reads the ten values back in the order writeToParcel wrote them. It is protected, so outside
     * code rebuilds instances through CREATOR.
     */
    protected StickerMessage(Parcel in) {
        this.x = ParcelUtils.readIntFromParcel(in);
        this.y = ParcelUtils.readIntFromParcel(in);
        this.width = ParcelUtils.readIntFromParcel(in);
        this.height = ParcelUtils.readIntFromParcel(in);
        this.screenW = ParcelUtils.readIntFromParcel(in);
        this.screenH = ParcelUtils.readIntFromParcel(in);
        this.type = ParcelUtils.readIntFromParcel(in);
        this.imgId = ParcelUtils.readIntFromParcel(in);
        this.img = ParcelUtils.readFromParcel(in);
        this.title = ParcelUtils.readFromParcel(in);
    }

    /**
     * Android's Parcel machinery finds CREATOR by name to rebuild the object. newArray only
     * allocates an array of the requested size with every slot null.
     */
    public static final Creator<StickerMessage> CREATOR = new Creator<StickerMessage>() {
        @Override
        public StickerMessage createFromParcel(Parcel source) {
            return new StickerMessage(source);
        }

        @Override
        public StickerMessage[] newArray(int size) {
            return new StickerMessage[size];
        }
    };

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
}
