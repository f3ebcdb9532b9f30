/*
 * Holds a list of ExpressionBean entries in one public field, which stays null until something
 * assigns it.
 */
package com.minoto.biz.base.bean.chat;

import java.util.List;

public class ExpressionListBean {
    public List<ExpressionBean> list;
}
