/*
 * Shows a dialog for spending data cards. showDialog keeps one static instance on the top
 * FragmentActivity, and onViewCreated binds the views and fetches the card info. The add button
 * raises the number of cards to use, within limits taken from that info. The use button sends the
 * chosen count and closes the dialog at once; when the request succeeds, the remaining card count
 * is broadcast through HostTaskManager. The static handle is cleared on dismiss and on destroy, so
 * a later showDialog builds a new dialog.
 */
package com.valrotor.live.task;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.HostTaskDataCardInfo;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.dialog.BaseDialogFragment;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.valrotor.live.app.R;

public class HostTaskDataCardUseDialog extends BaseDialogFragment {
    private static HostTaskDataCardUseDialog hostTaskDataCardDialog;

    private ImageView ivHostTaskDataCardUseClose;
    private ImageView ivDataCardUseAdd;
    private TextView tvDataCardUseTitle;
    private TextView tvBtnDataCardUse;

    private HostTaskDataCardInfo hostTaskDataCardInfo;
    /**
     * Number of cards to spend. It starts at 1, is raised only by addCard, and is sent as it
     * stands by userCardClick.
     */
    private int useCard = 1;

    public static HostTaskDataCardUseDialog showDialog() {
        if (hostTaskDataCardDialog != null) {
            return hostTaskDataCardDialog;
        }
        HostTaskDataCardUseDialog dialog = null;
        Activity activity = ApplicationUtils.getTaskTop();
        if (activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            if (fragmentManager != null) {
                // Any fragment still attached under this tag is dismissed first, so the new dialog
                // does not appear over an older copy.
                HostTaskDataCardUseDialog originFragment = (HostTaskDataCardUseDialog) fragmentManager.findFragmentByTag("HostTaskDataCardUseDialog");
                if (originFragment != null && originFragment.isAdded()) {
                    originFragment.dismissAllowingStateLoss();
                }
                dialog = new HostTaskDataCardUseDialog();
                if (!dialog.isAdded()) {
                    Bundle args = dialog.getArguments();
                    if (args == null) {
                        args = new Bundle();
                    }
                    dialog.setArguments(args);
                    dialog.show(fragmentManager, "HostTaskDataCardUseDialog");
                }
            }
        }
        hostTaskDataCardDialog = dialog;
        return dialog;
    }

    @Override
    protected int provideInflateLayoutId() {
        return R.layout.biz_live_host_task_data_card_use_dialog;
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
        HostTaskManager.init().updateCardNumber(hostTaskDataCardInfo.card);
        this.hostTaskDataCardInfo = hostTaskDataCardInfo;
        // The add button starts enabled for every card count except exactly 1. With 0 cards it is
        // still enabled, and addCard then rejects the step.
        enableAdd(hostTaskDataCardInfo.card != 1);
        updateTitle();
    }

    private void updateTitle() {
        // The title shows the chosen count, not a value from the server: useCard 2 gives "流量卡 2".
        int fragmentToCard = useCard;
        String tempTitle = fragmentToCard + "";
        String title = String.format("流量卡 %s", tempTitle);
        ViewUtils.setText(tvDataCardUseTitle, title);
    }

    private void initView(View rootView) {
        ivHostTaskDataCardUseClose = rootView.findViewById(R.id.ivHostTaskDataCardUseClose);
        ivDataCardUseAdd = rootView.findViewById(R.id.ivDataCardUseAdd);
        tvDataCardUseTitle = rootView.findViewById(R.id.tvDataCardUseTitle);
        tvBtnDataCardUse = rootView.findViewById(R.id.tvBtnDataCardUse);

        ivHostTaskDataCardUseClose.setOnClickListener(v -> dismissAllowingStateLoss());
        tvBtnDataCardUse.setOnClickListener(v -> userCardClick(v));
        ivDataCardUseAdd.setOnClickListener(v -> addCard(v));
    }

    private void addCard(View v) {
        if (hostTaskDataCardInfo == null) {
            return;
        }
        // Each tap tries one more card and steps back if the new value exceeds either the owned
        // count or todayUseCardNum. With card 3 and todayUseCardNum 2, the first tap goes from 1
        // to 2; the next tap tries 3, which is rejected, so useCard stays 2 and the button is
        // disabled.
        useCard = useCard + 1;
        int todayUseCardNum = hostTaskDataCardInfo.todayUseCardNum;
        boolean isOverCardNum = useCard > hostTaskDataCardInfo.card;
        boolean isOverTodayUseCardNum = useCard > todayUseCardNum;
        if (isOverCardNum || isOverTodayUseCardNum) {
            useCard = useCard - 1;
            // Once disabled here, the button is re-enabled only by a later updateDialogInfo.
            enableAdd(false);
        }
        updateTitle();
    }

    private void enableAdd(boolean enable) {
        if (ivDataCardUseAdd != null) {
            ivDataCardUseAdd.setEnabled(enable);
            // Besides being disabled, the button is drawn at half opacity.
            ivDataCardUseAdd.setAlpha(enable ? 1f : 0.5f);
        }
    }

    private void userCardClick(View v) {
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        ReportUtils.createBuild().event("datecard_use").report();
        // The request does not depend on the loaded info, so a click before the refresh returns
        // sends the default count of 1.
        HostTaskApi.useDataCard(useCard)
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object object) {
                        // card info may not have loaded before the button was clicked
                        if (hostTaskDataCardInfo != null) {
                            // The remaining cards are computed locally as the loaded card count
                            // minus useCard as it stands when the response arrives: 5 owned and 2
                            // used give 3.
                            HostTaskManager.init().updateCardNumber(hostTaskDataCardInfo.card - useCard);
                        }
                        ToastUtils.showCenterToast("让流量飞一会，一大波用户即将到来～");
                    }
                });
        // The dialog closes as soon as the request is sent, without waiting for the response.
        dismissAllowingStateLoss();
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
        return ScreenUtils.dip2px(296);
    }

    @Override
    protected int dialogHeight() {
        // The size is fixed at 296 by 340 dp.
        return ScreenUtils.dip2px(340);
    }

    @Override
    public int getTheme() {
        return com.valrotor.stream.R.style.BizLiveDialog;
    }
}
