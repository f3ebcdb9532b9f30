/*
 * Compound view of an icon and a text inflated from biz_live_view_live_tag_num; both can be preset
 * from XML attributes and the text changed later through setText.
 */
package com.valrotor.biz.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public class LiveTagNumView extends RelativeLayout {

    private TextView textView;
    private ImageView iconView;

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

    public LiveTagNumView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * All four constructors end here; without attrs only the layout is inflated and the icon and
     * text keep what the layout defines.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_view_live_tag_num, this);
        iconView = findViewById(R.id.view_live_tag_num_icon);
        textView = findViewById(R.id.view_live_tag_num_txt);
        TypedArray a = null;
        if (attrs != null) {
            a = context.obtainStyledAttributes(attrs, R.styleable.BizLiveLiveTagNumView);
        }
        if (a != null) {
            // An attribute missing from the XML yields null here, which clears the icon, and the
            // same holds for the text below.
            Drawable drawable = a.getDrawable(R.styleable.BizLiveLiveTagNumView_biz_live_liveIcon);
            iconView.setImageDrawable(drawable);
            String text = a.getString(R.styleable.BizLiveLiveTagNumView_biz_live_liveText);
            textView.setText(text);
            a.recycle();
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
