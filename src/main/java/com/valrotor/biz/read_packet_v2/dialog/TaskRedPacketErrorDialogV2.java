/*
 * Shows an error result for a red packet: initView looks up the avatar, nickname, error text and
 * acknowledge button, bindUiEvent makes the button dismiss, and updateResultError fills the views,
 * so it must run after initView.
 */
package com.valrotor.biz.read_packet_v2.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.live.R;

/**
 * @desc 红包错误弹窗
 */
public class TaskRedPacketErrorDialogV2 extends BaseDialog {
    private NetworkImageView mIvCover;
    private TextView mTvNickname, mTvKnown, mTvErrorTips;

    public TaskRedPacketErrorDialogV2(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_task_red_packet_error;
    }

    @Override
    public void bindUiEvent() {
        // The acknowledge button only closes the dialog; nothing is passed back to a caller.
        if (mTvKnown != null) {
            mTvKnown.setOnClickListener(v -> {
                dismiss();
            });
        }
    }

    @Override
    public void initView() {
        super.initView();
        mIvCover = getContentView().findViewById(R.id.iv_cover);
        mTvNickname = getContentView().findViewById(R.id.tv_nickname);
        mTvKnown = getContentView().findViewById(R.id.tv_known);
        mTvErrorTips = getContentView().findViewById(R.id.tv_error_tips);
    }

    /**
     * The avatar is drawn as a circle with a 2 dp border; an empty or null errorTips keeps the
     * text the layout already holds.
     */
    public void updateResultError(String avatar, String nickName, String errorTips) {
        QuLogUtils.d("updateResultInfo avatar:" + avatar + ", nickName:" + nickName);
        mIvCover.setBorder(ScreenUtils.dip2px(getContext(), 2), 0xFFFFFF);
        mIvCover.asCircle().setImage(avatar);
        mTvNickname.setText(nickName);
        if (!TextUtils.isEmpty(errorTips)) {
            mTvErrorTips.setText(errorTips);
        }
    }


    @Override
    public boolean cancelableTouchOutside() {
        return true;
    }
}
