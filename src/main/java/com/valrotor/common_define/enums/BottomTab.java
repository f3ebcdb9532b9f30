package com.valrotor.common_define.enums;

/**
 *
 * 底部栏的 Tab 值
 */
public enum BottomTab {
    /**
     * Declaration order gives home ordinal 0 and mine ordinal 1.
     */
    kBTHome ,      //首页
    kBTMine    //我的界面
}
