package com.valrotor.common_define.enums;

/**
 * 作用:  manager 类型
 */

public enum  ManagerType {
    /**
     * kMTUnknown takes ordinal 0, and the other constants keep their declaration order.
     */
    kMTUnknown,
    kMTPageManager,        //页面管理器
    kStartManager,         //启动管理器
    kUpdateManager,        //更新管理器
    kDevManager,           //dev管理器
}
