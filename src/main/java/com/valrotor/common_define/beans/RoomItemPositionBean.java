/*
 * Serializable holder for one element placed inside a room list item, with its image, link, name,
 * text, priority, order, width and height.
 */
package com.valrotor.common_define.beans;

import java.io.Serializable;

public class RoomItemPositionBean implements Serializable {
    public int position;
    public String imageUrl;
    public String url;
    public String name;
    public int priority;
    public int order;
    public String text;

    public int width;
    public int height;

    @Override
    public String toString() {
        // Prints every field for logging; string fields appear in single quotes, so a null one
        // shows as 'null'.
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
