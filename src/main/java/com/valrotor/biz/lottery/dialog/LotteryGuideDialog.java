/*
 * Shows a guide dialog in a live room whose button closes it and asks the lottery box panel to
 * open. The static show method passes a chain of gates: the SDK shield list, the config switch, an
 * A/B flag, a live top activity, a non-empty guide URL and a per-entry show limit. It then
 * registers with the passive dialog module under id 10, and only builds the dialog when that
 * module calls back and no other dialog is showing. sDialog holds the current instance, and
 * dismiss clears it, releases slot 10 and resets the DialogShowManager flag that initView sets.
 */
package com.valrotor.biz.lottery.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.event.LotteryOpenEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.passivedialog.ext.IPassiveDialogApi;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.ab.ABTestManager;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.lottery.LotteryConfigManager;
import com.valrotor.biz.newlottery.config.LotteryManager;
import com.valrotor.biz.popup.PopupShieldManager;
import com.valrotor.biz.treasurebox.config.TreasureBoxReportHelper;
import com.valrotor.live.R;
import com.valrotor.sp.SPDataHelper;

public class LotteryGuideDialog extends BaseDialog {

    public static final int TYPE_TASK = 0;
    public static final int TYPE_ROCKET = 1;
    public static final int TYPE_STAY = 2;

    /**
     * At most one guide is tracked: show drops any showing instance before queuing a new one, and
     * dismiss resets this to null.
     */
    public static LotteryGuideDialog sDialog;

    private ImageView mCloseView;
    private TextView mOpenBoxTextView;

    /**
     * Stays -1 until show copies the caller's type in, just before the dialog is shown.
     */
    private int mType = -1;


    public static void show(int type) {
        if (LiveConfig.get().isInSdk() && PopupShieldManager.getInstance().isInShieldList(1001L)) {
            //内部嵌入sdk场景需要服务端开关
            return;
        }
        if (!LotteryConfigManager.getInstance().isLotteryGuideSwitch()) {
            return;
        }

        if (!ABTestManager.getInstance().enableShowDialogOrTips("turntableIsRemind")) {
            return;
        }

        // Only the topmost activity is checked, so the guide never appears over pages other than a
        // live room.
        Activity activity = ApplicationUtils.getTaskTop();
        if (!(activity instanceof LiveActivity)) {
            return;
        }
        if (!ActivityUtils.checkActivityExist(activity)) {
            return;
        }
        // The old dialog is dismissed only when its owner activity still exists, but the static
        // reference is cleared in both cases.
        if (sDialog != null && sDialog.isShowing()) {
            if (ActivityUtils.checkActivityExist(sDialog.getOwnerActivity())) {
                sDialog.dismiss();
            }
            sDialog = null;
        }
        if (TextUtils.isEmpty(LotteryConfigManager.getInstance().getLotteryGuideLottieUrl())) {
            //url为空，不弹窗
            return;
        }
        IAppStartManager startApi = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        // When the start manager is missing, entry source 2 is used; the same value selects the
        // show limit and the counter that is stored later.
        int pluginFrom = startApi != null ? startApi.getEnterPluginFrom() : 2;

        //检查展示次数是否已达上限
        if (SPDataHelper.isLotteryGuideDialogAlreadyShowLimitedTimes(pluginFrom, LotteryConfigManager.getInstance().getLotteryGuideShowLimitTimes(pluginFrom)))
            return;

        // Display is deferred to the passive dialog queue. When the callback brings type 10, no
        // other dialog is up and the activity is alive, the dialog is shown; otherwise slot 10 is
        // given back. If the module is absent, nothing is shown.
        IPassiveDialogApi module = (IPassiveDialogApi) UquCompManager.getModule(IPassiveDialogApi.class, IRootApi.class);
        if (module != null) {
            module.addOnShowListener(10, showType -> {
                if (showType == 10 && !DialogShowManager.getInstance().hasDialogShow()
                        && ActivityUtils.checkActivityExist(activity)) {
                    // The theme is passed in here, and the counter below is only incremented once
                    // the dialog has really been shown.
                    sDialog = new LotteryGuideDialog(activity, R.style.biz_live_AlphaDialog);
                    sDialog.mType = type;
                    sDialog.show();
                    TreasureBoxReportHelper.getInstance().reportEvent("giftbox_window_show");
                    //记录展示次数
                    SPDataHelper.showLotteryGuideDialog(pluginFrom);
                } else {
                    if (module != null) module.dismiss(10);
                }
            });
        }
    }

    public LotteryGuideDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_lottery_guide;
    }

    @Override
    public void bindUiEvent() {
        if (mCloseView != null) {
            mCloseView.setOnClickListener(v -> {dismiss();});
        }
        if(mOpenBoxTextView != null){
            // dismiss runs first so slot 10 and the shared flag are freed before the panel opens.
            // The guide flag on LotteryManager marks the open as coming from this dialog, and the
            // event carries whether the guide box is gold along with the value 3.
            mOpenBoxTextView.setOnClickListener(v -> {
                dismiss();
                TreasureBoxReportHelper.getInstance().reportEvent("giftbox_window_click");

                LotteryManager.getInstance().setFromGuide(true);

                EventBusUtils.post(new LotteryOpenEvent(LotteryManager.getInstance().checkGuideBoxIsGold(), 3));
            });
        }
    }

    @Override
    public boolean cancelableTouchOutside() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        mCloseView = getContentView().findViewById(R.id.ivClose);
        mOpenBoxTextView = getContentView().findViewById(R.id.tvOpenBoxPanel);
        // Marks the guide as visible for other dialogs that query DialogShowManager; dismiss
        // clears the mark.
        DialogShowManager.getInstance().setLotteryGuideDialogShow(true);
    }

    @Override
    public void dismiss() {
        // Every close path ends here: the close icon, an outside tap (allowed by
        // cancelableTouchOutside) and the open button. That is why the static reference, the queue
        // slot and the shared flag are all reset in this method.
        super.dismiss();
        sDialog = null;
        IPassiveDialogApi module = (IPassiveDialogApi) UquCompManager.getModule(IPassiveDialogApi.class, IRootApi.class);
        if (module != null) {
            module.dismiss(10);
        }
        DialogShowManager.getInstance().setLotteryGuideDialogShow(false);
    }
}
