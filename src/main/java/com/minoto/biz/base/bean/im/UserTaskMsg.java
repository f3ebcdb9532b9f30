package com.minoto.biz.base.bean.im;

import android.os.Parcel;

import com.minoto.biz.base.bean.task.TaskItem;

import io.rong.common.ParcelUtils;

import java.util.List;

/**
 * Parcels a task count and a list of TaskItem entries. Getters and setters let code build or
 * inspect instances. The count and the list are written in that order and read back the same way.
 */
public class UserTaskMsg extends BaseMessage {

    /**
     * taskNum is stored and parcelled separately from taskList, and nothing here keeps it equal to
     * the list's size.
     */
    private int taskNum;
    private List<TaskItem> taskList;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, taskNum);
        ParcelUtils.writeToParcel(dest, taskList);
    }

    protected UserTaskMsg(Parcel in) {
        this.taskNum = ParcelUtils.readIntFromParcel(in);
        // Passing TaskItem.class lets ParcelUtils rebuild each list element as a TaskItem.
        this.taskList = ParcelUtils.readListFromParcel(in, TaskItem.class);

    }

    public int  getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public List<TaskItem> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskItem> taskList) {
        this.taskList = taskList;
    }

    public static final Creator<UserTaskMsg> CREATOR = new Creator<UserTaskMsg>() {
        @Override
        public UserTaskMsg createFromParcel(Parcel source) {
            return new UserTaskMsg(source);
        }

        @Override
        public UserTaskMsg[] newArray(int size) {
            return new UserTaskMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
