package com.valrotor.live.dialog.prettify;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 美化菜单的类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PrettifyMenuType {
    /**
     * 美化-美颜一级菜单
     */
    int BEAUTY = 1;
    /**
     * 美化-贴纸一级菜单
     */
    int STICKER = 2;
    /**
     * 美化-手势一级菜单
     */
    int GESTURE = 3;
}
