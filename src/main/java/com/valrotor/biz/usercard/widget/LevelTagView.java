/*
 * Draws a level tag as a rounded box holding an icon on its own rounded background, a title and a
 * level text. The initial title, level, icon and both colors come from XML attributes, and white
 * is used when a color is absent. setTag later replaces the level text, loads the icon from a URL
 * and recolors both backgrounds from color strings, leaving the title unchanged. Each background
 * is a DrawableCreator shape: the icon background has a 14dp corner radius and the outer box has
 * 6dp.
 */
package com.valrotor.biz.usercard.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.noober.background.drawable.DrawableCreator;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

/**
 * 等级标签
 */
public class LevelTagView extends ConstraintLayout {

    private NetworkImageView mLevelIconView;
    private View mIconBgView;
    private TextView mTitleTextView;
    private TextView mLevelTextView;

    public LevelTagView(Context context) {
        this(context, null);
    }

    public LevelTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // When built from code, attrs is null, so every attribute takes its default: null texts,
        // white colors and no icon.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LevelTagView);
        String tag = a.getString(R.styleable.LevelTagView_titleText);
        String level = a.getString(R.styleable.LevelTagView_levelText);
        int bgColor = a.getColor(R.styleable.LevelTagView_bgColor, Color.WHITE);
        int iconBgColor = a.getColor(R.styleable.LevelTagView_iconBgColor, Color.WHITE);
        Drawable icon = a.getDrawable(R.styleable.LevelTagView_icon);
        // All values are copied out before recycling, since a TypedArray can't be read after
        // recycle.
        a.recycle();

        // Inflating with this view as the root attaches the layout's children directly to this
        // ConstraintLayout, so the findViewById calls below search within it.
        LayoutInflater.from(context).inflate(R.layout.biz_live_level_tag_view, this);
        mLevelIconView = findViewById(R.id.ivLevelIcon);
        mIconBgView = findViewById(R.id.viewIconBg);
        mTitleTextView = findViewById(R.id.tvTitle);
        mLevelTextView = findViewById(R.id.tvLevel);

        mTitleTextView.setText(tag);
        mLevelTextView.setText(level);
        // A null icon from XML clears the image view.
        mLevelIconView.setImageDrawable(icon);
        mIconBgView.setBackground(
                new DrawableCreator.Builder()
                        .setCornersRadius(ScreenUtil.dp2px(14))
                        .setSolidColor(iconBgColor)
                        .build()
        );

        setBackground(
                new DrawableCreator.Builder()
                        .setCornersRadius(ScreenUtil.dp2px(6))
                        .setSolidColor(bgColor)
                        .build()
        );
    }

    /**
     * The four-String parameter list makes this an overload and not an override of View.setTag, so
     * the view's tag object is not touched.
     */
    public void setTag(String bgColor, String iconBgColor, String iconUrl, String levelText) {
        mLevelTextView.setText(levelText);
        // The transparent placeholder shows while the URL loads and also if loading fails.
        mLevelIconView.setPlaceHolderAndError(R.drawable.biz_live_ic_placeholder_transparent).setImage(iconUrl);

        // invalid color strings leave the current background unchanged
        try {
            mIconBgView.setBackground(
                    new DrawableCreator.Builder()
                            .setCornersRadius(ScreenUtil.dp2px(14))
                            .setSolidColor(Color.parseColor(iconBgColor))
                            .build()
            );
        } catch (Exception e) {
        }
        // The two colors are parsed in separate try blocks, so an invalid icon color does not stop
        // the outer background from being updated.
        try {
            setBackground(
                    new DrawableCreator.Builder()
                            .setCornersRadius(ScreenUtil.dp2px(6))
                            .setSolidColor(Color.parseColor(bgColor))
                            .build()
            );
        } catch (Exception e) {

        }
    }
}
