/*
 * Carries a user's profile, anchor, room and wallet details as public fields, with a few getters
 * that normalize values for display. Text getters substitute "" or "0" for null or empty values,
 * and numeric or flag strings are read leniently. Anchor status and user category are derived from
 * the int fields instead of being stored directly.
 */
package com.minoto.biz.base.bean.user;

import android.text.TextUtils;

import java.util.List;

public class UserInfoBean {

    /**
     * Values compared against both authStatus and authStatusAlipay in isAnchor.
     */
    public static final int AUTHSTATUS_NOT_VERIFIED = 0;
    public static final int AUTHSTATUS_VERIFIED = 1;

    public String userId;//天枢的userId
    public String nickname;
    public String avatar;
    public String anchorLevel;
    public String consumerLevel;
    public String isPatroller;
    public String signature;//签名--个人中心//直播间个人信息需要
    public int fansCount;//粉丝数--个人中心//直播间个人信息需要
    public int followerCount;//关注数--个人中心//直播间个人信息需要
    public String locationProvinceId;//城市 --个人中心//直播间个人信息需要
    public String locationProvinceName;
    //主播信息
    public String playUrl;
    public String roomId;
    /**
     * Private, so callers read it through getUserCategory, which clamps it to the documented 0 to
     * 2 range.
     */
    private int userCategory;//0 普通用户 ，1 公会成员，2 工作室成员
    public String userScores;//积分
    public String userInfoBackground;//个人中心背景
    public int userMemberLevel = 0;//0.普通，1.白银，2.黄金，3.铂金，4.钻石


    public boolean shutup;
    public boolean black;

    public int isLive;

    public String shotUserId;//存储box_live_room_list的tt_user_id

    public int isFollow;//是否已关注
    public String niceNum;
    public String unionNameplate;//公会徽章
    public String nameplateSkin;//公会徽章背景
    public int isShowUnionNameplate; //是否显示
    public List<MenuBean> menuList;//基础信息菜单
    public MenuBean userActivityMenu;//活动菜单

    public String isAgent;
    public String isHide;//是否限制显示本地数据，比如"主播等级，粉丝，关注数"等信息

    public String goodNumberImageUrl;
    public int authStatusAlipay; //支付宝是否认证

    //送礼横幅
    public String sendGiftBgUrl;

    //公会昵称
    public String unionName;
    public int unionId;

    //可以邀请显示的字段
    public List<PersonBean> topThreeRank;

    //可修改生日需要的
    public String regTime;//注册时间
    public String mobile;//手机号
    public int nicknameStatus;//更多资料修改状态
    public int avatarStatus;

    public String auditAvatar;//更改审核头像
    public String auditNickname;//审核昵称

    public int authStatus;//主播审核状态
    public String anchorImage;//主播认证结果中主播封面
    public String roomName;
    public String roomNum;
    public String professionName;//专业

    public long birthday;//生日
    public String city;//城市
    public long sendCoins;//送出钻石
    public String receiveCoins;//接收钻石
    public long userCurrency;//用户钻石

    public String section;//地域
    public long monthTotalRevenue;//主播月收益
    public String gender;//性别

    public QttInfoBean qttAuthorInfo;//趣头条用的

    //基础信息新增
    public String unionCuteIcon;
    public String avatarFrameUrl;//头像框

    public String realName;//真实姓名


    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        // Never returns null, so callers can use the result directly as display text.
        return TextUtils.isEmpty(nickname) ? "" : nickname;
    }

    public String getAvatar() {
        return avatar;
    }


    public String getAnchorLevel() {
        // Null or empty becomes "0", so a later integer parse does not fail on missing data;
        // whitespace or non-numeric text is passed through unchanged.
        return TextUtils.isEmpty(anchorLevel) ? "0" : anchorLevel;
    }

    public String getConsumerLevel() {
        return TextUtils.isEmpty(consumerLevel) ? "0" : consumerLevel;
    }


    /**
     * Only the exact string "1" counts; null, "0", "true" and " 1" all give false.
     */
    public boolean isPatroller() {
        return "1".equals(isPatroller);
    }


    public String getSignature() {
        return signature;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public String getLocationProvinceId() {
        return locationProvinceId;
    }


    public String getPlayUrl() {
        return playUrl;
    }

    public String getRoomId() {
        return roomId;
    }


    /**
     * Null, empty or non-numeric consumerLevel ends in the caught exception and returns 0. For
     * example, "12" gives 12 and "12a" gives 0.
     */
    public int getIntConsumerLevel() {
        int level = 0;
        try {
            level = Integer.valueOf(consumerLevel);
        } catch (Exception e) {

        }
        return level;
    }

    public String getShotUserId() {
        return shotUserId;
    }

    /**
     * Either verification flag equal to 1 is enough; for example, authStatus 0 with
     * authStatusAlipay 1 returns true.
     */
    public boolean isAnchor() {
        return authStatus == AUTHSTATUS_VERIFIED || authStatusAlipay == AUTHSTATUS_VERIFIED;
    }

    public int getUserCategory() {
        // Values outside 0 to 2 are reset to 0 and written back, so a stored 5 returns 0 now and
        // on every later call.
        if (userCategory < 0 || userCategory > 2) {
            userCategory = 0;
        }
        return userCategory;
    }
}
