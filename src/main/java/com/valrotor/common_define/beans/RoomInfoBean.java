/*
 * Models a paged room-list response as a chain of nested holders. The outer object carries Qid,
 * Err, Counter and a Data. Data carries code, desc, stack and an OutPut. OutPut carries a total
 * count, a next-page value, a label list and a list of RoomList rows. Each level only stores what
 * is set on it and returns it unchanged, so callers walking getData().getOutPut().getRoomList()
 * must null-check every step.
 */
package com.valrotor.common_define.beans;

import java.util.List;

/**
 * 功能描述: 房间信息
 */

public class RoomInfoBean {

    /**
     * Qid : 1
     * Err : 0
     * Counter : 0
     * Data : {"code":0,"desc":"","stack":"","OutPut":{"TotalCount":3,"NextPageUrl":"111","RoomList":[{"RoomId":"","TLSVideoId":"","TLSIMId":"@TIM#SYSTEM","OwnerAccount":"","RoomStatus":"open","MemberNum":2500,"OwnerName":"","OwnerAccountType":"1","RoomShareUrl":"www.baidu.com","ActualMemberNum":2,"vbImgUrl":"https://url","IsTrainee":0,"MoneyAmount":31220,"IsPrivate":0,"WebVedioUrl":"rtmp://www.webvedio.com","LabelType":0,"City":"北京市|朝阳区","OptPlatform":2,"sdkversion":0,"AliPlayVedioUrl":"rtmp://www.baidu.com","DisplayLable":0,"OwnerGrade":31,"Grade":38,"TagTxt":["暖心","娱乐"],"TagStatusTxt":"热门","MoneyUnit":1,"Rank":36,"Je":1234,"PV":5678,"SimulateMemberNum":45,"RoomImg":"https://ytimg.googleusercontent.com/vi/enECNVM2y4c/s88-c-k-c0xffffffff-no-rj-rp-mo/photo.jpg","RoomTopic":"测试房间","vbImgUrl":"https://url","IsTrainee":0}],"LabelList":["全部","娱乐","生活","卖货","运动","游戏"]}}
     */

    private int Qid;
    /**
     * Err here and code inside Data are separate status values at two levels, both 0 in the
     * example. Nothing in this class combines them, so a caller must read the level it cares
     * about.
     */
    private int Err;
    private int Counter;
    /**
     * The field shares its name with its type. Java treats the name as the field where a variable
     * fits and as the class in a type position, which is why this declaration compiles.
     */
    private Data Data;

    public void setQid(int Qid) {
        this.Qid = Qid;
    }

    public int getQid() {
        return Qid;
    }

    public void setErr(int Err) {
        this.Err = Err;
    }

    public int getErr() {
        return Err;
    }

    public void setCounter(int Counter) {
        this.Counter = Counter;
    }

    public int getCounter() {
        return Counter;
    }

    /**
     * The parameter hides the field, so this.Data is what reaches the field. Dropping the prefix
     * would assign the parameter to itself and leave the field unchanged.
     */
    public void setData(Data Data) {
        this.Data = Data;
    }

    /**
     * Returns null until a Data has been set, so chained calls need a check here.
     */
    public Data getData() {
        return Data;
    }

    /**
     * A non-static inner class, so each Data holds a reference to an enclosing RoomInfoBean and
     * can only be created through one, as outer.new Data().
     */
    public class Data {
        /**
         * code : 0
         * desc :
         * stack :
         * OutPut : {"TotalCount":3,"NextPageUrl":"111","RoomList":[{"RoomId":"","TLSVideoId":"","TLSIMId":"@TIM#SYSTEM","OwnerAccount":"","RoomStatus":"open","MemberNum":2500,"OwnerName":"","OwnerAccountType":"1","RoomShareUrl":"www.baidu.com","ActualMemberNum":2,"vbImgUrl":"https://url","IsTrainee":0,"MoneyAmount":31220,"IsPrivate":0,"WebVedioUrl":"rtmp://www.webvedio.com","LabelType":0,"City":"北京市|朝阳区","OptPlatform":2,"sdkversion":0,"AliPlayVedioUrl":"rtmp://www.baidu.com","DisplayLable":0,"OwnerGrade":31,"Grade":38,"TagTxt":["暖心","娱乐"],"TagStatusTxt":"热门","MoneyUnit":1,"Rank":36,"Je":1234,"PV":5678,"SimulateMemberNum":45,"RoomImg":"https://ytimg.googleusercontent.com/vi/enECNVM2y4c/s88-c-k-c0xffffffff-no-rj-rp-mo/photo.jpg","RoomTopic":"测试房间","vbImgUrl":"https://url","IsTrainee":0}],"LabelList":["全部","娱乐","生活","卖货","运动","游戏"]}
         */

