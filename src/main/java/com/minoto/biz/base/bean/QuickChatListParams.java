/*
 * Request parameters holding an anchor id and a gender, set only through the constructor.
 */
package com.minoto.biz.base.bean;

public class QuickChatListParams {

    public QuickChatListParams(int anchorId, int gender) {
        this.anchorId = anchorId;
        this.gender = gender;
    }

    int anchorId;
    int gender;
}
