/*
 * Public-field filter settings: a name, an int percent and a path string.
 */
package com.minoto.biz.base.bean.yybeauty;

/**
 * 滤镜配置
 */
public class FilterConfig {

    //滤镜名称
    public String name;

    public int percent;

    public String path;

}
