/*
 * Shows a numeric grade badge: the text is the level, or a number derived from it, drawn in bold
 * white over a background drawable that GradeUtil picks for that level. mLevel remembers the last
 * level applied by any of the four setters and starts at -1. A repeated call with the same level
 * therefore returns early without restyling the view, even when a different setter is used.
 */
package com.minoto.biz.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.minoto.biz.base.R;
import com.minoto.biz.base.utils.GradeUtil;
import com.minoto.biz.base.utils.ScreenUtils;

public class GradeView extends AppCompatTextView {
    int mLevel = -1;

    public GradeView(Context context) {
        super(context);
    }

    public GradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGradeLevel(int level){
        if (mLevel == level) {
            return;
        }
        mLevel = level;
        setBackgroundResource(GradeUtil.getLevelDrawable(level));
        getPaint().setFakeBoldText(true);
        setTextColor(getResources().getColor(R.color.biz_live_white));
        setText(level + "");
        // Fixes the badge at 39x16dp, with the number right-aligned, vertically centred and given
        // 8dp of right padding.
        setPadding(0,0, ScreenUtils.dip2px(getContext(),8),0);
        setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        setWidth(ScreenUtils.dip2px( getContext(),39));
        setHeight(ScreenUtils.dip2px( getContext(),16));
    }

    /**
     * Like setGradeLevel, but leaves padding, gravity, text size and dimensions to the layout or
     * the caller.
     */
    public void setGradeLevelWithoutSetting(int level){
        if (mLevel == level) {
            return;
        }
        mLevel = level;
        setBackgroundResource(GradeUtil.getLevelDrawable(level));
        getPaint().setFakeBoldText(true);
        setTextColor(getResources().getColor(R.color.biz_live_white));
        setText(level + "");
    }

    public void setHostGradeLevelNew(int level) {
        if (mLevel == level) {
            return;
        }
        mLevel = level;
        setBackgroundResource(GradeUtil.getHostLevelDrawable(level));
        getPaint().setFakeBoldText(true);
        setTextColor(getResources().getColor(R.color.biz_live_white));
        // Levels above 10 count on from 1 (13 shows 3), levels 1 to 10 cycle through 1 to 5 (7
        // shows 2, 10 shows 5), and 0 shows 0; a negative level keeps Java's negative remainder,
        // so -3 shows -3.
        int text = 0;
        if (level > 10) {
            text = level - 10;
        } else {
            if (level == 0) {
                text = 0;
            } else if (level % 5 == 0) {
                text = 5;
            } else {
                text = level % 5;
            }
        }
        setText(text + "");
    }

    public void setHostGradeLevel(int level) {
        if (mLevel == level) {
            return;
        }
        mLevel = level;
        setBackgroundResource(GradeUtil.getHostLevelDrawable(level));
        getPaint().setFakeBoldText(true);
        setTextColor(getResources().getColor(R.color.biz_live_white));
        int text = 0;
        if (level > 10) {
            text = level - 10;
        } else {
            if (level == 0) {
                text = 0;
            } else if (level % 5 == 0) {
                text = 5;
            } else {
                text = level % 5;
            }
        }
        setText(text + "");
        // Same layout as setGradeLevel, except that the badge is 37dp wide instead of 39dp.
        setPadding(0,0, ScreenUtils.dip2px(getContext(),8),0);
        setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        setWidth(ScreenUtils.dip2px( getContext(),37));
        setHeight(ScreenUtils.dip2px( getContext(),16));
    }
}
