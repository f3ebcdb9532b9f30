/*
 * Integer flags for stream start/stop messages and network type (Wi-Fi, mobile, none).
 */
package com.upyun.hardware;

public class UConstant {
     //状态消息监听
     public static final int MSG_STREAM_START=0X00;
     public static final int MSG_STREAM_STOP=0X01;


     public static final int NET_WORK_WIFI=0x00;
     public static final int NET_WORK_MOBILE=0x01;
    public static final int NET_WORK_NULL=0x02;

}
