/*
 * Models a paged list of invitable users parsed by Gson, with male and female online totals and
 * per-user entries whose numeric status turns into a display label and colour.
 */
package com.lanmerio.api_liveroom.bean;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InviteUserListBean {
    public int page;
    public int totalPage;
    public int pageIndex;
    public int pageSize;
    public int totalCount;


    /**
     * Gson fills this from the JSON key "data", so renaming the field keeps the mapping.
     */
    @SerializedName("data")
    public OnlineNum onlineNum;

    public List<InviteUser> list;

    public static class OnlineNum {
        public int femaleNum;
        public int maleNum;
    }


    public static class InviteUser {
        public String nickname;
        public String avatar;
        public int gender;
        public int age;
        /**
         * Read from the JSON key "area", not "city".
         */
        @SerializedName("area")
        public String city;
        public long qid;
        public String income; //收入范围
        public String height;
        public int status; //0:离线 1:相亲中 2:在线
        public String incomeEnd;
        public String incomeStart;
        public int isAlreadyInvite;
        public int connectNum;
        public int applyNum;

        public int onlineStatus;

        public int isInvite;
        public boolean isSelect;

        /**
         * Status values other than 0, 1 or 2 give an empty label.
         */
        public String getStatusDes() {
            if (status == 0) {
                return "离线";
            } else if (status == 1) {
                return "相亲中";
            } else if (status == 2) {
                return "在线";
            } else {
                return "";
            }
        }

        /**
         * Colours are ARGB ints with a full-alpha 0xff top byte; status 0 and unknown values both
         * fall back to Color.GRAY.
         */
        public int getStatusColor() {
            if (status == 0) {
                return Color.GRAY;
            } else if (status == 1) {
                return 0xffff4b3f;
            } else if (status == 2) {
                return 0xff23be38;
            } else {
                return Color.GRAY;
            }
        }
    }

}
