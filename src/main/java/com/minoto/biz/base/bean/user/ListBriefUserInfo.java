/*
 * Serializable wrapper whose single field holds a list of BriefUserInfo records.
 */
package com.minoto.biz.base.bean.user;

import java.io.Serializable;
import java.util.List;

public class ListBriefUserInfo implements Serializable {

    public List<BriefUserInfo> list;
}
