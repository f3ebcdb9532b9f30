/*
 * Shows a floating task badge for the host's live room and keeps a running count of incoming
 * anchor-task messages on it. Each AnchorTaskMsgEvent adds its fragment value to the count, and
 * the count is read back from the badge text itself. Tapping the widget clears the count and opens
 * the host-task web page in the top QnHostLiveActivity. checkShow must be called with the host
 * activity for the widget to hide itself when the accelerator card is shown.
 */
package com.valrotor.live.task;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.event.AnchorTaskMsgEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.valrotor.biz.accelerator.AcceleratorCardViewModel;
import com.valrotor.live.activity.QnHostLiveActivity;
import com.valrotor.live.app.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主播任务悬浮窗
 *
 */
public class HostTaskWidget extends FrameLayout {
    /**
     * The badge text is the only store of the pending count, so updateNumber parses it back on
     * every event.
     */
    private TextView tvHostTaskNumber;
    /**
     * Set only by checkShow, and scoped to the activity, so it is shared with anything else in
     * that activity that asks for AcceleratorCardViewModel.
     */
    private AcceleratorCardViewModel mAcceleratorViewModel;

    public HostTaskWidget(Context context) {
        this(context, null);
    }

    public HostTaskWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HostTaskWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach means count updates arrive only while the
        // widget is on screen.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unRegister(this);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.biz_live_host_task_widget, this);
        setOnClickListener(this::onWidgetClick);
        tvHostTaskNumber = view.findViewById(R.id.tvHostTaskNumber);
    }

    public void checkShow(Context context) {
        if (context instanceof QnHostLiveActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            mAcceleratorViewModel = ViewModelProviders.of(activity).get(AcceleratorCardViewModel.class);

            // The observer follows the activity's lifecycle; this code only ever hides the widget
            // and never makes it visible again.
            mAcceleratorViewModel.getStatusData().observe(activity, acceleratorCardStatusData -> {
                if (acceleratorCardStatusData != null && acceleratorCardStatusData.getIsShow() == 1) {
                    setVisibility(View.GONE);
                }
            });
        }
    }

    private void onWidgetClick(View view) {
        // 防止快速点击
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        // Uses the task's top activity rather than this view's context, so nothing opens unless
        // QnHostLiveActivity is in front.
        Activity activity = ApplicationUtils.getTaskTop();
        if (activity instanceof QnHostLiveActivity) {
            // Clears the badge and resets the stored count to "0" before the task page opens.
            hideNumber(true);
            ((QnHostLiveActivity) activity).showWebDialog(WebUtils.getWebUrl(WebUtils.WebType.HOST_TASK), 344);
        }


    }

    /**
     * Hiding also writes "0", so the next event counts from zero.
     */
    public void hideNumber(boolean isHide) {
        ViewUtils.setGone(tvHostTaskNumber, isHide);
        if (isHide) {
            ViewUtils.setText(tvHostTaskNumber, "0");
        }
    }

    /**
     * 累加并显示主播任务数量。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNumber(AnchorTaskMsgEvent event) {
        if (event == null) {
            return;
        }
        // addNumber can be negative; a result of zero or less hides the badge and resets it.
        int addNumber = event.fragment;
        int number = 0;
        String currentPlayNumber = null;
        try {
            currentPlayNumber = tvHostTaskNumber.getText().toString();
            // "99+" is read back as 100, so the cap still holds; any text that fails to parse
            // counts as 0.
            if (currentPlayNumber.contains("+")) {
                number = 100;
            } else {
                number = Integer.parseInt(currentPlayNumber);
            }
        } catch (Exception e) {
        }
        // For example, "97" plus 5 gives 102, which is shown as "99+".
        number = number + addNumber;
        currentPlayNumber = number + "";

        if (currentPlayNumber != null && number > 99) {
            currentPlayNumber = "99+";
        }

        ViewUtils.setText(tvHostTaskNumber, currentPlayNumber + "");

        boolean isHide = true;
        if (number > 0) {
            isHide = false;
        }
        // For example, "5" plus -7 gives -2, so the badge hides and its text becomes "0".
        hideNumber(isHide);
    }
}
