/*
 * Serializable page of RequestConnectionBean entries with total count, page index, page size and
 * total page fields.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;
import java.util.List;

public class ConnectionListBean implements Serializable {

    public List<RequestConnectionBean> list;

    public int totalCount;
    public int page;
    public int pageSize;
    public int pageIndex;
    public int totalPage ;
}
