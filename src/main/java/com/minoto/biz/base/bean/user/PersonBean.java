package com.minoto.biz.base.bean.user;

/**
 * One user of the fans, following and blacklist lists. The fields live in the older
 * common_define PersonBean, which has the same JSON shape.
 */
public class PersonBean extends com.valrotor.common_define.beans.PersonBean {
}
