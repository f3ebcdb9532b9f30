/*
 * Shows a full-width bar at the bottom of the screen that offers to send one configured social
 * gift. Its texts come from SocialConfigManager, and the gift is found by the social gift sn.
 * Tapping send works only when both room and gift are present. It reports the click, sends the
 * gift with GiftApi.sendGiftForSocial, schedules the rebate dialog message on the caller's handler
 * after the configured delay, and dismisses. Left alone, the bar closes itself after 15 seconds.
 */
package com.valrotor.biz.social.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.dialog.BaseDialogFragment;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.gift.api.GiftRequestParams;
import com.valrotor.biz.social.config.SocialConfigManager;
import com.valrotor.biz.social.util.SocialReportUtils;
import com.valrotor.live.R;

public class SocialSendDialogFragment extends BaseDialogFragment {

    private NetworkImageView ivGift;
    private TextView tvTitle;
    private TextView tvGiftName;
    private TextView tvDesc;
    private TextView tvSend;
    private RoomItem roomItem;

    private Handler handler;


    /**
     * The auto-dismiss timer started in initView; onDestroy cancels it.
     */
    private RxTimer rxTimer;

    private Gift gift;

    /**
     * roomItem and handler are stored as fields, so they are null if the system recreates the
     * fragment.
     */
    public static SocialSendDialogFragment newInstance(RoomItem roomItem, Handler handler) {
        SocialSendDialogFragment fragment = new SocialSendDialogFragment();
        fragment.roomItem = roomItem;
        fragment.handler = handler;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biz_live_fragment_social_send_dialog, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bar sits at the bottom, full width and 112 dp tall; cancelable is left unchanged,
        // unlike the centered social dialogs.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.gravity = Gravity.BOTTOM;
        windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = ScreenUtils.dip2px(112);
        windowLayoutParams.dimAmount = 0.0f;
        window.setAttributes(windowLayoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Cleared again in onDismiss.
        DialogShowManager.getInstance().setSocialSendDialogShow(true);
    }

    private void initView(View view) {
        ivGift = view.findViewById(R.id.ivGift);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvGiftName = view.findViewById(R.id.tvGiftName);
        tvDesc = view.findViewById(R.id.tvDesc);
        tvSend = view.findViewById(R.id.tvSend);

        tvSend.setOnClickListener((v)->{
            // When roomItem or gift is null, a tap does nothing and the bar stays open.
            if (roomItem != null && gift !=null) {
                SocialReportUtils.reportSendgiftDialogClick();
                GiftRequestParams giftRequestParams = new GiftRequestParams.Builder()
                        .buildGiftSn(gift.giftSn)
                        .buildSendId(QuAccountManager.getInstance().getUserId())
                        .buildReceiveId(roomItem.getAchorId())
                        .buildRoomId(roomItem.getRoomId())
                        .buildGiftNum(1)
                        .buildHitNum(1)
                        .buildHitId(GiftApi.randomHitId())
                        .build();
                GiftApi.sendGiftForSocial(gift, giftRequestParams);

                if (handler!=null) {
                    // The configured delay is in seconds and becomes milliseconds here, so 5 gives
                    // 5000 ms; the message stays queued on the handler after this bar goes away.
                    handler.sendEmptyMessageDelayed(HandlerWhats.MESSAGE_SHOW_SOCIAL_REBATE_DIALOG, SocialConfigManager.getInstance().getTimePendGuide() * 1000);
                }

                dismissAllowingStateLoss();
            }
        });

        // The gift is resolved after the listener is set, which works because the listener reads
        // the field only when tapped; if the lookup fails, send stays inert.
        gift = GiftHelper.getInstance().getGiftByGiftSn(SocialConfigManager.getInstance().getSocialGiftSn());
        if(gift!=null) {
            ivGift.setPlaceHolderAndError(R.drawable.biz_live_img_default).setImage(gift.giftImgUrl);
            String giftName = gift.giftName;
            tvGiftName.setText(DataUtils.toString(giftName));
        }

        tvTitle.setText(SocialConfigManager.getInstance().getSendTitle());
        tvDesc.setText(SocialConfigManager.getInstance().getSendDescription());
        tvSend.setText(SocialConfigManager.getInstance().getSendButtonText());

        // The show is reported once, when the view is created.
        SocialReportUtils.reportSendgiftDialogShow();

        // 15 * 1000 = 15000 ms, after which the bar closes without user action.
        rxTimer = RxTimer.timer(15 * 1000, new RxTimer.IRxNextTimer() {
            @Override
            public void doNext() {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The timer is cancelled in onDestroy, not onDismiss, so it still exists while the bar is
        // being dismissed.
        if(rxTimer!=null) {
            rxTimer.cancel();
            rxTimer = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogShowManager.getInstance().setSocialSendDialogShow(false);
    }
}
