/*
 * Carries one configured slot in a live room, with image, link, label, rank and size fields. Its
 * two accessors turn the raw image path into a display URL through LiveUtils. One does this
 * whatever the position; the other does it only for the top-left marker slot.
 */
package com.minoto.biz.base.bean;

import android.text.TextUtils;

import com.minoto.biz.base.utils.LiveUtils;

import java.io.Serializable;

public class RoomItemPositionBean implements Serializable {

    /**
     * Fixed so that instances serialized before later field changes can still be read back.
     */
    private static final long serialVersionUID = 1364635421344836156L;
    /**
     * 混合直播场配置中的type
     */
    public static final int TYPE_HISTORY_TAG = 7;

    //1:左上角标记位  2:直播间7大统计 3:横幅位置（直播间混合直播场的第N位）
    public int position;
    public String imageUrl;
    //跳转链接
    public String url;
    public String name;
    //混合直播场中的第N位
    public int priority;
    /**
     * 这个数值越小 在7大统计中的位置就越靠前
     */
    public int order;
    //文字提示
    public String text;
    public int type;
    //宽度
    public int width;
    //高度
    public int height;

    public String getActiveImageUrl() {
        return LiveUtils.getSimpleImageUrl(imageUrl);
    }

    /**
     * Gives null unless position is 1 and imageUrl is non-empty. For example, position 3 with an
     * image still yields null, so callers can treat null as meaning there is no top-left marker.
     */
    public String getLeftTopImageUrl() {
        if (position == 1 && !TextUtils.isEmpty(imageUrl)) {
            return LiveUtils.getSimpleImageUrl(imageUrl);
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        return "RoomItemPositionBean{" +
                "position=" + position +
                ", imageUrl='" + imageUrl + '\'' +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", priority=" + priority +
                ", order=" + order +
                ", text='" + text + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
