package com.minoto.biz.base.bean.gift;

import java.util.List;

/**
 * Fans group gifts with my group level.
 */
public class FansGroupGiftListData {
    private int userGroupLevel;
    private List<FansGroupGiftLevel> gifts;

    public int getUserGroupLevel() {
        return userGroupLevel;
    }

    public List<FansGroupGiftLevel> getGifts() {
        return gifts;
    }
}
