/*
 * Summary user profile read from JSON and Serializable. The strings gender, role and anchorLevel
 * are turned into enums on demand, with each getter caching its result in a private field. getArea
 * picks a display place from the nested Location.
 */
package com.minoto.biz.base.bean.user;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.annotations.SerializedName;
import com.minoto.biz.base.bean.enums.QLoveAnchorLevelEnum;
import com.minoto.biz.base.bean.enums.QLoveUserGenderEnum;
import com.minoto.biz.base.bean.enums.QLoveUserRoleEnum;

import java.io.Serializable;

public class BriefUserInfo implements Serializable {
    private static final long serialVersionUID = 2478409502131048121L;

    /**
     * Gson fills this field from the JSON key userId, not from qid.
     */
    @SerializedName("userId")
    public long qid;
    public long displayId;
    public String nickname;
    public int age;
    public String locationName;
    public String locationCode;
    public int height;
    public String motto;
    public String tag;
    public String avatar;
    public String gender;
    private String role;

    //主播等级
    private String anchorLevel;

    private QLoveUserGenderEnum genderEnum;
    private QLoveUserRoleEnum roleEnum;
    private Location location;
    private QLoveAnchorLevelEnum anchorLevelEnum;

    /**
     * A non-empty gender is parsed again on every call. If gender is empty, whatever enum was
     * cached earlier is kept. Only when nothing was cached does the result become kUnknown.
     */
    public QLoveUserGenderEnum getGenderEnum() {
        if (!ObjectUtils.isEmpty(gender)) {
            genderEnum = QLoveUserGenderEnum.valueOf(gender);
        }

        if (genderEnum == null) {
            genderEnum = QLoveUserGenderEnum.kUnknown;
        }

        return genderEnum;
    }

    /**
     * Uses the same pattern as getGenderEnum, but an empty role with nothing cached falls back to
     * kNormal rather than an unknown value.
     */
    public QLoveUserRoleEnum getRoleEnum() {
        if (!ObjectUtils.isEmpty(role)) {
            roleEnum = QLoveUserRoleEnum.valueOf(role);
        }

        if (roleEnum == null) {
            roleEnum = QLoveUserRoleEnum.kNormal;
        }

        return roleEnum;
    }

    public Location getLocation() {
        return location;
    }

    //获取城市
    public String getArea() {
        // City name wins, then province name, otherwise an empty string. For example, a Location
        // with an empty city but a province name returns the province name, and a null location
        // returns "".
        String area = "";
        if (location != null) {
            if (!TextUtils.isEmpty(location.getCityName())) {
                area = location.getCityName();
            } else if (!TextUtils.isEmpty(location.getProvinceName())) {
                area = location.getProvinceName();
            }
        }
        return area;
    }


    /**
     * Uses the same caching pattern. Empty anchorLevel with nothing cached gives kUnknown.
     */
    public QLoveAnchorLevelEnum getAnchorLevelEnum() {
        if (!ObjectUtils.isEmpty(anchorLevel)) {
            anchorLevelEnum = QLoveAnchorLevelEnum.valueOf(anchorLevel);
        }

        if (anchorLevelEnum == null) {
            anchorLevelEnum = QLoveAnchorLevelEnum.kUnknown;
        }

        return anchorLevelEnum;
    }

    public interface UpdateUserInfoResult {
        //成功
        void onUpdateSuccess();

        //失败
        void onUpdateFailed(String msg);
    }
}
