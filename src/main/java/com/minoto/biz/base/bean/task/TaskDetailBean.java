/*
 * One task row for the task center: title, reward, progress as alreadyNum out of totalNum, a
 * status code and a button label, plus a task id and a web jump type. The TASK_ id constants cover
 * new-user tasks from 100001 to 100018. The four status constants TASK_TO_OPEN through
 * TASK_COMPLETED match the 0 to 3 codes described on status.
 */
package com.minoto.biz.base.bean.task;

public class TaskDetailBean {
    //新用户任务id
    public static final int TASK_WATCH_LIVE = 100001;// 留在直播间
    public static final int TASK_CHAT_WITH_ANCHOR = 100002;// 直播间互动
    public static final int TASK_SEND_ROCKET_GIFT = 100003;// 当前直播间消费
    /**
     * Ids 100004 and 100005 have no constant here.
     */
    public static final int TASK_MODIFY_NICKNAME = 100006;// 设置自己的名字
    public static final int TASK_SWITCH_LIVE_ROOM = 100007;// 跳转到其他直播间
    public static final int TASK_LEARN_TO_CHAT = 100008; // 学会聊天
    public static final int TASK_LEARN_TO_FOLLOW = 100009; // 学会关注
    public static final int TASK_LEARN_TO_ADD_FANS_GROUP = 100010; // 学会加入粉丝团
    public static final int TASK_LEARN_TO_SEND_GIFT = 100011; // 学会送礼
    public static final int TASK_LEARN_TO_FIND_LIVE_ENTRANCE = 100012; // 引导找到直播入口
    public static final int TASK_PLAY_LOTTERY = 100013; // 幸运礼物抽抽乐
    public static final int TASK_OPEN_RED_PACKET = 100014; // 直播间的红包任务
    public static final int TASK_ADD_SHORTCUT = 100015; // 添加快捷键
    public static final int TASK_NEW_USER_LEARN = 100016; // 新人学习任务总接口
    public static final int TASK_LIVE_ROOM_ENTER = 100017; // 进入直播间
    public static final int TASK_GO_FOLLOWED_LIVE_ROOM = 100018; // 前往关注直播间

    //新用户任务完成状态
    public static final int TASK_TO_OPEN = 0;
    public static final int TASK_DOING = 1;
    public static final int TASK_FINISHED = 2;
    public static final int TASK_COMPLETED = 3;

    /**
     * Web 跳转类型
     */
    public int explainType;

    /**
     * 任务ID
     */
    public int taskId;

    public String title;
    public int rewardAmount;
    /**
     * alreadyNum and totalNum are plain counts; nothing here keeps alreadyNum at or below
     * totalNum.
     */
    public int alreadyNum;
    public int totalNum;
    public int status;// 0-去开启  1-进行中  2-已完成  3-已领取
    public String buttonText;

    /**
     * Fills only the display fields; explainType and taskId stay 0, which matches no task id
     * constant.
     */
    public TaskDetailBean(String title, int rewardAmount, int alreadyNum, int totalNum, int status, String buttonText) {
        this.title = title;
        this.rewardAmount = rewardAmount;
        this.alreadyNum = alreadyNum;
        this.totalNum = totalNum;
        this.status = status;
        this.buttonText = buttonText;
    }
}
