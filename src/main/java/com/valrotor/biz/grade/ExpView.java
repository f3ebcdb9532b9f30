/*
 * A ProgressBar that maps experience values onto its scale in two ways. update rescales long
 * values to a 0–10000 range and caches the last pair to skip repeated work.
 * updateProgressForBlackGold leaves the max alone and fills by percentage, clamping to full.
 * initProgressBarDrawable picks the track style per ExpProgressType, and reset restores max 100,
 * zero progress and an empty cache.
 */
package com.valrotor.biz.grade;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.valrotor.live.R;

public class ExpView extends ProgressBar {

    public ExpView(Context context) {
        super(context, null);
        init(context);
    }

    public ExpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * These are the last values seen by update. Both are zero after reset, so a first call with
     * currency 0 leaves progress untouched.
     */
    long currencyAmount;
    long nextAmount;

    private void init(Context context) {
        setMax(100);

        //add for android 8.0+
        if (Build.VERSION.SDK_INT >= 26) {
            setMin(0);
        }

        setProgress(0);
    }

    public void reset() {
        setMax(100);

        setProgress(0);

        currencyAmount = 0;
        nextAmount = 0;
    }

    public void initProgressBarDrawable(@ExpProgressType int expProgressType) {
        if (expProgressType == ExpProgressType.BLACK_GOLD) {
            //设置 黑金会员progressBar颜色
            setProgressDrawable(getResources().getDrawable(R.drawable.biz_live_exp_progress_selector_for_black_gold));
        } else if (expProgressType == ExpProgressType.FANS_GROUP) {
            //设置 铁粉团progressBar颜色
            setProgressDrawable(getResources().getDrawable(R.drawable.biz_live_exp_progress_selector_for_fans_group));
        } else {
            //设置 原始progressBar颜色
            setProgressDrawable(getResources().getDrawable(R.drawable.biz_live_exp_progress_selector));
        }
    }

    public void update(long currency, long next) {
        if (nextAmount != next) {
            // The max switches to 10000 when next changes, giving two decimals of percent
            // precision on the bar.
            setMax(10000);
            nextAmount = next;
        }

        if (currencyAmount != currency) {
            // Progress is scaled to the 10000 max, e.g. currency 350 of next 1000 gives 3500,
            // which is 35%.
            setProgress((int) ((currency * 10000.0f) / next));
            currencyAmount = currency;
        }
    }

    public void updateProgressForBlackGold(double currency, double next) {
        // When next is at or below currency, the bar fills to the current max rather than
        // overshooting it.
        if (next <= currency) {
            setProgress(getMax());
        } else {
            // The percentage is computed against 100, e.g. 42.5 of 100 gives 42, with the fraction
            // cut off by the int cast.
            setProgress((int) (currency * 100.0 / next));
        }
    }
}
