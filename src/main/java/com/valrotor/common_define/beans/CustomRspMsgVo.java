/*
 * Groups the static nested classes that server messages are turned into, covering login, room
 * creation, room info, following, muting, link-mic and bullet messages. Many values are kept as
 * strings, even counts and flags, so callers parse them themselves. Some classes wrap arrays or
 * lists of others: HttpLoginRsp holds LoginRsp entries, CreateRoomRsp holds CreateRoomInfo
 * entries, and RoomInfo nests several types. All fields are public, and RoomUser's constructor is
 * the only code beyond field declarations.
 */
package com.valrotor.common_define.beans;

import java.util.List;

//服务端返回的消息 转化成对象
public class CustomRspMsgVo {
    public static class HttpLoginRsp {
        /**
         * Id sits beside an array of LoginRsp, while CreateRoomRsp uses a List for the same role.
         */
        public int Id;
        public LoginRsp[] RepDataIlvbcbLogin;
    }
    public static class ShutUpRsp{
        public int ShutUpType; //1表示禁言普通用户 2表示房管禁言游客 3表示房管禁言普通用户
    }

    public static class IsShutUpRsp{
        /**
         * Both flags are strings, not booleans, so checks compare text.
         */
        public String IsShutUpByAdmin;
        public String IsShutUpByOwner;
    }

    public static class RoomMemberRsp{
        /**
         * The whole member list arrives as one string rather than as a list.
         */
        public String MemberList;
    }
    public static class IsFollowRsp{
        public String Account;
        public String Target;
        public String IsFollow; //是否关注了
    }

    public static class CreateRoomRsp {
        public int Id;
        public List<CreateRoomInfo> RepDataRoomInfo;
    }


    public static class CreateRoomInfo {
        /**
         * One room's details as returned on creation. Counts, sizes, times and the platform code
         * are ints, while ids, URLs and names are strings.
         */
        public String RoomId;
        public int MemberNum;
        public int ActualMemberNum;
        public String WebVedioUrl;
        public int BitRate;
        public String pushurl;
        public String OwnerAccount;
        public int Width;
        public String RoomImg;
        public String RoomShareUrl;
        public int fps;
        public String TLSVideoId;
        public String OwnerAccountType;
        public int CreateTime;
        public String RoomTopic;

        public String OwnerInfoUrl;      //主播信息链接

        public String RoomName;

        public String RoomStatus;
        public String StopReason;
        public int MaxMemberCount;
        public int UpNum;
        public int Weight;
        public String OwnerName;

        public String OwnerAccountImg;
        public int FollowNum;
        public int PV5min;
        public String RoomType;

        public int StopTime;
        public String StopUser;
        public String OwnerTypeName; //主播类型 后台标识的身份名称
        public String TLSIMId;

        public int OptPlatform;
        public int PV;
        public int sdkversion;
    }


    public static class OwnerRsp { //房间信息里面主播的信息
        /**
         * Anchor details inside room info. Diamond and OwnerCost are strings, while the two follow
         * counts are ints.
         */
        public String VbarId;
        public String Diamond;
        public int FollowNum;
        public int OwnerFollowNum; //主播的关注数
        public String IsV;
        public String OwnerCost;
        public String OwerType;
        public String Indentity;
        public String Introduce;
        public String OwnerAccountImg;
        public String OwnerAccount;
        public String OwnerName;
    }

    public static class AccountRsp {
        public String Balance;
        public String Cost;
        public String Silver; //银票对应的余额
        /**
         * Gold starts as "-1", so an instance whose Gold was never filled in holds "-1" rather
         * than null.
         */
        public String Gold = "-1";//金票对应的余额
    }

    public static class LoginRsp {
        /**
         * Result and the balances are strings, Order nests the pending recharge order, and
         * TalkInterval is the only int.
         */
        public String Result;
        public String Gold;//金票对应的余额
        public String Silver; //银票对应的余额
        public String Diamond;
        public OrderRsp Order;
        public String RejectUrl; //拒登地址
        public String RejectReason; //拒绝登录的原因
        public int TalkInterval;
    }

    public static class OrderRsp {
        /**
         * Recharge order number, expiry and amount, all kept as strings.
         */
        public String OrderNo;   //用户充值订单号
        public String OrderExpire; //用户充值订单超时时间
        public String BillAmount; //用户充值 对应的金额
    }

