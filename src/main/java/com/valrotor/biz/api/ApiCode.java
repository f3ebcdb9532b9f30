package com.valrotor.biz.api;

/**
 * @description 接口请求错误码
 */
public class ApiCode {
    /** 业务结果 */
    public static final int S_SUCCEED = 0;    //操作成功
    /**
     * Code passed to RequestCallBack.error for any failure reaching a stream's error handler,
     * where no server code is available.
     */
    public static final int E_CUSTOM_ERROR = -111;
}
