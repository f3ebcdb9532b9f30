/*
 * Announces fragment visibility changes. Each call logs the class, starts or ends UmengUtils
 * statistics for it, and posts a FragmentVisibleEvent whose flag is true when shown and false when
 * hidden.
 */
package com.valrotor.live.util;

import com.minoto.biz.base.event.FragmentVisibleEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.logger.QuLogUtils;

public class FragmentVisibleUtils {
    public static void onFragmentVisible(Class fragment) {
        QuLogUtils.d("fragment visible, fragment is:" + fragment.getName());
        UmengUtils.startStatistics(fragment);
        EventBusUtils.post(new FragmentVisibleEvent(true, fragment));
    }

    public static void onFragmentHidden(Class fragment) {
        QuLogUtils.d("fragment hidden, fragment is:" + fragment.getName());
        UmengUtils.endStatistics(fragment);
        EventBusUtils.post(new FragmentVisibleEvent(false, fragment));
    }

}
