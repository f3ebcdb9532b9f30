package com.minoto.biz.base.bean.chat;

/**
 * 表情
 */
public class ExpressionBean {
    //表情包表情id
    public int id;
    //表情id（标识）
    public String name;
    //表情描述
    public String description;
    //表情名
    public String notes;
    //权重
    public String weight;
    //表情对应的图片
    public String staticImgUrl;
    //图片对应的gif
    public String motionImgUrl;
    //表情包的标识
    public String emojiText;
}
