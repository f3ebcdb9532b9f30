/*
 * Keeps one shared set of flags recording which dialogs, popups, the gift panel and the soft
 * keyboard are open right now, so callers can check whether anything is showing before they open
 * something else. Callers set a flag true when they show a surface and false when they dismiss it.
 * hasDialogShow ORs all the show flags together. Several setters post a CheckDialogEvent through
 * EventBusUtils when their flag turns false, so listeners get a cue to check again once a surface
 * closes. The soft-input setter also posts a ChatInputEvent on every call.
 */
package com.minoto.biz.base.dialog;

import com.minoto.biz.base.event.ChatInputEvent;
import com.minoto.biz.base.event.CheckDialogEvent;
import com.minoto.biz.base.utils.EventBusUtils;

public class DialogShowManager {

    /**
     * Returns the single instance that the JVM creates when Holder is first loaded. Class
     * initialization runs only once, so concurrent first calls still get the same object.
     */
    public static DialogShowManager getInstance() {
        return DialogShowManager.Holder.INSTANCE;
    }

    private static class Holder {
        /**
         * This field is not final, but nothing in this class reassigns it after initialization.
         */
        private static DialogShowManager INSTANCE = new DialogShowManager();
    }

    /**
     * Each flag means "currently showing". The fields below with no initializer also start false,
     * because Java defaults booleans to false.
     */
    private boolean isFirstPayJbDialogShow = false, isRechargeDialogShow = false, isPandaDialogShow = false, isLotteryDialogShow = false;
    private boolean isLotteryGuideDialogShow = false, isGiftPanelShow = false, isSoftInputShow = false;
    private boolean isFansInvitationDialogShow = false;
    private boolean isSocialSendDialogShow, isSocialGuideDialogShow, isSocialRechargeSuccessDialogShow;
    private boolean isModifyNicknameDialogShow;
    private boolean isGiftComposePopupShow;
    private boolean isPipDialogShow;
    private boolean isTaskPopupShow;
    private boolean isGiftTreasureDialogShow;
    private boolean isUserInfoDialogShow;
    private boolean isTaskHopeStayPopupShow;
    private boolean isFansNotifyDialogShow;
    /**
     * The constructor is private, so Holder.INSTANCE is the only instance there is.
     */
    private DialogShowManager() {

    }

    public boolean isGiftTreasureDialogShow() {
        return isGiftTreasureDialogShow;
    }

    /**
     * This setter only stores the flag. Unlike the lottery or gift-panel setters, it posts no
     * CheckDialogEvent when the flag turns false.
     */
    public void setGiftTreasureDialogShow(boolean giftTreasureDialogShow) {
        isGiftTreasureDialogShow = giftTreasureDialogShow;
    }

    public boolean isTaskPopupShow() {
        return isTaskPopupShow;
    }

    public void setTaskPopupShow(boolean taskPopupShow) {
        isTaskPopupShow = taskPopupShow;
    }

    public boolean isPipDialogShow() {
        return isPipDialogShow;
    }

    public void setPipDialogShow(boolean pipDialogShow) {
        isPipDialogShow = pipDialogShow;
    }

    public boolean isModifyNicknameDialogShow() {
        return isModifyNicknameDialogShow;
    }

    public void setModifyNicknameDialogShow(boolean modifyNicknameDialogShow) {
        isModifyNicknameDialogShow = modifyNicknameDialogShow;
    }

    public boolean isSocialRechargeSuccessDialogShow() {
        return isSocialRechargeSuccessDialogShow;
    }

    public void setSocialRechargeSuccessDialogShow(boolean socialRechargeSuccessDialogShow) {
        isSocialRechargeSuccessDialogShow = socialRechargeSuccessDialogShow;
    }

    public boolean isSocialSendDialogShow() {
        return isSocialSendDialogShow;
    }

    public void setSocialSendDialogShow(boolean socialSendDialogShow) {
        isSocialSendDialogShow = socialSendDialogShow;
    }

    public boolean isSocialGuideDialogShow() {
        return isSocialGuideDialogShow;
    }

    public void setSocialGuideDialogShow(boolean socialGuideDialogShow) {
        isSocialGuideDialogShow = socialGuideDialogShow;
    }

    public boolean isFirstPayJbDialogShow() {
        return isFirstPayJbDialogShow;
    }

    public void setFirstPayJbDialogShow(boolean firstPayJbDialogShow) {
        isFirstPayJbDialogShow = firstPayJbDialogShow;
    }

    public boolean isRechargeDialogShow() {
        return isRechargeDialogShow;
    }

    public void setRechargeDialogShow(boolean rechargeDialogShow) {
        isRechargeDialogShow = rechargeDialogShow;
    }

    /**
     * The flag is stored before the event is posted, so any listener that queries this manager
     * sees it already cleared. Posting happens only on hide; a show posts nothing.
     */
    public void setPandaDialogShow(boolean pandaDialogShow) {
        isPandaDialogShow = pandaDialogShow;
        if (!pandaDialogShow) {
            EventBusUtils.post(new CheckDialogEvent());
        }
    }

