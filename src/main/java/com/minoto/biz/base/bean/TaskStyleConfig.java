/*
 * Serializable holder of two public string flags that pick the new sign-in style and the new task
 * panel.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

public class TaskStyleConfig implements Serializable {
    //首页签到样式使用新
    public String signAb;
    //任务面板用新
    public String popup;
}
