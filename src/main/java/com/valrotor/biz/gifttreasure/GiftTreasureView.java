/*
 * Entry button for the treasure panel. A tap requires login, obtains the dialog through the app
 * bridge, hands it the room and shows it. The open dialog is kept in currentFragment so that later
 * room changes reach it; the dismiss callback clears it. The static dialogShowing flag is written
 * by the presenter's subscribe and unsubscribe and read through isDialogShowing. Show and click
 * events are reported for tracking.
 */
package com.valrotor.biz.gifttreasure;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.interfaces.IAppBridgeInterface;
import com.minoto.biz.base.interfaces.IGiftTreasureDialogFragment;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.SpiUtils;
import com.minoto.lib.ui.dialog.BaseDialogFragment;
import com.minoto.lib.ui.dialog.DialogListener;
import com.valrotor.live.R;

public class GiftTreasureView extends LinearLayout {

    private RoomItem roomItem;
    private ImageView ivSendGift;
    /**
     * Static, so the flag is shared by every instance of this view.
     */
    private static boolean dialogShowing;

    /**
     * Non-null only between opening the dialog and its dismissal.
     */
    IGiftTreasureDialogFragment currentFragment;

    /**
     * This constructor does not call initView. A view built this way has no inflated layout and no
     * click listener.
     */
    public GiftTreasureView(Context context) {
        super(context);
    }

    public GiftTreasureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftTreasureView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.biz_live_gift_treasure_view, this);
        this.ivSendGift = findViewById(R.id.iv_send_gift);
        this.ivSendGift.setOnClickListener(view -> {
            if (!QuAccountManager.getInstance().isLogin()) {
                QuAccountManager.getInstance().login(getContext());
                return;
            }
            IAppBridgeInterface iAppBridgeInterface = SpiUtils.getIAppBridgeInterface();
            // Without the bridge the tap does nothing.
            if (iAppBridgeInterface == null) {
                return;
            }
            IGiftTreasureDialogFragment dialogFragment = iAppBridgeInterface.getGiftTreasureDialogFragment();
            // Passes whatever room is known at tap time. This may be null if setRoomItem has not
            // been called yet.
            dialogFragment.setRoomItem(roomItem);
            currentFragment = dialogFragment;
            dialogFragment.setDialogListener(new DialogListener() {
                @Override
                public void onDialogStart(BaseDialogFragment dialog) {

                }

                @Override
                public void onDialogDismiss(BaseDialogFragment dialog) {
                    currentFragment = null;
                }
            });
            // Requires the view's context to be a FragmentActivity.
            dialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "GiftTreasureDialogFragment");
            ReportUtils.createBuild()
                    .page("/page/live")
                    .action("click")
                    .event("treasure_entry_click")
                    .report();
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Reports every time VISIBLE is set, including repeated calls while the view is already
        // visible.
        if (visibility == View.VISIBLE) {
            ReportUtils.createBuild()
                    .page("/page/live")
                    .action("show")
                    .event("treasure_entry_show")
                    .report();
        }
    }

    public void setRoomItem(RoomItem roomItem) {
        // An open dialog gets the new room first, so it refetches for the new anchor.
        if (currentFragment != null) {
            currentFragment.setRoomItem(roomItem);
        }
        this.roomItem = roomItem;
    }

    public static boolean isDialogShowing() {
        return dialogShowing;
    }

    public static void setDialogShowing(boolean dialogShowing) {
        GiftTreasureView.dialogShowing = dialogShowing;
    }
}
