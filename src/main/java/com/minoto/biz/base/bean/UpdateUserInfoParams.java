/*
 * Request body filled through setters, one per field; only nickname can be read back.
 */
package com.minoto.biz.base.bean;

/**
 * Request body of a profile update; unset fields stay null and are not sent.
 */
public class UpdateUserInfoParams {
    private String nickname;
    private String signature;
    private String birthday;
    /**
     * Integer, not int, so it can stay null when unset; an int field would always hold a value, 0
     * by default.
     */
    private Integer locationProvinceId;
    private String gender;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setLocationProvinceId(Integer locationProvinceId) {
        this.locationProvinceId = locationProvinceId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
