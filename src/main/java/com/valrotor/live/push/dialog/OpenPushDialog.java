/*
 * A confirm/cancel dialog that asks the user to enable notifications. It reports its showing and
 * the button choice as "/page/app" events. setData fills the title and fixes guideType, so it must
 * run before a click reports it. OK opens the app settings page, and either button dismisses the
 * dialog.
 */
package com.valrotor.live.push.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.MapBuildUtils;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.biz.utils.OS;
import com.valrotor.live.app.R;

public class OpenPushDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView btnOk;
    private TextView btnCancel;

    //1:关注页 2：弹窗页（活跃用户登录时）
    private String guideType;
    /**
     * "1" after OK and "2" after Cancel. It stays null if onClick fires for any other view.
     */
    private String guideResult;

    public OpenPushDialog(Context context) {
        super(context, R.style.BaseConfirmCancelDialog);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle = findViewById(com.valrotor.stream.R.id.tv_title);
        btnOk = findViewById(R.id.btn_ok);
        btnCancel = findViewById(R.id.btn_cancel);
    }

    public void setData(String authorNickname) {
        String title;
        // A non-empty nickname gives the follow-success text with the name inserted. A null or
        // empty one gives the generic prompt.
        if (!TextUtils.isEmpty(authorNickname)) {
            title = String.format("关注成功！打开通知即可在第一时间内收到@%1$s的开播通知哦", authorNickname);
        } else {
            title = "你还没有打开通知权限，无法第一时间收到消息哦";
        }
        tvTitle.setText(title);

        // The type is derived from the same emptiness test as the title, so the text shown and the
        // reported type always agree.
        guideType = TextUtils.isEmpty(authorNickname) ? "2" : "1";

        ReportUtils.reportEventDelay("/page/app", "notice_guide_show",
                MapBuildUtils.getInstance()
                        .append("guide_type",guideType)
                        .build());
    }

    @Override
    public void bindUiEvent() {
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        ClickUtils.applyPressedViewScale(btnOk, btnCancel);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_cancel) {
            //取消
            guideResult = "2";
            dismiss();
        } else if (v.getId() == R.id.btn_ok) {
            // 打开设置页，让用户手动打开
            guideResult = "1";
            OS.openAppSetting(getContext());
            dismiss();
        }

        // The result event is sent after dismiss, on every click, carrying the guideType set
        // earlier by setData.
        ReportUtils.reportEventDelay("/page/app", "notice_guide_result",
                MapBuildUtils.getInstance()
                        .append("guide_type",guideType)
                        .append("guide_result",guideResult)
                        .build());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_open_push;
    }
}
