/*
 * Page request body. pageNo is sent as a String, while pageSize is an int.
 */
package com.minoto.biz.base.bean;

public class PKPageBodyBean {
    //1为第一页，每页默认20条
    public String pageNo;
    public int pageSize = 20;
}
