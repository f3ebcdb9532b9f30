/*
 * One page of lottery records with page index, page size and total counts.
 */
package com.minoto.biz.base.bean.lottery;

import java.util.List;

public class LotteryRecords {
    public List<LotteryRecordItem> list;
    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    public int page;
}
