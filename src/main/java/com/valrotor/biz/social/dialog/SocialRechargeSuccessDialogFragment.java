/*
 * Shows the centered dialog that follows a successful social recharge. Its content depends on the
 * social group: groups 1 and 3 offer to send one configured gift, and group 2 shows the anchor's
 * avatar and nickname with the fans badge. onCreateView binds the views and sets the click
 * handlers. onActivityCreated then resolves the group and the gift, and the handlers read both
 * only when clicked. Closing posts a tips event that matches the group. The action button either
 * sends the gift through GiftApi or asks the caller's handler to open the fans dialog, and then
 * dismisses.
 */
package com.valrotor.biz.social.dialog;

import android.arch.lifecycle.ViewModelProviders;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.SendDanmuOrGiftBackData;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.dialog.BaseDialogFragment;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.fansgroup.RoomFansViewModel;
import com.valrotor.biz.gift.api.GiftApi;
import com.valrotor.biz.gift.api.GiftRequestParams;
import com.valrotor.biz.social.config.SocialConfigManager;
import com.valrotor.biz.social.event.FansTipsShowEvent;
import com.valrotor.biz.social.event.GiftTipsShowEvent;
import com.valrotor.live.R;

public class SocialRechargeSuccessDialogFragment extends BaseDialogFragment {

    private View viewClose;
    private ImageView ivFans;
    private NetworkImageView ivIcon;
    private TextView tvIconDesc;
    private TextView tvTitle;
    private TextView tvOpen;
    private RoomFansViewModel roomFansViewModel;

    /**
     * Set in onActivityCreated; if it is outside 1 to 3, both buttons only dismiss.
     */
    private int group;

    private RoomItem roomItem;

    private Handler handler;

    /**
     * Resolved only for groups 1 and 3; it stays null in group 2 or when the lookup fails.
     */
    private Gift gift;

    /**
     * Arguments go into fields, not a Bundle, so they are null if the system recreates the
     * fragment.
     */
    public static SocialRechargeSuccessDialogFragment newInstance(RoomItem roomItem,Handler handler) {
        SocialRechargeSuccessDialogFragment fragment = new SocialRechargeSuccessDialogFragment();
        fragment.roomItem = roomItem;
        fragment.handler = handler;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biz_live_fragment_social_recharge_success_dialog, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.gravity = Gravity.CENTER;
        // Sizes the window to 288 x 268 dp, centered and not dimmed.
        windowLayoutParams.width = ScreenUtils.dip2px(288);
        windowLayoutParams.height = ScreenUtils.dip2px(268);
        windowLayoutParams.dimAmount = 0.0f;
        window.setAttributes(windowLayoutParams);
        // Not cancelable, so only the two buttons close the dialog.
        setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Cleared again in onDismiss.
        DialogShowManager.getInstance().setSocialRechargeSuccessDialogShow(true);
    }

    private void initView(View view) {
        ivIcon = view.findViewById(R.id.ivIcon);

        viewClose = view.findViewById(R.id.viewClose);
        ivFans = view.findViewById(R.id.ivFans);
        tvIconDesc = view.findViewById(R.id.tvIconDesc);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvOpen = view.findViewById(R.id.tvOpen);

        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                // The tips event is posted even though the dialog is already dismissing, so the
                // tips show after the dialog closes.
                if (group == 1 || group == 3) {
                    EventBusUtils.post(new GiftTipsShowEvent());
                } else if (group == 2) {
                    EventBusUtils.post(new FansTipsShowEvent());
                }
            }
        });
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (group == 1 || group == 3) {
                    // If room or gift is missing, the dialog closes without sending anything.
                    if (roomItem == null || gift == null) {
                        dismissAllowingStateLoss();
                        return;
                    }
                    // Each send gets a new random hit id, with both the gift count and the hit
                    // count fixed at 1.
                    int randomHitId = GiftApi.randomHitId();
                    GiftRequestParams giftRequestParams = new GiftRequestParams.Builder()
                            .buildGiftSn(gift.giftSn)
                            .buildSendId(QuAccountManager.getInstance().getUserId())
                            .buildReceiveId(roomItem.getAchorId())
                            .buildRoomId(roomItem.getRoomId())
                            .buildGiftNum(1)
                            .buildHitNum(1)
                            .buildHitId(randomHitId)
                            .build();
                    GiftApi.sendGift(getContext(), gift, giftRequestParams, new GiftApi.GiftCallback<SendDanmuOrGiftBackData>() {
                        @Override
                        public void onCallback(SendDanmuOrGiftBackData data) {
                            // Gift tips are posted only when the send returns data; the dismissal
                            // below does not wait for this callback.
                            if (data == null) {
                                return;
                            }
                            EventBusUtils.post(new GiftTipsShowEvent());
                        }
                    });
                } else if (group == 2) {
                    // For group 2 the handler's owner is asked to open the fans dialog; a null
                    // handler means the button only dismisses.
                    if (handler != null) {
                        handler.sendEmptyMessage(HandlerWhats.MESSAGE_FANS_DIALOG);
                    }
                }
                dismissAllowingStateLoss();
            }
        });
    }

    private boolean isJoinFans() {
        if(roomFansViewModel!=null) {
            return roomFansViewModel.isJoinFans();
        }
        return false;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This is the same activity-scoped ViewModel that the guide dialog uses.
        roomFansViewModel = ViewModelProviders.of(getActivity()).get(RoomFansViewModel.class);

        // Applies the same fans-member override as the guide dialog, and writes it to the shared
        // config before the group is read.
        if (isJoinFans()) {
            SocialConfigManager.getInstance().setSocialGroup(3);
        }

        group = SocialConfigManager.getInstance().getSocialGroup();

        // group
        switch (group) {
            case 1:         //礼物
            case 3:        //礼物+粉丝
                ivFans.setVisibility(View.GONE);
                gift = GiftHelper.getInstance().getGiftByGiftSn(SocialConfigManager.getInstance().getGiftSn());
                if (gift !=null) {
                    ivIcon.setPlaceHolderAndError(R.drawable.biz_live_img_default).setImage(gift.giftImgUrl);
                    String giftName = gift.giftName;
                    tvIconDesc.setText(DataUtils.toString(giftName)+ " x1");
                }
                // The title and button text for the gift groups are literals here, not taken from
                // config.
                tvTitle.setText("送礼物给主播吧～");
                tvOpen.setText("立即赠送");
                break;
            case 2:         //粉丝
                ivFans.setVisibility(View.VISIBLE);
                tvTitle.setText("成功加入主播粉丝团");
                tvOpen.setText("立即查看");

                // The anchor's avatar and nickname are filled in only when roomItem is present;
                // otherwise the layout's defaults remain.
                if (roomItem != null) {
                    ivIcon.asCircle().setPlaceHolderAndError(R.drawable.biz_live_default_avatar).setImage(roomItem.getAnchorAvatar());
                    tvIconDesc.setText(roomItem.getAnchorNickname());
                }
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogShowManager.getInstance().setSocialRechargeSuccessDialogShow(false);
    }
}
