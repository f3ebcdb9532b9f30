/*
 * Shows a three-step progress indicator. The view inflates a fixed layout of step badges,
 * connecting lines and titles, and marks progress only by toggling each view's selected state; how
 * a selected view looks is left to the layout's resources. setAlipayCertifyStep first clears all
 * eight views and then selects every view up to the given step.
 */
package com.minoto.biz.persional.alipay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.persional.R;

public class AlipayCertifyStepView extends LinearLayout {
    View root;

    private TextView tvStep1;
    private TextView tvStep2;
    private TextView tvStep3;

    private TextView tvLine1;
    private TextView tvLine2;

    private TextView tvTitle1;
    private TextView tvTitle2;
    private TextView tvTitle3;

    public AlipayCertifyStepView(Context context) {
        this(context, null);
    }

    public AlipayCertifyStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlipayCertifyStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with a null parent means the layout root's own layout_* attributes are not
        // applied. The root is then added as the single child of this LinearLayout and centred by
        // the gravity set below.
        root = LayoutInflater.from(context).inflate(R.layout.biz_live_layout_alipay_certify_step, null);
        addView(root);
        setGravity(Gravity.CENTER);
        // This must run after inflation. Every later setter dereferences these fields and would
        // throw if an id were absent from the layout.
        initView(root);
    }

    private void initView(View root) {
        tvStep1 = (TextView) root.findViewById(R.id.tvStep1);
        tvLine1 = (TextView) root.findViewById(R.id.tvLine1);
        tvStep2 = (TextView) root.findViewById(R.id.tvStep2);
        tvLine2 = (TextView) root.findViewById(R.id.tvLine2);
        tvStep3 = (TextView) root.findViewById(R.id.tvStep3);

        tvTitle1 = (TextView) root.findViewById(R.id.tvTitle1);
        tvTitle2 = (TextView) root.findViewById(R.id.tvTitle2);
        tvTitle3 = (TextView) root.findViewById(R.id.tvTitle3);
    }

    public void setAlipayCertifyStep(int step){
        // Clearing first makes each call absolute rather than cumulative, so going from step 2
        // back to 0 unselects the later views.
        reset();
        // Cases fall through so that every earlier step is selected as well
        switch (step) {
            case 2:
                tvStep3.setSelected(true);
                tvLine2.setSelected(true);
                tvTitle3.setSelected(true);
            case 1:
                tvStep2.setSelected(true);
                tvLine1.setSelected(true);
                tvTitle2.setSelected(true);
            case 0:
                tvStep1.setSelected(true);
                tvTitle1.setSelected(true);
                break;
        }
    }

    /**
     * Covers the same eight views that case 2 selects.
     */
    private void reset() {
        tvStep1.setSelected(false);
        tvLine1.setSelected(false);
        tvStep2.setSelected(false);
        tvLine2.setSelected(false);
        tvStep3.setSelected(false);
        tvTitle1.setSelected(false);
        tvTitle2.setSelected(false);
        tvTitle3.setSelected(false);
    }
}
