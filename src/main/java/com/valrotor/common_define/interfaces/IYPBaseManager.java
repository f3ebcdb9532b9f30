/*
 * The base contract for every manager: init with a Context reporting success, unInit to release,
 * and getManagerType to identify it.
 */
package com.valrotor.common_define.interfaces;

import android.content.Context;

import com.valrotor.common_define.enums.ManagerType;

/**
 * 所有Manager 基类
 *
 */
public interface IYPBaseManager {

    /**
     * 初始化
     */
    boolean init(final Context context);

    /**
     * 逆初始化
     */
    void unInit();

    ManagerType getManagerType();
}
