/*
 * Bottom sheet shown after a successful fan-group join, which displays the reward gift and leads
 * the user to the gift panel. setFansJoinResult fills the icon, the name-and-count label and two
 * texts taken from the result's tips, so initView must have found the views first. A click on
 * jumpBackpackView closes the sheet and posts a GiftPanelDialogShowEvent carrying the stored
 * gift's serial.
 */
package com.valrotor.biz.fansgroup;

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

public class JoinFansGroupSuccessDialog extends BaseBottomSheetDialog {
    private TextView titleTextView;
    private NetworkImageView fansGiftIconView;
    private TextView fansGiftNumView;
    private TextView jumpBackpackView;

    private FansJoinResult result;

    public JoinFansGroupSuccessDialog(Context context) {
        super(context);
    }


    @Override
    protected View getLayoutView() {
        // Inflated with no parent, so this call does not apply the root layout params from the
        // XML.
        return getLayoutInflater().inflate(R.layout.biz_live_dialog_join_fans_group_success_layout, null, false);
    }


    @Override
    protected void bindClickEvent() {
        jumpBackpackView.setOnClickListener(v -> {
            dismiss();
            GiftPanelDialogShowEvent giftPanelDialogShowEvent = new GiftPanelDialogShowEvent();
            // Position 1 is always set. giftSn is added only when a result with a gift was stored,
            // so the event can arrive without it.
            giftPanelDialogShowEvent.setPosition(1);
            if (result != null && result.getGift() != null)
                giftPanelDialogShowEvent.setGiftSn(result.getGift().giftSn);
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

        // A null result or null gift leaves the views and the stored result untouched.
        if (result == null || result.getGift() == null) {
            return;
        }

        this.result = result;

        Gift gift = result.getGift();
        fansGiftIconView.setImage(gift.giftImgUrl);
        // For example, gift name Rose with count 3 gives Rosex3.
        fansGiftNumView.setText(String.format("%sx%d", gift.giftName, result.getGiftNum()));
        String tipsText = "恭喜获得粉丝礼包，已放入您的背包";
        String jumpBackpackText = "到背包查看礼物";
        String tips = result.getTips();
        if (!TextUtils.isEmpty(tips)) {
            // Tips are split on a literal pipe: a|b sets the title to a and the button text to b,
            // a|b|c uses only a and b, and a single part keeps both defaults.
            String[] split = tips.split("\\|");
            if (split.length >= 2) {
                tipsText = split[0];
                jumpBackpackText = split[1];
            }
        }
        titleTextView.setText(tipsText);
        jumpBackpackView.setText(jumpBackpackText);
    }
}
