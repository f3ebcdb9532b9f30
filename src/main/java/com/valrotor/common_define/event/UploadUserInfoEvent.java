package com.valrotor.common_define.event;

/**
 * No fields, so the upload data is not carried in this event.
 */
public class UploadUserInfoEvent {
    /**
     * 作用： 上传用户个人信息：昵称 + 性别
     */

    public UploadUserInfoEvent() {
    }
}
