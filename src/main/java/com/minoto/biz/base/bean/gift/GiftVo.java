/*
 * Holds a list of gifts, and its toString prints that list's own string.
 */
package com.minoto.biz.base.bean.gift;

import java.util.List;

public class GiftVo {
    public List<Gift> gift;


    @Override
    public String toString() {
        return "GiftVo{" +
                "gift=" + gift +
                '}';
    }
}
