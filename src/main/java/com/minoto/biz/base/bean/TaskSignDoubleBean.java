package com.minoto.biz.base.bean;

/**
 * Text fields stay null until set; isShow defaults to 0, meaning hidden.
 */
public class TaskSignDoubleBean {
    /**
     * 是否显示任务标识   0不显示  1显示
     */
    public int isShow;
    /**
     * 任务标题
     */
    public String title;
    /**
     * 任务按钮
     */
    public String buttonText;
}
