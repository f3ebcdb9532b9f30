/*
 * Declares the app update check, which takes the checkBeta flag, on the shared manager lifecycle.
 */
package com.valrotor.common_define.interfaces;

public interface IAppUpdateManager extends IYPBaseManager {

    /**
     * 检测App是否需要升级
     */
    void checkUpdate(boolean checkBeta);
}
