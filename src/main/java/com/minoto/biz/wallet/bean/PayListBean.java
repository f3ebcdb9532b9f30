/*
 * Recharge page payload: banners, the PayBean option list, tip texts, an exchange rate,
 * isGoldDouble and a maximum price.
 */
package com.minoto.biz.wallet.bean;

import com.minoto.biz.base.bean.BannerItem;

import java.util.List;

public class PayListBean {

    public List<BannerItem> banners;

    public List<PayBean> confList;

    public String descTips;

    public String doubleDescTips;

    public double exchangeRate;

    public boolean isGoldDouble;

    public double payMaxPrice;

}
