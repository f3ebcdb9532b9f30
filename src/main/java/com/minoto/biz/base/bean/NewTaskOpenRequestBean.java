/*
 * Request body with one string taskType; the type codes are sent as text, not ints.
 */
package com.minoto.biz.base.bean;

public class NewTaskOpenRequestBean {

    /**
     * 1--上线任务 2--不停播任务
     */
    public String taskType;

}
