/*
 * Binds each vote choice to a row showing its name, vote count, best-option badge and vote button.
 * The row's look depends on the round status and the VoteBean that the dialog sets before
 * replacing the data. convert reads voteBean directly, so rows must not bind before setVoteBean
 * has been called. Vote button clicks are only registered here and are handled by the dialog's
 * child-click listener.
 */
package com.valrotor.biz.vote;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.live.R;

public class VoteChoiceAdapter extends BaseQuickAdapter<VoteBean.ChoiceListBean,
        BaseViewHolder> {
    private int status;
    private VoteBean voteBean;

    public VoteChoiceAdapter() {
        super(R.layout.biz_live_vote_choice_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteBean.ChoiceListBean item) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.bizLiveVoteTvItemTitle, item.choiceName + "");
        TextView textView = helper.getView(R.id.bizLiveVoteTvItemVoteNum);
        CharSequence text = textView.getText();
        // The label holds text such as a count followed by a suffix, so parsing can throw. A
        // failure leaves startNum at 0, and the value is only logged and passed on.
        int startNum = 0;
        try {
            startNum = Integer.parseInt(text.toString());
        } catch (Exception e) {

        }
        QuLogUtils.d(
                "position=" + helper.getAdapterPosition() + " startNum=" + startNum + " endNumber=" + item.voteNum);
        updateNumAnimation(textView, startNum, item.voteNum);
        boolean end = status == VoteUtils.ENDED;
        boolean first = status == VoteUtils.PREPARING;
        boolean isLiving = LiveConfig.isLiving;
        // The vote button is shown only when the round has not ended and the viewer is not the
        // live host.
        boolean enabled = !end && !isLiving;
        helper.setGone(R.id.bizLiveVoteBtnItemVoteButton, enabled);

        helper.setGone(R.id.bizLiveVoteTvItemVoteNum, !first);
        helper.setGone(R.id.bizLiveVoteIvItemBast, item.isBestOption() && end);

        // A disabled look does not block clicks; the dialog repeats the same checks. Example:
        // optionLimitNum 5 with userVoteNum 5 greys the button.
        boolean disable = first || voteBean.optionLimitNum <= item.userVoteNum || voteBean.leftPersonalLimtNum <= 0;

        View voteBtn = helper.getView(R.id.bizLiveVoteBtnItemVoteButton);
        ClickUtils.applyPressedViewScale(voteBtn);
        if (disable) {
            voteBtn.setBackgroundResource(R.drawable.biz_live_button_common_disable);
        } else {
            voteBtn.setBackgroundResource(R.drawable.biz_live_button_common_enable);
        }
        helper.addOnClickListener(R.id.bizLiveVoteBtnItemVoteButton);
    }

    private void updateNumAnimation(TextView textView, int startNum, int endNumber) {
        ViewUtils.setText(textView, endNumber + "票");
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setVoteBean(VoteBean voteBean) {
        this.voteBean = voteBean;
    }

    /**
     * Creates an empty bean on first access, so callers never receive null; its zero limits make
     * every vote check fail.
     */
    public VoteBean getVoteBean() {
        if (voteBean == null) {
            voteBean = new VoteBean();
        }
        return voteBean;
    }

}
