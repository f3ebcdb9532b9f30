/*
 * Serializable page of connection requests, with a total count and paging fields alongside the
 * list.
 */
package com.valrotor.common_define.beans;

import java.io.Serializable;
import java.util.List;

public class ConnectionListBean implements Serializable {
    public int totalCount;
    public int page;
    public int pageIndex;
    public int pageSize;
    public int totalPage;
    public List<RequestConnectionBean> list;//用户列表
}
