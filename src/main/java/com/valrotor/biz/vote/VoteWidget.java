/*
 * Shows a clickable entry badge for the current room's vote. The badge is hidden, shows "即将开始",
 * counts down in seconds, or shows "已结束" for a configured time before hiding. It gets the
 * VoteViewModel scoped to the host activity, fetches on attach while live, and redraws whenever
 * that model's LiveData changes. Timers and delayed posts ask for a new fetch at each status
 * boundary, and the answer comes back through the same observer. The widget needs a
 * FragmentActivity context, and its anchor id comes from a parent that implements
 * IVideoContentView.
 */
package com.valrotor.biz.vote;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.biz.base.app.LiveConfig;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.utils.QLoveTimeUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.biz.vote.interfaces.IVideoContentView;
import com.valrotor.live.R;

public class VoteWidget extends FrameLayout {

    private TextView bizLiveTvVoteStatus;
    private VoteViewModel voteViewModel;
    /**
     * Only one timer runs at a time; cancelCountdownTimer nulls this field, and callbacks check
     * for null so a late tick does nothing.
     */
    private RxTimer countdownTimer;
    /**
     * Last status shown, or -1 before any data; delayed callbacks read it to decide whether a new
     * fetch is still needed.
     */
    private int mStatus=-1;

    public VoteWidget(Context context) {
        this(context, null);
    }

    public VoteWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.biz_live_vote_widget, this);
        bizLiveTvVoteStatus = (TextView) findViewById(R.id.bizLiveTvVoteStatus);
        // The context is cast to FragmentActivity, so the view must be inflated with such an
        // activity. Every widget in that activity shares one view model and one requesting flag.
        // The observer is tied to the activity's lifecycle, not to this view's attachment.
        voteViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(VoteViewModel.class);
        voteViewModel.getVoteBeanMutableLiveData().observe((LifecycleOwner) getContext(), this::updateVoteStatus);
        setOnClickListener(v -> {
            VoteReportUtils.reportEntranceClick();
            VoteBottomDialog.showDialog((FragmentActivity) getContext(),getCurrentAnchorId());
        });

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fetches only while LiveConfig.isLiving is set.
        if(LiveConfig.isLiving&&voteViewModel!=null){
            voteViewModel.refreshVoteInfo(getCurrentAnchorId());
        }
    }

    private void updateVoteStatus(VoteBean voteBean) {
        if (voteBean==null) {
            hideSelf(true);
            return;
        }
        // Status -1 means no vote: any countdown is stopped and the badge is hidden.
        if (voteBean.status==-1){
            //没有数据
            cancelCountdownTimer();
            hideSelf(true);
            return;
        }
        // A result for another anchor is ignored, and whatever is shown now stays.
        if (!isSameRoom(voteBean.requestAnchorId)){
            return;
        }
        // Shown before the switch, so a status outside 0 to 2 leaves the badge visible with its
        // previous text.
        hideSelf(false);
        mStatus=voteBean.status;
        switch (voteBean.status) {

            case VoteViewModel.STATUS_VOTE_PRE:

                cancelCountdownTimer();
                showPreView(voteBean);
                break;
            case VoteViewModel.STATUS_VOTE_START:

                // activityCountdown cancels any earlier timer itself.
                activityCountdown(voteBean);
                break;
            case VoteViewModel.STATUS_VOTE_END:

                cancelCountdownTimer();
                showEndView(voteBean);
                break;
        }
    }

    private void showEndView(VoteBean voteBean) {
        if (voteBean==null)return;
        long configTime = voteBean.configTime;
        // configTime is in seconds. With configTime 30 and endTime 10 s ago, 10000 < 30000, so
        // "已结束" shows; at 40 s ago it hides at once. The timer below then waits the full
        // configTime from now, not the 20 s that are left.
        if ((System.currentTimeMillis()-voteBean.endTime)>=configTime*1000L){
            hideSelf(true);
            return;
        }
        hideSelf(false);
        ViewUtils.setText(bizLiveTvVoteStatus, "已结束");
        cancelCountdownTimer();
        countdownTimer = RxTimer.timerSecond(configTime, () -> {
            if (countdownTimer == null) {
                return;
            }
            hideSelf(true);
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown so ticks do not update a detached view.
        cancelCountdownTimer();
    }

    private void showPreView(VoteBean voteBean) {
        ViewUtils.setText(bizLiveTvVoteStatus, "即将开始");
        // Milliseconds until the start; a start 5000 ms ahead sets off a fetch after 5 s. A zero
        // or negative value runs the check on the next message loop.
        long duration =voteBean.startTime-System.currentTimeMillis();
        //延迟拉取新数据
        postDelayed(()->{
            // Fetches only if no newer result has moved the status past PRE.
            if (mStatus==VoteViewModel.STATUS_VOTE_PRE&&voteViewModel!=null){
                        voteViewModel.refreshVoteInfo(getCurrentAnchorId());
                    }
                },duration);
    }

    private void activityCountdown(VoteBean voteBean) {
        //秒 向下取整
        long[] time={(voteBean.endTime-System.currentTimeMillis())/1000};
        // The end is already past, so the end view shows until the server reports STATUS_VOTE_END.
        if (time[0]<=0){
            showEndView(voteBean);//直接显示已结束 等待接口更新
            return;
        }
        cancelCountdownTimer();
        //立马显示一次
        String[] timeText={QLoveTimeUtils.converter2mmss(time[0]--)};
        ViewUtils.setText(bizLiveTvVoteStatus, timeText[0]);
        countdownTimer = RxTimer.intervalSecond(1L, count ->  {
            if (countdownTimer == null) {
                return;
            }
            timeText[0]=QLoveTimeUtils.converter2mmss(time[0]--);
            ViewUtils.setText(bizLiveTvVoteStatus, timeText[0]);
            if (time[0]<=0 && mStatus!=VoteViewModel.STATUS_VOTE_END){
                cancelCountdownTimer();
                if (voteViewModel!=null){
                    voteViewModel.refreshVoteInfo(getCurrentAnchorId());
                }
            }
        });
    }

    /**
     * Returns null when the parent is not an IVideoContentView; refreshVoteInfo then does nothing
     * and isSameRoom accepts any result.
     */
    private String getCurrentAnchorId() {
        String currentAnchorId=null;
        if (getParent() instanceof IVideoContentView){
            currentAnchorId=((IVideoContentView) getParent()).getCurrentAnchorId();
        }
        return currentAnchorId;
    }

    private void cancelCountdownTimer() {
        if (countdownTimer!=null){
            countdownTimer.cancel();
            countdownTimer=null;
        }
    }

    private void hideSelf(boolean hide){
        // The show event is reported only when the badge goes from not visible to visible, so
        // repeated updates count once.
        if (!hide&&getVisibility()!= View.VISIBLE){
           VoteReportUtils.reportEntranceShow();
        }
        ViewUtils.setGone(this,hide);
    }

    /**
     * 正常后端应该不会把不是本房间的接口返回,这里先兼容下数据错乱问题
     */
    private boolean isSameRoom(String requestAnchorId){
        // If either id is missing, the result is accepted.
        if (TextUtils.isEmpty(requestAnchorId)||TextUtils.isEmpty(getCurrentAnchorId())){
            return true;
        }
        return getCurrentAnchorId().equals(requestAnchorId);
    }

}
