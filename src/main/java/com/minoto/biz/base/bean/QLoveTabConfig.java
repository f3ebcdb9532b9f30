/*
 * Holds a title and an integer sort value for one tab entry.
 */
package com.minoto.biz.base.bean;

//--------- 动态开关的情感tab
public class QLoveTabConfig {
    public long ab;
    public String title;
    public int sort;
}
