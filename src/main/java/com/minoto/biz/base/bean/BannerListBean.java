/*
 * Wraps the list of banners returned as one response.
 */
package com.minoto.biz.base.bean;

import java.util.List;

public class BannerListBean {
    public List<BannerItem> banners;
}
