/*
 * Data holder pairing an author id with that author's video entries and an int fp.
 */
package com.minoto.biz.base.bean.user;

import java.util.List;

public class QttInfoBean {

    public String qttAuthorId;
    public List<QttProductBean> qttVideoList;
    public int fp;
}
