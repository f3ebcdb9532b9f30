/*
 * Paging request body; the page number is a string and the page size defaults to 20.
 */
package com.minoto.biz.base.bean.pk;

public class PKPageBodyBean {
    public String pageNo;
    public int pageSize = 20;
}
