/*
 * Single-method callback that hands a content tag string to whatever implements it.
 */
package com.minoto.biz.base.richtext;

public interface GiftBitmapLoadListener {
    public void update(String contentTag);
}
