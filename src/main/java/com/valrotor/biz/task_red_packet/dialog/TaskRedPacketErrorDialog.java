/*
 * Shows a failed red-packet claim: the avatar, the nickname and an optional error message, with a
 * button that only closes the dialog.
 */
package com.valrotor.biz.task_red_packet.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.live.R;

public class TaskRedPacketErrorDialog extends BaseDialog {

    private NetworkImageView mIvCover;
    private TextView mTvNickname;
    private TextView mTvKnown;
    private TextView mTvErrorTips;

    public TaskRedPacketErrorDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public boolean cancelableTouchOutside() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_task_red_packet_error;
    }

    @Override
    public void bindUiEvent() {
        if (mTvKnown != null) {
            // The acknowledge button only dismisses; nothing is reported back to the caller.
            mTvKnown.setOnClickListener(v -> dismiss());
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
     * Must run after initView, because it uses the found views directly. The avatar is drawn as a
     * circle with a 2 dp border, and an empty errorTips keeps the text already in the layout.
     */
    public void updateResultError(String avatar, String nickname,String errorTips) {
        QuLogUtils.d("updateResultInfo avatar:" + avatar + ", nickName:" + nickname);
        mIvCover.setBorder(ScreenUtils.dip2px(getContext(), 2), 0xFFFFFF);
        mIvCover.asCircle().setImage(avatar);
        mTvNickname.setText(nickname);

        if(!TextUtils.isEmpty(errorTips)){
            mTvErrorTips.setText(errorTips);
        }
    }
}
