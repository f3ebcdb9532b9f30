/*
 * Binds fan task rows, showing each task's name, reward and description plus a status area whose
 * content depends on room type, task status and task id. For room type 100002, the status area
 * shows how many users finished the task, read live from the view model's fans-detail LiveData
 * through one observer per row. For other room types, it shows the earned affinity, the minutes
 * watched, or a start button. Both the view model and the lifecycle owner must be set before
 * binding for the live counts to appear, and setCurrentLookTime rebinds every row.
 */
package com.valrotor.biz.fansgroup.adapter;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.bean.FansDetailBean;
import com.minoto.biz.base.bean.FansTaskBean;
import com.valrotor.biz.fansgroup.RoomFansViewModel;
import com.valrotor.live.R;

import java.util.List;

//粉丝任务
public class FansTaskAdapter extends BaseQuickAdapter<FansTaskBean, BaseViewHolder> {

    /**
     * Set through setCurrentSleepType; the watched-minutes display for task Q10004 appears only
     * while this is 0.
     */
    private int mTaskType;

    /**
     * Minutes watched, shown on the Q10004 row when mTaskType is 0.
     */
    private int mCurrentLookTime;

    private int mRoomType; //直播间类型

    /**
     * Status codes compared with getTaskStatus; a row with either code is displayed as completed.
     */
    public static final String TASK_SUCCESS = "02"; //已完成

    public static final String TASK_GET_REWARD = "03"; //已领取

    private RoomFansViewModel mRoomFansViewModel;

    private LifecycleOwner mLifecycleOwner;

    public FansTaskAdapter(int layoutResId, List<FansTaskBean> data) {
        super(layoutResId, data);
    }

    /**
     * Rebinds every row so the Q10004 row picks up the new minute count.
     */
    public void setCurrentLookTime(int time) {
        mCurrentLookTime = time;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FansTaskBean item) {
        //任务名字
        helper.setText(R.id.fans_task_name, item.getTaskName());
        helper.setText(R.id.fans_task_over_reward, item.getTaskReward());
        helper.setText(R.id.fans_task_desc, item.getTaskDesc());

        TextView tvBegin = helper.getView(R.id.fans_task_begin);
        TextView tvReward = helper.getView(R.id.fans_task_over_reward);
        TextView tvRewardName = helper.getView(R.id.fans_task_over_reward_name);
        TextView tvGoToWear = helper.getView(R.id.fans_task_reward);
        tvGoToWear.setText("+" + item.getTaskReward());

        // The reward view's tag holds the observer registered for this row. Rows are recycled, so
        // the previous observer is removed first; without that step, a reused view would gain one
        // observer per past bind, each writing an old task's count into the same text view.
        if (mRoomType == 100002) {
            if (mRoomFansViewModel != null && mLifecycleOwner != null) {
                Object oldObserver = tvReward.getTag(R.id.fans_task_over_reward);
                if (oldObserver instanceof Observer) {
                    mRoomFansViewModel.getFansDetail().removeObserver((Observer<FansDetailBean>) oldObserver);
                }
                // The observer captures this bind's item, so the count it writes matches the task
                // the row currently shows. Registering with the lifecycle owner also lets LiveData
                // deliver its latest value as soon as the owner is active.
                Observer<FansDetailBean> observer = new Observer<FansDetailBean>() {
                    @Override
                    public void onChanged(FansDetailBean bean) {
                        refreshAnchorListView(item, tvReward, bean);
                    }
                };
                tvReward.setTag(R.id.fans_task_over_reward, observer);
                mRoomFansViewModel.getFansDetail().observe(mLifecycleOwner, observer);
            }

            tvRewardName.setText("完成人数");
            tvBegin.setVisibility(View.GONE);
            tvReward.setVisibility(View.VISIBLE);
            tvRewardName.setVisibility(View.VISIBLE);
            // Returning here skips the status branches below, so rows in this room type never show
            // the start button.
            return;
        }

        // Completed or claimed tasks with a non-empty task type show "+reward" in the reward view
        // next to the affinity label.
        if (!TextUtils.isEmpty(item.getTaskType()) && (TASK_SUCCESS.equals(item.getTaskStatus()) || TASK_GET_REWARD.equals(item.getTaskStatus()))) { //已完成
            tvBegin.setVisibility(View.GONE);
            tvReward.setVisibility(View.VISIBLE);
            tvRewardName.setVisibility(View.VISIBLE);
            tvReward.setText("+" + item.getTaskReward());
            tvRewardName.setText("亲密度");
        } else if (!TextUtils.isEmpty(item.getTaskMid()) && item.getTaskMid().equals("Q10004") && mTaskType == 0) {
            tvBegin.setVisibility(View.GONE);
            tvReward.setVisibility(View.VISIBLE);
            tvRewardName.setVisibility(View.VISIBLE);
            tvReward.setText(mCurrentLookTime + "分钟");
            tvRewardName.setText("已观看");
        } else {
            tvBegin.setVisibility(View.VISIBLE);
            tvReward.setVisibility(View.GONE);
            tvRewardName.setVisibility(View.GONE);
        }

    }

    /**
     * Writes the finish count that matches the task id into the given text view, which convert
     * passes as the reward view. A null bean or null task id, or an id other than Q10001 to
     * Q10004, leaves the text unchanged.
     */
    private void refreshAnchorListView(FansTaskBean item, TextView tvBegin, FansDetailBean bean) {
        if (bean == null || item.getTaskMid() == null) {
            return;
        }
        switch (item.getTaskMid()) {
            case "Q10001":
                tvBegin.setText(bean.getFirstSendFinishCount() + "");
                break;
            case "Q10002":
                tvBegin.setText(bean.getTotalSendFinishCount() + "");
                break;
            case "Q10003":
                tvBegin.setText(bean.getChatFinishCount() + "");
                break;
            case "Q10004":
                tvBegin.setText(bean.getViewFinishCount() + "");
                break;
            default:
                break;
        }
    }

    /**
     * Read on every bind; rows bound before a change keep their old layout until they are rebound.
     */
    public void setCurrentRoomType(int roomType) {
        this.mRoomType = roomType;
    }

    public void setRoomFansViewModel(RoomFansViewModel roomFansViewModel) {
        this.mRoomFansViewModel = roomFansViewModel;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.mLifecycleOwner = lifecycleOwner;
    }

    public void setCurrentSleepType(int type) {
        this.mTaskType = type;
    }
}
