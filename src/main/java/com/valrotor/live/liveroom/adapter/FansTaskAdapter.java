/*
 * Binds fan task rows in one of two modes chosen by the room type. When the room type is 100002
 * and a view model and lifecycle owner are set, each row observes the view model's fan detail and
 * shows the completion count that matches its task id. Otherwise, each row shows its reward for a
 * finished task, minutes watched for the Q10004 task when the task type is 0, or a start control.
 * The setters only store values, so they must be called before rows are bound, or followed by a
 * refresh.
 */
package com.valrotor.live.liveroom.adapter;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrotor.common_define.beans.FansDetailBean;
import com.valrotor.common_define.beans.FansTaskBean;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;
import com.valrotor.live.liveroom.RoomViewModel;

import java.util.List;

public class FansTaskAdapter extends BaseQuickAdapter<FansTaskBean, BaseViewHolder> {
    /**
     * Minutes watched, shown only by the Q10004 row in the non-100002 mode.
     */
    private int mCurrentLookTime;
    private RoomViewModel mRoomViewModel;
    private LifecycleOwner mLifecycleOwner;
    public static final  String TASK_SUCCESS = "02";//任务完成状态：02-成功 
    public static final  String TASK_GET_REWARD = "03";//任务完成状态：03-领取奖励 
    private int mRoomType;
    /**
     * Set through setCurrentSleepType; only the value 0 lets the Q10004 row show watched minutes.
     */
    private int mTaskType;

    public FansTaskAdapter(int layoutResId, @Nullable List<FansTaskBean> data) {
        super(layoutResId, data);
    }

    /**
     * Rebinds every row so the Q10004 row shows the new minutes at once.
     */
    public void setCurrentLookTime(int lookTime) {
        mCurrentLookTime = lookTime;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FansTaskBean item) {
        ImageView logoIv = baseViewHolder.getView(R.id.fans_task_icon);
        ImageLoader.load(item.getTaskLogo(), logoIv);
        baseViewHolder.setText(R.id.fans_task_name, item.getTaskName());
        baseViewHolder.setText(R.id.fans_task_over_reward, item.getTaskReward());
        baseViewHolder.setText(R.id.fans_task_desc, item.getTaskDesc());
        TextView FansTaskBeginTv = baseViewHolder.getView(R.id.fans_task_begin);
        TextView taskOverRewardTv = baseViewHolder.getView(R.id.fans_task_over_reward);
        TextView rewardTv = baseViewHolder.getView(R.id.fans_task_over_reward_name);
        TextView taskReward = baseViewHolder.getView(R.id.fans_task_reward);
        taskReward.setText("+" + item.getTaskReward());
        //巡房
        if (mRoomType == 100002) {
            if (mRoomViewModel != null && mLifecycleOwner != null) {
                // Recycled row views keep their last observer in a view tag. Removing it first
                // stops an old observer from writing the previous item's count into this reused
                // text view and stops observers from piling up on the LiveData.
                Object oldObserver = taskOverRewardTv.getTag(R.id.fans_task_over_reward);
                if (oldObserver instanceof Observer) {
                    mRoomViewModel.getFansDetail().removeObserver((Observer<FansDetailBean>) oldObserver);
                }
                // The observer captures this item and text view, so each row updates only its own
                // count.
                Observer<FansDetailBean> observer = fansDetailBean -> {
                    if (fansDetailBean == null) {
                        return;
                    }
                    String currentMid = item.getTaskMid();
                    if (currentMid == null) {
                        return;
                    }
                    // Each known task id picks its matching count from the detail; an unknown id
                    // leaves the text unchanged.
                    switch (currentMid) {
                        case "Q10001":
                            taskOverRewardTv.setText(fansDetailBean.getFirstSendFinishCount() + "");
                            break;
                        case "Q10002":
                            taskOverRewardTv.setText(fansDetailBean.getTotalSendFinishCount() + "");
                            break;
                        case "Q10003":
                            taskOverRewardTv.setText(fansDetailBean.getChatFinishCount() + "");
                            break;
                        case "Q10004":
                            taskOverRewardTv.setText(fansDetailBean.getViewFinishCount() + "");
                            break;
                        default:
                            break;
                    }
                };
                taskOverRewardTv.setTag(R.id.fans_task_over_reward, observer);
                // Observing with the lifecycle owner delivers the current cached detail at once if
                // one exists, and stops delivery when the owner is destroyed.
                mRoomViewModel.getFansDetail().observe(mLifecycleOwner, observer);
            }
            rewardTv.setText("完成人数");
            FansTaskBeginTv.setVisibility(View.GONE);
            taskOverRewardTv.setVisibility(View.VISIBLE);
            rewardTv.setVisibility(View.VISIBLE);
        } else {
            // A finished or rewarded status wins over the watch-time display. For example, a
            // Q10004 row with status "03" shows its reward, not minutes, but only when its task
            // type is non-empty.
            if(!TextUtils.isEmpty(item.getTaskType()) && (TASK_SUCCESS.equals(item.getTaskStatus()) || TASK_GET_REWARD.equals(item.getTaskStatus()))){
                FansTaskBeginTv.setVisibility(View.GONE);
                taskOverRewardTv.setVisibility(View.VISIBLE);
                rewardTv.setVisibility(View.VISIBLE);
                taskOverRewardTv.setText("+" + item.getTaskReward());
                rewardTv.setText("亲密度");
            }
            //观看时长任务
            else if (!TextUtils.isEmpty(item.getTaskMid())
                    && item.getTaskMid().equals("Q10004")&&mTaskType==0) {
                FansTaskBeginTv.setVisibility(View.GONE);
                taskOverRewardTv.setVisibility(View.VISIBLE);
                rewardTv.setVisibility(View.VISIBLE);
                taskOverRewardTv.setText(mCurrentLookTime + "分钟");
                rewardTv.setText("已观看");
            }
            //未完成
            else {
                FansTaskBeginTv.setVisibility(View.VISIBLE);
                taskOverRewardTv.setVisibility(View.GONE);
                rewardTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does not refresh rows; the new type applies from the next bind.
     */
    public void setCurrentRoomType(int roomType) {
        mRoomType = roomType;
    }

    public void setRoomViewModel(RoomViewModel roomViewModel) {
        mRoomViewModel = roomViewModel;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    /**
     * Stores the value compared in the Q10004 watch-time check; like the other setters it does not
     * refresh rows.
     */
    public void setCurrentSleepType (int sleepType){
        mTaskType = sleepType;
    }
}
