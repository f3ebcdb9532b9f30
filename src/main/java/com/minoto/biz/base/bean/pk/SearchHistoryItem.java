/*
 * Search history list entry holding text and a view type for a multi-type adapter; getItemType
 * returns the type given to the constructor.
 */
package com.minoto.biz.base.bean.pk;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SearchHistoryItem implements MultiItemEntity {
    /**
     * View types: a stored search term versus a row for showing more.
     */
    public static final int SEARCH_HISTORY_ITEM = 1;
    public static final int SEARCH_HISTORY_MORE = 2;
    public String content;
    public int itemType;

    public SearchHistoryItem(String content,int itemType) {
        this.content = content;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
