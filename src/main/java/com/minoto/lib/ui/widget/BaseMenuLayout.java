/*
 * Inflates its row layout through a generated binding and exposes the right-hand text view for
 * setting or styling.
 */
package com.minoto.lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.ui.databinding.BizLiveBaseMenuLayoutBinding;

/** Settings-style menu row: start icon, title, right-hand text and end arrow. */
public class BaseMenuLayout extends LinearLayout {

    private final BizLiveBaseMenuLayoutBinding binding;

    public BaseMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this as the parent, so the row's views become children of this layout.
        binding = BizLiveBaseMenuLayoutBinding.inflate(android.view.LayoutInflater.from(context), this);
    }

    public void setRightText(String text) {
        binding.tvRight.setText(text);
    }

    public TextView getRightTextView() {
        return binding.tvRight;
    }
}
