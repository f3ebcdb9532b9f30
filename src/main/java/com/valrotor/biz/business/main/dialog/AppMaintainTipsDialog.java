/*
 * Shows a dialog that cannot be closed by touching outside while the app is under maintenance,
 * with text for when maintenance started and how long it should last. Tapping the reconnect image
 * asks the server for the maintenance config again. While the server still reports maintenance,
 * the texts are refreshed; any other value dismisses the dialog. The back key needs two presses
 * within two seconds to end the app.
 */
package com.valrotor.biz.business.main.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.MaintainBean;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.biz.business.channelv2.dialog.AppMaintainUtils;
import com.valrotor.live.app.LiveApp;
import com.valrotor.stream.R;

public class AppMaintainTipsDialog extends BaseDialog {
    private ImageView mIvReconnect;
    private TextView mTvStartTime;
    private TextView mTvDuration;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mTime;

    public AppMaintainTipsDialog(Context context, int resId) {
        super(context, resId);
    }

    public void updateText(String s, String s1) {
        QuLogUtils.d("updateText, startTime:" + s + ", duration:" + s1);
        // The views stay null until initView runs, and empty strings are skipped, so the previous
        // text is kept in those cases.
        if (mTvStartTime != null && !TextUtils.isEmpty(s)) {
            mTvStartTime.setText(s);
        }
        if (mTvDuration != null && !TextUtils.isEmpty(s1)) {
            mTvDuration.setText(s1);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_dialog_app_maintain;
    }

    @Override
    public boolean cancelableTouchOutside() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        mIvReconnect = getContentView().findViewById(R.id.iv_reconnect);
        mTvStartTime = getContentView().findViewById(R.id.tv_start_time);
        mTvDuration = getContentView().findViewById(R.id.tv_duration);
    }

    @Override
    public void bindUiEvent() {
        if (mIvReconnect != null) {
            mIvReconnect.setOnClickListener(v -> requestMaintainConfig());
        }
    }

    @Override
    public void onBackPressed() {
        long currMillis = System.currentTimeMillis();
        // Example: a press at t shows the toast; a second press at t+1500 ends the app, but a
        // press at t+2500 shows the toast again and restarts the window.
        if (currMillis - mTime > 2000) {
            ToastUtils.showCenterToast(com.valrotor.live.app.R.string.exit_double_confirm_tip);
            mTime = currMillis;
        } else {
            LiveApp app = (LiveApp) ApplicationUtils.getApplication();
            app.onTerminate();
        }
    }

    /**
     * 请求维护配置
     */
    private void requestMaintainConfig() {
        AppMaintainUtils.requestAppMaintainConfig(new RequestCallBack<MaintainBean>() {
                    @Override
                    public void success(MaintainBean maintainBean) {
                        if (maintainBean != null) {
                            // A null bean changes nothing; only maintain == 1 keeps the dialog
                            // open with new text.
                            if (maintainBean.maintain == 1) {
                                // Duration is in minutes and is split for display: 90 gives
                                // "1小时30分钟", 60 gives only "1小时", and 0 leaves the time part
                                // empty.
                                int hour = maintainBean.duration / 60;
                                int min = maintainBean.duration % 60;
                                String time = "";
                                if (hour > 0) {
                                    time += hour + "小时";
                                }
                                if (min > 0) {
                                    time += min + "分钟";
                                }
                                String duration = "预计需要" + time + "，请稍后重试";
                                String start = "系统于" + maintainBean.start + "维护";
                                updateText(start, duration);
                            } else {
                                dismiss();
                            }
                        }
                    }

                    // Request errors are ignored, so the dialog stays up and the user can tap
                    // reconnect again.
                    @Override
                    public void error(int errCode, String errMsg) {
                    }
                }
        );
    }

}
