/*
 * Serializable lottery record entry with type, price, image and time. An entry can also group a
 * subList, whose first item's createTime supplies a cached date label.
 */
package com.minoto.biz.base.bean.lottery;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LotteryRecordItem implements Serializable {
    public static final int TYPE_GOLD_COIN = 1;
    public static final int TYPE_LOVE_BOAT = 2;
    public static final int TYPE_ROUND_WORLD = 3;
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = -1793358856752354801L;

    public int id;
    public int type;
    public String name;
    public int num;
    public long price;
    public String imgUrl;
    public long createTime;
    public int awardGrade;
    public int lastPosition = 0;
    public int lastOffset = 0;
    // 活动 后台有单独的颜色
    public String bgColor;
    public String textColor;
    //豪华奖励  按照天分的 分组子列表
    public List<LotteryRecordItem> subList;

    private String showTime;

    /**
     * Formats subList.get(0).createTime once and caches the result, so later calls return that
     * text even when given another format. subList must be non-null and non-empty, or the call
     * throws.
     */
    public String getShowTime(SimpleDateFormat format) {
        if (showTime != null) {
            return showTime;
        }

        // 组装时间标签
        showTime = format.format(new Date(subList.get(0).createTime));

        return showTime;
    }
}
