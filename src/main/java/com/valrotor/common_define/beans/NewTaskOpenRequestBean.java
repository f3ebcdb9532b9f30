/*
 * Carries one public task type string, the only value this bean holds.
 */
package com.valrotor.common_define.beans;

public class NewTaskOpenRequestBean {
    public String taskType;
}
