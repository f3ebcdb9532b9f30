/*
 * Shows black-gold membership experience as a level badge, a progress bar and a "current/next"
 * text. init inflates the layout and styles the embedded ExpView with the BLACK_GOLD drawable.
 * update formats both numbers, swaps the badge only when a URL is given, and passes the bar to
 * updateProgressForBlackGold. reset returns the bar, text and badge to the non-member state.
 */
package com.valrotor.biz.grade;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.live.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 黑金会员的经验进度展示
 */
public class BlackGoldExpView extends LinearLayout {

    private NetworkImageView mIvLevel;
    private ExpView mExpView;
    private TextView mTvInfo;

    public BlackGoldExpView(Context context) {
        super(context);
        init(context);
    }

    public BlackGoldExpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BlackGoldExpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_black_gold_exp_view, this);
        mIvLevel = findViewById(R.id.biz_live_iv_level);
        mExpView = findViewById(R.id.biz_live_black_gold_progess);
        mTvInfo = findViewById(R.id.biz_live_tv_tips);

        mExpView.initProgressBarDrawable(ExpProgressType.BLACK_GOLD);
    }

    public void reset() {
        mExpView.reset();
        // Matches the "current/next" shape that update writes, so the layout keeps its width
        // between states.
        mTvInfo.setText("0" + "/" + "0");
        mIvLevel.setImageResource(R.drawable.biz_live_black_gold_non_member);
    }

    public void update(String levelImageUrl, double currency, double next) {
        // With DOWN rounding and the pattern ###.#, values are cut to one decimal and trailing
        // zeros drop, e.g. 12.39 shows as 12.3 and 5.0 as 5, so the text never rounds up past the
        // real value.
        DecimalFormat decimalFormat = new DecimalFormat("###.#");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        ViewUtils.setText(mTvInfo, decimalFormat.format(currency) + "/" + decimalFormat.format(next));
        // An empty or null URL keeps whatever badge is already shown instead of clearing it.
        if (!TextUtils.isEmpty(levelImageUrl)) {
            mIvLevel.setImage(levelImageUrl);
        }
        // This path computes a percentage against the bar's max of 100 set in init or reset, and
        // fills the bar completely once currency reaches next.
        mExpView.updateProgressForBlackGold(currency, next);
    }
}
