/*
 * Gift-compose component that depends on IRootApi. showComposePanel opens GiftComposePopup from
 * the bottom with a translate-and-fade animation, no shadow background, no drag and no shift for
 * the keyboard. The popup's show and dismiss events are passed on to the caller's listener.
 * isComposeSwitch reads the on/off flag from the GiftComposeConfigManager singleton, so the
 * component itself holds no state.
 */
package com.valrotor.live.biz.giftcompose;

import android.content.Context;

import com.minoto.compmanager.BaseComp;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.IUquCompApi;
import com.uq.uilib.popup.UPopup;
import com.uq.uilib.popup.core.SimplePopupListener;
import com.uq.uilib.popup.enums.PopupAnimation;
import com.valrotor.live.api.giftcompose.IGiftComposeApi;
import com.valrotor.live.api.giftcompose.listener.ComposePopupListener;
import com.valrotor.live.biz.giftcompose.config.GiftComposeConfigManager;
import com.valrotor.live.biz.giftcompose.ui.GiftComposePopup;

import java.util.Collections;
import java.util.List;

public class GiftComposeComp extends BaseComp implements IGiftComposeApi {

    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        return Collections.singletonList(IRootApi.class);
    }

    /**
     * Nothing is set up here; the component keeps no context of its own.
     */
    @Override
    public void initContext(Object... args) {

    }

    @Override
    public void showComposePanel(Context context, final ComposePopupListener listener) {
        new UPopup.Builder(context)
                .hasShadowBg(false)
                .enableDrag(false)
                .moveUpToKeyboard(false)
                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                .setListener(new SimplePopupListener() {
                    @Override
                    public void onShow() {
                        super.onShow();
                        // The listener is optional, so each callback is forwarded only when one
                        // was given.
                        if (listener != null) {
                            listener.onShow();
                        }
                    }

                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                        // The base class still receives the dismiss event before the caller is
                        // told.
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }
                })
                .asCustom(new GiftComposePopup(context))
                .showPopup();
    }

    @Override
    public boolean isComposeSwitch() {
        return GiftComposeConfigManager.getInstance().isGiftComposeSwitch();
    }

}
