/*
 * Wraps a public list of TabItem entries, null until something assigns it.
 */
package com.minoto.biz.base.bean.home;

import com.minoto.biz.base.bean.TabItem;

import java.util.List;

public class ChannelContent {
    public List<TabItem> contents;
}
