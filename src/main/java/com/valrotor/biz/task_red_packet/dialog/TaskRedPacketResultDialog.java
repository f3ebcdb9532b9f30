/*
 * Shows the result of a task red packet in a dialog: the user's avatar and nickname, a result line
 * rendered from HTML, a tip, and a gift with its image, price and a send button. Callers fill it
 * through updateResultInfo and updateTaskMid, which also store the gift serial and task id. The
 * send button passes both values to the presenter as they stand at click time, so the most recent
 * update calls decide what is sent.
 */
package com.valrotor.biz.task_red_packet.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.biz.task_red_packet.TaskRedPacketContract;
import com.valrotor.live.R;

public class TaskRedPacketResultDialog extends BaseDialog {

    private NetworkImageView mIvCover;
    private TextView mTvNickname;
    private TextView mTvResult;
    private TextView mTvTips;
    private NetworkImageView mIvGift;
    private TextView mBtnSendGift;
    private TextView mTvGiftPrice;
    private TaskRedPacketContract.Presenter mPresenter;

    private int mGiftSn;
    private String mTaskMid;

    /**
     * A null presenter leaves mPresenter unset, and the send button then does nothing.
     */
    public TaskRedPacketResultDialog(Context context, int themeResId,TaskRedPacketContract.Presenter presenter) {
        super(context, themeResId);
        if (presenter != null) {
            this.mPresenter = presenter;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_task_red_packet_result;
    }

    @Override
    public void bindUiEvent() {
        // The listener is attached only if initView has already found the button; while the field
        // is null the button gets no click handler.
        if (mBtnSendGift != null) {
            mBtnSendGift.setOnClickListener(v -> {
                if (mPresenter != null) {
                    mPresenter.onSendGiftBtnClickedInResultDialog(mGiftSn, mTaskMid);
                }
            });
        }
    }

    @Override
    public void initView() {
        super.initView();
        mIvCover = getContentView().findViewById(R.id.iv_cover);
        mTvNickname = getContentView().findViewById(R.id.tv_nickname);
        mTvResult = getContentView().findViewById(R.id.tv_result);
        mTvTips = getContentView().findViewById(R.id.tv_tips);
        mIvGift = getContentView().findViewById(R.id.iv_gift);
        mBtnSendGift = getContentView().findViewById(R.id.tv_send_gift);
        mTvGiftPrice = getContentView().findViewById(R.id.tv_gift_price);
    }

    /**
     * Needs initView to have run first, because every view field except the gift image is used
     * here without a null check. The gift image is replaced only for a non-empty URL, so an empty
     * one keeps the image shown before.
     */
    public void updateResultInfo(String avatar, String nickname, String result, String tips,
                                 int giftSn, String giftPrice, String giftPhoto) {
        QuLogUtils.d("updateResultInfo avatar:" + avatar + ", nickName:" + nickname + ", giftSn:"
                + giftSn + ", giftUrl:" + giftPhoto);
        mGiftSn = giftSn;
        // Converts a 2 dp border width to pixels for this screen before the avatar is cropped to a
        // circle.
        mIvCover.setBorder(ScreenUtils.dip2px(getContext(), 2), 0xFFFFFF);
        mIvCover.asCircle().setImage(avatar);
        mTvNickname.setText(nickname);
        mTvResult.setText(Html.fromHtml(result));
        mTvTips.setText(tips);
        mTvGiftPrice.setText(giftPrice);

        if (mIvGift != null && !TextUtils.isEmpty(giftPhoto)) {
            mIvGift.setImage(giftPhoto);
        }
    }

    public void updateTaskMid(String taskMid) {
        mTaskMid = taskMid;
    }

    @Override
    public boolean cancelableTouchOutside() {
        return true;
    }
}
