/*
 * Reward result for the social feature, with the award list read from the JSON key awardInfos.
 */
package com.valrotor.biz.social.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocialAwardData {

    @SerializedName(value = "awardInfos")
    public List<AwardDetail> awardInfoList;

    public int awardStatus;//1 未到帐  2已到帐
    public long rebateDeadline;//退款时间
}
