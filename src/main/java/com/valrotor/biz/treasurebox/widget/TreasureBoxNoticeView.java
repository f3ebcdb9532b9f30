/*
 * Cycles a rounded, translucent banner through lottery win records, one per timer tick, using a
 * TextSwitcher. setTipList stores the list and starts one repeating RxTimer only while none is
 * running; later calls just swap the list that the timer reads. Each tick builds a styled line: a
 * bold gold nickname, then white text with the box count and the reward. The listener is told the
 * index and the list size each time. The timer is cancelled and cleared on detach, so a later
 * setTipList starts a new one.
 */
package com.valrotor.biz.treasurebox.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.blankj.utilcode.util.ObjectUtils;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLLinearLayout;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.start.bean.StartConfigV2;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.lib.base.async.RxTimer;
import com.valrotor.biz.newlottery.bean.LotteryFlowRecordItem;
import com.valrotor.live.R;

import java.util.List;
import java.util.Locale;

/**
 * Description : 礼盒中奖通知View
 */
public class TreasureBoxNoticeView extends BLLinearLayout {

    /**
     * Called once per built line with the index of the record shown and the current list size.
     */
    public interface OnChangeListener {
        void onChange(int curIndex, int size);
    }

    private static final String DEFAULT_TEXT_COLOR = "#FFFEDC68";
    private static final int DEFAULT_TEXT_SIZE = 12;

    private TextSwitcher mNoticeTextSwitcher;
    private RxTimer mRxTimer;
    private List<LotteryFlowRecordItem> tipList;

    private OnChangeListener listener;

    /**
     * Counter that only grows between list updates; the shown index is this value modulo the list
     * size.
     */
    private int curTipIndex = 0;

    public TreasureBoxNoticeView(Context context) {
        this(context, null);
    }

    public TreasureBoxNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TreasureBoxNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_layout_treasure_box_notice_view, this);

        setGravity(Gravity.CENTER_VERTICAL);

        Drawable bgDrawable = new DrawableCreator.Builder()
                .setCornersRadius(ScreenUtil.dp2px(10.0F))
                .setSolidColor(0x75B63811)
                .build();
        setBackground(bgDrawable);

        mNoticeTextSwitcher = findViewById(R.id.textSwitcher);
        // Supplies the TextViews that the switcher alternates between. Each is single-line with a
        // marquee limited to one repeat, and is marked selected because a marquee scrolls only
        // while its view is selected.
        mNoticeTextSwitcher.setFactory((ViewSwitcher.ViewFactory) () -> {
            TextView textView = new TextView(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START);
            textView.setLayoutParams(lp);
            textView.setLines(1);
            textView.setMarqueeRepeatLimit(1);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setTextColor(Color.parseColor(DEFAULT_TEXT_COLOR));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TEXT_SIZE);
            textView.setFocusable(true);
            textView.setSelected(true);
            return textView;
        });
    }

    public void setTipList(List<LotteryFlowRecordItem> list) {
        // A null or empty list is ignored, so the previous list and timer keep running unchanged.
        if (ObjectUtils.isEmpty(list)) {
            return;
        }

        // When a list was already set and the counter passed 20, it is pulled back by 20 to keep
        // it from growing without bound; for example, 27 becomes 7.
        if (!ObjectUtils.isEmpty(this.tipList) && this.curTipIndex > 20) {
            this.curTipIndex = this.curTipIndex - 20;
        }

        this.tipList = list;

        // A running timer picks up the new list on its next tick. Only the call that starts a
        // timer shows an item at once and reads the interval.
        if (mRxTimer != null) {
            return;
        }

        mNoticeTextSwitcher.setText(getSpannableStringBuilderForLotteryAwardLog());

        // The interval defaults to 1000. It also falls back to 1000 when there is no box config or
        // when the configured value is below 100.
        int interval = 1000;
        StartConfigV2 config = ApplicationUtils.getStartManager().getAppStartConfigV2();
        if (config != null && config.boxConfig != null) {
            interval = config.boxConfig.getRecordDisplayInterval();
            if (interval < 100) {
                interval = 1000;
            }
        }

        mRxTimer = RxTimer.interval(interval, aLong -> mNoticeTextSwitcher.setText(getSpannableStringBuilderForLotteryAwardLog()));
    }

    private void cancelTimer() {
        if (mRxTimer != null) {
            mRxTimer.cancel();
            // Clearing the field lets setTipList create a fresh timer after a reattach.
            mRxTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer();
    }

    private SpannableStringBuilder getSpannableStringBuilderForLotteryAwardLog() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        if (ObjectUtils.isEmpty(tipList)) {
            return ssb;
        }

        // Post-increment picks the index and advances in one step. For example, with the counter
        // at 7 and 5 records, index 2 is shown and the counter becomes 8.
        int index = curTipIndex++ % tipList.size();
        if (listener != null) {
            listener.onChange(index, tipList.size());
        }
        LotteryFlowRecordItem flowRecordItem = tipList.get(index);

        // A null record yields empty text, but the counter has already advanced and the listener
        // has already been notified.
        if (flowRecordItem == null) {
            return ssb;
        }
        // 用户名称
        String userName = "";
        // The nickname is shortened through DataUtils.to5DotDotDot. The bold and gold spans cover
        // exactly its length; an empty name gives zero-length spans.
        if (!TextUtils.isEmpty(flowRecordItem.getNickname())) {
            userName = DataUtils.to5DotDotDot(flowRecordItem.getNickname());
        }
        ssb.append(userName);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor(DEFAULT_TEXT_COLOR)), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append(" ");
        // Recorded after the space so the white span starts at the content and leaves the name's
        // colour alone.
        int contentStart = ssb.length();

        // 抽奖个数
        String content = String.format(Locale.getDefault(), "买%d个礼盒", flowRecordItem.getLotteryNum());

        // 奖励名称
        String rewardContent = "";
        // An empty reward name leaves rewardContent empty, so the line ends with "获得！".
        if (!TextUtils.isEmpty(flowRecordItem.getRewardName())) {
            String rewardName = flowRecordItem.getRewardName();
            int rewardType = flowRecordItem.getRewardType();
            // Type 10000 shows the name only and type 1000 shows name x count; every other type
            // also inserts the expire value. For example, name "A", expire 7 and count 2 gives
            // "A7天x2".
            if (rewardType == 10000) {
                rewardContent = String.format(Locale.getDefault(), "%s", rewardName);
            } else if (rewardType == 1000) {
                rewardContent = String.format(Locale.getDefault(), "%sx%d", rewardName, flowRecordItem.getRewardNum());
            } else {
                rewardContent = String.format(Locale.getDefault(), "%s%d天x%d", rewardName, flowRecordItem.getRewardExpire(), flowRecordItem.getRewardNum());
            }
        }

        // With a lottery count of 3 and reward "Ax2", the content becomes "买3个礼盒获得Ax2！".
        content = String.format(Locale.getDefault(), "%s获得%s！", content, rewardContent);

        int length = content.length();
        ssb.append(content);
        ssb.setSpan(new ForegroundColorSpan(Color.WHITE), contentStart, contentStart + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }
}
