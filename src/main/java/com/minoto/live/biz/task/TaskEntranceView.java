/*
 * The task entrance in the room, whose badge shows a count. On attach it registers on the BusUtils
 * bus and counts the TaskManager statuses equal to COMPLETED, so the badge is right before any
 * post arrives. After that, posts on the badge tag update it on the main thread until detach
 * unregisters it.
 */
package com.minoto.live.biz.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.BusUtils;
import com.minoto.biz.base.bean.task.TaskStatus;
import com.minoto.live.biz.task.config.TaskManager;
import com.minoto.live.biz.task.databinding.LayoutTaskEntranceViewBinding;
import com.minoto.live.biz.task.event.TaskBusTags;

public class TaskEntranceView extends FrameLayout {
    LayoutTaskEntranceViewBinding binding;
    public TaskEntranceView(Context context) {
        this(context, null);
    }

    public TaskEntranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = LayoutTaskEntranceViewBinding.inflate(LayoutInflater.from(context),this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusUtils.register(this);
        // the task list may have come before this entrance was rebuilt: show the tasks done so far
        int done = 0;
        for (Integer status : TaskManager.getInstance().getAllTaskStatus().values()) {
            // Null statuses are skipped. For example, statuses {2: COMPLETED, 3: not completed, 4:
            // COMPLETED} give a badge of 2.
            if (status != null && status == TaskStatus.COMPLETED) {
                done++;
            }
        }
        updateBadge(done);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering keeps a detached view from receiving badge posts.
        BusUtils.unregister(this);
    }

    @BusUtils.Bus(tag = TaskBusTags.UPDATE_TASK_BADGE, threadMode = BusUtils.ThreadMode.MAIN)
    public void updateBadge(int badgeNum) {
        // A count of zero or less hides the badge; the text is set either way.
        binding.tvBadge.setVisibility(badgeNum > 0 ? VISIBLE : GONE);
        binding.tvBadge.setText(String.valueOf(badgeNum));
    }
}
