/*
 * Integer result codes; TaskApi reports every request failure as E_CUSTOM_ERROR.
 */
package com.valrotor.biz.task_red_packet;

public class ApiCode {
    // 0表示接口返回成功
    public static final int S_SUCCEED = 0;

    public static final int E_CUSTOM_ERROR = -111;
}
