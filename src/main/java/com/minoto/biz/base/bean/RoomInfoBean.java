/*
 * Plain data holder for a paged room-list response with no logic beyond getters and setters. The
 * top level carries Qid, Err and Counter plus a Data object. Data holds code, desc and stack next
 * to an OutPut, and OutPut holds a total count, a next-page URL, a list of RoomList entries and a
 * list of label strings. Fields keep capitalized names such as RoomId, so any mapper that matches
 * by field name, as Gson does by default, needs keys spelled exactly that way.
 */
package com.minoto.biz.base.bean;

import java.util.List;

public class RoomInfoBean {

    private int Qid;
    private int Err;
    private int Counter;
    /**
     * The field shares its type's name; Java keeps variables and types in separate namespaces, so
     * Data in a type position still means the inner class.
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

    public void setData(Data Data) {
         this.Data = Data;
     }
     public Data getData() {
         return Data;
     }

    /**
     * Non-static inner class, so each instance is tied to an enclosing RoomInfoBean.
     */
    public class Data {

        private OutPut OutPut;

        /**
         * code is stored apart from the outer Err, and nothing in this class relates or checks the
         * two.
         */
        private int code;
        private String desc;
        private String stack;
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
        public OutPut getOutPut() {
            return OutPut;
        }

    }

    public class OutPut {

        private int TotalCount;

        /**
         * Stored exactly as received and may be null; no URL checking happens here.
         */
        private String NextPageUrl;

        /**
         * RoomList names both this field and the element class; the generic argument resolves to
         * the class.
         */
        private List<RoomList> RoomList;

        /**
         * Label strings are kept apart from RoomList, and no code here links them to any room.
         */
        private List<String> LabelList;
        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }
        public int getTotalCount() {
            return TotalCount;
        }

        public void setNextPageUrl(String NextPageUrl) {
            this.NextPageUrl = NextPageUrl;
        }
        public String getNextPageUrl() {
            return NextPageUrl;
        }

        public void setRoomList(List<RoomList> RoomList) {
            this.RoomList = RoomList;
        }
        /**
         * Returns the stored list itself, so edits made by callers change this bean's contents.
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
     * One room in the list, a flat record of strings and ints with no checks or derived values.
     */
    public class RoomList {

        private String RoomId;
        private String TLSVideoId;
        private String TLSIMId;
        private String OwnerAccount;
        /**
         * Room status is held as a String rather than an int, so callers compare text values.
         */
        private String RoomStatus;
        /**
         * MemberNum, ActualMemberNum and SimulateMemberNum are three separate counts; none is
         * computed from another here.
         */
        private int MemberNum;
        private String RoomImg;
        private String RoomTopic;
        private String OwnerName;
        private String OwnerAccountType;
        private String RoomShareUrl;
        private int ActualMemberNum;
        private String vbImgUrl;
        private int IsTrainee;//是否是主播初级培训标签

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

        public void setIsTrainee(int isTrainee) {
            this.IsTrainee = isTrainee;
        }

        public int getIsTrainee() {
            return IsTrainee;
        }

        /**
         * These accessors appear before the fields they use, which Java allows since member order
         * inside a class does not matter.
         */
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

        private int MoneyAmount;
        private int IsPrivate;
        /**
         * WebVedioUrl and AliPlayVedioUrl are independent fields; nothing here chooses between
         * them.
         */
        private String WebVedioUrl;


        private int LabelType; //标签类型：1，海外；2，热门；3，游戏；4，cp；5，男神；6，有趣；7，音乐；8，脱口秀；9，吐槽

        private String City;
        /**
         * The lowercase parameter fills the capitalized LabelType field; getLabelType reads that
         * field.
         */
        public void setLabelType(int labelType) {
            this.LabelType = labelType;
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

        private int OptPlatform;
        public void setOptPlatform(int OptPlatform) {
            this.OptPlatform = OptPlatform;
        }
        public int getOptPlatform() {
            return OptPlatform;
        }

        /**
         * Lowercase unlike its neighbours, so a name-matched key for it must also be lowercase.
         */
        private int sdkversion;

        public void setSdkversion(int sdkversion) {
            this.sdkversion = sdkversion;
        }

        public int getSdkversion() {
            return sdkversion;
        }

        private String AliPlayVedioUrl;
        public void setAliPlayVedioUrl(String AliPlayVedioUrl) {
            this.AliPlayVedioUrl = AliPlayVedioUrl;
        }
        public String getAliPlayVedioUrl() {
            return AliPlayVedioUrl;
        }

        private int DisplayLable;

        public void setDisplayLable(int displayLable) {
            this.DisplayLable = displayLable;
        }

        public int getDisplayLable() {
            return DisplayLable;
        }

        private int OwnerGrade;
        public void setOwnerGrade(int OwnerGrade) {
            this.OwnerGrade = OwnerGrade;
        }

        public int getOwnerGrade() {
            return OwnerGrade;
        }

        private int Grade;
        public void setGrade(int Grade) {
            this.Grade = Grade;
        }
        public int getGrade() {
            return Grade;
        }

        private String TagStatusTxt;
        public void setTagStatusTxt(String TagStatusTxt) {
            this.TagStatusTxt = TagStatusTxt;
        }

        public String getTagStatusTxt() {
            return TagStatusTxt;
        }

        private List<String> TagTxt;
        public void setTagTxt(List<String> TagTxt) {
            this.TagTxt = TagTxt;
        }

        /**
         * Returns the list reference, not a copy; changes by callers show up in this bean.
         */
        public List<String> getTagTxt() {
            return TagTxt;
        }

        private int MoneyUnit;
        public void setMoneyUnit(int MoneyUnit) {
            this.MoneyUnit = MoneyUnit;
        }

        public int getMoneyUnit() {
            return MoneyUnit;
        }

        private int Rank;
        public void setRank(int Rank) {
            this.Rank = Rank;
        }

        public int getRank() {
            return Rank;
        }

        private int Je;
        public void setJe(int Je) {
            this.Je = Je;
        }

        public int getJe() {
            return Je;
        }

        private int PV;
        public void setPV(int PV) {
            this.PV = PV;
        }

        public int getPV() {
            return PV;
        }

        private int SimulateMemberNum;
        public void setSimulateMemberNum(int SimulateMemberNum) {
            this.SimulateMemberNum = SimulateMemberNum;
        }

        public int getSimulateMemberNum() {
            return SimulateMemberNum;
        }
    }
}
