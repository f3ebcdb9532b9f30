/*
 * Level badge whose visibility follows a level given as a string. `setLevel` resets the level to
 * -1, then parses it. An empty, unparsable or negative value hides the badge, while a value of
 * zero or more shows it with a transparent placeholder image. The badge starts hidden.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valrotor.live.app.R;

public class LevelView extends FrameLayout {
    private ColorDrawable mColorDrawable;//占位图
    View mRootView;
    ImageView user_level_image;
    /**
     * -1 means no valid level.
     */
    private int level = -1;//级别

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mColorDrawable = new ColorDrawable(Color.TRANSPARENT);
        LayoutInflater.from(getContext()).inflate(R.layout.level_layout, this, true);
        mRootView = findViewById(R.id.user_level_layout);
        user_level_image = findViewById(R.id.user_level_image);
        setLevel("-1");
    }

    //获取等级
    public int getLevel() {
        return level;
    }

    /**
     * @param level 等级
     */
    public void setLevel(String level) {
        // Resetting first makes an unparsable string end up as -1, which hides the badge.
        this.level = -1;
        if (!TextUtils.isEmpty(level)) {
            try {
                this.level = Integer.parseInt(level);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (this.level < 0) {
                mRootView.setVisibility(GONE);
            } else {
                // Non-negative levels show the badge with the transparent placeholder as its
                // image.
                mRootView.setVisibility(VISIBLE);
                String url = "";
                if (TextUtils.isEmpty(url)) {
                    user_level_image.setImageDrawable(mColorDrawable);
                }
            }
        } else {
            mRootView.setVisibility(GONE);
        }
    }
}
