/*
 * Stores and reads the current navigation skin version string through SPUtils under one fixed key.
 * The getter passes null as the default when nothing was stored.
 */
package com.minoto.biz.base.skin

import com.minoto.biz.base.utils.SPUtils

object SkinVersionUtils {
    private const val KEY_APP_NAV_VERSION = "key_app_nav_version"

    //设置当前皮肤版本
    fun setAppNavSkinVeriosn(version: String?) {
        SPUtils.setSharedStringData(KEY_APP_NAV_VERSION, version)
    }

    //当前皮肤版本
    fun getAppNavSkinVersion(): String? {
        return SPUtils.getSharedStringData(KEY_APP_NAV_VERSION, null)
    }
}
