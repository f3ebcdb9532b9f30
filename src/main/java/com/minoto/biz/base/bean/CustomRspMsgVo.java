/*
 * Groups response shapes as public static nested classes with public, mostly capitalised fields.
 * Several nest others: HttpLoginRsp holds an array of LoginRsp, each with an OrderRsp;
 * CreateRoomRsp holds a list of CreateRoomInfo; RoomInfo holds OwnerTag, RoomUser, ShowLink and
 * OwnerPublishRsp entries. Many counts and amounts are strings, so callers parse them before doing
 * arithmetic.
 */
package com.minoto.biz.base.bean;

import java.util.List;

public class CustomRspMsgVo {
    /**
     * isError and errorDec report failure; the remaining fields describe the room and its owner.
     */
    public static class UserLianMaiRequestRsp {
        public boolean isError;
        public String errorDec;
        public String RoomId;
        public String OwnerAccount;
        public String OwnerName;
        public String OwnerImg;
        public String OwnerLevel;
    }

    /**
     * A single int result code.
     */
    public static class AliLianMaiPushSuccRsp {
        public int Result;
    }

    /**
     * Holds the push URL and room id for an invite.
     */
    public static class AliLianMaiInviteRsp {
        public String PushUrl;
        public String RoomId;
    }

    /**
     * Error-only reply with just isError and errorDec.
     */
    public static class StopLianMaiRsp {
        public boolean isError;
        public String errorDec;
    }

    /**
     * The same error pair, plus the account's id, image, name and level.
     */
    public static class LianMaiInviteRsp {
        public boolean isError;
        public String errorDec;
        public String Account;
        public String AccountImg;
        public String AccountName;
        public String AccountLevel;
    }


    /**
     * Gold starts as "-1" rather than null, so an unassigned Gold reads "-1" while Silver, Balance
     * and Cost stay null.
     */
    public static class BulletMsgRsp {
        public String Gold = "-1";
        public String Silver;
        public String Balance;
        public String Cost;
    }

    /**
     * Id plus an array of LoginRsp that is null until assigned.
     */
    public static class HttpLoginRsp {
        public int Id;
        public LoginRsp[] RepDataIlvbcbLogin;
    }


    public static class ShutUpRsp {
        public int ShutUpType;
    }

    /**
     * IsFollow is a string, not a boolean, so comparisons must match its exact text.
     */
    public static class IsFollowRsp {
        public String Account;
        public String Target;
        public String IsFollow;
    }

    /**
     * Owner and admin shut-up states, each held as a string.
     */
    public static class IsShutUpRsp {
        public String IsShutUpByOwner;
        public String IsShutUpByAdmin;
    }

    /**
     * MemberList is one string rather than a list.
     */
    public static class RoomMemberRsp {
        public String MemberList;
    }

    public static class CreateRoomRsp {
        public int Id;
        public List<CreateRoomInfo> RepDataRoomInfo;
    }

    /**
     * Numeric fields such as CreateTime, MemberNum and PV are ints here, while the matching
     * RoomInfo fields are strings.
     */
    public static class CreateRoomInfo {
        public String RoomId;
        public String RoomStatus;
        public String RoomImg;
        public int CreateTime;
        public int StopTime;
        public String StopReason;
        public String StopUser;
        public String RoomTopic;
        public String pushurl;
        public int OptPlatform;
        public String TLSIMId;
        public String TLSVideoId;
        public int FollowNum;
        public String RoomName;
        public String RoomType;
        public int Weight;
        public int MemberNum;
        public String OwnerInfoUrl;
        public String OwnerAccount;
        public int PV;
        public int PV5min;
        public String RoomShareUrl;
        public int ActualMemberNum;
        public int BitRate;
        public int fps;
        public int Width;
        public int sdkversion;
        public int UpNum;
        public int MaxMemberCount;
        public String WebVedioUrl;
        public String OwnerAccountImg;
        public String OwnerAccountType;
        public String OwnerName;
        public String OwnerTypeName;
    }

