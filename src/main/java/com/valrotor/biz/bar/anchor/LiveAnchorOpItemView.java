/*
 * A vertical button that shows an icon and a label. Both can be given in XML through the
 * LiveAnchorOpItemView styleable, and setIcon swaps the icon at runtime.
 */
package com.valrotor.biz.bar.anchor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.app.R;

public class LiveAnchorOpItemView extends LinearLayout {
    private ImageView iconView;
    private TextView txtView;

    public LiveAnchorOpItemView(Context context) {
        super(context);
        init(context, null);
    }

    public LiveAnchorOpItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LiveAnchorOpItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public LiveAnchorOpItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_live_anchor_op_item, this);

        setOrientation(LinearLayout.VERTICAL);

        iconView = findViewById(R.id.view_live_anchor_op_item_icon);
        txtView = findViewById(R.id.view_live_anchor_op_item_txt);

        TypedArray typedArray = null;
        // Views created in code pass null attrs and keep the icon and text from the inflated
        // layout.
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveAnchorOpItemView);
        }

        if (typedArray != null) {
            // index 0: icon, index 1: text
            Drawable icon = typedArray.getDrawable(0);
            // Attributes are read by raw index, so the styleable must keep icon first and text
            // second. A missing attribute yields null, which clears the image or the text.
            iconView.setImageDrawable(icon);

            String txt = typedArray.getString(1);
            txtView.setText(txt);

            // Recycling hands the TypedArray back to the system, so it has to come after the last
            // read.
            typedArray.recycle();
        }
    }

    /**
     * Takes a drawable resource id; AnchorOpPanelView.setFlashOn uses it to switch between the
     * flash icons.
     */
    public void setIcon(int res) {
        iconView.setImageResource(res);
    }
}
