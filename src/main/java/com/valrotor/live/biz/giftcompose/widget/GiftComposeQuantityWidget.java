/*
 * A quantity stepper whose number text holds the current count. The minus, plus and max controls
 * and the input popup only write that text, and a TextWatcher parses each change to enable or
 * disable the step buttons and report the number to the listener. setMaxNum sets the upper bound,
 * capped at 999, and resets the count.
 */
package com.valrotor.live.biz.giftcompose.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.noober.background.drawable.DrawableCreator;
import com.minoto.biz.base.utils.QLoveToast;
import com.uq.uilib.popup.UPopup;
import com.valrotor.live.biz.giftcompose.R;
import com.valrotor.live.biz.giftcompose.databinding.LayoutGiftComposeQuantityWidgetBinding;
import com.valrotor.live.biz.giftcompose.ui.GiftComposeQuantityPopup;

public class GiftComposeQuantityWidget extends LinearLayout implements View.OnClickListener {

    LayoutGiftComposeQuantityWidgetBinding mBinding;
    /**
     * The upper bound is at most 999 once setMaxNum runs; while it is 0, any parsed count disables
     * the plus button.
     */
    private int mMax;
    private ComposeGiftNumberChangeListener mListener;

    public GiftComposeQuantityWidget(Context context) {
        this(context, null);
    }

    public GiftComposeQuantityWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftComposeQuantityWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {


        Drawable drawable = new DrawableCreator.Builder()
                .setGradientColor(0xFF400273, 0xFF2C0057)
                .setCornersRadius(ScreenUtil.dp2px(8))
                .build();

        setBackground(drawable);
        setGravity(Gravity.CENTER);
        mBinding = LayoutGiftComposeQuantityWidgetBinding.inflate(LayoutInflater.from(context), this);

        // TYPE_NULL stops the soft keyboard from editing the number directly; a tap opens
        // GiftComposeQuantityPopup through onClick instead.
        mBinding.tvNum.setInputType(InputType.TYPE_NULL);
        mBinding.ivPlus.setOnClickListener(this);
        mBinding.ivSurplus.setOnClickListener(this);
        mBinding.tvMax.setOnClickListener(this);
        mBinding.tvNum.setOnClickListener(this);


        mBinding.tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Text that does not parse as an int is skipped silently, and the button
                    // states and the listener are left untouched.
                    int value = Integer.parseInt(s.toString());
                    // Minus is enabled only above 1 and plus only below mMax, so with mMax 5 a
                    // count of 5 disables plus.
                    mBinding.ivSurplus.setEnabled(value > 1);
                    mBinding.ivPlus.setEnabled(value < mMax);
                    if (mListener != null) {
                        mListener.onNumberChange(value);
                    }
                    // The limit toast appears each time the count becomes 999, including through
                    // the max button when mMax is 999.
                    if (value == 999) {
                        QLoveToast.showCenterToast("一次最多可以兑换999个哦");
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 设置可合成的最大数量
     *
     * @param max 最大数量
     */
    public void setMaxNum(int max) {
        mMax = Math.min(999, max);
        // A positive bound starts the count at 1 and any other bound at 0; the new text goes
        // through the watcher, so the buttons and the listener update at once.
        if (mMax > 0) {
            mBinding.tvNum.setText("1");
        } else {
            mBinding.tvNum.setText("0");
        }
    }


    /**
     * Returns 0 when the text is empty or is not an int.
     */
    private int getCurrentQuantity() {
        int value = 0;
        try {
            value = Integer.parseInt(mBinding.tvNum.getText().toString().trim());
        } catch (Exception ignored) {
        }
        return value;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivSurplus) {
            int value = getCurrentQuantity();
            if (value == 1) {
                QLoveToast.showCenterToast("数量最低为1");
                return;
            }
            mBinding.tvNum.setText(String.valueOf(value - 1));
        } else if (v.getId() == R.id.ivPlus) {
            int value = getCurrentQuantity();
            // The check is equality with mMax, so the count stops exactly at the bound.
            if (value == mMax) {
                QLoveToast.showCenterToast("数量已达到最大可合成数量");
                return;
            }
            mBinding.tvNum.setText(String.valueOf(value + 1));
        } else if (v.getId() == R.id.tvMax) {
            mBinding.tvNum.setText(String.valueOf(mMax));
        } else if (v.getId() == R.id.tvNum) {
            // The popup does not open when the bound is 0 or less; when it does open, its callback
            // writes the chosen value back into the text.
            if (mMax <= 0) {
                QLoveToast.showCenterToast("可合成礼物数量为0");
                return;
            }
            GiftComposeQuantityPopup popup = new GiftComposeQuantityPopup(getContext());
            popup.setMax(mMax);
            popup.setQuantityListener(value -> mBinding.tvNum.setText(String.valueOf(value)));
            new UPopup.Builder(getContext())
                    .autoOpenSoftInput(true)
                    .dismissOnBackPressed(true)
                    .asCustom(popup)
                    .showPopup();
        }
    }

    public void setComposeGiftNumberChangeListener(ComposeGiftNumberChangeListener listener) {
        this.mListener = listener;
    }

    public interface ComposeGiftNumberChangeListener {
        void onNumberChange(int number);
    }
}