        private int code;
        /**
         * desc and stack are plain strings, empty in the example. Nothing here supplies a default,
         * so they can be null when never set.
         */
        private String desc;
        private String stack;
        /**
         * Named after its type like the Data field above; setOutPut relies on this.OutPut for the
         * same shadowing reason.
         */
        private OutPut OutPut;

        public void setCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public void setStack(String stack) {
            this.stack = stack;
        }

        public String getStack() {
            return stack;
        }

        public void setOutPut(OutPut OutPut) {
            this.OutPut = OutPut;
        }

        /**
         * Null until set, so check it before reaching for the room list.
         */
        public OutPut getOutPut() {
            return OutPut;
        }
    }

    /**
     * Also an inner class of RoomInfoBean rather than of Data, so creating an OutPut needs a
     * RoomInfoBean instance, not a Data.
     */
    public class OutPut {
        /**
         * TotalCount : 3
         * NextPageUrl : 111
         * RoomList : [{"RoomId":"","TLSVideoId":"","TLSIMId":"@TIM#SYSTEM","OwnerAccount":"","RoomStatus":"open","MemberNum":2500,"OwnerName":"","OwnerAccountType":"1","RoomShareUrl":"www.baidu.com","ActualMemberNum":2,"vbImgUrl":"https://url","IsTrainee":0,"MoneyAmount":31220,"IsPrivate":0,"WebVedioUrl":"rtmp://www.webvedio.com","LabelType":0,"City":"北京市|朝阳区","OptPlatform":2,"sdkversion":0,"AliPlayVedioUrl":"rtmp://www.baidu.com","DisplayLable":0,"OwnerGrade":31,"Grade":38,"TagTxt":["暖心","娱乐"],"TagStatusTxt":"热门","MoneyUnit":1,"Rank":36,"Je":1234,"PV":5678,"SimulateMemberNum":45,"RoomImg":"https://ytimg.googleusercontent.com/vi/enECNVM2y4c/s88-c-k-c0xffffffff-no-rj-rp-mo/photo.jpg","RoomTopic":"测试房间","vbImgUrl":"https://url","IsTrainee":0}]
         * LabelList : ["全部","娱乐","生活","卖货","运动","游戏"]
         */

        private int TotalCount;
        /**
         * Holds the next-page value exactly as received; in the example it is just 111, and
         * nothing here turns it into a full address.
         */
        private String NextPageUrl;
        /**
         * The first RoomList is the nested row type and the second is the field name, following
         * the same shadowing pattern as Data.
         */
        private List<RoomList> RoomList;
        /**
         * Kept in the order received, and independent of each row's LabelType int.
         */
        private List<String> LabelList;

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        /**
         * Returned as sent and unrelated to RoomList's size. The example has TotalCount 3 but only
         * one room, so paging by list size and by this number can disagree.
         */
        public int getTotalCount() {
            return TotalCount;
        }

        public void setNextPageUrl(String NextPageUrl) {
            this.NextPageUrl = NextPageUrl;
        }

        public String getNextPageUrl() {
            return NextPageUrl;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later edits to that list change
         * this OutPut.
         */
        public void setRoomList(List<RoomList> RoomList) {
            this.RoomList = RoomList;
        }

        /**
         * Returns the stored list itself; adding or removing rows through it changes this object,
         * and it is null until set.
         */
        public List<RoomList> getRoomList() {
            return RoomList;
        }

        public void setLabelList(List<String> LabelList) {
            this.LabelList = LabelList;
        }

        public List<String> getLabelList() {
            return LabelList;
        }
    }

