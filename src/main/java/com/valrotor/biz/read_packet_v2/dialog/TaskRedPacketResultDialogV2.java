/*
 * Shows a red packet win result with the streamer's avatar, the result text and a gift, and turns
 * the follow-up button into either a gift send or a lottery link. updateTaskMid must be called
 * before the dialog starts, because onStart compares mTaskMid with a comma-separated list from the
 * home config to set toLottery and switch the views. The button clicks then hand the stored gift
 * number, task id and that flag to the presenter.
 */
package com.valrotor.biz.read_packet_v2.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.biz.read_packet_v2.TaskRedPacketContractV2;
import com.valrotor.live.R;

/**
 * @desc 中奖结果弹窗
 */
public class TaskRedPacketResultDialogV2 extends BaseDialog {
    private NetworkImageView mIvCover;
    private TextView mTvNickname, mTvResult, mTvTips, mBtnSendGift, mTvGiftPrice;
    private ImageView mIvGift,mIvLotteryBottom;
    private TaskRedPacketContractV2.Presenter mPresenter;
    /**
     * Set by updateResultInfo and passed back to the presenter on either click.
     */
    private int mGiftSn;
    /**
     * Re-evaluated in onStart: true when mTaskMid is in the lottery list, false otherwise.
     */
    private boolean toLottery = false;
    private String mTaskMid;

    public TaskRedPacketResultDialogV2(Context context, int themeResId, TaskRedPacketContractV2.Presenter presenter) {
        super(context, themeResId);
        // Without a presenter, mPresenter stays null and both click handlers do nothing.
        if (presenter != null) {
            mPresenter = presenter;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_task_red_packet_result_v2;
    }

    @Override
    public void bindUiEvent() {
        if (mBtnSendGift != null) {
            mBtnSendGift.setOnClickListener(v -> {
                if (mPresenter != null) {
                    mPresenter.onSendGiftBtnClickedInResultDialog(mGiftSn, mTaskMid, toLottery);
                }
            });
        }
        if (mIvLotteryBottom != null) {
            mIvLotteryBottom.setOnClickListener(v -> {
                // The bottom lottery image forwards only in lottery mode and always passes true.
                if (mPresenter != null && toLottery) {
                    mPresenter.onSendGiftBtnClickedInResultDialog(mGiftSn, mTaskMid, true);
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
        mIvLotteryBottom = getContentView().findViewById(R.id.ivLotteryBottom);
        mBtnSendGift = getContentView().findViewById(R.id.tv_send_gift);
        mTvGiftPrice = getContentView().findViewById(R.id.tv_gift_price);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setIsToLottery();
    }

    private void setIsToLottery() {
        // Reset first so a task that has left the list between starts is no longer treated as
        // lottery.
        toLottery = false;
        IAppStartManager appStartManager = ApplicationUtils.getStartManager();
        if (appStartManager != null && appStartManager.getHomeConfig() != null) {
            // Example: restRedPacketLotteryX "a,b" with mTaskMid "b" sets toLottery; the loop has
            // no break, so duplicate ids do no harm. With no start manager or home config the flag
            // stays false.
            String[] restMids = DataUtils.splitToArray(appStartManager.getHomeConfig().restRedPacketLotteryX, ",");
            for (String id : restMids) {
                if (mTaskMid.equals(id)) {
                    toLottery = true;
                }
            }
        }
        // In lottery mode the gift image and price are hidden, the bottom lottery image is shown
        // and the button reads "立即去赢"; otherwise the reverse holds and it reads "立即赠送".
        ViewUtils.setGone(mIvGift, toLottery);
        ViewUtils.setGone(mTvGiftPrice, toLottery);
        ViewUtils.setGone(mIvLotteryBottom, !toLottery);
        ViewUtils.setText(mBtnSendGift, toLottery ? "立即去赢" : "立即赠送");
    }

    public void updateResultInfo(String avatar, String nickName, String result, String tips, int giftSn, String giftPrice, String giftUrl) {
        QuLogUtils.d("updateResultInfo avatar:" + avatar + ", nickName:" + nickName + ", giftSn:" + giftSn + ", giftUrl:" + giftUrl);
        mGiftSn = giftSn;
        mIvCover.setBorder(ScreenUtils.dip2px(getContext(), 2), 0xFFFFFF);
        mIvCover.asCircle().setImage(avatar);
        mTvNickname.setText(nickName);
        // result is parsed as HTML, so markup in it is rendered; tips is set as plain text.
        mTvResult.setText(Html.fromHtml(result));
        mTvTips.setText(tips);
        mTvGiftPrice.setText(giftPrice);
        // An empty giftUrl leaves whatever image mIvGift already shows.
        if (mIvGift != null && !TextUtils.isEmpty(giftUrl)) {
            ImageLoader.with(getContext()).load(giftUrl).into(mIvGift);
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
