/*
 * Compound view that inflates an icon-and-label layout into this RelativeLayout and, when built
 * from XML, fills the icon and label from the LiveTagNumView styleable attributes. Every
 * constructor ends in init, which binds the two child views that setText later writes to.
 */
package com.valrotor.live.widget.live;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public class LiveTagNumView extends RelativeLayout {

    private ImageView iconView;
    private TextView textView;

    public LiveTagNumView(Context context) {
        super(context);
        init(context, null);
    }

    public LiveTagNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LiveTagNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveTagNumView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    /**
     * Inflating with this as the root attaches the layout's children directly to this view, which
     * is what lets the findViewById lookups below find them.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_live_tag_num, this);
        iconView = findViewById(R.id.view_live_tag_num_icon);
        textView = findViewById(R.id.view_live_tag_num_txt);

        TypedArray typedArray = null;
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveTagNumView);
        }

        if (typedArray != null) {
            // index 0: icon drawable, index 1: text
            Drawable icon = typedArray.getDrawable(0);
            iconView.setImageDrawable(icon);

            String name = typedArray.getString(1);
            textView.setText(name);

            // Recycling hands the array back for reuse, so it must come after both reads.
            typedArray.recycle();
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

}
