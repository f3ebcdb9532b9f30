/*
 * Applies a user-task message to the task module: the badge count is set first, then each listed
 * task's type and status is pushed one at a time. The module is looked up through the component
 * manager on every message.
 */
package com.valrotor.biz.room.im;

import com.blankj.utilcode.util.ObjectUtils;
import com.minoto.biz.base.bean.im.BaseMessage;
import com.minoto.biz.base.bean.im.UserTaskMsg;
import com.minoto.biz.base.bean.task.TaskItem;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.live.api.task.ITaskApi;
import com.valrotor.biz.im.UqImMessage;
import com.valrotor.biz.liveroom.fragment.RoomFragment;

import java.util.List;

public class UserTaskImHandler implements IImHandler {
    @Override

    public void handle(RoomFragment fragment, UqImMessage message) {
        BaseMessage messageData = message.getFrameBody().getData();
        if(messageData instanceof UserTaskMsg){
            UserTaskMsg userTaskMsg = (UserTaskMsg) messageData;

            // If the task module isn't registered the message is dropped before even the badge
            // update.
            ITaskApi taskApi = UquCompManager.getModule(ITaskApi.class, IRootApi.class);
            if (taskApi == null) {
                return;
            }
            taskApi.updateTaskBadgeNum(userTaskMsg.getTaskNum());

            List<TaskItem> taskList = userTaskMsg.getTaskList();
            // A null or empty list still leaves the badge count updated above.
            if (ObjectUtils.isEmpty(taskList)) {
                return;
            }

            for (TaskItem taskItem : taskList) {
                taskApi.updateTaskStatus(taskItem.getType(), taskItem.getStatus());
            }
        }
    }
}
