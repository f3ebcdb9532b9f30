/*
 * Shows a centered popup telling the user how many coins signing in now would give, with a sign
 * button and a close button. setGoldNum must be called before the views are configured, because
 * configViews formats the stored count into the text once. Showing the popup marks the sign tips
 * as the current task display, adds to a show counter and reports an exposure. A click dismisses
 * the popup and then either visits a random room and switches the display to the task list, or
 * leaves home, reporting which button was chosen.
 */
package com.minoto.live.biz.task.popup;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.QuSpDataHelper;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.minoto.live.api.component.IComponentApi;
import com.minoto.live.api.task.ITaskApi;
import com.minoto.live.biz.task.R;
import com.minoto.live.biz.task.config.TaskManager;
import com.minoto.live.biz.task.config.TaskShowType;
import com.uq.uilib.popup.impl.CenterPopupView;

import java.util.Locale;

/**
 * Description: 退出时的签到提醒弹窗
 */
public class ExitSignRemindPopup extends CenterPopupView implements View.OnClickListener {

    /**
     * Coin count used in the message; it stays 0 if setGoldNum is never called.
     */
    private int goldNum;
    public ExitSignRemindPopup(Context context) {
        super(context);
    }

    public ExitSignRemindPopup setGoldNum(int goldNum) {
        this.goldNum = goldNum;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_sign_remind;
    }

    @Override
    public void configViews() {
        super.configViews();
        this.findViewById(R.id.tvSign).setOnClickListener(this);
        this.findViewById(R.id.ivClose).setOnClickListener(this);

        TextView contentTextView = findViewById(R.id.tvContent);
        // Html.fromHtml renders the font tag, so with goldNum 20 the text ends in a highlighted
        // "20金币".
        contentTextView.setText(Html.fromHtml(String.format(Locale.getDefault(), "现在签到就可领取<font color=\"#FF4C48\">%d金币</font>", goldNum)));
    }

    @Override
    protected void onShow() {
        super.onShow();
        TaskManager.getInstance().setTaskShowType(TaskShowType.SHOW_SIGN_TIPS);
        // Uses the same counter key as RoomHopeStayPopup, so both popups add to one shared show
        // count.
        QuSpDataHelper.addTimes("task_hope_stay_popup_show");
        ReportUtils.createBuild()
                .event("save_exposure")
                .appendExtendInfo("type", "1")
                .report();
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A second click on the same view within 800 ms is ignored before anything is dismissed.
        if (ButtonUtils.isFastClick(id, 800L)) {
            return;
        }
        dismiss();
        // Both button branches act through this component API, which is looked up again on each
        // click.
        IComponentApi iComponentApi = (IComponentApi) UquCompManager.getModule(IComponentApi.class, ITaskApi.class);

        if (id == R.id.tvSign) {
            iComponentApi.randomVisitRoom();

            TaskManager.getInstance().setTaskShowType(TaskShowType.SHOW_TASK);
            // Button type 1 marks the sign button in the click report.
            reportClick("1");
        } else if (id == R.id.ivClose) {
            dismiss();
            iComponentApi.exitHome();

            reportClick("2");
        }
    }

    private void reportClick(String buttonType) {
        ReportUtils.createBuild()
                .event("save_click")
                .appendExtendInfo("type", "1")
                .appendExtendInfo("button_type", buttonType)
                .report();
    }
}
