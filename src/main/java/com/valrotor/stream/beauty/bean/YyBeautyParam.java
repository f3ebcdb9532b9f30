/*
 * Serializable holder of every beauty setting: skin and whitening strengths, the chosen filter and
 * its strength, a stored strength per filter, simple and advanced face-shape values, gesture
 * effect values and the isMeifu flag. Fields are public and start at defaults, and setters return
 * this so calls chain; for example new YyBeautyParam().setSkin(60).setFilterVal(80) gives skin 60
 * and filterVal 80 and leaves white at 70 and filterId at 2.
 */
package com.valrotor.stream.beauty.bean;

import java.io.Serializable;

public class YyBeautyParam implements Serializable {
    //皮肤
    public int skin = 70;
    //美白
    public int white = 70;
    //滤镜类型
    public int filterId = 2;
    //滤镜浓度
    public int filterVal = 50;

    //各滤镜单独存储的浓度
    public int jiariVal = 50 ;
    /**
     * Per-filter strengths start at 50, the same default as filterVal, and are kept apart from it
     * so each filter holds its own value.
     */
    public int qingxiVal =50;
    public int nuanyangVal =50;
    public int qingxinVal =50;
    public int fennenVal =50;

    //脸型
    public boolean isEasy;//是否为简易脸型
    /**
     * isEasy, isMeifu and the two gesture values have no setter and are written through the public
     * fields.
     */
    public int easyShape;//简易脸型的类型
    //简易脸型的值
    public int thinFace = 0;
    public int bigEye = 40;
    public int smallFace = 40;
    public int squashedFace = 0;

    //高级脸型的值
    public int thinNose = 47;//瘦鼻
    public int chinLift = 50;
    public int thinMouse = 50;
    public int forehead = 50;
    public int eyeOffset = 50;
    public int eyeRotation = 50;

    /**
     * The advanced type index defaults to 0 with value 40, separate from the six per-feature
     * values above.
     */
    public int advSelectedId = 0;//高级脸型类型
    public int advSelectedVal = 40;//高级脸型类型的值

    //手势特效
    public int onehandheart = 0;
    public int twohandheart = 0;

    /**
     * BeautyContain reads this on start: false opens the face-shape page, while true or a missing
     * param opens the filter page.
     */
    public boolean isMeifu;


    /**
     * Setters only assign and check no range, so any int, negative included, is stored.
     */
    public YyBeautyParam setSkin(int skin) {
        this.skin = skin;
        return this;
    }

    public YyBeautyParam setWhite(int white) {
        this.white = white;
        return this;
    }

    public YyBeautyParam setFilterId(int filterId) {
        this.filterId = filterId;
        return this;
    }

    public YyBeautyParam setFilterVal(int filterVal) {
        this.filterVal = filterVal;
        return this;
    }

    public YyBeautyParam setEasyShape(int easyShape) {
        this.easyShape = easyShape;
        return this;
    }

    public YyBeautyParam setThinFace(int thinFace) {
        this.thinFace = thinFace;
        return this;
    }

    public YyBeautyParam setBigEye(int bigEye) {
        this.bigEye = bigEye;
        return this;
    }


    public YyBeautyParam setChinLift(int chinLift) {
        this.chinLift = chinLift;
        return this;
    }

    public YyBeautyParam setEyeOffset(int eyeOffset) {
        this.eyeOffset = eyeOffset;
        return this;
    }

    public YyBeautyParam setEyeRotation(int eyeRotation) {
        this.eyeRotation = eyeRotation;
        return this;
    }

    public YyBeautyParam setForehead(int forehead) {
        this.forehead = forehead;
        return this;
    }

    public YyBeautyParam setThinMouse(int thinMouse) {
        this.thinMouse = thinMouse;
        return this;
    }

    public YyBeautyParam setSmallFace(int smallFace) {
        this.smallFace = smallFace;
        return this;
    }

    public YyBeautyParam setSquashedFace(int squashedFace) {
        this.squashedFace = squashedFace;
        return this;
    }

    public YyBeautyParam setThinNose(int thinNose) {
        this.thinNose = thinNose;
        return this;
    }

    public YyBeautyParam setAdvSelectedId(int advSelectedId) {
        this.advSelectedId = advSelectedId;
        return this;
    }

    public YyBeautyParam setAdvSelectedVal(int advSelectedVal) {
        this.advSelectedVal = advSelectedVal;
        return this;
    }

    public YyBeautyParam setJiariVal(int jiariVal) {
        this.jiariVal = jiariVal;
        return this;
    }

    public YyBeautyParam setFennenVal(int fennenVal) {
        this.fennenVal = fennenVal;
        return this;
    }

    public YyBeautyParam setNuanyangVal(int nuanyangVal) {
        this.nuanyangVal = nuanyangVal;
        return this;
    }

    public YyBeautyParam setQingxinVal(int qingxinVal) {
        this.qingxinVal = qingxinVal;
        return this;
    }

    public YyBeautyParam setQingxiVal(int qingxiVal) {
        this.qingxiVal = qingxiVal;
        return this;
    }

    /**
     * Lists the numeric settings but leaves out isEasy, isMeifu and the two gesture values.
     */
    @Override
    public String toString() {
        return  "skin:" + skin + ", white:" + white + ", filterId:" + filterId + ", filterVal:" + filterVal +
                 ", easyShape:" + easyShape + ", thinFace:" + thinFace + ", bigEye:" +bigEye +
                 ", smallFace:" + smallFace + ", squashedFace:" + squashedFace + ", thinNose:" + thinNose +
                ", chinLift:" +chinLift + ", thinMouse:" + thinMouse + ", forehead:" + forehead +
                ", eyeOffset:" + eyeOffset + ", eyeRotation:" + eyeRotation + ", advSelectedId:" +advSelectedId +
                ", advSelectedVal:" +advSelectedVal + ", jiari:"+jiariVal + ", qingxi:" +qingxiVal + ", nuanyang:"+nuanyangVal + ", qingxin:"+qingxinVal +", fenen:" +fennenVal ;
    }
}
