/*
 * Holds the banner items shown on one top board of the live detail page.
 */
package com.valrotor.common_define.beans;

import java.util.List;

/**
 * desc   : 直播详情页面的 某个顶部板
 */
public class BoardListBean {

    public List<BannerItem> banners;

}
