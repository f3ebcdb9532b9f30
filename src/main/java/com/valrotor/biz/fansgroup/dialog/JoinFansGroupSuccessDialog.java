/*
 * Shows the join-success bottom sheet: the granted gift's icon, a "name x count" label, and a
 * title and button text that the server tips can override. setFansJoinResult must run after
 * initView has bound the views, and it stores the result that the button's click handler later
 * reads to post a gift-panel event pointing at that gift.
 */
package com.valrotor.biz.fansgroup.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minoto.biz.base.bean.FansJoinResult;
import com.minoto.biz.base.bean.gift.Gift;
import com.minoto.biz.base.event.GiftPanelDialogShowEvent;
import com.minoto.lib.imageloader.view.NetworkImageView;
import com.minoto.lib.ui.dialog.BaseBottomSheetDialog;
import com.valrotor.live.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 加入粉丝团成功弹窗
 */

public class JoinFansGroupSuccessDialog extends BaseBottomSheetDialog {

    private NetworkImageView fansGiftIconView;
    private TextView fansGiftNumView;
    private TextView titleTextView;
    private TextView jumpBackpackView;
    private FansJoinResult result;

    public JoinFansGroupSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.biz_live_dialog_join_fans_group_success_layout, null, false);
    }

    @Override
    protected void bindClickEvent() {
        // The sheet is dismissed first and then the panel event is posted with position 1. The
        // gift serial is added only when a result with a gift was stored; otherwise the event goes
        // out without one.
        jumpBackpackView.setOnClickListener(v -> {

            dismiss();

            GiftPanelDialogShowEvent giftPanelDialogShowEvent = new GiftPanelDialogShowEvent();
            giftPanelDialogShowEvent.setPosition(1);
            if (result != null && result.getGift() != null) {
                giftPanelDialogShowEvent.setGiftSn(result.getGift().giftSn);
            }

            EventBus.getDefault().post(giftPanelDialogShowEvent);
        });
    }

    @Override
    public void initView() {
        titleTextView = findViewById(R.id.titleTextView);
        fansGiftIconView = findViewById(R.id.fansGiftIconView);
        fansGiftNumView = findViewById(R.id.fansGiftNumView);
        jumpBackpackView = findViewById(R.id.jumpBackpackView);
    }

    public void setFansJoinResult(FansJoinResult result) {
        // A null result or gift leaves the default layout texts and the stored result unchanged.
        if (result == null || result.getGift() == null) {
            return;
        }

        this.result = result;

        Gift gift = result.getGift();
        fansGiftIconView.setImage(gift.giftImgUrl);
        // A gift named "Rose" with count 3 gives "Rosex3".
        fansGiftNumView.setText(String.format("%sx%d", gift.giftName, result.getGiftNum()));

        String jumpBackpackText = "到背包查看礼物";
        String titleText = "恭喜获得粉丝礼包，已放入您的背包";
        String tips = result.getTips();
        if (!TextUtils.isEmpty(tips)) {
            // The pipe is escaped because split takes a regex. "A|B" sets the title to A and the
            // button to B, while "A" alone yields one part and keeps both defaults; any parts
            // after the second are ignored.
            String[] tipsArr = tips.split("\\|");
            if (tipsArr.length >= 2) {
                titleText = tipsArr[0];
                jumpBackpackText = tipsArr[1];
            }
        }

        titleTextView.setText(titleText);
        jumpBackpackView.setText(jumpBackpackText);
    }
}
