/*
 * Shows a full-screen dialog that asks the user to stay, with a reward button and a cancel button,
 * and reports each show and click to the analytics builder. setDate fills the texts and the button
 * image from a HopeStayBean. It also stores the bean and type that the click handlers read later,
 * so it must run first for reports and the reward task to carry data. Cancel may also finish the
 * host Activity. The reward button can post an enter-room event and starts RewardTask before
 * dismissing.
 */
package com.valrotor.biz.business.channel.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.biz.base.bean.HopeStayBean;
import com.minoto.biz.base.event.EnterRoomByHopeStayEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.TextFormatUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.biz.business.channel.task.RewardTask;
import com.valrotor.live.R;

public class HopeStayDialog extends BaseDialog {
    protected TextView tvTitle;
    protected ImageView ivHeader;
    protected HopeStayBean hopeStayBean;
    protected int mType;
    protected TextView tvConfirm;
    protected ImageView ivReward;
    protected TextView tvCancel;
    private FrameLayout flContent;
    private LinearLayout llContent;
    protected ImageView ivClose;
    protected TextView tvContent;
    /**
     * inRoom and inBack are set at construction. Together with the bean's visit flag they pick the
     * report type. inRoom also picks the reward image and decides whether an enter-room event is
     * posted.
     */
    protected boolean inRoom;
    protected boolean inBack;
    protected boolean isGuideMode;

    protected final static int REPORT_REWARD_CLICK = 1;
    protected final static int REPORT_CANCEL_CLICK = 2;

    /**
     * Installed by setDlgCancelable(false). A back key event with repeat count 0 returns true and
     * is consumed, so that back press does not close the dialog. Other keys fall through to
     * default handling.
     */
    private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false; // 默认返回 false
            }

        }
    };

    boolean dlgCancelable = true;

    public HopeStayDialog(Context context, boolean inRoom, boolean inBack) {
        super(context, R.style.biz_live_DialogFullScreen);
        this.inRoom = inRoom;
        this.inBack = inBack;
        isGuideMode = false;

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_hope_stay_dialog;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Forced here, once the window exists, so the outer frame, whose tap can dismiss,
            // spans the full screen height.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;//设置高度为全屏
            getWindow().setAttributes(params);
        }
    }

    @Override
    public void bindUiEvent() {
        tvCancel.setOnClickListener(v -> {
            reportClick(REPORT_CANCEL_CLICK);
            // Types 2 and 7 only close the dialog. Any other type also finishes the host Activity
            // when the dialog's context is one.
            if (mType == 2 || mType == 7) {
                dismiss();
            } else {
                dismiss();
                Context ct = getDlgContext();
                if (ct instanceof Activity) {
                    ((Activity) ct).finish();
                }
            }
        });
        ivReward.setOnClickListener(v -> onRewardClick());
    }

    public void reportClick(int clickType) {
        // Type code: 4 inside a room; otherwise 1, 2 or 3 from the visit flag and inBack, e.g. not
        // visited and in back gives 1. A null bean, or a visited bean outside a room and not in
        // back, reports an empty type. reportShow uses the same mapping.
        String reportType = "";
        if (hopeStayBean != null) {
            if (inRoom) {
                reportType = "4";
            } else if (!hopeStayBean.isVisitRoom() && !inBack) {
                reportType = "3";
            } else if (hopeStayBean.isVisitRoom() && inBack) {
                reportType = "2";
            } else if (!hopeStayBean.isVisitRoom() && inBack) {
                reportType = "1";
            }
        }
        ReportUtils.createBuild().page("/page/main/home")
                .event("list_save_click")
                .appendExtendInfo("dialog_click", "" + clickType)
                .appendExtendInfo("dialog_type", reportType).isDelay(false).report();

    }

    protected void onRewardClick() {
        reportClick(REPORT_REWARD_CLICK);
        if (!inRoom) {
            EventBusUtils.post(new EnterRoomByHopeStayEvent());
        }
        int _time = 0;
        if (hopeStayBean != null) {
            // Time is passed only for a visited bean: isVisitRoom true, time 30 and type 2 give
            // initTask(true, 30, 2) while isGuideMode is false, as the constructor sets it. With a
            // null bean no task starts.
            _time = hopeStayBean.isVisitRoom() ? hopeStayBean.time : 0;
            RewardTask.getInstance().initTask(!isGuideMode, _time, mType);
        }
        dismiss();
    }

    public void setDate(HopeStayBean bean, int type) {
        // A null bean, one not marked to show, or empty content leaves the views, the stored bean
        // and the type unchanged, and sends no show report.
        if (bean != null && bean.isShow()) {
            if (TextUtils.isEmpty(bean.content)) {
                return;
            }
            ViewUtils.setText(isGuideMode ? tvContent : tvTitle, TextFormatUtils.getHighColorString(bean.content, bean.red, Color.parseColor("#FF6570")));

            // Types 2 and 7 get their own cancel label, matching the cancel handler that leaves
            // the Activity open for them.
            ViewUtils.setText(tvCancel, (type == 2 || type == 7) ? "再看看" : "白给也不要");

            if (inRoom) {
                ViewUtils.setImageSrc(ivReward, R.drawable.biz_live_ic_hope_stay_btn_cont);
            } else {
                ViewUtils.setImageSrc(ivReward, R.drawable.biz_live_ic_hope_stay_btn_guide);
            }
            // Stored before reportShow, which reads the bean and so needs the new one.
            hopeStayBean = bean;
            mType = type;
            reportShow();
        }
    }

    public void reportShow() {
        String reportType = "";
        if (hopeStayBean != null) {
            if (inRoom) {
                reportType = "4";
            } else if (!hopeStayBean.isVisitRoom() && !inBack) {
                reportType = "3";
            } else if (hopeStayBean.isVisitRoom() && inBack) {
                reportType = "2";
            } else if (!hopeStayBean.isVisitRoom() && inBack) {
                reportType = "1";
            }
        }
        ReportUtils.createBuild().page("/page/main/home")
                .event("list_save_show").appendExtendInfo("dialog_type", reportType).isDelay(false).report();
    }

    @Override
    public boolean cancelableTouchOutside() {
        return super.cancelableTouchOutside();
    }

    public void setDlgCancelable(boolean cancelable) {
        dlgCancelable = cancelable;
        if (!cancelable) {
            setOnKeyListener(keylistener);
        }
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        ivReward = findViewById(R.id.iv_reward);
        ivHeader = findViewById(R.id.iv_header);
        tvCancel = findViewById(R.id.tv_cancel);
        llContent = findViewById(R.id.llContent);
        ivHeader.setImageResource(R.drawable.biz_live_ic_dlg_topcion);
        flContent = findViewById(R.id.flContent);
        // The empty listener makes the inner content clickable, so taps on it are consumed there
        // and do not reach flContent's dismissing listener.
        llContent.setOnClickListener(v -> {

        });
        flContent.setOnClickListener(view -> {
            if (dlgCancelable) {
                dismiss();
            }
        });
    }

    @Override
    protected boolean fullScreen() {
        return true;
    }
}
