/*
 * Binds each home task entry into one row: title, subtitle, a reward line made of a diamond or
 * gold icon plus "+amount", and an action button whose background and text color follow the task
 * status. Taps on the button are registered as child clicks, so the host's listener receives them,
 * and HomeTaskViewManager.onHomeTaskButtonClick acts on the same status values.
 */
package com.valrotor.biz.business.channel.task;

import android.text.SpannableStringBuilder;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minoto.biz.base.bean.HomeTaskBean;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.biz.business.channel.task.helper.HomePageExposeUtil;
import com.valrotor.biz.business.recommend.viewholder.HomeTaskItemViewHolder;
import com.valrotor.live.R;

/**
 * 首页任务适配器
 */
public class HomeTaskAdapter extends BaseQuickAdapter<HomeTaskBean.TaskListBean, HomeTaskItemViewHolder> {

    HomePageExposeUtil homePageExposeUtil;

    public HomeTaskAdapter() {
        // Every row inflates the same item layout, and its views are reached through the holder's
        // binding.
        super(R.layout.biz_live_hometask_header_item);
    }

    @Override
    protected void convert(HomeTaskItemViewHolder helper, HomeTaskBean.TaskListBean item) {
        // A null entry returns early, so the recycled row keeps whatever it last showed.
        if (item == null){
            return;
        }

        ViewUtils.setText(helper.binding.bizLiveHomeTaskTitle, item.getTitle());
        ViewUtils.setText(helper.binding.bizLiveHomeTaskSubtitle, item.getSubTitle());

        int iconRes = item.rewardTypeIsDiamond()?R.drawable.biz_live_hometask_icon_reward_small_diamond
                :R.drawable.biz_live_hometask_icon_reward_small_gold;
        // Spaces pad both ends of the span, and the amount text gets the same alignment value 2 as
        // the icon; for example, amount 50 renders as the icon, a space, then "+50".
        SpannableStringBuilder rewardText = new SpanUtils()
                .append(" ").appendImage(iconRes, 2)
                .appendSpace(1)
                .append("+" + item.getRewardAmount())
                .setVerticalAlign(2)
                .append(" ")
                .create();
        ViewUtils.setText(helper.binding.bizLiveHomeTaskReward, rewardText);

        ViewUtils.setText(helper.binding.bizLiveHomeTaskButton, item.getButtonText());

        // Status 3 gets the grey done style and 1 the orange in-progress style; any other value,
        // including 0 and 2, gets the white enabled style.
        int status = item.getStatus();
        if (status == 3){
            helper.binding.bizLiveHomeTaskButton.setBackgroundResource(R.drawable.biz_live_hometask_button_done);
            helper.binding.bizLiveHomeTaskButton.setTextColor(0xffb7b7b7);
        }else if (status == 1){
            helper.binding.bizLiveHomeTaskButton.setBackgroundResource(R.drawable.biz_live_hometask_button_doing);
            helper.binding.bizLiveHomeTaskButton.setTextColor(0xfff98e01);
        }else {
            helper.binding.bizLiveHomeTaskButton.setBackgroundResource(R.drawable.biz_live_hometask_button_enable);
            helper.binding.bizLiveHomeTaskButton.setTextColor(0xffffffff);
        }

        // Registering the button id sends taps to the adapter's item-child click listener instead
        // of a per-row handler.
        helper.addOnClickListener(R.id.bizLiveHomeTaskButton);
        ClickUtils.applyPressedViewAlpha(helper.binding.bizLiveHomeTaskButton);
    }
}
