package com.minoto.biz.base.bean.pk;

import java.io.Serializable;
import java.util.List;

/*
PK结果
fromUser	BattleUserVo	N	N	邀请方信息
toUser	BattleUserVo	N	N	被邀请方信息
anchorId	long	N	N	主播id
battleResult	string	N	N	连线结果，(DRAW1平局，WIN2胜利)
victoryUser	long	N	N	胜利方ID
defeatUser	long	N	N	失败方ID
battleStage	string	N	N	当前连线状态 (INIT1准备中，CONVERS2交谈5分钟，VOTE3投票中，MOBILIZE4鸡血动员，PK5PK四分钟，FINISH6连线结束,INTERRUPT7中断态毁约：
battleNo	string	N	N	连线编号
currTime：long	系统时间
stageCountDown：long	当前状态剩余时间(s),多少秒变下一个状态
finishTime：long	结束时间
需要的流程会先给个状态的剩余时间，进行倒计时，以该状态下更新的ToBattleState.stageCountDown为准，倒计之前若有新的type，用户操作以新状态为准
 */
public class RoomBattleInfo implements Serializable {
    public String battleNo;
    public BattleUserVo fromUser;
    public BattleUserVo toUser;
    public Long anchorId;
    public String battleResult;
    public Long victoryUser;
    public Long defeatUser;
    public String battleStage;
    /**
     * 连线方式：DEF_DESTORY 打连线
     */
    public String battleModel;
    /**
     * inviterScore and inviteeScore are boxed and may be null; check before comparing or unboxing.
     */
    public Long inviterScore;
    public Long inviteeScore;

    public List<BattleGuard> inviterGuards;//邀请方贡献榜（前3）
    public List<BattleGuard> inviteeGuards;//被邀贡献榜（前3）

    //isFog：是否交谈阶段(0否,1是)  fogDuration：交谈时间（s）
    public Long stageCountDown;
    public int isFog;

    public BattleLevel inviterBattleLevel;
    public BattleLevel inviteeBattleLevel;

    public long fogDuration;
    //RTC参数配置
    public String micNo;
    public String anchorToken;


    public Long currTime;//服务器系统时间
    public Long finishTime;

    //0连麦：1通话；2跨房；3 随机pk;4 乱斗(猫耳互动)
    public Long rtcType;

    public String sdkParam;

    public String subjectTitle;

    public String subjectContent;

    //乱斗字段
    /**
     * 段位号
     */
    public String meleeRankNo;
    /**
     * 段位号内容
     */
    public String meleeRankContent;
    /**
     * 段位号内容值
     */
    public String meleeRankContentValue;

    public int volume = 1;//0:静音 1：非静音

    /**
     * Only volume 0 counts as muted. The default of 1 and any other value mean sound is on.
     */
    public boolean isMute(){
        return volume == 0;
    }

    /**
     * Guard lists, battle levels, fog, sdkParam, subject and melee fields are left out of this
     * text.
     */
    @Override
    public String toString() {
        return "RoomBattleInfo{" +
                "battleNo='" + battleNo + '\'' +
                ", fromUser=" + fromUser +
                ", toUser=" + toUser +
                ", anchorId=" + anchorId +
                ", battleResult='" + battleResult + '\'' +
                ", victoryUser=" + victoryUser +
                ", defeatUser=" + defeatUser +
                ", battleStage='" + battleStage + '\'' +
                ", battleModel='" + battleModel + '\'' +
                ", stageCountDown=" + stageCountDown +
                ", inviterScore=" + inviterScore +
                ", inviteeScore=" + inviteeScore +
                ", micNo=" + micNo +
                ", anchorToken=" + anchorToken +
                ", currTime=" + currTime +
                ", finishTime=" + finishTime +
                ", rtcType=" + rtcType +
                '}';
    }
}
