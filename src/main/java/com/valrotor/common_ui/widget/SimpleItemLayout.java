/*
 * Builds a settings-style row entirely in code from XML attributes. The row has an optional top
 * divider, then a horizontal content row holding an optional start icon, an optional title that
 * takes the leftover width, and an end icon that defaults to lib_ui_ic_arrow. All children are
 * created once during construction. The protected fields stay null for parts that were not
 * created, so subclasses must check them before use.
 */
package com.valrotor.common_ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.lib_common_ui.R;
import com.sina.weibo.sdk.utils.UIUtils;

/**
 * 左侧有一个Icon，中间有一个TextView，右侧有箭头，上方可有一条分割线的布局。
 */
public class SimpleItemLayout extends LinearLayout {

    /**
     * Created only when the myDivider attribute gives a height above zero; null otherwise.
     */
    protected View dividingLine;

    /**
     * Null when the title attribute is missing or empty.
     */
    protected TextView tvTitle;

    /**
     * Horizontal row placed below the divider; it holds start icon, title and end icon in that
     * order.
     */
    protected LinearLayout contentLayout;

    /**
     * Null when startIcon is not set.
     */
    protected ImageView ivStartIcon;
    /**
     * When endIcon is absent from XML, the default arrow resource is used, so this is usually
     * created.
     */
    protected ImageView ivEndIcon;

    public SimpleItemLayout(Context context) {
        this(context, null);
    }

    public SimpleItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs exactly once per instance.
     */
    public SimpleItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);
        // Vertical orientation stacks the divider above the content row.
        setOrientation(VERTICAL);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SimpleItemLayout);
        int startIconRes = a.getResourceId(R.styleable.SimpleItemLayout_startIcon, 0);
        int endIconRes = a.getResourceId(R.styleable.SimpleItemLayout_endIcon, R.drawable.lib_ui_ic_arrow);
        //分割线
        int lineHeight = a.getDimensionPixelSize(R.styleable.SimpleItemLayout_myDivider, 0);
        // dividerColor may be a color resource or a literal color. A resource id above zero is
        // resolved through resources; otherwise the literal value is read, falling back to
        // #FAFBFD.
        int resColorId =  a.getResourceId(R.styleable.SimpleItemLayout_dividerColor, 0);
        int dividingLineColor;
        if (resColorId > 0) {
            dividingLineColor = getResources().getColor(resColorId);
        } else {
            dividingLineColor =  a.getColor(R.styleable.SimpleItemLayout_dividerColor, Color.parseColor("#FAFBFD"));
        }
        String title = a.getString(R.styleable.SimpleItemLayout_title);
        // Recycled before any view is built; every attribute value needed later has already been
        // copied into locals.
        a.recycle();

        //Divider
        if (lineHeight > 0) {
            dividingLine = new View(getContext());
            addView(dividingLine);
            LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
            dividingLine.setLayoutParams(lineParams);
        }
        // Null exactly when no divider was created, so the color is applied only to a real line.
        if (dividingLine != null) {
            dividingLine.setBackgroundColor(dividingLineColor);
        }

        //内容布局
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(HORIZONTAL);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        // -1 is MATCH_PARENT for both width and height.
        LayoutParams contentParams = new LayoutParams(-1, -1);
        contentLayout.setLayoutParams(contentParams);

        //Icon_start
        if (startIconRes > 0) {
            ivStartIcon = new ImageView(getContext());
            ivStartIcon.setImageResource(startIconRes);
            contentLayout.addView(ivStartIcon);
            // addView without params gives the child default LinearLayout.LayoutParams, and
            // LayoutParams here resolves to that class through inheritance, so this cast holds.
            LayoutParams startIconParams = (LayoutParams) ivStartIcon.getLayoutParams();
            // 10 dp start margin, converted to pixels for this device.
            startIconParams.leftMargin = UIUtils.dip2px(10, getContext());
            ivStartIcon.setLayoutParams(startIconParams);
        }

        //Title
        if (!TextUtils.isEmpty(title)) {
            tvTitle = new TextView(getContext());
            contentLayout.addView(tvTitle);
            tvTitle.setText(title);
            // Title color and the 15 sp size are fixed in code; no attribute changes them.
            tvTitle.setTextColor(Color.parseColor("#333333"));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            // With weight 1 as the only weighted child, the title's width shrinks to what the
            // icons leave, pushing the end icon to the right edge.
            LayoutParams titleLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
            titleLayoutParams.leftMargin = UIUtils.dip2px(10, getContext());
            tvTitle.setLayoutParams(titleLayoutParams);
        }

        //Icon_end
        if (endIconRes > 0) {
            ivEndIcon = new ImageView(getContext());
            ivEndIcon.setImageResource(endIconRes);
            contentLayout.addView(ivEndIcon);
            LayoutParams endIconParams = (LayoutParams) ivEndIcon.getLayoutParams();
            // 10 dp right margin keeps the end icon off the row edge.
            endIconParams.rightMargin = UIUtils.dip2px(10, getContext());
            ivEndIcon.setLayoutParams(endIconParams);
        }
        // Added last so the content row sits after the divider in this vertical layout.
        addView(contentLayout);
    }

}
