/*
 * Task page data: tomorrow's sign-in reward, a seven-day sign-in list, a TaskSignDoubleBean for
 * the task center sign-in, and lists of daily and new-user TaskDetailBean entries. All fields are
 * public and there is no logic. The block comment gives sample data for each field.
 */
package com.minoto.biz.base.bean.task;

import com.minoto.biz.base.bean.TaskSignDoubleBean;

import java.util.List;

public class TaskPageBean {
    /**
     * signList : [{"day":1,"reward":200,"isSign":1},{"day":2,"reward":500,"isSign":1},{"day":3,"reward":200,"isSign":1},{"day":4,"reward":200,"isSign":1},{"day":5,"reward":200,"isSign":1},{"day":6,"reward":200,"isSign":1},{"day":7,"reward":200,"isSign":1}]
     * tomorrowSign : 100
     * taskInfo : [{"title":"观看20分钟","rewardAmount":200,"alreadyNum":100,"totalNum":100,"status":0,"buttonText":"领取"},{"title":"观看40分钟","rewardAmount":200,"alreadyNum":100,"totalNum":100,"status":1,"buttonText":"领取"},{"title":"观看60分钟","rewardAmount":200,"alreadyNum":100,"totalNum":100,"status":1,"buttonText":"领取"},{"title":"观看80分钟","rewardAmount":200,"alreadyNum":100,"totalNum":100,"status":2,"buttonText":"领取"}}
     * newTaskInfo : [{"title":"留在直播间","rewardAmount":200,"alreadyNum":100,"totalNum":100,"status":0,"buttonText":"立即完成"},{"title":"直播间互动","rewardAmount":200,"alreadyNum":100,"totalNum":100,"status":1,"buttonText":"立即发布"},{"title":"当前直播间消费","rewardAmount":200,"alreadyNum":100,"totalNum":100,"status":1,"buttonText":"立即赠送"},{"title":"设置自己的名字","rewardAmount":200,"alreadyNum":100,"totalNum":100,"status":2,"buttonText":"立即完成"}]
     * taskSign : {"signInDays":0,"list":[{"day":1,"reward":2000,"isSign":0},{"day":2,"reward":3000,"isSign":0},{"day":3,"reward":5000,"isSign":0},{"day":4,"reward":8000,"isSign":0},{"day":5,"reward":12000,"isSign":0},{"day":6,"reward":16000,"isSign":0},{"day":7,"reward":18000,"isSign":0}],"hasDoubleRewardNum":0,"hasExpiredNum":1,"remainsDays":3}
     */
    public int tomorrowSign;
    /**
     * The sample holds seven TaskSignBean entries, for days 1 to 7, each with a reward and an
     * isSign flag.
     */
    public List<TaskSignBean> signList;// 首页每日签到展示（7天）
    /**
     * In the sample, taskSign nests its own seven-day list with rewards rising from 2000 to 18000.
     * It also holds a signed-day count and counts for double rewards, expired days and remaining
     * days.
     */
    public TaskSignDoubleBean taskSign; // 任务中心--每日签到
    /**
     * Sample status values 0, 1 and 2 follow the codes listed on TaskDetailBean.status.
     */
    public List<TaskDetailBean> taskInfo; // 日常任务条目
    public List<TaskDetailBean> newTaskInfo; // 新人任务条目
}
