/*
 * List entry that wraps a BattleAnchorLevelInfo together with a view type, so a multi-type adapter
 * can pick a layout for it through getItemType.
 */
package com.minoto.biz.base.bean.pk;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BattleListItem implements MultiItemEntity {
    /**
     * View types: a first-place row versus any other ranked row.
     */
    public static final int BATTLE_RANK_FIRST = 1;
    public static final int BATTLE_RANK_OTHERS = 2;
    public BattleAnchorLevelInfo info;
    public int itemType;

    public BattleListItem(BattleAnchorLevelInfo info, int itemType) {
        this.info = info;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
