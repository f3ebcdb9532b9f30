/*
 * Full-screen dimmed overlay that shows a rules image loaded from a URL, with a close button that
 * hides it.
 */
package com.valrotor.biz.treasurebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

public class TreasureBoxRuleView extends FrameLayout implements View.OnClickListener {

    private NetworkImageView mRuleImageView;

    private NetworkImageView mCloseImageView;

    public TreasureBoxRuleView(Context context) {
        this(context, null);
    }

    public TreasureBoxRuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TreasureBoxRuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.biz_live_layout_treasure_box_rule_view, this);
        // The self click listener makes the backdrop clickable, so taps are consumed instead of
        // reaching views underneath; only ivClose acts.
        setOnClickListener(this);
        // ARGB black at alpha 0xB3 (179 of 255), about 70% opacity.
        setBackgroundColor(0xB3000000);
        mRuleImageView = findViewById(R.id.ivRule);
        mCloseImageView = findViewById(R.id.ivClose);
        mCloseImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            setVisibility(View.GONE);
        }
    }

    public void setRuleImage(String ruleUrl){
        // The image views exist once the constructor has inflated the layout, so this may be
        // called at any time afterwards.
        mRuleImageView.setImage(ruleUrl);
    }
}
