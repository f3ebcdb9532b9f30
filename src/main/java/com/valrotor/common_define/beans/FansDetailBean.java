/*
 * Mutable holder for a fan group's state: daily join and task-completion counts, the viewer's
 * level and score, group membership and avatar lists. Every field is private and reached through a
 * plain getter and setter pair. No setter validates or derives anything, so values stay exactly as
 * assigned, and toString prints all eighteen fields for logging.
 */
package com.valrotor.common_define.beans;

import java.util.List;

public class FansDetailBean {
    /**
     * Daily counters; all int, so they read 0 when nothing sets them.
     */
    private int todayJoinNums;
    private int todayTaskAllFinishNums;
    private int firstSendFinishCount;
    private int totalSendFinishCount;
    private int chatFinishCount;
    private int viewFinishCount;

    private String anchorAvatar;
    /**
     * currentLevel, nextLevel and nextScore are stored independently; nothing here checks that
     * nextLevel is above currentLevel.
     */
    private int currentLevel;
    private int goupNums;
    private String groupName;
    /**
     * Kept as an int flag rather than a boolean, so callers compare against a number; default 0.
     */
    private int isJoin;
    private String joinGroupDesc;
    private int nextLevel;
    private int nextScore;
    private String taskUnDoDesc;
    private int userScore;
    /**
     * Never initialised here, so getUserAvatarList returns null until a list is set.
     */
    private List<String> userAvatarList;
    /**
     * An int here, unlike the String taskType in FansTaskBean.
     */
    private int taskType;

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

    /**
     * Returns the raw int; this class offers no boolean view of it.
     */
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

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getUserAvatarList.
     */
    public void setUserAvatarList(List<String> userAvatarList) {
        this.userAvatarList = userAvatarList;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and the list prints through its own toString; null
        // fields appear as the text null. Fields print in a different order from their
        // declarations, with the six daily counters last.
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
