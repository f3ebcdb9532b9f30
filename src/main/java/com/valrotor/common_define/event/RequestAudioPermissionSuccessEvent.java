package com.valrotor.common_define.event;

/**
 * Carries no data. The type alone reports that permission was granted.
 */
public class RequestAudioPermissionSuccessEvent {
    /**
     * 作用: 当用户点击开启连麦时候同意录音权限后发这个事件
     */
    /**
     * Instantiates a new Request audio permission success event.
     */
    public RequestAudioPermissionSuccessEvent() {
    }
}
