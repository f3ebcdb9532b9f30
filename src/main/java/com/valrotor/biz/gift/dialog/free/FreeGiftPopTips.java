/*
 * A vertical tip bubble that inflates a layout holding a text view and an arrow image into itself,
 * then lets callers set the text, its padding, and the side and margin of the arrow.
 */
package com.valrotor.biz.gift.dialog.free;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrotor.live.R;

public class FreeGiftPopTips extends LinearLayout {

    private TextView tvTips;
    private ImageView ivArrow;

    public FreeGiftPopTips(Context context) {
        this(context, null);
    }

    public FreeGiftPopTips(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeGiftPopTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FreeGiftPopTips(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.biz_live_free_gift_pop_tips, this, true);
        tvTips = findViewById(R.id.tvTips);
        ivArrow = findViewById(R.id.ivArrow);
    }

    public void setTips(String tips) {
        setTips(tips, 0);
    }

    public void setTips(String tips, int padding) {
        String newTips = tips;
        if (tips != null) {
            // Turns each literal backslash followed by n into a real line break, so such a
            // sequence in a config string shows as two lines; null passes to setText unchanged.
            newTips = tips.replace("\\n", "\n");
        }
        tvTips.setText(newTips);
        // Zero or a negative value keeps the padding from the layout; a positive value sets all
        // four sides alike.
        if (padding > 0) {
            tvTips.setPadding(padding, padding, padding, padding);
        }
    }

    public void setArrowLeftMargin(int leftMargin) {
        // The cast requires the arrow to be a direct child of this LinearLayout; start gravity
        // pins it to the leading edge, offset by leftMargin, and any right margin set earlier is
        // kept.
        LayoutParams layoutParams = (LayoutParams) ivArrow.getLayoutParams();
        layoutParams.gravity = Gravity.START;
        layoutParams.leftMargin = leftMargin;
        ivArrow.setLayoutParams(layoutParams);
    }

    public void setArrowRightMargin(int rightMargin) {
        // Mirror of setArrowLeftMargin: end gravity pins the arrow to the trailing edge, offset by
        // rightMargin, and any left margin set earlier is kept.
        LayoutParams layoutParams = (LayoutParams) ivArrow.getLayoutParams();
        layoutParams.gravity = Gravity.END;
        layoutParams.rightMargin = rightMargin;
        ivArrow.setLayoutParams(layoutParams);
    }
}
