/*
 * Holds a PK penalty subject's battle number, title and content as public fields; toString joins
 * them as "name:value" pairs separated by commas and prints null fields as "null".
 */
package com.minoto.biz.base.bean;

/**
 * PK惩罚主题
 *
 */
public class BattlePenaltySubjectBean {
    // PK编号
    public String battleNo;
    // PK惩罚主题标题
    public String subjectTitle;
    // PK惩罚主题内容
    public String subjectContent;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("battleNo:").append(battleNo).append(", ");
        sb.append("subjectTitle:").append(subjectTitle).append(", ");
        sb.append("subjectContent:").append(subjectContent);
        return sb.toString();
    }
}
