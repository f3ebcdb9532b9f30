package com.minoto.biz.base.bean;

public class RoomActivityH5Bean {
    /**
     * type : web
     * data : https://activity.example/index.html
     */

    public String type;

    /**
     * When type is "web", this holds the page URL, as in the sample above.
     */
    public String data;
}
