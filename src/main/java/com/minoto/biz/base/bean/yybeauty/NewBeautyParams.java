/*
 * Holds sixteen float values and an enable flag, each behind a getter and setter, and turns the
 * whole object into JSON through Gson. Values go in only through the setters and come out through
 * the getters or toJson; no method reads one field in order to change another.
 */
package com.minoto.biz.base.bean.yybeauty;

import com.google.gson.Gson;

/**
 * 新美形数据bean
 */

public class NewBeautyParams {

        /**
         * Setters store any float unchecked; a new instance starts with every value at 0.0 and
         * enable at false.
         */
        private float shouegu;
        private float shoubi;
        private float xiaolian;
        private float zhailian;
        private float xiaba;
        private float meifu;

        private float dayan;
        private float yanju;
        private float yanjiao;

        private float xiaozui;
        private float zhaibiliang;

        private float zuiwei;

        private float changbi;
        private float meibai;

        private float ekuan;
        private float egao;


        /**
         * Serialized alongside the values, so the JSON output still carries every number when this
         * flag is false.
         */
        private boolean enable; //是否开启美形

        /**
         * Gson reads the fields directly, not these accessors, so accessor names have no effect on
         * the JSON, and the accessors are declared in a different order from the fields.
         */
        public float getXiaba() {
            return xiaba;
        }

        public void setXiaba(float xiaba) {
            this.xiaba = xiaba;
        }

        public float getYanjiao() {
            return yanjiao;
        }

        public void setYanjiao(float yanjiao) {
            this.yanjiao = yanjiao;
        }

        public float getDayan() {
            return dayan;
        }

        public void setDayan(float dayan) {
            this.dayan = dayan;
        }

        public float getYanju() {
            return yanju;
        }

        public void setYanju(float yanju) {
            this.yanju = yanju;
        }

        public float getShoubi() {
            return shoubi;
        }

        public void setShoubi(float shoubi) {
            this.shoubi = shoubi;
        }

        public float getXiaozui() {
            return xiaozui;
        }

        public void setXiaozui(float xiaozui) {
            this.xiaozui = xiaozui;
        }

        public float getMeifu() {
            return meifu;
        }

        public void setMeifu(float meifu) {
            this.meifu = meifu;
        }

        public float getShouegu() {
            return shouegu;
        }

        public void setShouegu(float shouegu) {
            this.shouegu = shouegu;
        }

        public float getZhaibiliang() {
            return zhaibiliang;
        }

        public void setZhaibiliang(float zhaibiliang) {
            this.zhaibiliang = zhaibiliang;
        }

        public float getZhailian() {
            return zhailian;
        }

        public void setZhailian(float zhailian) {
            this.zhailian = zhailian;
        }

        public float getChangbi() {
            return changbi;
        }

        public void setChangbi(float changbi) {
            this.changbi = changbi;
        }

        public float getMeibai() {
            return meibai;
        }

        public void setMeibai(float meibai) {
            this.meibai = meibai;
        }

        public float getXiaolian() {
            return xiaolian;
        }

        public void setXiaolian(float xiaolian) {
            this.xiaolian = xiaolian;
        }

        public float getZuiwei() {
            return zuiwei;
        }

        public void setZuiwei(float zuiwei) {
            this.zuiwei = zuiwei;
        }

        public float getEkuan() {
            return ekuan;
        }

        public void setEkuan(float ekuan) {
            this.ekuan = ekuan;
        }

        public float getEgao() {
            return egao;
        }

        public void setEgao(float egao) {
            this.egao = egao;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        /**
         * A new default Gson is built on each call and each key is the field name exactly as
         * spelled above, so renaming a field changes the JSON. Default Gson throws
         * IllegalArgumentException if any float is NaN or infinite.
         */
        public String toJson()
        {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
}
