/*
 * Shows a centered popup in a live room that urges the user to stay. It is built from a
 * TaskHopeStayData whose type picks the wording and what the confirm button does. setData and
 * setListener must come before the views are configured, because configViews fills the text once
 * through updateContent. Type 3 shows the watch time left from TaskManager, types 4 and 5 open the
 * chat input or gift panel on confirm, and any other type opens the task dialog. Cancel calls the
 * listener's onCancel. Both buttons dismiss first and report a click tagged with the task type.
 */
package com.minoto.live.biz.task.popup;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.QuSpDataHelper;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.live.api.component.IComponentApi;
import com.minoto.live.api.task.ITaskApi;
import com.minoto.live.api.task.TaskHopeStayData;
import com.minoto.live.api.task.TaskPopupListener;
import com.minoto.live.biz.task.R;
import com.minoto.live.biz.task.TaskModule;
import com.minoto.live.biz.task.config.TaskManager;
import com.uq.uilib.popup.impl.CenterPopupView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 直播间任务挽留弹窗
 */
public class RoomHopeStayPopup extends CenterPopupView implements View.OnClickListener {
    /**
     * Response data that drives the text and the confirm action; when it is null, updateContent
     * leaves the layout's own text in place.
     */
    private TaskHopeStayData hopeStayData;
    private TextView mContentTextView;
    private TextView mConfirmTextView;
    /**
     * Only its onCancel is called here, from the cancel button.
     */
    private TaskPopupListener listener;

    public RoomHopeStayPopup(Context context) {
        super(context);
    }

    public RoomHopeStayPopup setData(TaskHopeStayData data) {
        this.hopeStayData = data;
        return this;
    }

    public RoomHopeStayPopup setListener(TaskPopupListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_room_task_hope_stay_popup;
    }

    @Override
    public void configViews() {
        super.configViews();
        mContentTextView = findViewById(R.id.tvContent);
        mConfirmTextView = findViewById(R.id.tvConfirm);
        mConfirmTextView.setOnClickListener(this);
        this.findViewById(R.id.tvCancel).setOnClickListener(this);
        updateContent();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Shares its counter key with ExitSignRemindPopup; the exposure is tagged type 2 to tell
        // the two apart.
        QuSpDataHelper.addTimes("task_hope_stay_popup_show");
        ReportUtils.createBuild()
                .event("save_exposure")
                .appendExtendInfo("type", "2")
                .report();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismissed before any branch, so every click closes the popup, including a confirm for
        // type 3, which does nothing else.
        dismiss();
        IComponentApi iComponentApi = (IComponentApi) UquCompManager.getModule(IComponentApi.class, ITaskApi.class);
        TaskModule taskApi = (TaskModule) UquCompManager.getModule(ITaskApi.class, IRootApi.class);
        if (id == R.id.tvConfirm) {
            reportClick("1");
            switch (hopeStayData.getType()) {
                case 3: // 观看
                    break;
                case 4: // 发言
                    iComponentApi.showChatInput();
                    break;
                case 5: // 送礼
                    iComponentApi.showGiftPanel();
                    break;
                default: // 签到
                    // The task dialog's show and dismiss are mirrored into DialogShowManager's
                    // task-popup flag; its cancel and confirm callbacks do nothing.
                    taskApi.showTaskDialog(getContext(), new TaskPopupListener() {
                        @Override
                        public void onShow() {
                            DialogShowManager.getInstance().setTaskPopupShow(true);
                        }

                        @Override
                        public void onDismiss() {
                            DialogShowManager.getInstance().setTaskPopupShow(false);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {

                        }
                    });
                    break;
            }
        } else if (id == R.id.tvCancel) {
            // The listener is optional; without one, cancel only dismisses and reports.
            if (listener != null) {
                listener.onCancel();
            }
            reportClick("2");
        }
    }

    private void updateContent() {
        if (hopeStayData == null) {
            return;
        }
        String title = hopeStayData.getTitle();
        // Both the text and the highlight must be non-empty for this to apply. For example, title
        // "签到领10金币" with highlight "10金币" becomes "签到领<font ...>10金币</font>".
        if (!TextUtils.isEmpty(hopeStayData.getTitle()) && !TextUtils.isEmpty(hopeStayData.getTitleHighlight())) {
            // The highlight is matched as literal text. Only the first match gets the colour.
            title = title.replaceFirst(Pattern.quote(hopeStayData.getTitleHighlight()), Matcher.quoteReplacement(String.format(Locale.getDefault(), "<font color=\"#FE822E\">%s</font>", hopeStayData.getTitleHighlight())));
        }

        String subTitle = hopeStayData.getSubTitle();
        // Applies the same literal first-match highlighting as the title, in a different colour.
        if (!TextUtils.isEmpty(hopeStayData.getSubTitle()) && !TextUtils.isEmpty(hopeStayData.getSubTitleHighlight())) {
            subTitle = subTitle.replaceFirst(Pattern.quote(hopeStayData.getSubTitleHighlight()), Matcher.quoteReplacement(String.format(Locale.getDefault(), "<font color=\"#FF5039\">%s</font>", hopeStayData.getSubTitleHighlight() )));
        }

        // Default label for sign-in and for any type not handled below.
        String confirmText = "立即签到";
        switch (hopeStayData.getType()) {
            case 3: // 观看
                int remainingTime = TaskManager.getInstance().getCurrentRemainingTime();
                String remainStr;
                // From 60 seconds up, the time is split into minutes and seconds, so 125 gives
                // 2分5秒. At 59 or below only seconds are shown, for example 45秒.
                if (remainingTime > 59) {
                    remainStr = String.format(Locale.getDefault(), "%d分%d秒", remainingTime / 60, remainingTime % 60);
                } else {
                    remainStr = String.format(Locale.getDefault(), "%d秒", remainingTime);
                }
                // Rebuilt from the raw title, so any highlight applied above is replaced here by
                // the remaining time, which is appended as the coloured part.
                title = hopeStayData.getTitle() + String.format(Locale.getDefault(), "<font color=\"#FE822E\">%s</font>", remainStr);
                confirmText = "继续观看";
                break;
            case 4: // 发言
                confirmText = "立即发言";
                break;
            case 5: // 送礼物
                confirmText = "立即送礼";
                break;
            default:
                break;
        }

        // Title and subtitle are joined with an HTML line break before parsing, so the font tags
        // added above render as colours.
        mContentTextView.setText(Html.fromHtml(String.format(Locale.getDefault(), "%s<br/>%s", title, subTitle)));
        mConfirmTextView.setText(confirmText);
    }

    /**
     * Reports the button (1 confirm, 2 cancel) with the task type, using 0 as the type when no
     * data was set.
     */
    private void reportClick(String buttonType) {
        ReportUtils.createBuild()
                .event("save_click")
                .appendExtendInfo("type", "2")
                .appendExtendInfo("button_type", buttonType)
                .appendExtendInfo("task_type", String.valueOf(hopeStayData == null ? 0 : hopeStayData.getType()))
                .report();
    }
}
