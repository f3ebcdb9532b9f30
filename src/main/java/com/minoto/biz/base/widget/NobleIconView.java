/*
 * Shows the noble rank tag image for a level number and hides the view when the level is 0.
 */
package com.minoto.biz.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.minoto.biz.base.R;
import com.minoto.lib.base.utils.ViewUtils;

public class NobleIconView extends AppCompatImageView {
    public NobleIconView(Context context) {
        super(context);
    }

    public NobleIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NobleIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNobleLevel(int noleLevel) {
        // Levels -1 and 1 to 5 map to a tag drawable; any other value keeps resId 0, and only
        // level 0 hides the view, so a level of 6 stays visible with resId 0 passed to
        // setImageSrc.
        int resId = 0;
        if (noleLevel == -1) {//骑士
            resId = R.drawable.biz_live_ic_noble_tag_qishi;
        } else if (noleLevel == 1) {
            resId = R.drawable.biz_live_ic_noble_tag_earl;
        } else if (noleLevel == 2) {//侯爵
            resId = R.drawable.biz_live_ic_noble_tag_marquis;
        } else if (noleLevel == 3) {//公爵
            resId = R.drawable.biz_live_ic_noble_tag_duke;
        } else if (noleLevel == 4) {//王爵
            resId = R.drawable.biz_live_ic_noble_tag_wang;
        } else if (noleLevel == 5) {//皇爵
            resId = R.drawable.biz_live_ic_noble_tag_huang;
        }
        ViewUtils.setImageSrc(this, resId);
        ViewUtils.setGone(this,noleLevel==0);
    }
}