    /**
     * Diamond, Silver and Gold are strings; Order holds the billing details.
     */
    public static class LoginRsp {
        public String Result;
        public int TalkInterval;
        public String RejectReason;
        public String Diamond;
        public String Silver;
        public String Gold;
        public String RejectUrl;
        public OrderRsp Order;
    }

    public static class OrderRsp {
        public String BillAmount;
        public String OrderNo;
        public String OrderExpire;
    }

    /**
     * Most values are strings, including PV, PV5min and MemberNum; IsAdmin and ShutUpLeftTime are
     * the only non-string scalars.
     */
    public static class RoomInfo {
        public String RoomId;
        public String RoomName;
        public String RoomTopic;
        public boolean IsAdmin;
        public String LeftTopShow;
        public String PrivilegeName;
        public String PrivilegeUrl;
        public String City;
        public String StopTime;
        public String AccountLevel;
        public String RoomImg;
        public String RoomShareUrl;
        public String RoomStatus;
        public String CreateTime;
        public List<String> Guest;
        public String TLSVideoId;
        public String TLSIMId;
        public String OwnerAccount;
        public String OwnerName;
        public String IsFollow;
        public String OwnerAccountImg;
        public String ActivityName;
        public String ActivityColor;
        public String ShowGame;
        public String OwnerIndexUrl;
        public String OwnerAccountLevel;
        public List<OwnerTag> OwnerTags;
        public String OwnerDiamond;
        public String OwnerRank;
        public String OwnerBonus;
        public String OwnerDiamondContributeUrl;
        public String AccountDiamondConsume;
        public String AccountStatus;
        public List<String> AccountTags;
        public List<RoomUser> TopList;
        public String PV;
        public String PV5min;
        public String MemberNum;
        public OwnerPublishRsp OwnerPublish;
        public String MaxLianMaiNum;
        public List<ShowLink> ShowLinks;

        public int ShutUpLeftTime;
    }

    /**
     * One display link; Duration is an int and the other fields are strings.
     */
    public static class ShowLink {
        public String ShowType;
        public String ShowImageUrl;
        public String ImageClickUrl;
        public int Duration;
    }

    public static class OwnerPublishRsp {

        public String PublishType;
        public String PublishContent;
        public int Duration;
        public String PublishTimeStamp;
    }

    /**
     * Has only the six-argument constructor, which maps its arguments one to one onto the fields
     * in the same order.
     */
    public static class RoomUser {
        public String Account;
        public String AccountName;
        public String AccountImg;
        public String AccountHomeUrl;
        public String AccountLevel;
        public String Diamond;

        public RoomUser(String account, String accountName, String accountImg, String accountHomeUrl,
                        String accountLevel, String diamond) {
            Account = account;
            AccountName = accountName;
            AccountImg = accountImg;
            AccountHomeUrl = accountHomeUrl;
            AccountLevel = accountLevel;
            Diamond = diamond;
        }

    }

    /**
     * Same default as BulletMsgRsp: Gold begins as "-1" and the others begin as null.
     */
    public static class AccountRsp {
        public String Balance;
        public String Gold = "-1";
        public String Silver;
        public String Cost;
    }

    /**
     * FollowNum and OwnerFollowNum are ints; the other fields, including Diamond and OwnerCost,
     * are strings.
     */
    public static class OwnerRsp {
        public String OwnerAccount;
        public String VbarId;
        public String OwnerName;
        public String OwnerAccountImg;
        public int FollowNum;//粉丝数
        public int OwnerFollowNum;//关注数
        public String Indentity;
        public String IsV;//是否为主播
        public String OwerType;//是否为超级用户
        public String Introduce;
        public String OwnerCost;//主播消耗
        public String Diamond;//钻石数量

    }

    /**
     * A tag text with its colour string.
     */
    public static class OwnerTag {
        public String Tag;
        public String Color;
    }
}
