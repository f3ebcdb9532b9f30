/*
 * Wraps an ArrayList of Gift objects in one public field that starts as null.
 */
package com.minoto.biz.base.bean.gift;

import java.util.ArrayList;

public class GiftListBean {
    public ArrayList<Gift> gift;

}
