/*
 * Shows a dialog that exchanges collected card fragments for a data card. showDialog keeps one
 * instance in a static handle and attaches it to the top FragmentActivity. onViewCreated binds the
 * views, then refreshData fetches the card info, and updateDialogInfo fills in the texts and
 * decides whether the reward is too low to exchange. The exchange button either shows a shortage
 * toast or calls the exchange endpoint. After a successful exchange, the new card count and the
 * fragment count are broadcast through HostTaskManager and the event bus.
 */
package com.valrotor.live.task;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.HostTaskDataCardInfo;
import com.minoto.biz.base.event.PieceExchangedEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.TextFormatUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.dialog.BaseDialogFragment;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.valrotor.live.app.R;

public class HostTaskDataCardDialog extends BaseDialogFragment {
    /**
     * Holds the dialog currently shown; showDialog returns it instead of opening a second one.
     * onDismiss and onDestroy reset it to null, so the next call builds a fresh dialog.
     */
    private static HostTaskDataCardDialog hostTaskDataCardDialog;

    private ImageView ivHostTaskClose;
    private TextView tvDataCardTitle;
    private TextView tvDataCardReward;
    private TextView tvDataCardWrongTips;
    private TextView tvBtnDataCardExchange;

    private HostTaskDataCardInfo hostTaskDataCardInfo;
    /**
     * Set by updateDialogInfo when the server's exchangeCard value is zero or negative;
     * exchangeClick reads it to skip the exchange request.
     */
    private boolean isShowWrongTips;

    public static HostTaskDataCardDialog showDialog() {
        if (hostTaskDataCardDialog != null) {
            return hostTaskDataCardDialog;
        }
        HostTaskDataCardDialog dialog = null;
        // If the top activity is not a FragmentActivity, nothing is shown, and both the static
        // handle and the return value stay null.
        Activity activity = ApplicationUtils.getTaskTop();
        if (activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            if (fragmentManager != null) {
                // Any fragment still attached under the same tag is dismissed first, so the new
                // dialog is not shown over an older copy.
                HostTaskDataCardDialog originFragment = (HostTaskDataCardDialog) fragmentManager.findFragmentByTag("HostTaskDataCardDialog");
                if (originFragment != null && originFragment.isAdded()) {
                    originFragment.dismissAllowingStateLoss();
                }
                dialog = new HostTaskDataCardDialog();
                if (!dialog.isAdded()) {
                    // An empty arguments Bundle is attached when none exists; no values are put
                    // into it.
                    Bundle args = dialog.getArguments();
                    if (args == null) {
                        args = new Bundle();
                    }
                    dialog.setArguments(args);
                    dialog.show(fragmentManager, "HostTaskDataCardDialog");
                }
            }
        }
        hostTaskDataCardDialog = dialog;
        return dialog;
    }

    @Override
    protected int provideInflateLayoutId() {
        return R.layout.biz_live_host_task_data_card_dialog;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        initView(rootView);
        refreshData();
    }

    private void refreshData() {
        HostTaskApi.getHostDataCardInfo()
                .subscribe(new HttpSubscriber<HostTaskDataCardInfo>() {
                    @Override
                    public void onNext(HostTaskDataCardInfo hostTaskDataCardInfo) {
                        if (hostTaskDataCardInfo != null) {
                            updateDialogInfo(hostTaskDataCardInfo);
                        }
                    }
                });
    }