    /**
     * One row per room, again a non-static inner class bound to a RoomInfoBean instance.
     */
    public class RoomList {
        /**
         * RoomId :
         * TLSVideoId :
         * TLSIMId : @TIM#SYSTEM
         * OwnerAccount :
         * RoomStatus : open
         * MemberNum : 2500
         * OwnerName :
         * OwnerAccountType : 1
         * RoomShareUrl : www.baidu.com
         * ActualMemberNum : 2
         * vbImgUrl : https://url
         * IsTrainee : 0
         * MoneyAmount : 31220
         * IsPrivate : 0
         * WebVedioUrl : rtmp://www.webvedio.com
         * LabelType : 0
         * City : 北京市|朝阳区
         * OptPlatform : 2
         * sdkversion : 0
         * AliPlayVedioUrl : rtmp://www.baidu.com
         * DisplayLable : 0
         * OwnerGrade : 31
         * Grade : 38
         * TagTxt : ["暖心","娱乐"]
         * TagStatusTxt : 热门
         * MoneyUnit : 1
         * Rank : 36
         * Je : 1234
         * PV : 5678
         * SimulateMemberNum : 45
         * RoomImg : https://ytimg.googleusercontent.com/vi/enECNVM2y4c/s88-c-k-c0xffffffff-no-rj-rp-mo/photo.jpg
         * RoomTopic : 测试房间
         * vbImgUrl : https://url
         * IsTrainee : 0
         */

        private String RoomId;
        private String TLSVideoId;
        private String TLSIMId;
        private String OwnerAccount;
        /**
         * A free-form string, open in the example, not an enum, so comparisons must match the
         * exact text and case.
         */
        private String RoomStatus;
        /**
         * MemberNum, ActualMemberNum and SimulateMemberNum are three independent counts, 2500, 2
         * and 45 in the example. No code here derives one from another, so a screen must choose
         * which to show.
         */
        private int MemberNum;
        private String OwnerName;
        /**
         * Text even though the example value is a digit, unlike the int flags around it, so
         * compare it as a string.
         */
        private String OwnerAccountType;
        private String RoomShareUrl;
        private int ActualMemberNum;
        private String vbImgUrl;
        /**
         * The field keeps the capital of the example key IsTrainee, as the accessors do.
         * LabelType and DisplayLable follow the same pattern.
         */
        private int IsTrainee;
        /**
         * Stored as an int, so it holds no fraction and nothing above Integer.MAX_VALUE. MoneyUnit
         * is a separate int, and nothing here combines the two.
         */
        private int MoneyAmount;
        /**
         * An int flag with no boolean helper, so callers compare the number themselves.
         */
        private int IsPrivate;
        /**
         * WebVedioUrl and AliPlayVedioUrl are two separate stream address strings, and nothing in
         * this class chooses between them.
         */
        private String WebVedioUrl;
        private int LabelType;
        /**
         * Raw text. The example joins two place names with a vertical bar, and this class does not
         * split it.
         */
        private String City;
        private int OptPlatform;
        /**
         * Both the field and its example key are lower-case, so the accessors are setSdkversion
         * and getSdkversion, unlike the capitalised neighbours.
         */
        private int sdkversion;
        private String AliPlayVedioUrl;
        private int DisplayLable;
        private int OwnerGrade;
        private int Grade;
        /**
         * A single status string, separate from the TagTxt list of tags.
         */
        private String TagStatusTxt;
        private int MoneyUnit;
        private int Rank;
        private int Je;
        private int PV;
        private int SimulateMemberNum;
        private String RoomImg;
        private String RoomTopic;
        private List<String> TagTxt;

        /**
         * Every setter in RoomList copies its argument straight into the field with no checks, so
         * nulls and negative counts are stored as given.
         */
        public void setRoomId(String RoomId) {
            this.RoomId = RoomId;
        }

        public String getRoomId() {
            return RoomId;
        }

        public void setTLSVideoId(String TLSVideoId) {
            this.TLSVideoId = TLSVideoId;
        }

        public String getTLSVideoId() {
            return TLSVideoId;
        }

        public void setTLSIMId(String TLSIMId) {
            this.TLSIMId = TLSIMId;
        }

        public String getTLSIMId() {
            return TLSIMId;
        }

        public void setOwnerAccount(String OwnerAccount) {
            this.OwnerAccount = OwnerAccount;
        }

        public String getOwnerAccount() {
            return OwnerAccount;
        }

        public void setRoomStatus(String RoomStatus) {
            this.RoomStatus = RoomStatus;
        }

        public String getRoomStatus() {
            return RoomStatus;
        }

        public void setMemberNum(int MemberNum) {
            this.MemberNum = MemberNum;
        }

        public int getMemberNum() {
            return MemberNum;
        }

        public void setRoomImg(String RoomImg) {
            this.RoomImg = RoomImg;
        }

        public String getRoomImg() {
            return RoomImg;
        }

