/*
 * An image view for the expression guide whose three constructors chain into the last one, so
 * every way of creating it sets the guide drawable as its background.
 */
package com.valrotor.biz.chat.chat_expression;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.valrotor.live.R;

public class ExpressionGuideView extends AppCompatImageView {
    public ExpressionGuideView(Context context) {
        this(context, null);
    }

    public ExpressionGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressionGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.biz_live_expression_guide_out);
    }
}
