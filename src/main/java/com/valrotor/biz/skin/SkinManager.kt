/*
 * A process-wide singleton that picks the bottom-navigation skin for the version reported by
 * SkinVersionUtils. Each version's AppNavSkinBean is built on first request and cached in its
 * field, so later calls return that same instance. Version 1 uses animated zip URLs and version 2
 * uses static selector drawables.
 */
package com.valrotor.biz.skin

import com.minoto.biz.base.skin.SkinVersion
import com.minoto.biz.base.skin.SkinVersionUtils
import com.valrotor.live.app.R

class SkinManager private constructor() {

    /**
     * The instance is created when the holder class is initialized, which the JVM does once.
     */
    private object SingletonHolder {
        val holder = SkinManager()
    }

    companion object {
        val instance = SingletonHolder.holder
    }

    private var defaultAppNavSkin: AppNavSkinBean? = null//默认的导航栏皮肤
    private var appNavSkinV2: AppNavSkinBean? = null//静态导航栏皮肤

    fun getAppNavSkin(): AppNavSkinBean? {
        return getAppNavSkinByVerison(SkinVersionUtils.getAppNavSkinVersion())
    }

    /**
     * 根据版本号获取对应的导航栏
     */
    private fun getAppNavSkinByVerison(version: String?): AppNavSkinBean? {
        // Any version other than V1 or V2, including null, falls back to the V1 skin.
        return when (version) {
            SkinVersion.VERSION_V1.value() -> getAppNavSkinV1()
            SkinVersion.VERSION_V2.value() -> getAppNavSkinV2()
            else -> getAppNavSkinV1()
        }
    }

    /**
     * 动态导航栏皮肤
     */
    private fun getAppNavSkinV1(): AppNavSkinBean? {
        if (defaultAppNavSkin == null) {
            defaultAppNavSkin = AppNavSkinBean().apply {
                mineImgUrl = "http://cdn.example/app_mine_anim.zip"
                liveAuthImgId = R.drawable.ic_live
                indexImgUrl = "http://cdn.example/app_home_anim.zip"
                navBackgroundResId = R.drawable.bg_bottom_nav_default
                navTitleColorResId = R.color.theme_black_tab_menu_text
            }
        }

        return defaultAppNavSkin
    }

    /**
     * 静态导航栏皮肤
     */
    private fun getAppNavSkinV2(): AppNavSkinBean? {
        if (appNavSkinV2 == null) {
            appNavSkinV2 = AppNavSkinBean().apply {
                mineImgResId = R.drawable.selector_mine_btn_main
                liveAuthImgId = R.drawable.icon_live_act
                indexImgResId = R.drawable.selector_home_btn_main
                navBackgroundResId = R.drawable.bg_main_bottom_nav_act
                navTitleColorResId = R.color.theme_white_tab_menu_text
            }
        }

        return appNavSkinV2
    }

    /**
     * A null version counts as V1 here. An unrecognized non-null version makes both this check and
     * isAppNavSkinVersion2 return false, while getAppNavSkin still serves the V1 skin.
     */
    fun isAppNavSkinVersion1(): Boolean {
        val current = SkinVersionUtils.getAppNavSkinVersion() ?: SkinVersion.VERSION_V1.value()
        return current == SkinVersion.VERSION_V1.value()
    }

    fun isAppNavSkinVersion2(): Boolean {
        val current = SkinVersionUtils.getAppNavSkinVersion() ?: SkinVersion.VERSION_V1.value()
        return current == SkinVersion.VERSION_V2.value()
    }
}
