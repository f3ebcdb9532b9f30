/*
 * Renders a level as a badge: the background drawable (and, for users, the text color) is chosen
 * by GradeUtil from the level, and the text shows either the level itself or a star count derived
 * from it.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.valrotor.live.R;
import com.valrotor.live.util.GradeUtil;

public class GradeView extends AppCompatTextView {

    public GradeView(Context context) {
        super(context);
    }

    public GradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    int mRightPadding;
    /**
     * Holds the last level passed to either setter.
     */
    int mLevel;
    public void setGradeLevel(int level){
        mLevel = level;
        setBackground(getResources().getDrawable(GradeUtil.getLevelDrawable(level)));
        getPaint().setFakeBoldText(true);
        setTextColor(getResources().getColor(GradeUtil.getLevelColor(level)));
        // Level 0 shows only the background, with no number.
        if (level == 0) {
            setText("");
        } else {
            setText(level + "");
        }

    }

    public void setHostGradeLevel(int level){
        mLevel = level;
        setBackground(getResources().getDrawable(GradeUtil.getHostLevelDrawable(level)));
        getPaint().setFakeBoldText(true);
        setTextColor(getResources().getColor(R.color.white));
        int ll = 0;
        // Host levels above 10 show level minus 10, so 13 shows 3; levels 1 to 10 wrap, so 7 shows
        // 2 and 10 shows 5; level 0 shows 0.
        if (level > 10){
            ll = level - 10;
        } else {
            // levels 1..10 show a star count of 1..5
            if (level != 0 && level % 5 == 0){
                ll = 5;
            } else {
                ll = level % 5;
            }
        }
        setText(ll + "");
    }
}
