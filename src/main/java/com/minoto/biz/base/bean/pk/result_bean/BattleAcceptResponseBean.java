/*
 * Serializable result of accepting a battle invitation, carrying the battle and mic identifiers,
 * both participant ids, and optional token and timing data. Three constructors fill longer and
 * longer runs of the same field list. Any field a shorter constructor skips keeps its Java
 * default, null for strings and 0 for longs.
 */
package com.minoto.biz.base.bean.pk.result_bean;

import java.io.Serializable;

public class BattleAcceptResponseBean implements Serializable {
    public String battleNo;
    public String micNo;
    public String battleModel;
    public long inviterId;
    public long inviteeId;
    public String inviteeToken;
    /**
     * rtcType and sdkParam are set by no constructor, so they stay 0 and null unless the public
     * fields are assigned directly.
     */
    public long rtcType;
    public String sdkParam;
    /**
     * 一场pk结束的时间戳
     */
    public long finishTime;
    /**
     * 服务器当前时间
     */
    public long currTime;

    public BattleAcceptResponseBean(String battleNo,
                                    String micNo,
                                    String battleModel,
                                    long inviterId,
                                    long inviteeId) {
        this.battleNo = battleNo;
        this.micNo = micNo;
        this.battleModel = battleModel;
        this.inviterId = inviterId;
        this.inviteeId = inviteeId;
    }

    public BattleAcceptResponseBean(String battleNo,
                                    String micNo,
                                    String battleModel,
                                    long inviterId,
                                    long inviteeId,
                                    String inviteeToken) {
        this.battleNo = battleNo;
        this.micNo = micNo;
        this.battleModel = battleModel;
        this.inviterId = inviterId;
        this.inviteeId = inviteeId;
        this.inviteeToken = inviteeToken;
    }

    /**
     * This is the only constructor that sets finishTime and currTime; with either shorter
     * constructor both stay 0.
     */
    public BattleAcceptResponseBean(String battleNo,
                                    String micNo,
                                    String battleModel,
                                    long inviterId,
                                    long inviteeId,
                                    String inviteeToken,
                                    long finishTime,
                                    long currTime) {
        this.battleNo = battleNo;
        this.micNo = micNo;
        this.battleModel = battleModel;
        this.inviterId = inviterId;
        this.inviteeId = inviteeId;
        this.inviteeToken = inviteeToken;
        this.finishTime = finishTime;
        this.currTime = currTime;
    }
}
