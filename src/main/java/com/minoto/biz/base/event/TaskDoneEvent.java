/*
 * Holds one public int taskId passed to the constructor.
 */
package com.minoto.biz.base.event;

/**
 * 任务完成
 */
public class TaskDoneEvent {

   public TaskDoneEvent(int taskId)  {
      this.taskId = taskId;
   }
    public int taskId;

}
