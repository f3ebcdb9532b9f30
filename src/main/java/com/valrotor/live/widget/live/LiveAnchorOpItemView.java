/*
 * Shows one vertically stacked icon and label from an inflated layout. When the view is built from
 * XML, init reads the icon and text from the LiveAnchorOpItemView styleable attributes. setIcon
 * replaces the image at runtime; the text has no setter here.
 */
package com.valrotor.live.widget.live;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public class LiveAnchorOpItemView extends LinearLayout {
    private ImageView iconView;
    private TextView txtView;

    public LiveAnchorOpItemView(Context context) {
        super(context);
        init(context, null);
    }

    public LiveAnchorOpItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LiveAnchorOpItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveAnchorOpItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_live_anchor_op_item, this);
        setOrientation(VERTICAL);
        iconView = findViewById(R.id.view_live_anchor_op_item_icon);
        txtView = findViewById(R.id.view_live_anchor_op_item_txt);
        TypedArray typedArray = null;
        // Only XML inflation supplies attrs, so an item created in code starts with no icon and no
        // text.
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveAnchorOpItemView);
        }
        if (typedArray != null) {
            // 索引0为图标，索引1为文字
            Drawable icon = typedArray.getDrawable(0);
            iconView.setImageDrawable(icon);
            String txt = typedArray.getString(1);
            txtView.setText(txt);
            // The array goes back to the pool only after both reads, and it must not be used after
            // this call.
            typedArray.recycle();
        }
    }

    public void setIcon(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }
}
