package com.valrotor.biz.usercard;

/**
 * Kinds of user-card actions; each constant's comment names its case.
 */
public enum POPTYPE {
    HOSTTYPE,//点击小主播
    @Deprecated
    ADMINTYPE,//点击管理员
    GUESTTYPE,//点击游客
    JUBAOTYPE,//点击举报
    ADMIN_IS_TYPE,//取消管理员
    SHUTUP_TYPE,//禁言
    SUPER_TYPE,//超管专用
    SUPER_SHUT_TYPE,//超管禁言
}
