/*
 * Menu row built as a vertical `LinearLayout`: an optional divider first, then an inflated row
 * with start icon, title, red dot, end text and end icon. Icons, divider height and color, and
 * title come from `biz_live_menu_item_layout` attributes, read by index. Callers can later toggle
 * the red dot and set the end text or title.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.live.app.R;

/**
 * 卡片菜单条目
 */
public class MenuItemLayout extends LinearLayout {

    protected ImageView ivStartIcon;//开始图标
    protected ImageView ivEndIcon;//结束图标
    protected TextView tvTitle;//标题
    protected TextView tvEndText;
    protected View redPoint;
    protected View dividingLine;//分割线
    protected View contentLayout;

    public MenuItemLayout(Context context) {
        this(context, null);
    }

    public MenuItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);

        // Gravity and orientation are already set, but no child views are created on this path.
        if (getContext() == null) {
            return;
        }
        //读取属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.biz_live_menu_item_layout);
        // Styleable indexes: 0 divider color, 1 end icon (default arrow), 2 divider height, 3
        // start icon, 4 title.
        int startIcon = typedArray.getResourceId(3, 0);
        int endIcon = typedArray.getResourceId(1, R.drawable.lib_ui_ic_arrow);
        int dividingHeight = typedArray.getDimensionPixelSize(2, 0);
        // A literal color has no resource id, so 0 falls through to `getColor`, which defaults to
        // #FAFBFD; a reference is resolved through resources.
        int dividingLineColor = typedArray.getResourceId(0, 0);
        int color;
        if (dividingLineColor <= 0) {
            color = typedArray.getColor(0, Color.parseColor("#FAFBFD"));
        } else {
            color = getResources().getColor(dividingLineColor);
        }
        String titleStr = typedArray.getString(4);
        typedArray.recycle();

        // Inflating with no parent drops the root's XML layout params; `addView` below applies
        // this layout's defaults instead.
        contentLayout = LayoutInflater.from(getContext()).inflate(com.valrotor.stream.R.layout.biz_live_simple_item_layout, null);
        ivStartIcon = (ImageView) contentLayout.findViewById(com.valrotor.stream.R.id.biz_liveIcon);
        ivEndIcon = (ImageView) contentLayout.findViewById(com.valrotor.stream.R.id.biz_liveArrow);
        tvTitle = (TextView) contentLayout.findViewById(com.valrotor.stream.R.id.biz_liveTvTitle);
        redPoint = contentLayout.findViewById(com.valrotor.stream.R.id.biz_liveRedPoint);
        tvEndText = contentLayout.findViewById(com.valrotor.stream.R.id.biz_liveTvEndText);


        //添加分割线
        if (dividingHeight > 0) {
            dividingLine = new View(getContext());
            addView(dividingLine);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, dividingHeight);
            dividingLine.setLayoutParams(params);
        }

        if (dividingLine != null) {
            dividingLine.setBackgroundColor(color);
        }

        //设置图标
        if (startIcon > 0) {
            ViewUtils.setImageSrc(ivStartIcon, startIcon);
        } else {
            ViewUtils.setGone(ivStartIcon);
        }
        ViewUtils.setImageSrc(ivEndIcon, endIcon);
        ViewUtils.setText(tvTitle, titleStr);

        addView(contentLayout);
    }

    /**
     * 设置红点
     */
    public void setRedPointVisibility(boolean showRedPoint) {
        // Shows the dot when true and sets it gone when false.
        ViewUtils.setGone(redPoint, !showRedPoint);
    }


    /**
     * 设置结束文本
     */
    public void setEndText(final String endText) {
        // Makes the end text visible on every call, even when the text is empty.
        ViewUtils.setVisible(tvEndText);
        ViewUtils.setText(tvEndText, endText);
    }

    /**
     * 设置标题
     */
    public void setTitle(final String title) {
        ViewUtils.setText(tvTitle, title);
    }

}
