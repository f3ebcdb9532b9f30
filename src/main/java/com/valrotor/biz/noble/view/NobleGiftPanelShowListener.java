/*
 * Relays the gift panel's show and dismiss events to the floating guide widget. On show, it first
 * sets a 315dp default height and then, after a post, reads the panel content's real height and
 * asks the widget to show above it. On dismiss, it hides the widget.
 */
package com.valrotor.biz.noble.view;

import android.view.View;

import com.minoto.biz.base.utils.ScreenUtils;
import com.valrotor.biz.bar.VideoContentView;
import com.valrotor.biz.gift.widget.GiftPanelView;
import com.valrotor.live.R;

class NobleGiftPanelShowListener implements GiftPanelView.OnGiftPanelShowListener {
    final NobleFloatGuideWidget owner;
    final VideoContentView videoContentView;

    NobleGiftPanelShowListener(NobleFloatGuideWidget owner, VideoContentView videoContentView) {
        this.owner = owner;
        this.videoContentView = videoContentView;
    }

    @Override
    public void onGiftPanelShow() {
        owner.giftPanelHeight = ScreenUtils.dip2px(315);
        GiftPanelView giftView = videoContentView.getGiftView();
        if (giftView == null) {
            return;
        }
        // Posted so the height is read after the panel has laid out. If ll_gift_content is
        // missing, the 315dp default is used as the offset.
        giftView.post(() -> {
            View ll_gift_content = giftView.findViewById(R.id.ll_gift_content);
            if (ll_gift_content != null) {
                owner.giftPanelHeight = ll_gift_content.getHeight();
            }
            owner.showFloatGuide(true, owner.giftPanelHeight);
        });
    }

    @Override
    public void onGiftPanelDismiss() {
        owner.hideSelf(true);
    }
}
