/*
 * Shows the outcome of a task red packet and lets the user send the awarded gift through the
 * presenter. updateResultInfo fills in the HTML result, tips, price and gift image and stores the
 * gift number, and updateTaskMid stores the task id. Both must run before the send button is
 * tapped, or the presenter receives their empty defaults. The send button leaves the dialog open;
 * the close row dismisses it, and cancelableTouchOutside returns true.
 */
package com.valrotor.biz.read_packet_v2.dialogB;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.biz.read_packet_v2.redPacketB.TaskRedPacketBContractV2;
import com.valrotor.live.R;

/**
 * @Description: 任务红包B场景结果弹窗
 */
public class TaskRedPacketBResultDialogV2 extends BaseDialog {

    private LinearLayout mLlClose;
    private TextView mTvResult;
    private NetworkImageView mIvGift;
    private TextView mBtnSendGift;
    private TextView mTvGiftPrice;
    private TextView mTvTips;

    /**
     * Gift number from the last updateResultInfo call; 0 until then.
     */
    private int mGiftSn;
    private TaskRedPacketBContractV2.Presenter mPresenter;
    /**
     * Null until updateTaskMid is called.
     */
    private String mTaskMid;

    public TaskRedPacketBResultDialogV2(Context context, int themeResId, TaskRedPacketBContractV2.Presenter presenter) {
        super(context, themeResId);

        // With a null presenter the field stays null, and the send button then does nothing.
        if (presenter != null) {
            mPresenter = presenter;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_task_red_packet_b_result_v2;
    }

    @Override
    public void bindUiEvent() {
        // The send view is null-checked, but mLlClose below is not, so the layout must provide the
        // close row.
        if (mBtnSendGift != null) {
            mBtnSendGift.setOnClickListener(v -> {
                if (mPresenter != null) {
                    mPresenter.onSendGiftBtnClickedInResultDialog(mGiftSn, mTaskMid);
                }
            });
        }

        mLlClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public void initView() {
        super.initView();

        mLlClose = getContentView().findViewById(R.id.llCLose);
        mTvResult = getContentView().findViewById(R.id.tv_result);
        mIvGift = getContentView().findViewById(R.id.iv_gift);
        mBtnSendGift = getContentView().findViewById(R.id.tv_send_gift);
        mTvGiftPrice = getContentView().findViewById(R.id.tv_gift_price);
        mTvTips = getContentView().findViewById(R.id.tv_tips);
    }

    public void updateResultInfo(String result, String tips, int giftSn, String giftPrice, String giftUrl) {
        QuLogUtils.d("updateResultInfo giftSn:" + giftSn + ", giftUrl:" + giftUrl);
        mGiftSn = giftSn;

        // result is rendered as HTML, so callers can embed font tags; tips and price are set as
        // plain text.
        mTvResult.setText(Html.fromHtml(result));
        mTvTips.setText(tips);
        mTvGiftPrice.setText(giftPrice);
        // An empty or null URL keeps whatever image the view already shows.
        if (mIvGift != null && !TextUtils.isEmpty(giftUrl)) {
            mIvGift.setImage(giftUrl);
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
