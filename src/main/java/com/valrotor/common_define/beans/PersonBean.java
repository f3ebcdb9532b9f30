/*
 * Holds one user's profile and room details behind getters and setters. Most fields are private,
 * but roomNum is public and has no accessor. Several yes/no style values such as isFollow, isLive
 * and isHide are ints, while isBlack is a boolean that starts as true.
 */
package com.valrotor.common_define.beans;

public class PersonBean {

    /**
     * Kept as a long, unlike the int user ids in OnlineUserListBean, so values beyond the int
     * range fit here.
     */
    private long userId;
    private String nickname;
    private int anchorLevel;
    private int richLevel;
    private String gender;
    private String mobile;
    private String signature;
    private String avatar;
    private String realName;
    /**
     * Kept as raw text; nothing in this bean parses or checks its format.
     */
    private String regTime;
    private int isHide;
    private int isAgent;
    private int isPatroller;
    private int authStatus;
    private String anchorImage;
    private int section;
    /**
     * Stored as a String, so leading zeros or letters pass through unchanged.
     */
    private String niceNum;
    private int isFollow;
    private int isLive;
    private String playUrl;
    /**
     * Public and without a getter or setter, so callers read and write it directly, unlike the
     * private roomId below.
     */
    public String roomNum;
    private String roomId;
    /**
     * Starts true, so a freshly built PersonBean returns true from isBlack() until
     * setIsBlack(false) is called.
     */
    private boolean isBlack = true;

    /**
     * Returns the raw int as stored; this bean gives no meaning to particular values.
     */
    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNiceNum() {
        return niceNum;
    }

    public void setNiceNum(String niceNum) {
        this.niceNum = niceNum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public int getRichLevel() {
        return richLevel;
    }

    public void setRichLevel(int richLevel) {
        this.richLevel = richLevel;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public int getIsHide() {
        return isHide;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public int getIsAgent() {
        return isAgent;
    }

    public void setIsAgent(int isAgent) {
        this.isAgent = isAgent;
    }

    public int getIsPatroller() {
        return isPatroller;
    }

    public void setIsPatroller(int isPatroller) {
        this.isPatroller = isPatroller;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getAnchorImage() {
        return anchorImage;
    }

    public void setAnchorImage(String anchorImage) {
        this.anchorImage = anchorImage;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    /**
     * The private roomId is reached only through these accessors, while roomNum beside it is a
     * public field.
     */
    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Boolean getter in the is-prefix form; its setter here is named setIsBlack.
     */
    public boolean isBlack() {
        return isBlack;
    }

    public void setIsBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }
}
