/*
 * Collects options for a recharge popup through chained setters that each return this, and exposes
 * them through matching getters; no value is checked. Unset object fields stay null, while
 * showBalance and autoDismiss start true and the reason starts as RechargeReason.OTHER.
 */
package com.minoto.biz.wallet.config;

import android.content.Context;

public class RechargePopupConfig {
    private Context context;
    private CharSequence title;
    private CharSequence subtitle;
    private boolean showBalance = true;
    private String roomId;
    private String anchorId;
    private OnPayListener onPayListener;
    private boolean autoDismiss = true;
    /**
     * RechargeReason has source retention, so this mark helps only readers and tools; the setter
     * stores any int, so a value outside 1 to 3 passes through unchanged.
     */
    private @RechargeReason
    int rechargeReason = RechargeReason.OTHER;

    /**
     * Example chain: new RechargePopupConfig().setContext(ctx).setRoomId(id).setAutoDismiss(false)
     * yields one object with those three values and every other field at its default.
     */
    public RechargePopupConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public RechargePopupConfig setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public RechargePopupConfig setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public RechargePopupConfig setShowBalance(boolean showBalance) {
        this.showBalance = showBalance;
        return this;
    }

    public RechargePopupConfig setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public RechargePopupConfig setAnchorId(String anchorId) {
        this.anchorId = anchorId;
        return this;
    }

    public RechargePopupConfig setOnPayListener(OnPayListener listener) {
        this.onPayListener = listener;
        return this;
    }

    public RechargePopupConfig setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public RechargePopupConfig setRechargeReason(@RechargeReason int rechargeReason) {
        this.rechargeReason = rechargeReason;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public boolean isShowBalance() {
        return showBalance;
    }

    public OnPayListener getOnPayListener() {
        return onPayListener;
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    /**
     * Returns a plain int with no annotation, so callers compare it with the RechargeReason
     * constants themselves.
     */
    public int getRechargeReason() {
        return rechargeReason;
    }
}
