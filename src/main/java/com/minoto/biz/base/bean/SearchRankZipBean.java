/*
 * Combines the star rank and rich rank results in one object so both can be handled together.
 */
package com.minoto.biz.base.bean;

public class SearchRankZipBean {
    public SearchStarRankBean starRankBean;
    public SearchRichRankBean richRankBean;
}
