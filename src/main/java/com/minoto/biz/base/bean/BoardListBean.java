/*
 * Holds a list of BannerItem entries in the public banners field.
 */
package com.minoto.biz.base.bean;

import java.util.List;

public class BoardListBean {
    public List<BannerItem> banners;
}
