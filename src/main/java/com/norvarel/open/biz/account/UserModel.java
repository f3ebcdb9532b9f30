/*
 * Gson fills these fields from a passport reply, using @SerializedName to map the snake_case keys.
 * The three flags are ints. Of them, only isGuest is read here, by isGuestMode. The member id and
 * token are what LoginUiBridgeImpl later hands to the app's account manager, after storing the
 * whole model as JSON.
 */
package com.norvarel.open.biz.account;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in account as the passport server returns it.
 */
public class UserModel {

    @SerializedName("member_id")
    private String memberId;
    private String token;
    private String nickname;
    private String telephone;
    @SerializedName("is_bind_wx")
    private int isBindWX;
    @SerializedName("is_bind_tel")
    private int isbindTel;
    @SerializedName("is_guest")
    private int isGuest;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setIsBindWX(int isBindWX) {
        this.isBindWX = isBindWX;
    }

    public void setIsbindTel(int isbindTel) {
        this.isbindTel = isbindTel;
    }

    /** True for an account made without signing in. */
    public boolean isGuestMode() {
        // Only the exact value 1 counts as a guest. Any other value is not a guest, including the
        // default 0 that is left when the key is missing.
        return isGuest == 1;
    }

    @Override
    public String toString() {
        // The token is the one field not printed.
        return "UserModel{memberId='" + memberId + "', nickname='" + nickname + "', telephone='" + telephone
                + "', isBindWX=" + isBindWX + ", isbindTel=" + isbindTel + ", isGuest=" + isGuest + "}";
    }
}
