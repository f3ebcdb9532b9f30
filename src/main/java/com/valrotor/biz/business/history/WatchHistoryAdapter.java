/*
 * Binds each watch-history row: anchor name, remark, level, circular avatar, watched time, follow
 * button and a live animation. A date header appears only on the first row of each watch date,
 * with today's date swapped for a label. Taps on the follow button and avatar are registered as
 * child clicks for the activity's listener.
 */
package com.valrotor.biz.business.history;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.WatchHistoryBean.ListBean;
import com.minoto.biz.base.widget.GradeView;
import com.minoto.biz.message.utils.FormatUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.valrotor.live.R;

public class WatchHistoryAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {
    public WatchHistoryAdapter() {
        super(R.layout.biz_live_watch_history_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean data) {
        helper.setText(R.id.bizLiveHistoryItemName, data.getAnchorNickName());
        helper.setText(R.id.bizLiveHistoryItemDes, data.getAnchorRemark());
        // Duration text comes from HistoryUtils.getWatchTime, so 90 seconds shows as 1 minute.
        helper.setText(R.id.bizLiveHistoryItemDuration, "" + HistoryUtils.getWatchTime(data.getWatchDuration()));

        GradeView gradeView = helper.getView(R.id.bizLiveHistoryGradeView);
        gradeView.setHostGradeLevelNew(data.getAnchorLevel());

        ImageView avatar = helper.getView(R.id.bizLiveHistoryItemAvatar);
        ImageLoader.with(avatar.getContext())
                .placeholderAndError(R.drawable.biz_live_default_avatar)
                .asCircle()
                .load(data.getAnchorAvatar()).into(avatar);

        int pos = helper.getLayoutPosition();
        String dateStr = data.getWatchDate();
        // Matches only when the row's watchDate uses the same format FormatUtils.formatyy_MM_dd
        // gives on this device; other rows keep the raw date string.
        boolean isToday = FormatUtils.formatyy_MM_dd(System.currentTimeMillis()).equals(dateStr);
        if (isToday) {
            dateStr = "今天";
        }
        helper.setText(R.id.bizLiveHistoryItemDate,
                dateStr);
        // This setGone takes a visible flag: true shows the header, false hides it.
        helper.setGone(R.id.bizLiveHistoryItemDate, needShowDate(data, pos));

        helper.setText(R.id.bizLiveHistoryItemAttention, data.isHasFollow() ? "已关注" : "关注");

        TextView attention = helper.getView(R.id.bizLiveHistoryItemAttention);
        ClickUtils.applyPressedViewScale(attention, -0.1f);
        // Both states are set on every bind because rows are recycled: followed anchors get the
        // disabled background and grey text, others the enabled background and red text.
        attention.setBackgroundResource(data.isHasFollow() ? R.drawable.biz_live_history_attention_disable : R.drawable.biz_live_history_attention_enable);
        attention.setTextColor(data.isHasFollow() ? 0xFF9D9D9D : 0xFFFF341A);

        helper.addOnClickListener(R.id.bizLiveHistoryItemAttention);
        helper.addOnClickListener(R.id.bizLiveHistoryItemAvatar);

        QuLottieAnimationView lottieView = helper.getView(R.id.bizLiveHistoryLivingFlag);
        // A recycled view may still carry the animation of an earlier live row, so the offline
        // branch clears and hides it.
        if (data.isHasLive()) {
            lottieView.setVisibility(View.VISIBLE);
            lottieView.useHardwareAcceleration();
            lottieView.updateReset(false, HistoryUtils.watching_lottie);
            lottieView.playAnimationByUrl(HistoryUtils.watching_lottie);
        } else {
            lottieView.clearAnimation();
            lottieView.setVisibility(View.GONE);
        }
    }

    /**
     * The position is used directly as an index into getData(), so the row above is read from the
     * same list the adapter shows.
     */
    private boolean needShowDate(ListBean data, int position) {
        if (position <= 0) {
            return true;
        }

        ListBean pre = getData().get(position - 1);
        if (pre == null) {
            return true;
        }

        return !TextUtils.equals(pre.getWatchDate(), data.getWatchDate());
    }
}
