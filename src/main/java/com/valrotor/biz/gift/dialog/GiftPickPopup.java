package com.valrotor.biz.gift.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.minoto.api.gift.listener.OnGiftDialogListner;
import com.minoto.biz.base.bean.gift.Gift;
import com.uq.uilib.popup.impl.BottomPopupView;

import java.util.List;

/**
 * Gift picker for other modules (IGiftApi.showGiftDialog): one row per gift with its price; a tap
 * hands the gift's sn to the listener. The caller dismisses it once the gift is sent.
 */
public class GiftPickPopup extends BottomPopupView {

    private final List<Gift> gifts;
    private final OnGiftDialogListner listener;

    public GiftPickPopup(Context context, List<Gift> gifts, OnGiftDialogListner listener) {
        super(context);
        this.gifts = gifts;
        this.listener = listener;
    }

    @Override
    protected View createContentView() {
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(Color.WHITE);
        for (Gift gift : gifts) {
            TextView row = new TextView(getContext());
            row.setText(gift.giftName + "  " + gift.giftSendCurrency);
            row.setPadding(40, 30, 40, 30);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSendGift(gift.giftSn);
                }
            });
            rows.addView(row);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(rows);
        return scroll;
    }
}
