/*
 * Carries a battle number and an optional subject id as shared input for several PK calls; the
 * one-argument constructor leaves subjectId null.
 */
package com.minoto.biz.base.bean;

/**
*  开始pk 结束pk 确定惩罚主题  共用bean
*/
public class BattleSubjectInputBean {
    // PK编号
    public String battleNo;
    // PK惩罚主题Id
    public String subjectId;

    public BattleSubjectInputBean(String battleNo){
        this.battleNo = battleNo;
    }

    public BattleSubjectInputBean(String battleNo, String subjectId){
        this.battleNo = battleNo;
        this.subjectId = subjectId;
    }
}
