/*
 * Extended user profile with education, job, income, housing, car, marriage views, location and
 * partner expectations, kept as Serializable private fields behind plain getters and setters.
 * Category answers arrive as strings. Each get...Enum method converts its string on every call,
 * stores the result in a matching private enum field and returns it, with null or empty text
 * giving that enum's kUnknown. Because the enums are rebuilt on each call, the setters store only
 * the string and no other field has to stay in step. getArea delegates to the nested Location.
 */
package com.minoto.biz.base.bean.user;

import com.blankj.utilcode.util.ObjectUtils;
import com.minoto.biz.base.bean.enums.QLoveUserCarEnum;
import com.minoto.biz.base.bean.enums.QLoveUserEduLevelEnum;
import com.minoto.biz.base.bean.enums.QLoveUserHouseEnum;
import com.minoto.biz.base.bean.enums.QLoveUserIncomeLevelEnum;
import com.minoto.biz.base.bean.enums.QLoveUserLivingWithParentConceptAfterMarriageEnum;
import com.minoto.biz.base.bean.enums.QLoveUserMarriageEnum;
import com.minoto.biz.base.bean.enums.QLoveUserPremaritalCohabitationEnum;

import java.io.Serializable;
import java.util.List;

public class UserExtInfo implements Serializable {
    private static final long serialVersionUID = -4713060895216291351L;
    /**
     * 用户userId
     */
    private long qid;
    /**
     * 用展示id
     */
    private long displayId;
    /**
     * 文化程度
     */
    private String edu;
    /**
     * 职业
     */
    private Profession profession;
    /**
     * 收入
     */
    private String income;

    /**
     * 直播封面
     */
    private String liveCover;
    /**
     * 标签
     */
    private List<Integer> tag;
    /**
     * 住房
     */
    private String house;
    /**
     * 车
     */
    private String car;
    /**
     * 婚姻状况
     */
    private String marriage;
    /**
     * 地理位置
     */
    private Location location;
    /**
     * 个性签名
     */
    private String motto;

    /**
     * 同居观念
     */
    private String premaritalCohabitation;
    /**
     * 在一起后同父母住不住
     */
    private String lwpamConcept;
    /**
     * 扩展字段
     */
    private Object attrs;
    /**
     * 期望居住地位置
     */
    private List<Location> expectLocation;
    /**
     * 期望年龄下限
     */
    private int expectMinAge;
    /**
     * 期望年龄上限
     */
    private int expectMaxAge;
    /**
     * 期望身高下限
     */
    private int expectMinHeight;
    /**
     * 期望身高上限
     */
    private int expectMaxHeight;
    /**
     * 期望文化程度下限
     */
    private String expectMinEdu;
    /**
     * 期望收入下限
     */
    private String expectMinIncome;

    //自用属性
    private QLoveUserEduLevelEnum eduEnum;
    /**
     * Like eduEnum above, this and the following enum fields are written only by their get...Enum
     * methods. Each call overwrites the previous value, so a direct read sees whatever the last
     * call left, or null before any call.
     */
    private QLoveUserEduLevelEnum expectMinEduEnum;
    private QLoveUserIncomeLevelEnum incomeEnum;
    private QLoveUserIncomeLevelEnum expectMinIncomeEnum;
    private QLoveUserHouseEnum houseEnum;
    private QLoveUserCarEnum carEnum;
    private QLoveUserMarriageEnum marriageEnum;
    private QLoveUserPremaritalCohabitationEnum premaritalCohabitationEnum;
    private QLoveUserLivingWithParentConceptAfterMarriageEnum lwpamConceptEnum;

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

    public String getEdu() {
        return edu;
    }

    /**
     * Stores only the raw text. getEduEnum parses it again on its next call, so no cached enum
     * needs clearing here.
     */
    public void setEdu(String edu) {
        this.edu = edu;
    }

    public Profession getProfession() {
        return profession;
    }

    public void setProfession(Profession profession) {
        this.profession = profession;
    }

    public String getIncome() {
        return income;
    }

