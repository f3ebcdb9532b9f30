/*
 * A bottom-anchored dialog that hosts a RechargeFragment in its child container. It closes itself
 * when a RechargeSuccessEvent or CloseRechargeDialogEvent arrives on the event bus. Room id,
 * activity type, the insufficient flag and needUb pass from newInstance through fields into the
 * child when the view is created, and are saved and restored across re-creation. Bus registration
 * spans onCreate to onDestroy. The shared DialogShowManager flag is set in onStart and cleared in
 * onDismiss. Each onStart also checks for an unclaimed lucky package and offers a prompt whose
 * confirm closes this dialog.
 */
package com.minoto.biz.wallet.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.event.recharge.CloseRechargeDialogEvent;
import com.minoto.biz.base.event.recharge.RechargeSuccessEvent;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.wallet.LuxuryStatusManager;
import com.minoto.biz.wallet.R;
import com.minoto.biz.wallet.pay.PayService;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.core.SimplePopupListener;
import com.uq.uilib.popup.impl.dialog.ConfirmPopupDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeDialogFragment extends DialogFragment {

    private String roomId;
    /**
     * Default activity type, also supplied by the one-argument newInstance; restoring falls back
     * to this value when the key is absent.
     */
    private int activityType = 8;
    private RechargeFragment rechargeFragment;
    private boolean isInsufficient;//是否是钻石不足发起的请求
    private int needUb;
    private static final String KEY_ROOM_ID = "recharge_dialog_room_id";
    private static final String KEY_ACTIVITY_TYPE = "recharge_dialog_activity_type";
    private static final String KEY_IS_INSUFFICIENT = "recharge_dialog_is_insufficient";
    private static final String KEY_NEED_UB = "recharge_dialog_need_ub";
    public static RechargeDialogFragment newInstance(String roomId) {
        // The overloads chain down to the four-argument form, filling in false and 0 for the
        // missing values.
        return newInstance(roomId, 8);
    }

    public static RechargeDialogFragment newInstance(String roomId, int activityType) {
        return newInstance(roomId, activityType, false);
    }

    public static RechargeDialogFragment newInstance(String roomId, int activityType, boolean isInsufficient) {
        return newInstance(roomId, activityType, isInsufficient, 0);
    }

    /**
     * Values are held in fields and kept in the saved state, so an instance re-created by the
     * framework restores them in onCreate.
     */
    public static RechargeDialogFragment newInstance(String roomId, int activityType, boolean isInsufficient, int needUb) {
        RechargeDialogFragment fragment = new RechargeDialogFragment();
        fragment.roomId = roomId;
        fragment.activityType = activityType;
        fragment.isInsufficient = isInsufficient;
        fragment.needUb = needUb;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State is restored only on re-creation, and overwrites whatever the fields hold.
        if (savedInstanceState != null) {
            roomId = savedInstanceState.getString(KEY_ROOM_ID);
            activityType = savedInstanceState.getInt(KEY_ACTIVITY_TYPE, activityType);
            isInsufficient = savedInstanceState.getBoolean(KEY_IS_INSUFFICIENT);
            needUb = savedInstanceState.getInt(KEY_NEED_UB);
        }
        // Registering here instead of in onStart keeps the subscription for the fragment's whole
        // life, not only while it is visible.
        EventBusUtils.register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_ROOM_ID, roomId);
        outState.putInt(KEY_ACTIVITY_TYPE, activityType);
        outState.putBoolean(KEY_IS_INSUFFICIENT, isInsufficient);
        outState.putInt(KEY_NEED_UB, needUb);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflateView = inflater.inflate(R.layout.biz_live_recharge_fragment_dialog, container, false);
        // The child fragment is created each time the view is inflated, so it always reflects the
        // current field values.
        initView(inflateView);
        initData();
        return inflateView;

    }

    private void initView(View view) {
        // A delayed page-load report is sent on every view creation.
        ReportUtils.reportEventDelay("/page/wallet", "charge_launch", "pageLoad");
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Bottom gravity, full width and wrapped height make the dialog sit as a sheet along the
        // bottom edge.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The flag is set on every start and cleared on any dismissal in onDismiss.
        DialogShowManager.getInstance().setRechargeDialogShow(true);
        checkIfHaveUnreceivedPackage();
    }

    private void initData() {
        rechargeFragment = RechargeFragment.newInstance(roomId, PayService.RECHARGE_FROM_ROOM, activityType, isInsufficient, needUb);
        // The child also receives this dialog's own arguments Bundle.
        rechargeFragment.setArguments(getArguments());
        // replace keeps a single child in the container when the view is re-created.
        getChildFragmentManager().beginTransaction().replace(R.id.fm_recharge_container, rechargeFragment).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RechargeSuccessEvent event) {
        // dismissAllowingStateLoss lets the dialog close even when the event arrives after its
        // state was saved.
        dismissAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseRechargeDialogEvent event) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogShowManager.getInstance().setRechargeDialogShow(false);
    }

    /**
     * 设置打开后默认选择的SKU
     */
    public void selectDefaultSKU(String sku) {
        // Before the view is created rechargeFragment is still null, so the call does nothing.
        if (rechargeFragment != null) {
            rechargeFragment.selectDefaultSKU(sku);
        }
    }

    /**
     * 是否有未领取的福袋
     */
    public void checkIfHaveUnreceivedPackage() {
        // Without a context, as when the fragment is detached, no prompt can be built.
        if (getContext() == null) {
            return;
        }
        if (LuxuryStatusManager.getInstance().hasUnreceiveLuckyPackage()) {
            ConfirmPopupDialog confirmPopupDialog = new ConfirmPopupDialog(getContext());
            confirmPopupDialog.setConfirmText("去领取");
            confirmPopupDialog.setCancelText("否");
            confirmPopupDialog.setTitleContent("你有未领取的福袋，是否去领取", null, null);
            new UPopup.Builder(getContext())
                    .autoDismiss(true)
                    .setListener(new SimplePopupListener() {
                        @Override
                        public void onConfirm() {
                            // The posted event is also received by this fragment, which dismisses
                            // itself; the status request is then made with a null argument.
                            EventBusUtils.post(new CloseRechargeDialogEvent());
                            LuxuryStatusManager.getInstance().requestLuxuryStatus(null);
                        }
                    })
                    .asCustom(confirmPopupDialog)
                    .showPopup();
        }
    }

}
