/*
 * Holds fan-group details for one user: group name and size, join state, the user's level and
 * score toward the next level, today's task completion counts, and gift growth-value limits. Most
 * fields are private and use plain getters and setters, with no validation and no derived values.
 * The four public fields giftScoreOfToday, giftScoreLimitation, grayType and weekPopularityRank
 * can be read directly, and only grayType also has accessors. toString reports only the private
 * fields and leaves out those four.
 */
package com.minoto.biz.base.bean;

import java.util.List;

/**
 * 粉丝团详情，taskType 和 grayType 用于区分粉丝团展示样式
 */
public class FansDetailBean {
    private String anchorAvatar;//主播头像地址
    private int currentLevel;//粉丝等级
    /**
     * The accessors keep the name goupNums exactly, so any name-based mapping of this property
     * depends on that spelling.
     */
    private int goupNums;//粉丝数量
    private String groupName;//粉丝团名称
    /**
     * Because the field is an int, a value other than 1 or 0 is stored as is, and a check like
     * isJoin == 1 treats such a value as not joined.
     */
    private int isJoin;//是否加入（1是 0 否）
    private String joinGroupDesc;//加入描述
    private int nextLevel;//下一等级
    /**
     * nextScore and userScore are stored independently; nothing here computes the gap between them
     * or checks that userScore stays below nextScore.
     */
    private int nextScore;//升级下一等级需要的积分
    private String taskUnDoDesc;//还没完成的任务
    private int userScore;//用户自己的分数
    /**
     * The list is stored and returned by reference without copying, and stays null until set, so
     * every caller shares one list.
     */
    private List<String> userAvatarList;//头像列表

    /**
     * taskType is only stored here; the code that reads it decides what it means for the display.
     */
    private int taskType;// 任务类型
    /**
     * The today counters carry no date, so an old object keeps earlier values until whoever fills
     * it replaces them.
     */
    private int todayJoinNums;// 今日加入数量
    private int todayTaskAllFinishNums;// 每日任务完成数量
    private int firstSendFinishCount;// 今日首次赠送礼物完成数量
    private int totalSendFinishCount;// 今日累计赠送任务完成数量
    private int chatFinishCount;// 今日评论任务完成数量
    private int viewFinishCount;// 今日观看任务完成数量

    /**
     * These fields are public and have no accessors, except grayType below; they are written and
     * read directly.
     */
    public int giftScoreOfToday;        //此用户今日赠送礼物获得成长值
    public int giftScoreLimitation;     //此用户今日赠送礼物可获取最大成长值
    public int grayType;                //粉丝团灰度字段
    public int weekPopularityRank;      // 周上播粉丝团排名

    /**
     * Reads the same public field, so direct access and this getter always agree.
     */
    public int getGrayType() {
        return grayType;
    }

    public void setGrayType(int grayType) {
        this.grayType = grayType;
    }

    public int getTodayJoinNums() {
        return todayJoinNums;
    }

    public void setTodayJoinNums(int todayJoinNums) {
        this.todayJoinNums = todayJoinNums;
    }

    public int getTodayTaskAllFinishNums() {
        return todayTaskAllFinishNums;
    }

    public void setTodayTaskAllFinishNums(int todayTaskAllFinishNums) {
        this.todayTaskAllFinishNums = todayTaskAllFinishNums;
    }

    public int getFirstSendFinishCount() {
        return firstSendFinishCount;
    }

    public void setFirstSendFinishCount(int firstSendFinishCount) {
        this.firstSendFinishCount = firstSendFinishCount;
    }

    public int getTotalSendFinishCount() {
        return totalSendFinishCount;
    }

    public void setTotalSendFinishCount(int totalSendFinishCount) {
        this.totalSendFinishCount = totalSendFinishCount;
    }

    public int getChatFinishCount() {
        return chatFinishCount;
    }

    public void setChatFinishCount(int chatFinishCount) {
        this.chatFinishCount = chatFinishCount;
    }

    public int getViewFinishCount() {
        return viewFinishCount;
    }

    public void setViewFinishCount(int viewFinishCount) {
        this.viewFinishCount = viewFinishCount;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public int getGoupNums() {
        return goupNums;
    }

    public void setGoupNums(int goupNums) {
        this.goupNums = goupNums;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public String getJoinGroupDesc() {
        return joinGroupDesc;
    }

    public void setJoinGroupDesc(String joinGroupDesc) {
        this.joinGroupDesc = joinGroupDesc;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }

    public int getNextScore() {
        return nextScore;
    }

    public void setNextScore(int nextScore) {
        this.nextScore = nextScore;
    }

    public String getTaskUnDoDesc() {
        return taskUnDoDesc;
    }

    public void setTaskUnDoDesc(String taskUnDoDesc) {
        this.taskUnDoDesc = taskUnDoDesc;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    public List<String> getUserAvatarList() {
        return userAvatarList;
    }

    public void setUserAvatarList(List<String> userAvatarList) {
        this.userAvatarList = userAvatarList;
    }

    /**
     * Builds a one-line debug string with strings quoted and the avatar list printed through
     * List.toString; null values show as "null".
     */
    @Override
    public String toString() {
        return "FansDetailBean{" +
                "anchorAvatar='" + anchorAvatar + '\'' +
                ", currentLevel=" + currentLevel +
                ", goupNums=" + goupNums +
                ", groupName='" + groupName + '\'' +
                ", isJoin=" + isJoin +
                ", joinGroupDesc='" + joinGroupDesc + '\'' +
                ", nextLevel=" + nextLevel +
                ", nextScore=" + nextScore +
                ", taskUnDoDesc='" + taskUnDoDesc + '\'' +
                ", userScore=" + userScore +
                ", userAvatarList=" + userAvatarList +
                ", taskType=" + taskType +
                ", todayJoinNums=" + todayJoinNums +
                ", todayTaskAllFinishNums=" + todayTaskAllFinishNums +
                ", firstSendFinishCount=" + firstSendFinishCount +
                ", totalSendFinishCount=" + totalSendFinishCount +
                ", chatFinishCount=" + chatFinishCount +
                ", viewFinishCount=" + viewFinishCount +
                '}';
    }
}
