/*
 * Holds a page number as text and a page size that defaults to 20.
 */
package com.valrotor.common_define.beans;

public class PKPageBodyBean {
    public String pageNo;
    public int pageSize = 20;
}
