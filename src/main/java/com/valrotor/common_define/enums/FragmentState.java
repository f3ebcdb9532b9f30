package com.valrotor.common_define.enums;

public enum FragmentState {
    /**
     * FragmentBaseEvent uses this as its field default until the constructor assigns a state.
     */
    kFSOnNull ,      //空
    kFSOnHidden,     //Fragment 被隐藏
    kFSOnShow        //Fragment 被显示
}
