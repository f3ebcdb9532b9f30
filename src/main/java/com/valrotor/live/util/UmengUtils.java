/*
 * Only logs the fragment class name with a start or end marker. No statistics are recorded in
 * these methods.
 */
package com.valrotor.live.util;

import com.minoto.lib.base.logger.QuLogUtils;

public class UmengUtils {

    public static void startStatistics(Class fragment) {
        QuLogUtils.d(fragment.getName() + "开始统计");
    }

    public static void endStatistics(Class fragment) {
        QuLogUtils.d(fragment.getName() + "结束统计");
    }

}
