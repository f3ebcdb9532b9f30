/*
 * Plain settings bean with an on/off flag and a rule image string, each read and written through
 * its own getter and setter pair; the flag starts false and the string starts null.
 */
package com.minoto.biz.base.bean.giftcompose;

public class GiftComposeConfig {
    private boolean enableGiftCompose;
    private String ruleImage;

    public boolean isEnableGiftCompose() {
        return enableGiftCompose;
    }

    public void setEnableGiftCompose(boolean enableGiftCompose) {
        this.enableGiftCompose = enableGiftCompose;
    }

    public String getRuleImage() {
        return ruleImage;
    }

    public void setRuleImage(String ruleImage) {
        this.ruleImage = ruleImage;
    }
}
