/*
 * Wraps the list of banner items requested for the home-page banner fragment.
 */
package com.valrotor.common_define.beans;

import java.util.List;

/**
 * desc   : 通用的首页banner fragment请求数据
 */
public class BannerListBean {
    public List<BannerItem> banners;
}
