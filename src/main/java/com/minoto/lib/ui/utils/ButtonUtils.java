package com.minoto.lib.ui.utils;

/** The biz_basemodule ButtonUtils (fast-click checks) under the name the minoto code uses. */
public class ButtonUtils extends com.valrotor.biz_basemodule.utils.ButtonUtils {
}