        public void setRoomTopic(String RoomTopic) {
            this.RoomTopic = RoomTopic;
        }

        public String getRoomTopic() {
            return RoomTopic;
        }

        public void setOwnerName(String OwnerName) {
            this.OwnerName = OwnerName;
        }

        public String getOwnerName() {
            return OwnerName;
        }

        public void setOwnerAccountType(String OwnerAccountType) {
            this.OwnerAccountType = OwnerAccountType;
        }

        public String getOwnerAccountType() {
            return OwnerAccountType;
        }

        public void setRoomShareUrl(String RoomShareUrl) {
            this.RoomShareUrl = RoomShareUrl;
        }

        public String getRoomShareUrl() {
            return RoomShareUrl;
        }

        public void setActualMemberNum(int ActualMemberNum) {
            this.ActualMemberNum = ActualMemberNum;
        }

        public int getActualMemberNum() {
            return ActualMemberNum;
        }

        public void setVbImgUrl(String vbImgUrl) {
            this.vbImgUrl = vbImgUrl;
        }

        public String getVbImgUrl() {
            return vbImgUrl;
        }

        public void setIsTrainee(int IsTrainee) {
            this.IsTrainee = IsTrainee;
        }

        public int getIsTrainee() {
            return IsTrainee;
        }

        public void setMoneyAmount(int MoneyAmount) {
            this.MoneyAmount = MoneyAmount;
        }

        public int getMoneyAmount() {
            return MoneyAmount;
        }

        public void setIsPrivate(int IsPrivate) {
            this.IsPrivate = IsPrivate;
        }

        public int getIsPrivate() {
            return IsPrivate;
        }

        public void setWebVedioUrl(String WebVedioUrl) {
            this.WebVedioUrl = WebVedioUrl;
        }

        public String getWebVedioUrl() {
            return WebVedioUrl;
        }

        public void setLabelType(int LabelType) {
            this.LabelType = LabelType;
        }

        public int getLabelType() {
            return LabelType;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getCity() {
            return City;
        }

        public void setOptPlatform(int OptPlatform) {
            this.OptPlatform = OptPlatform;
        }

        public int getOptPlatform() {
            return OptPlatform;
        }

        public void setSdkversion(int sdkversion) {
            this.sdkversion = sdkversion;
        }

        public int getSdkversion() {
            return sdkversion;
        }

        public void setAliPlayVedioUrl(String AliPlayVedioUrl) {
            this.AliPlayVedioUrl = AliPlayVedioUrl;
        }

        public String getAliPlayVedioUrl() {
            return AliPlayVedioUrl;
        }

        public void setDisplayLable(int DisplayLable) {
            this.DisplayLable = DisplayLable;
        }

        public int getDisplayLable() {
            return DisplayLable;
        }

        public void setOwnerGrade(int OwnerGrade) {
            this.OwnerGrade = OwnerGrade;
        }

        public int getOwnerGrade() {
            return OwnerGrade;
        }

        public void setGrade(int Grade) {
            this.Grade = Grade;
        }

        public int getGrade() {
            return Grade;
        }

        public void setTagStatusTxt(String TagStatusTxt) {
            this.TagStatusTxt = TagStatusTxt;
        }

        public String getTagStatusTxt() {
            return TagStatusTxt;
        }

        /**
         * Stores the list reference, so later edits by the caller show through getTagTxt.
         */
        public void setTagTxt(List<String> TagTxt) {
            this.TagTxt = TagTxt;
        }

        public List<String> getTagTxt() {
            return TagTxt;
        }

        public void setMoneyUnit(int MoneyUnit) {
            this.MoneyUnit = MoneyUnit;
        }

        public int getMoneyUnit() {
            return MoneyUnit;
        }

        public void setRank(int Rank) {
            this.Rank = Rank;
        }

        public int getRank() {
            return Rank;
        }

        public void setJe(int Je) {
            this.Je = Je;
        }

        public int getJe() {
            return Je;
        }

        public void setPV(int PV) {
            this.PV = PV;
        }

        public int getPV() {
            return PV;
        }

        public void setSimulateMemberNum(int SimulateMemberNum) {
            this.SimulateMemberNum = SimulateMemberNum;
        }

        /**
         * Like every getter here, returns the field unchanged, which is 0 if it was never set.
         */
        public int getSimulateMemberNum() {
            return SimulateMemberNum;
        }
    }
}
