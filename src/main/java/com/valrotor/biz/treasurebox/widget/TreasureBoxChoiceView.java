/*
 * An option tile for the lucky box that shows a box count and a total price, with a currency icon
 * drawn to the right of the price. setBoxNumber only stores and shows the count. setCurrencyType
 * and setBoxPrice both recompute the price from the stored count and the per-box prices. Set the
 * count before the price or currency, because changing the count alone leaves the shown total
 * unchanged.
 */
package com.valrotor.biz.treasurebox.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.noober.background.view.BLFrameLayout;
import com.valrotor.live.R;

import java.util.Locale;

/**
 * Description : 礼盒选项View
 */
public class TreasureBoxChoiceView extends FrameLayout {

    /** 礼盒个数小文本 */
    private TextView mNumberTextView;

    /** 礼盒价格小文本 */
    private TextView mPriceTextView;

    /** 礼盒个数 */
    private int mBoxNumber;

    /** 货币类型：1 钻石，2 礼券，3 金币 */
    private int mCurrencyType = 1;

    /** 每个幸运礼盒所需的金币 */
    private int mGoldPricePerBox;

    /** 每个幸运礼盒所需的钻石 */
    private int mDiamondPricePerBox;

    /** 礼盒类型 */
    private int mBoxType = 1;

    //礼物价格选区布局
    private BLFrameLayout mBlAmount;

    public TreasureBoxChoiceView(Context context) {
        this(context, null);
    }

    public TreasureBoxChoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TreasureBoxChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_layout_treasure_box_choice_view, this);

        setBackgroundResource(R.drawable.biz_live_selector_treasure_box);

        mNumberTextView = findViewById(R.id.tvBoxNumber);
        mPriceTextView = findViewById(R.id.tvPrice);
        mBlAmount = findViewById(R.id.bl_amount);
    }


    public void setBoxSelected(boolean isSelected) {
    }

    /**
     * Zero, negative and unchanged counts are ignored. The price text is not refreshed here, so
     * the total still uses the old count until refreshPrice runs again.
     */
    public void setBoxNumber(int number) {
        if (number <= 0) {
            return;
        }

        if (number == mBoxNumber) {
            return;
        }

        mBoxNumber = number;

        mNumberTextView.setText(String.format(Locale.getDefault(), "%d个", number));
    }

    public void setBoxType(int type) {
    }

    public void setCurrencyType(int currencyType) {
        // An unchanged type returns early, so the initial value 1 triggers no refresh by itself;
        // the first price shows once setBoxPrice is called.
        if (currencyType == mCurrencyType) {
            return;
        }

        mCurrencyType = currencyType;

        refreshPrice();
    }

    public void setBoxPrice(int goldPrice, int diamondPrice) {
        mGoldPricePerBox = goldPrice;
        mDiamondPricePerBox = diamondPrice;
        refreshPrice();
    }

    /**
     * The price is built from the current count. Type 2 shows the count alone with the ticket
     * icon. Type 3 shows count times gold price, for example 5 boxes at 20 gives "100". Type 1
     * shows count times diamond price. Any other type shows empty text and no icon.
     */
    private void refreshPrice() {
        String newPrice = "";
        Drawable drawable = null;

        if (mCurrencyType == 2) {

            newPrice = String.valueOf(mBoxNumber);
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.biz_live_ic_ticket_luxury);

        } else if (mCurrencyType == 3) {

            int totalGold = mBoxNumber * mGoldPricePerBox;
            newPrice = String.valueOf(totalGold);
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.biz_live_ic_jb_10);

        } else if (mCurrencyType == 1) {

            int totalDiamond = mBoxNumber * mDiamondPricePerBox;
            newPrice = String.valueOf(totalDiamond);
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.biz_live_ic_ub_10);
        }

        mPriceTextView.setText(newPrice);

        if (drawable != null) {
            // setCompoundDrawables draws a drawable only if it has bounds, so it is sized to its
            // intrinsic minimum first; a null drawable removes the right icon.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        mPriceTextView.setCompoundDrawables(null, null, drawable, null);

    }

    /**
     * Replaces only the background of the amount area, not the tile's selector background.
     */
    public void setGiftAmountBackground(int backgroundResId){
        mBlAmount.setBackgroundResource(backgroundResId);
    }
}