    public boolean isPandaDialogShow() {
        return isPandaDialogShow;
    }

    public void setLotteryDialogShow(boolean lotteryDialogShow) {
        isLotteryDialogShow = lotteryDialogShow;
        if (!lotteryDialogShow) {
            EventBusUtils.post(new CheckDialogEvent());
        }
    }

    public boolean isLotteryDialogShow() {
        return isLotteryDialogShow;
    }

    public boolean isLotteryGuideDialogShow() {
        return isLotteryGuideDialogShow;
    }

    public void setLotteryGuideDialogShow(boolean lotteryGuideDialogShow) {
        isLotteryGuideDialogShow = lotteryGuideDialogShow;
        if (!lotteryGuideDialogShow) {
            EventBusUtils.post(new CheckDialogEvent());
        }
    }

    public boolean isGiftPanelShow() {
        return isGiftPanelShow;
    }

    public void setGiftPanelShow(boolean giftPanelShow) {
        isGiftPanelShow = giftPanelShow;
        if (!giftPanelShow) {
            EventBusUtils.post(new CheckDialogEvent());
        }
    }

    public boolean isSoftInputShow() {
        return isSoftInputShow;
    }

    /**
     * A hide posts CheckDialogEvent first and then ChatInputEvent(false). A show posts only
     * ChatInputEvent(true), so chat listeners hear about both transitions.
     */
    public void setSoftInputShow(boolean softInputShow) {
        isSoftInputShow = softInputShow;
        if (!softInputShow) {
            EventBusUtils.post(new CheckDialogEvent());
        }
        EventBusUtils.post(new ChatInputEvent(softInputShow));
    }

    public boolean isFansInvitationDialogShow() {
        return isFansInvitationDialogShow;
    }

    public void setFansInvitationDialogShow(boolean fansInvitationDialogShow) {
        isFansInvitationDialogShow = fansInvitationDialogShow;
        if (!fansInvitationDialogShow) {
            EventBusUtils.post(new CheckDialogEvent());
        }
    }

    public boolean isGiftComposePopupShow() {
        return isGiftComposePopupShow;
    }

    public void setGiftComposePopupShow(boolean giftComposePopupShow) {
        isGiftComposePopupShow = giftComposePopupShow;
        if (!giftComposePopupShow) {
            EventBusUtils.post(new CheckDialogEvent());
        }
    }

    public boolean isUserInfoDialogShow() {
        return isUserInfoDialogShow;
    }

    public void setUserInfoDialogShow(boolean userInfoDialogShow) {
        isUserInfoDialogShow = userInfoDialogShow;
        if (!userInfoDialogShow) {
            EventBusUtils.post(new CheckDialogEvent());
        }
    }

    /**
     * Returns true if any of the nineteen show flags is set. Some terms call getters and others
     * read fields directly, and both give the same value. isFirstChargeJb is not part of the
     * check. Example: with only isSoftInputShow true the result is true, and with every flag false
     * it is false.
     */
    public boolean hasDialogShow() {
        return isPandaDialogShow() || isGiftPanelShow() || isSoftInputShow() || isLotteryDialogShow() || isRechargeDialogShow() || isFirstPayJbDialogShow()
                || isSocialSendDialogShow || isSocialRechargeSuccessDialogShow || isSocialGuideDialogShow || isFansInvitationDialogShow
                || isLotteryGuideDialogShow() || isModifyNicknameDialogShow() || isGiftComposePopupShow || isPipDialogShow || isGiftTreasureDialogShow || isUserInfoDialogShow || isTaskHopeStayPopupShow || isFansNotifyDialogShow || isTaskPopupShow();
    }

    /**
     * This is not a showing flag. hasDialogShow ignores it, and its setter posts no event.
     */
    private boolean isFirstChargeJb = false;

    public boolean isFirstChargeJb() {
        return isFirstChargeJb;
    }

    public void setFirstChargeJb(boolean firstChargeJb) {
        isFirstChargeJb = firstChargeJb;
    }

    public boolean isTaskHopeStayPopupShow() {
        return isTaskHopeStayPopupShow;
    }

    public void setTaskHopeStayPopupShow(boolean taskHopeStayPopupShow) {
        isTaskHopeStayPopupShow = taskHopeStayPopupShow;
        if (!taskHopeStayPopupShow) {
            EventBusUtils.post(new CheckDialogEvent());
        }
    }

    public boolean isFansNotifyDialogShow() {
        return isFansNotifyDialogShow;
    }

    /**
     * This flag counts in hasDialogShow, yet clearing it posts no CheckDialogEvent, unlike
     * setTaskHopeStayPopupShow above.
     */
    public void setFansNotifyDialogShow(boolean fansNotifyDialogShow) {
        isFansNotifyDialogShow = fansNotifyDialogShow;
    }
}
