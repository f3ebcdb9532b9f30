/*
 * Marker type with no fields; its type alone is the signal.
 */
package com.minoto.biz.base.event;

public class UploadUserInfoEvent {
    // 用户修改资料后触发
}
