package com.valrotor.biz.popup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe：账户层级
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AccountHierarchy {
    /**
     * 至尊潜力户
     * */
    String SUPER_HIGH = "SUPER_HIGH";
    /**
     * 高潜力票
     * */
    String HIGH = "HIGH";
    /**
     * 中潜力户
     * */
    String MEDIUM = "MEDIUM";
    /**
     * 低潜力户
     * */
    String LOW = "LOW";
    /**
     * 毛毛户
     * */
    String SHALLOW = "SHALLOW";
}
