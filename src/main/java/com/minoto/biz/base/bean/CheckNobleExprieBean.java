/*
 * Serializable reply carrying a popup flag and a NobleConfigBean with member details.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

public class CheckNobleExprieBean implements Serializable {

    public int messageFlag; //0 不弹 1弹窗本地升级 2弹窗审核升级
    public NobleConfigBean userMemberQueryVo;
}
