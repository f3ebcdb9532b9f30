/*
 * Describes one gift in the composition list as parsed by Gson from JSON keyed by field name, with
 * its required materials and a selection flag that lives only on the client. The getters and
 * setters just read and write fields. equals is the only method with logic: it always matches on
 * composeId and also matches on name when this gift has one.
 */
package com.valrotor.live.biz.giftcompose.bean;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComposeGift {
    private int composeId;
    private int giftNum;
    private int giftPrice;
    private String giftSn;
    private String giftName;
    private String imageUrl;
    private boolean isCompose;//是否能合成
    private boolean isBomb;//是否轰炸礼物
    private int composeMaxNum;//单次合成最大上限值

    /**
     * Gson fills this from the JSON key giftMaterialVos instead of the field name, so renaming the
     * field leaves the wire key unchanged.
     */
    @SerializedName("giftMaterialVos")
    private List<ComposeMaterial> materialList;

    /**
     * Marked transient, so Gson neither reads nor writes it. A freshly parsed gift therefore
     * always starts unselected.
     */
    private transient boolean isSelected;


    public int getComposeId() {
        return composeId;
    }

    public void setComposeId(int composeId) {
        this.composeId = composeId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftSn() {
        return giftSn;
    }

    public void setGiftSn(String giftSn) {
        this.giftSn = giftSn;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isCompose() {
        return isCompose;
    }

    public void setCompose(boolean compose) {
        isCompose = compose;
    }

    public int getComposeMaxNum() {
        return composeMaxNum;
    }

    public void setComposeMaxNum(int composeMaxNum) {
        this.composeMaxNum = composeMaxNum;
    }

    public List<ComposeMaterial> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<ComposeMaterial> materialList) {
        this.materialList = materialList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isBomb() {
        return isBomb;
    }

    public void setBomb(boolean bomb) {
        isBomb = bomb;
    }

    /**
     * Any non-ComposeGift, including null, is unequal. When this gift's name is empty
     * (ObjectUtils.isEmpty covers both null and ""), composeId alone decides, so id 5 with no name
     * equals id 5 named "Rose". Otherwise both id and name must match, so id 5 named "Rose" does
     * not equal id 5 with no name. If the other name is null, String.equals simply returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ComposeGift) {
            String giftName = getGiftName();
            if (ObjectUtils.isEmpty(giftName)) {
                return getComposeId() == ((ComposeGift) obj).getComposeId();
            } else {
                return this.getComposeId() == ((ComposeGift) obj).getComposeId() && getGiftName().equals(((ComposeGift) obj).getGiftName());
            }
        } else {
            return false;
        }
    }
}
