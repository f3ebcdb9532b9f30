/*
 * Experience card data with a level, an image url, a size and a nested NobleConfigBean. isHave is
 * stored as an int but read as a boolean.
 */
package com.minoto.biz.base.bean;

public class NobleExperienceCardBean {
    public int userMemberLevel;
    private String memberCardImgUrl;
    private int isHave;
    public int width;
    public int height;
    public NobleConfigBean userMemberQueryVo;

    public String getMemberCardImgUrl() {
        return memberCardImgUrl;
    }

    public void setMemberCardImgUrl(String memberCardImgUrl) {
        this.memberCardImgUrl = memberCardImgUrl;
    }

    /**
     * Returns true only when isHave is exactly 1.
     */
    public boolean getIsHave() {
        return isHave == 1;
    }

    public void setIsHave(int isHave) {
        this.isHave = isHave;
    }
}
