/*
 * Holds a user's profile as plain serializable data, with public fields mirrored by getters and
 * setters, and turns its string-coded fields into enum values on demand. Each enum getter reads
 * its matching string or map field, falls back to a fixed default constant when that value is null
 * or empty, and otherwise resolves it by exact constant name with valueOf. The result is stored in
 * a private field, but that field is recomputed on every call rather than reused.
 */
package com.minoto.biz.base.bean.user;

import com.blankj.utilcode.util.ObjectUtils;
import com.minoto.biz.base.bean.enums.QLoveAnchorLevelEnum;
import com.minoto.biz.base.bean.enums.QLoveAuthActionEnum;
import com.minoto.biz.base.bean.enums.QLoveAuthStatusEnum;
import com.minoto.biz.base.bean.enums.QLoveUserGenderEnum;
import com.minoto.biz.base.bean.enums.QLoveUserRoleEnum;
import com.minoto.biz.base.bean.enums.QLoveUserSysRoleEnum;

import java.io.Serializable;
import java.util.Map;

public class UserInfo implements Serializable {
    /**
     * Kept fixed so serialized instances stay readable while the field layout stays compatible;
     * changing it makes previously written streams fail to deserialize.
     */
    private static final long serialVersionUID = 6293134865140817558L;

    public long qid;

    public long displayId;

    public Object niceDisplayId;

    public String nickName;

    public String avatar;

    public int age;

    public String name;

    public String idNumber;

    /**
     * Keyed by the toString() of a QLoveAuthActionEnum constant, with each value holding a
     * QLoveAuthStatusEnum constant name; the nickname and avatar status getters read it this way.
     */
    public Map<String, String> authStatus;

    public String phone;

    public String wechat;

    public int height;

    public String role;

    public String sysRole;

    public int userLevel;

    public String anchorLevel;

    public Object birthday;

    public String gender;

    public int attrs;

    public int permission;

    public AuthExtInfo extInfo;



    /**
     * Starts as false and changes only through setInitialized; nothing else in this class reads or
     * sets it.
     */
    private boolean initialized;


    /**
     * Written by the enum getters below, each of which overwrites its field on every call, so a
     * field holds only what the last getter call computed. They are not transient, so they are
     * serialized along with the object.
     */
    private QLoveUserGenderEnum genderEnum;
    private QLoveUserRoleEnum roleEnum;
    private QLoveUserSysRoleEnum sysRoleEnum;
    private QLoveAuthStatusEnum nicknameAuthStatusEnum;
    private QLoveAuthStatusEnum avatarAuthStatusEnum;
    private QLoveAnchorLevelEnum anchorLevelEnum;


    public long getQid() {
        return qid;
    }

    public void setQid(long qid) {
        this.qid = qid;
    }

    public long getDisplayId() {
        return displayId;
    }

    public void setDisplayId(long displayId) {
        this.displayId = displayId;
    }

    public Object getNiceDisplayId() {
        return niceDisplayId;
    }

    public void setNiceDisplayId(Object niceDisplayId) {
        this.niceDisplayId = niceDisplayId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public Map<String, String> getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(Map<String, String> authStatus) {
        this.authStatus = authStatus;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSysRole() {
        return sysRole;
    }

    public void setSysRole(String sysRole) {
        this.sysRole = sysRole;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(String anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public Object getBirthday() {
        return birthday;
    }

    public void setBirthday(Object birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAttrs() {
        return attrs;
    }

    public void setAttrs(int attrs) {
        this.attrs = attrs;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public AuthExtInfo getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(AuthExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * Null or empty gender gives kUnknown. Any other text must exactly match a constant name,
     * because valueOf throws IllegalArgumentException on anything else, including a name that
     * differs only in case.
     */
    public QLoveUserGenderEnum getGenderEnum() {
        if (ObjectUtils.isEmpty(gender)) {
            genderEnum = QLoveUserGenderEnum.kUnknown;
        } else {
            genderEnum = QLoveUserGenderEnum.valueOf(gender);
        }
        return genderEnum;
    }

    /**
     * Missing role falls back to kNormal; non-empty text is resolved by exact name and throws when
     * no constant matches.
     */
    public QLoveUserRoleEnum getRoleEnum() {
        if (ObjectUtils.isEmpty(role)) {
            roleEnum = QLoveUserRoleEnum.kNormal;
        } else {
            roleEnum = QLoveUserRoleEnum.valueOf(role);
        }
        return roleEnum;
    }

    /**
     * Resolved the same way as the role enum, with kNormal for a missing sysRole, but against the
     * separate system-role enum.
     */
    public QLoveUserSysRoleEnum getSysRoleEnum() {
        if (ObjectUtils.isEmpty(sysRole)) {
            sysRoleEnum = QLoveUserSysRoleEnum.kNormal;
        } else {
            sysRoleEnum = QLoveUserSysRoleEnum.valueOf(sysRole);
        }
        return sysRoleEnum;
    }

    /**
     * Two fallbacks apply: a null or empty map gives kUnknown, and so does a map with no entry, or
     * an empty entry, under the nickname action key. For example, a map holding only the avatar
     * key still yields kUnknown here.
     */
    public QLoveAuthStatusEnum getNicknameAuthStatusEnum() {
        if (ObjectUtils.isEmpty(authStatus)) {
            nicknameAuthStatusEnum = QLoveAuthStatusEnum.kUnknown;
        } else {
            String status = authStatus.get(QLoveAuthActionEnum.kAuthNickName.toString());
            if (ObjectUtils.isEmpty(status)) {
                nicknameAuthStatusEnum = QLoveAuthStatusEnum.kUnknown;
            } else {
                nicknameAuthStatusEnum = QLoveAuthStatusEnum.valueOf(status);
            }
        }
        return nicknameAuthStatusEnum;
    }

    /**
     * Mirrors the nickname lookup but uses the kAuthAvatar key, so the two statuses are
     * independent entries in the same map.
     */
    public QLoveAuthStatusEnum getAvatarAuthStatusEnum() {
        if (ObjectUtils.isEmpty(authStatus)) {
            avatarAuthStatusEnum = QLoveAuthStatusEnum.kUnknown;
        } else {
            String status = authStatus.get(QLoveAuthActionEnum.kAuthAvatar.toString());
            if (ObjectUtils.isEmpty(status)) {
                avatarAuthStatusEnum = QLoveAuthStatusEnum.kUnknown;
            } else {
                avatarAuthStatusEnum = QLoveAuthStatusEnum.valueOf(status);
            }
        }
        return avatarAuthStatusEnum;
    }

    /**
     * anchorLevel must hold a constant name, not a numeric level: a Java constant cannot start
     * with a digit, so text such as "3" always makes valueOf throw.
     */
    public QLoveAnchorLevelEnum getAnchorLevelEnum() {
        if (ObjectUtils.isEmpty(anchorLevel)) {
            anchorLevelEnum = QLoveAnchorLevelEnum.kUnknown;
        } else {
            anchorLevelEnum = QLoveAnchorLevelEnum.valueOf(anchorLevel);
        }
        return anchorLevelEnum;
    }

    /**
     * Single no-argument callback that signals a successful user-info request; it passes no data
     * and has no failure method.
     */
    public interface RequestUserInfoResult {
        void onRequestSuccess();

    }
}
