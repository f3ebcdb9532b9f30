/*
 * Shows a centered recharge guide dialog and, once a payment succeeds, closes it and moves the
 * user on. The texts, payment method, amount and gift all come from SocialConfigManager. The
 * social group decides what is shown and what happens after payment: groups 1 and 3 show a gift,
 * and group 2 shows the fans badge. Tapping the open button asks FirstPayViewModel to recharge.
 * The result comes back through the OnPayListener callbacks, since initData registers this
 * fragment with PayService and onDismiss unregisters it. initData writes to views bound in
 * onCreateView, so it runs from onActivityCreated, which comes later.
 */
package com.valrotor.biz.social.dialog;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.bean.FansJoinResult;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.bean.live.FollowInfoMsg;
import com.minoto.biz.base.bean.wallet.OrderBean;
import com.minoto.biz.base.constants.HandlerWhats;
import com.minoto.biz.base.dialog.BaseDialogFragment;
import com.minoto.biz.base.dialog.DialogShowManager;
import com.minoto.biz.base.event.ShowSocialRewardResultDialogEvent;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.GiftHelper;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.wallet.pay.PayService;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.valrotor.biz.fansgroup.RoomFansViewModel;
import com.valrotor.biz.firstpay.FirstPayViewModel;
import com.valrotor.biz.social.config.SocialConfigManager;
import com.valrotor.biz.social.util.SocialReportUtils;
import com.valrotor.live.R;

/**
 * Implements OnPayListener so PayService can report this fragment's recharge outcome while it is
 * registered.
 */
public class SocialGuideDialogFragment extends BaseDialogFragment implements PayService.OnPayListener {

    private View viewClose;
    private TextView tvTitle;
    private TextView tvDescription;
    private NetworkImageView ivGift;
    private TextView tvPay;
    private TextView tvOpen;

    private TextView tvGiftName;

    private RoomItem roomItem;

    /**
     * Read from SocialConfigManager in initData, and read again in onPaySuccess to decide whether
     * to follow the anchor and join the fans group.
     */
    private int group;
    private ImageView ivFans;     // fans


    /**
     * WeChat by default, changed in initData only when the configured payType is 0 or 1; any other
     * payType keeps this default.
     */
    private String payMehod = "WECHATPAY";
    //充值金额
    private int payAmount = 10;

    private FirstPayViewModel firstPayViewModel;

    private RoomFansViewModel roomFansViewModel;

    private NetworkImageView ivAvatar;

    /**
     * Exists only after a payment success, to delay the dismissal; onDismiss cancels it and clears
     * it.
     */
    private RxTimer rxTimer;
    private Handler handler;

    private Gift gift;

    /**
     * roomItem and handler are kept in fields, not in an arguments Bundle, so a fragment the
     * system recreates has them null; the null checks in the click and pay handlers cover that
     * case.
     */
    public static SocialGuideDialogFragment newInstance(RoomItem roomItem,Handler handler) {
        SocialGuideDialogFragment fragment = new SocialGuideDialogFragment();
        fragment.roomItem = roomItem;
        fragment.handler = handler;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biz_live_fragment_social_guide_dialog, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the window to 288 x 282 dp in pixels, centers it and does not dim what lies behind
        // it; the transparent background lets the layout's own shape show.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.gravity = Gravity.CENTER;
        windowLayoutParams.width = ScreenUtils.dip2px(288);
        windowLayoutParams.height = ScreenUtils.dip2px(282);
        windowLayoutParams.dimAmount = 0.0f;
        window.setAttributes(windowLayoutParams);
        // Back press and outside touches do not dismiss it; only viewClose or a payment success
        // closes the dialog.
        setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Set here and cleared in onDismiss, so DialogShowManager knows when this dialog is on
        // screen.
        DialogShowManager.getInstance().setSocialGuideDialogShow(true);
    }

