/*
 * Builds a settings-style row in code: an optional divider on top, then a horizontal row holding a
 * start icon, a stretching title, a small red dot, and either an end icon or a checkbox. Every
 * choice is read once from styled attributes in the constructor, so which end view exists is fixed
 * for the life of the view. The public methods only adjust the views built there, and the checkbox
 * methods depend on the checkbox having been created.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.live.app.R;

public class SimpleItemLayout extends LinearLayout {
    protected View dividingLine;
    /**
     * 内容布局
     */
    protected LinearLayout contentLayout;
    /**
     * ImageView 起始图标
     */
    protected ImageView ivStartIcon;
    protected TextView tvTitle;
    protected View redPoint;
    /**
     * ImageView 结束图标
     */
    protected ImageView ivEndIcon;

    protected CheckBox checkBox;

    public SimpleItemLayout(Context context) {
        this(context, null);
    }

    public SimpleItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.VERTICAL);
        // Attributes are read by raw index into the BizSimpleItemLayout styleable: 0 is the
        // divider color, 1 the end icon, 2 the divider height, 3 the start icon, 4 the checkbox
        // flag and 5 the title.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BizSimpleItemLayout);
        int resStartIcon = typedArray.getResourceId(3, 0);
        // When the attribute is absent, the end icon defaults to the arrow drawable.
        int resEndIcon = typedArray.getResourceId(1, R.drawable.lib_ui_ic_arrow);
        int dividingHeight = typedArray.getDimensionPixelSize(2, 0);
        int dividingColor = typedArray.getResourceId(0, 0);
        boolean showCheckBox = typedArray.getBoolean(4, false);
        // Index 0 may hold either a color resource or a literal color. A reference yields a
        // positive id that is resolved through resources; otherwise the literal is read, and with
        // nothing set the color falls back to #FAFBFD.
        if (dividingColor <= 0) {
            dividingColor = typedArray.getColor(0, Color.parseColor("#FAFBFD"));
        } else {
            dividingColor = getResources().getColor(dividingColor);
        }
        String titleContent = typedArray.getString(5);
        typedArray.recycle();

        // With no height given, the default of 0 skips the divider and leaves dividingLine null.
        // The divider is added before the content row, so the vertical layout places it on top.
        if (dividingHeight > 0) {
            dividingLine = new View(getContext());
            addView(dividingLine);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, dividingHeight);
            dividingLine.setLayoutParams(layoutParams);
        }
        if (dividingLine != null) {
            dividingLine.setBackgroundColor(dividingColor);
        }

        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(HORIZONTAL);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams contentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(contentLayoutParams);

        if (resStartIcon > 0) {
            ivStartIcon = new ImageView(getContext());
            contentLayout.addView(ivStartIcon);
            // addView has already given the icon default wrap-content params of the row's
            // LinearLayout type, so this cast holds.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivStartIcon.getLayoutParams();
            params.leftMargin = ScreenUtils.dip2px(10);
            ivStartIcon.setLayoutParams(params);
            ivStartIcon.setImageResource(resStartIcon);
        } else {
            // Without a start icon, an invisible 24dp square still takes up the space, keeping the
            // title aligned with rows that have an icon. Its params are edited in place on the
            // object the child already holds, so they apply at its first layout.
            ivStartIcon = new ImageView(getContext());
            contentLayout.addView(ivStartIcon);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivStartIcon.getLayoutParams();
            params.leftMargin = ScreenUtils.dip2px(10);
            params.width = ScreenUtils.dip2px(24);
            params.height = ScreenUtils.dip2px(24);
            ivStartIcon.setVisibility(INVISIBLE);
        }

        tvTitle = new TextView(getContext());
        contentLayout.addView(tvTitle);
        tvTitle.setTextColor(Color.parseColor("#202225"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Weight 1 makes the title fill the width left over by the other children, which pushes
        // the red dot and end view to the right edge.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
        params.leftMargin = ScreenUtils.dip2px(10);
        tvTitle.setLayoutParams(params);
        if (!TextUtils.isEmpty(titleContent)) {
            tvTitle.setText(titleContent);
        }

        redPoint = new View(getContext());
        redPoint.setBackgroundResource(com.valrotor.live.R.drawable.biz_live_red_point);
        contentLayout.addView(redPoint);
        LayoutParams redPointParams = (LayoutParams) redPoint.getLayoutParams();
        redPointParams.width = ScreenUtils.dip2px(6);
        redPointParams.height = ScreenUtils.dip2px(6);
        redPointParams.rightMargin = ScreenUtils.dip2px(5);
        redPoint.setLayoutParams(redPointParams);
        // The dot starts hidden and takes no space until setRedPointVisibility shows it.
        redPoint.setVisibility(GONE);

        if (showCheckBox) {
            checkBox = new CheckBox(getContext());
            checkBox.setButtonDrawable(com.valrotor.live.R.drawable.biz_live_host_enable_connection);
            contentLayout.addView(checkBox);
            LinearLayout.LayoutParams checkBoxParams = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
            checkBoxParams.rightMargin = ScreenUtils.dip2px(10);
            checkBox.setLayoutParams(checkBoxParams);
            // The checkbox ignores taps itself, so its state changes only through the switchMode
            // methods.
            checkBox.setClickable(false);
        } else {
            ivEndIcon = new ImageView(getContext());
            contentLayout.addView(ivEndIcon);
            LinearLayout.LayoutParams endParams = (LinearLayout.LayoutParams) ivEndIcon.getLayoutParams();
            endParams.rightMargin = ScreenUtils.dip2px(10);
            ivEndIcon.setLayoutParams(endParams);
            if (resEndIcon > 0) {
                ivEndIcon.setImageResource(resEndIcon);
            } else {
                // An end icon id of 0 leaves the view invisible, but its right margin still
                // applies.
                ivEndIcon.setVisibility(INVISIBLE);
            }
        }
        addView(contentLayout);
    }

    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        // A missing title view is rebuilt here with the same size, margin and weight as in
        // initView, but in grey #333333.
        if (tvTitle == null && contentLayout != null) {
            tvTitle = new TextView(getContext());
            contentLayout.addView(tvTitle);
            tvTitle.setTextColor(Color.parseColor("#333333"));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
            params.leftMargin = ScreenUtils.dip2px(10);
            tvTitle.setLayoutParams(params);
        }
        ViewUtils.setText(tvTitle, title);
    }

    public void setTextSize(float textSize) {
        if (tvTitle != null) {
            // The size is taken in sp, matching the default of 15sp set at construction.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public void setRedPointVisibility(int visibility) {
        if (redPoint != null) {
            redPoint.setVisibility(visibility);
        }
    }

    public ImageView getIvStartIcon() {
        return ivStartIcon;
    }

    /**
     * This method and the two below require attribute index 4 to have been true; otherwise
     * checkBox was never created and is null.
     */
    public void switchMode() {
        this.checkBox.setChecked(!checkBox.isChecked());
    }

    public void switchMode(boolean isChecked) {
        this.checkBox.setChecked(isChecked);
    }

    public boolean isModeSwitch() {
        return this.checkBox.isChecked();
    }

}
