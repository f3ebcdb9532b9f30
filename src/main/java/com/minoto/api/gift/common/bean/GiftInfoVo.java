/*
 * Describes one gift: its identity, display assets, category, availability window, ordering data
 * and currencies, mostly as public fields; only zipUrl goes through accessors.
 */
package com.minoto.api.gift.common.bean;

import java.util.List;

public class GiftInfoVo {

    public static final int DEFAULT_CATEGORY_ID = 2;//默认分类id
    public long id; //礼物id
    public String name; //礼物名称
    public String sn; //礼物sn
    public String thumbNail; //礼物缩略图
    public List<GiftResourceVo> resources;//礼物资源
    public long categoryId;//分类id
    public boolean highFrequency;//是否高频礼物
    public long activeTimeStart;//可用时间开始节点
    public long activeTimeEnd;//可用时间结束节点
    public boolean foreverActive;//是否永久有效
    public int weight;//权重
    public int attrs;//属性
    public int order;//顺序
    public int sendCurrency;
    public int acceptCurrency;
    public boolean visible;//是否可见
    public long typeId;//礼物素材分类id
    public String desc;
    public List<String> sendGroups;
    public String tagImageUrl;
    public int hitTimeout;
    private String zipUrl;

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    /**
     * True only when categoryId equals DEFAULT_CATEGORY_ID. So a gift with categoryId 2 counts as
     * the default, and any other value does not.
     */
    public boolean isDefaultGift() {
        return categoryId == DEFAULT_CATEGORY_ID;
    }

    public boolean isNeedDownloadZip() {
        return true;
    }
}