    private void initView(View view) {
        ivAvatar = view.findViewById(R.id.ivAvatar);

        viewClose = view.findViewById(R.id.viewClose);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvDescription = view.findViewById(R.id.tvDescription);
        ivGift = view.findViewById(R.id.ivGift);
        tvGiftName = view.findViewById(R.id.tvGiftName);
        tvPay = view.findViewById(R.id.tvPay);
        tvOpen = view.findViewById(R.id.tvOpen);
        ivFans = view.findViewById(R.id.ivFans);

        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // firstPayViewModel is only set in initData and roomItem may be null, so a tap
                // does nothing until both exist; the recharge uses the current payMehod, payAmount
                // and room id.
                if (firstPayViewModel != null && roomItem != null) {
                    SocialReportUtils.reportGuideDialogClick();
                    firstPayViewModel.recharge(payMehod, payAmount, roomItem.getRoomId());
                }
            }
        });

        if (roomItem!=null) {
            // The avatar is drawn as a circle, and the default avatar stands in while it loads or
            // if it fails.
            ivAvatar.asCircle().setPlaceHolderAndError(R.drawable.biz_live_default_avatar).setImage(roomItem.getAnchorAvatar());
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because initData needs the host activity for ViewModelProviders and needs the
        // views bound in onCreateView.
        initData();
    }

    public void initData() {
        // Both ViewModels are scoped to the activity, so they are the same instances that other
        // fragments of that activity get.
        firstPayViewModel = ViewModelProviders.of(getActivity()).get(FirstPayViewModel.class);
        roomFansViewModel = ViewModelProviders.of(getActivity()).get(RoomFansViewModel.class);

        // A user already in the fans group is moved to group 3 in the shared config before the
        // group is read; for example, a configured 2 becomes 3, and any dialog that reads the
        // group later also sees 3.
        if (isJoinFans()) {
            SocialConfigManager.getInstance().setSocialGroup(3);
        }

        group = SocialConfigManager.getInstance().getSocialGroup();

        tvTitle.setText(SocialConfigManager.getInstance().getGuideTitle());
        tvPay.setText(SocialConfigManager.getInstance().getPayDesc());
        tvOpen.setText(SocialConfigManager.getInstance().getGuideButtonText());
        tvDescription.setText(SocialConfigManager.getInstance().getGuideDescription());

        // From here until onDismiss, PayService reports payment results to this fragment.
        PayService.getInstance().setOnPayListener(this);

        int payType = SocialConfigManager.getInstance().getPayType();
        if (payType == 0) {
            payMehod = "WECHATPAY";
        } else if (payType == 1) {
            payMehod = "ALIPAY";
        }

        payAmount = SocialConfigManager.getInstance().getPayAmount();

        // group
        switch (group) {
            case 1:         //礼物
            case 3:        //礼物+粉丝
                // For groups 1 and 3 the gift image stays visible even when the lookup by gift sn
                // returns null, but then it gets no image and no name; a group outside 1 to 3
                // keeps the layout's defaults.
                ivGift.setVisibility(View.VISIBLE);
                gift = GiftHelper.getInstance().getGiftByGiftSn(SocialConfigManager.getInstance().getGiftSn());
                if (gift!=null) {
                    ivGift.setPlaceHolderAndError(R.drawable.biz_live_img_default).setImage(gift.giftImgUrl);
                    String giftName = gift.giftName;
                    tvGiftName.setText(DataUtils.toString(giftName) + " x1");
                }
                break;
            case 2:         //粉丝
                ivGift.setVisibility(View.GONE);
                tvGiftName.setVisibility(View.GONE);
                ivFans.setVisibility(View.VISIBLE);
                break;
        }

        SocialReportUtils.reportGuideDialogShow();
    }

    private boolean isJoinFans() {
        if(roomFansViewModel!=null) {
            return roomFansViewModel.isJoinFans();
        }
        return false;
    }

    //调起第三方支付
    public void doPay(String payType, OrderBean body) {
        if (body == null) {
            return;
        }
        if (TextUtils.equals(payType, "ALIPAY")) {
            PayService.getInstance().doAliPay(body.aliPayClientRequestSign, getActivity(), body.orderId);
        } else if (TextUtils.equals(payType, "WECHATPAY")) {
            PayService.getInstance().doWeChatPay(body.wechatPayClientRequestSign, body.orderId);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the flag and the pay listener here stops later payment results from reaching a
        // dismissed fragment; the pending dismissal timer is cancelled too.
        DialogShowManager.getInstance().setSocialGuideDialogShow(false);
        PayService.getInstance().setOnPayListener(null);

        if(rxTimer!=null) {
            rxTimer.cancel();
            rxTimer = null;
        }
    }

    //充值成功
    @Override
    public void onPaySuccess(String orderId) {
        // Posted on every success whatever the group.
        EventBusUtils.post(new ShowSocialRewardResultDialogEvent());
        if (group == 2) {
            // Returning here also skips the dismissal timer below.
            if (handler == null || roomItem == null) {
                return;
            }
            // Tells the handler's owner to follow the anchor, with the anchor id carried in a
            // FollowInfoMsg.
            Message message = handler.obtainMessage(HandlerWhats.MSG_HOST_ATTENTION_MESS);
            message.obj = new FollowInfoMsg(roomItem.getAchorId());
            message.sendToTarget();
            joinFansGroup();
        }

        // The dialog closes 200 ms after success; the timer is kept in a field so onDismiss can
        // cancel it.
        rxTimer = RxTimer.timer(200, new RxTimer.IRxNextTimer() {
            @Override
            public void doNext() {
                dismissAllowingStateLoss();
            }
        });
    }

    private void joinFansGroup() {
        if(roomFansViewModel==null) {
            return;
        }

        // The join result is not used here, because all three callbacks are empty.
        roomFansViewModel.requestJoinFans(1, new RequestCallBack<FansJoinResult>() {
            @Override
            public void success(FansJoinResult result) {

            }

            @Override
            public void error(int returnCode, String returnMsg) {

            }

            @Override
            public void error() {

            }
        });
    }


    /**
     * Cancel, failure and finish leave the dialog open, so the user can tap the open button again
     * or close it.
     */
    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayFail() {

    }

    @Override
    public void onPayFinished() {

    }
}
