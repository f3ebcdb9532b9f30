/*
 * Runs one configured countdown and reports its end through a listener. initTask stores whether a
 * task exists, its length in minutes converted to milliseconds, and a type. startTask consumes the
 * enabled flag, so each initTask allows one run. A length of zero or less completes at once with
 * allNow true; otherwise a one-shot timer completes with allNow false. stopTask cancels the timer
 * and drops the singleton, so the next getInstance starts unconfigured.
 */
package com.valrotor.biz.business.channel.task;

import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.logger.QuLogUtils;

public class RewardTask {

    private static RewardTask instance;
    private boolean enableTask;
    private long rewardCountDownTime;
    private int type;
    private RxTimer rewardTaskTimer;

    public static RewardTask getInstance(){
        if (instance == null){
            instance = new RewardTask();
        }
        return instance;
    }

    private RewardTask(){

    }

    public void initTask(boolean enable, int rewardCountDownTime, int type){
        QuLogUtils.w("enableTask="+enable+"  rewardCountDownTime="+rewardCountDownTime +" type="+type);
        this.enableTask = enable;
        // Converts minutes to milliseconds; for example, 5 becomes 300000.
        this.rewardCountDownTime = rewardCountDownTime * 60 * 1000;
        this.type = type;
    }

    public boolean isEnableTask(){
        return enableTask;
    }

    public void startTask(TaskListener taskListener){
        cancelTimer();
        if (!isEnableTask()){
            QuLogUtils.w("没有任务");
            return;
        }

        QuLogUtils.w("startTask");
        // Cleared before the timer starts, so calling startTask again without initTask does
        // nothing.
        enableTask = false;
        if (rewardCountDownTime <= 0){
            if (taskListener != null){
                taskListener.onCompleteTask(type,true);
            }
            return;
        }

        rewardTaskTimer = RxTimer.timer(rewardCountDownTime, () -> {
            cancelTimer();
            if (taskListener != null){
                taskListener.onCompleteTask(type, false);
            }
        });
    }


    public void cancelTimer(){
        QuLogUtils.w("cancelTimer");
        if (rewardTaskTimer != null){
            rewardTaskTimer.cancel();
            rewardTaskTimer = null;
        }
    }

    public void stopTask(){
        cancelTimer();
        instance = null;
    }

    public interface TaskListener{
        void  onCompleteTask(int taskType, boolean allNow);
    }


}
