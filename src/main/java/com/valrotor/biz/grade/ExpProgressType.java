/*
 * A source-retained IntDef that limits what callers pass to ExpView.initProgressBarDrawable. At
 * runtime any other int is still accepted and gets the default style.
 */
package com.valrotor.biz.grade;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        ExpProgressType.DEFAULT,
        ExpProgressType.BLACK_GOLD,
        ExpProgressType.FANS_GROUP,
})
@Retention(RetentionPolicy.SOURCE)
public @interface ExpProgressType {
    // 默认是用户等级的进度颜色
    int DEFAULT = 0;
    // 黑金会员的经验进度展示
    int BLACK_GOLD = 1;
    // 铁粉团的经验进度展示
    int FANS_GROUP = 2;
}