    private void updateDialogInfo(HostTaskDataCardInfo hostTaskDataCardInfo) {
        if (hostTaskDataCardInfo == null) {
            return;
        }
        this.hostTaskDataCardInfo = hostTaskDataCardInfo;
        // Every successful refresh pushes the server's card count to listeners of
        // AnchorTaskMsgUpdateCardEvent through HostTaskManager.
        HostTaskManager.init().updateCardNumber(hostTaskDataCardInfo.card);
        
        int fragmentToCard = hostTaskDataCardInfo.fragmentToCard;
        String tempTitle = fragmentToCard + "";
        // The title is the fragment cost followed by "=流量卡*1"; with fragmentToCard 10 it reads
        // "10=流量卡*1".
        String title = String.format("%s=流量卡*1", tempTitle);
        
        String dataCardRewardTemp = "可获得流量卡+";
        int rewardNum = hostTaskDataCardInfo.exchangeCard;
        String dataCardReward = dataCardRewardTemp + rewardNum;
        // Only the "+N" part is coloured: with exchangeCard 2 the text is "可获得流量卡+2", and "+2" is
        // drawn in #FF4C48.
        SpannableStringBuilder dataCardRewardText = TextFormatUtils.getHighColorString(dataCardReward, "+" + rewardNum, Color.parseColor("#FF4C48"));
        isShowWrongTips = rewardNum <= 0;

        ViewUtils.setText(tvDataCardTitle, title);
        ViewUtils.setText(tvDataCardReward, dataCardRewardText);
        // The warning view is made visible when the reward is not positive; no code in this class
        // hides it again.
        if (isShowWrongTips) {
            ViewUtils.setVisible(tvDataCardWrongTips);
        }
    }

    private void initView(View rootView) {
        ivHostTaskClose = rootView.findViewById(R.id.ivHostTaskClose);
        tvDataCardTitle = rootView.findViewById(R.id.tvDataCardTitle);
        tvDataCardReward = rootView.findViewById(R.id.tvDataCardReward);
        tvDataCardWrongTips = rootView.findViewById(R.id.tvDataCardWrongTips);
        tvBtnDataCardExchange = rootView.findViewById(R.id.tvBtnDataCardExchange);

        tvBtnDataCardExchange.setOnClickListener(v -> exchangeClick(v));
        ivHostTaskClose.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    private void exchangeClick(View v) {
        // Repeated taps on the same view id inside ButtonUtils' interval are dropped.
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        // Clicks before the first refresh has delivered info do nothing, since the reward and card
        // counts are needed below.
        if (hostTaskDataCardInfo == null) {
            return;
        }
        // The dialog closes before the branch, so the shortage toast or the request result appears
        // after it is gone. The report event is sent for every click that passes the two checks.
        dismissAllowingStateLoss();
        ReportUtils.createBuild().event("datecard_exchange").report();
        if (isShowWrongTips) {
            ViewUtils.setVisible(tvDataCardWrongTips);
            ToastUtils.showCenterToast("流量卡碎片不足，请继续完成任务哦～");
        } else {
            HostTaskApi.exchangeDataCard()
                    .subscribe(new HttpSubscriber<HostTaskDataCardInfo>() {
                        @Override
                        public void onNext(HostTaskDataCardInfo hostTaskDataCardInfo) {
                            ToastUtils.showCenterToast("兑换成功");
                            if (HostTaskDataCardDialog.this.hostTaskDataCardInfo != null) {
                                // The new total is computed locally from the info loaded at
                                // refresh, not from the response: card 2 and exchangeCard 1 give
                                // 3.
                                int exchangeCardNumber = HostTaskDataCardDialog.this.hostTaskDataCardInfo.card + HostTaskDataCardDialog.this.hostTaskDataCardInfo.exchangeCard;
                                HostTaskManager.init().updateCardNumber(exchangeCardNumber);
                            }
                            if (hostTaskDataCardInfo != null) {
                                // The fragment count here comes from the exchange response, not
                                // from the loaded info.
                                EventBusUtils.post(new PieceExchangedEvent(hostTaskDataCardInfo.fragment));
                            }
                        }
                    });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        hostTaskDataCardDialog = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hostTaskDataCardDialog = null;
    }

    @Override
    protected int dialogWidth() {
        // The size is fixed at 296 by 180 dp, converted to pixels for the current screen.
        return ScreenUtils.dip2px(296);
    }

    @Override
    protected int dialogHeight() {
        return ScreenUtils.dip2px(180);
    }

    @Override
    public int getTheme() {
        return com.valrotor.stream.R.style.BizLiveDialog;
    }
}