    /**
     * Raw text only. getIncomeEnum rebuilds incomeEnum from it on the next call.
     */
    public void setIncome(String income) {
        this.income = income;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public List<Integer> getTag() {
        return tag;
    }

    public void setTag(List<Integer> tag) {
        this.tag = tag;
    }

    public String getHouse() {
        return house;
    }

    /**
     * Raw text only. getHouseEnum derives houseEnum from it on demand.
     */
    public void setHouse(String house) {
        this.house = house;
    }

    public String getCar() {
        return car;
    }

    /**
     * Raw text only. getCarEnum derives carEnum from it on demand.
     */
    public void setCar(String car) {
        this.car = car;
    }

    public String getMarriage() {
        return marriage;
    }

    /**
     * Raw text only. getMarriageEnum derives marriageEnum from it on demand.
     */
    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * getArea reads this Location. Setting null makes getArea return an empty string.
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    public String getMotto() {
        return motto;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public String getPremaritalCohabitation() {
        return premaritalCohabitation;
    }

    /**
     * Raw text only. getPremaritalCohabitationEnum converts it on its next call.
     */
    public void setPremaritalCohabitation(String premaritalCohabitation) {
        this.premaritalCohabitation = premaritalCohabitation;
    }

    public String getLwpamConcept() {
        return lwpamConcept;
    }

    /**
     * Raw text only. getLwpamConceptEnum converts it on its next call.
     */
    public void setLwpamConcept(String lwpamConcept) {
        this.lwpamConcept = lwpamConcept;
    }

    public Object getAttrs() {
        return attrs;
    }

    /**
     * Accepts any object. getAttrs returns the same reference, typed as Object.
     */
    public void setAttrs(Object attrs) {
        this.attrs = attrs;
    }

    public List<Location> getExpectLocation() {
        return expectLocation;
    }

    public void setExpectLocation(List<Location> expectLocation) {
        this.expectLocation = expectLocation;
    }

    public int getExpectMinAge() {
        return expectMinAge;
    }

    /**
     * Plain int that stays 0 if never set. This setter does not compare the value with
     * expectMaxAge.
     */
    public void setExpectMinAge(int expectMinAge) {
        this.expectMinAge = expectMinAge;
    }

    public int getExpectMaxAge() {
        return expectMaxAge;
    }

    public void setExpectMaxAge(int expectMaxAge) {
        this.expectMaxAge = expectMaxAge;
    }

    public int getExpectMinHeight() {
        return expectMinHeight;
    }

    /**
     * Plain int that stays 0 if never set. This setter does not compare the value with
     * expectMaxHeight.
     */
    public void setExpectMinHeight(int expectMinHeight) {
        this.expectMinHeight = expectMinHeight;
    }

    public int getExpectMaxHeight() {
        return expectMaxHeight;
    }

    public void setExpectMaxHeight(int expectMaxHeight) {
        this.expectMaxHeight = expectMaxHeight;
    }

    public String getExpectMinEdu() {
        return expectMinEdu;
    }

    /**
     * Raw text only. getExpectMinEduEnum converts it with the same education enum used for edu.
     */
    public void setExpectMinEdu(String expectMinEdu) {
        this.expectMinEdu = expectMinEdu;
    }

    public String getExpectMinIncome() {
        return expectMinIncome;
    }

    /**
     * Raw text only. getExpectMinIncomeEnum converts it with the same income enum used for income.
     */
    public void setExpectMinIncome(String expectMinIncome) {
        this.expectMinIncome = expectMinIncome;
    }


    /**
     * Null or empty edu gives kUnknown. Otherwise edu is passed to valueOf. For example, with edu
     * null the method sets eduEnum to kUnknown and returns it.
     */
    public QLoveUserEduLevelEnum getEduEnum() {
        if (ObjectUtils.isEmpty(edu)) {
            eduEnum = QLoveUserEduLevelEnum.kUnknown;
        } else {
            eduEnum = QLoveUserEduLevelEnum.valueOf(edu);
        }

        return eduEnum;
    }

    /**
     * Null or empty income gives kUnknown. Otherwise the text goes to valueOf, and the result
     * overwrites incomeEnum.
     */
    public QLoveUserIncomeLevelEnum getIncomeEnum() {
        if (ObjectUtils.isEmpty(income)) {
            incomeEnum = QLoveUserIncomeLevelEnum.kUnknown;
        } else {
            incomeEnum = QLoveUserIncomeLevelEnum.valueOf(income);
        }
        return incomeEnum;
    }

    /**
     * Null or empty house gives kUnknown. Otherwise the text goes to valueOf. The result is stored
     * in houseEnum and returned.
     */
    public QLoveUserHouseEnum getHouseEnum() {
        if (ObjectUtils.isEmpty(house)) {
            houseEnum = QLoveUserHouseEnum.kUnknown;
        } else {
            houseEnum = QLoveUserHouseEnum.valueOf(house);
        }

        return houseEnum;
    }

    /**
     * Null or empty car gives kUnknown. Otherwise the text goes to valueOf. The result is stored
     * in carEnum and returned.
     */
    public QLoveUserCarEnum getCarEnum() {
        if (ObjectUtils.isEmpty(car)) {
            carEnum = QLoveUserCarEnum.kUnknown;
        } else {
            carEnum = QLoveUserCarEnum.valueOf(car);
        }

        return carEnum;
    }

    /**
     * Null or empty marriage gives kUnknown. Otherwise the text goes to valueOf. The result is
     * stored in marriageEnum and returned.
     */
    public QLoveUserMarriageEnum getMarriageEnum() {
        if (ObjectUtils.isEmpty(marriage)) {
            marriageEnum = QLoveUserMarriageEnum.kUnknown;
        } else {
            marriageEnum = QLoveUserMarriageEnum.valueOf(marriage);
        }

        return marriageEnum;
    }

    /**
     * Null or empty text gives kUnknown. Otherwise the text goes to valueOf, and the result is
     * cached before returning.
     */
    public QLoveUserPremaritalCohabitationEnum getPremaritalCohabitationEnum() {
        if (ObjectUtils.isEmpty(premaritalCohabitation)) {
            premaritalCohabitationEnum = QLoveUserPremaritalCohabitationEnum.kUnknown;
        } else {
            premaritalCohabitationEnum = QLoveUserPremaritalCohabitationEnum.valueOf(premaritalCohabitation);
        }
        return premaritalCohabitationEnum;
    }

    /**
     * Null or empty lwpamConcept gives kUnknown. Otherwise the text goes to valueOf, and the
     * result is cached in lwpamConceptEnum.
     */
    public QLoveUserLivingWithParentConceptAfterMarriageEnum getLwpamConceptEnum() {
        if (ObjectUtils.isEmpty(lwpamConcept)) {
            lwpamConceptEnum = QLoveUserLivingWithParentConceptAfterMarriageEnum.kUnknown;
        } else {
            lwpamConceptEnum = QLoveUserLivingWithParentConceptAfterMarriageEnum.valueOf(lwpamConcept);
        }
        return lwpamConceptEnum;
    }

    /**
     * Shares QLoveUserEduLevelEnum with getEduEnum, so a user's education and the expected minimum
     * education use one value set.
     */
    public QLoveUserEduLevelEnum getExpectMinEduEnum() {
        if (ObjectUtils.isEmpty(expectMinEdu)) {
            expectMinEduEnum = QLoveUserEduLevelEnum.kUnknown;
        } else {
            expectMinEduEnum = QLoveUserEduLevelEnum.valueOf(expectMinEdu);
        }
        return expectMinEduEnum;
    }

    /**
     * Shares QLoveUserIncomeLevelEnum with getIncomeEnum, so actual and expected minimum income
     * use one value set.
     */
    public QLoveUserIncomeLevelEnum getExpectMinIncomeEnum() {
        if (ObjectUtils.isEmpty(expectMinIncome)) {
            expectMinIncomeEnum = QLoveUserIncomeLevelEnum.kUnknown;
        } else {
            expectMinIncomeEnum = QLoveUserIncomeLevelEnum.valueOf(expectMinIncome);
        }
        return expectMinIncomeEnum;
    }


    /**
     * A null location returns an empty string. Otherwise the text comes from Location.getArea,
     * whereas BriefUserInfo.getArea chooses between city and province itself.
     */
    public String getArea() {
        if (location == null){
            return "";
        }
        return location.getArea();
    }
}
