/*
 * Holds one subscription message entry parsed by Gson from the JSON keys title, desc, id and
 * extra. The title and desc getters each fall back to the other field when their own is empty.
 * isEmpty decides whether the entry is worth keeping.
 */
package com.valrotor.live.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.minoto.biz.base.bean.PushMsgData;

/**
 * 订阅消息条目
 */
public class PushMessageModel {

    @SerializedName("title")
    private String title;

    @SerializedName("desc")
    private String desc;

    @SerializedName("id")
    private String id;
    @SerializedName("extra")
    private PushMsgData extra;

    /**
     * When title is empty, desc is copied into the field itself, so later direct reads also see
     * the fallback.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            title = desc;
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Mirrors getTitle: with desc empty and title "Hi", desc becomes "Hi" and stays so.
     */
    public String getDesc() {
        if (TextUtils.isEmpty(desc)) {
            desc = title;
        }
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PushMsgData getExtra() {
        return extra;
    }

    /**
     * An entry without an id is empty. An entry with an id is empty only if both title and desc
     * are empty.
     */
    public boolean isEmpty() {
        if (TextUtils.isEmpty(id)) {
            return true;
        }
        return TextUtils.isEmpty(title) && TextUtils.isEmpty(desc);
    }
}