    public static class RoomInfo {
        /**
         * Large room snapshot that nests OwnerPublish and holds lists of ShowLink, OwnerTag and
         * RoomUser entries, plus the guests as plain strings.
         */
        public List<String> Guest;
        public String RoomId;
        public List<String> AccountTags;   //用户后台等级标签
        public String AccountLevel; //当前用户的等级
        public String AccountDiamondConsume;//当前用户的贡献值钻石,就是消费额度
        public String OwnerAccount;
        public String OwnerName;
        public String OwnerAccountImg;
        public String RoomImg;
        public String RoomName;
        public String RoomTopic;
        public String RoomStatus;    // 1:直播中    2:主播自己关闭    3:禁播停播   4:直播已关闭
        public String StopTime;
        public String RoomShareUrl;
        public String TLSIMId;
        public String TLSVideoId;
        //用户在房间中的状态：   0:正常状态    1:禁言
        public String AccountStatus;
        public int ShutUpLeftTime; //剩余禁言时间


        public String LeftTopShow;       // 1:显示提现   2:显示用户头像
        public String MaxLianMaiNum; //最大连麦数

        public String MemberNum;
        public String IsFollow;
        /**
         * IsAdmin is a boolean, unlike IsFollow and the other flags here, which are strings.
         */
        public boolean IsAdmin; //是否是管理

        public String ShowGame;

        public OwnerPublishRsp OwnerPublish;

        public List<ShowLink> ShowLinks;

        public List<OwnerTag> OwnerTags;

        public String OwnerAccountLevel;
        public String OwnerDiamond;
        public String OwnerRank;
        public String ActivityName;
        public String ActivityColor;

        public String OwnerIndexUrl;
        public String OwnerDiamondContributeUrl; //主播在当前房间获得用户赠送的钻石详情
        public String OwnerBonus;

        public String CreateTime;
        public String PrivilegeUrl; // 跳转特权页
        public String PrivilegeName; //特权名字
        public String City;
        public List<RoomUser> TopList; //房间收到礼物送钻石最多的前3名用户 ,可能为null

        public String PV;
        public String PV5min;
    }

    public static class OwnerPublishRsp {
        public String PublishType; // 置顶信息类型
        public String PublishContent;
        public String PublishTimeStamp; // 时间戳
        public int Duration; // 持续时间，大于0则显示持续时间，需要定时隐藏
    }

    public static class ShowLink {
        public String ShowImageUrl;
        public String ShowType;
        public int Duration;
        public String ImageClickUrl; //挂件点击跳转链接，为空代表没链接，不可点击
    }

    public static class OwnerTag {
        /**
         * Color and tag text for one anchor label, both as strings.
         */
        public String Color;
        public String Tag;
    }


    public static class RoomUser {
        public String Account;
        public String AccountName;
        public String AccountImg;
        public String AccountHomeUrl;
        public String AccountLevel;
        public String Diamond;

        /**
         * Copies each argument into the field of the same name. Because this is the only
         * constructor declared, the class has no implicit no-arg constructor.
         */
        public RoomUser(String Account, String AccountName, String AccountImg, String AccountHomeUrl, String AccountLevel,
                        String Diamond) {
            this.Account = Account;
            this.AccountName = AccountName;
            this.AccountImg = AccountImg;
            this.AccountHomeUrl = AccountHomeUrl;
            this.AccountLevel = AccountLevel;
            this.Diamond = Diamond;
        }
    }


    /**
     * The link-mic request, invite and stop replies share the isError and errorDec pair. The
     * request reply adds owner details, and the invite reply adds account details.
     */
    public static class UserLianMaiRequestRsp {
        public boolean isError; //是否出错
        public String errorDec;
        public String OwnerImg;
        public String OwnerLevel;
        public String OwnerAccount;
        public String RoomId;
        public String OwnerName;
    }

    public static class LianMaiInviteRsp {
        public boolean isError; //是否出错
        public String Account;
        public String AccountName;
        public String AccountImg;
        public String AccountLevel;
        public String errorDec;
    }

    public static class StopLianMaiRsp {
        public boolean isError; //是否出错
        public String errorDec;
    }

    public static class AliLianMaiInviteRsp {
        public String RoomId; //用于上麦
        public String PushUrl;
    }

    public static class AliLianMaiPushSuccRsp{
        /**
         * Result is an int code here, unlike LoginRsp's string Result.
         */
        public int Result;
    }


    public static class BulletMsgRsp{  //弹幕专用
        public String Balance;
        public String Cost;
        public String Silver; //银票数目
        /**
         * As in AccountRsp, Gold defaults to "-1" while the other balances default to null.
         */
        public String Gold = "-1";
    }

}
