package com.minoto.biz.base.event;

//声音权限请求成功
public class RequestAudioPermissionSuccessEvent {
}
