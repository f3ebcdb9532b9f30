package com.minoto.api.personal;

import com.minoto.compmanager.IUquCompApi;

/**
 * 个人信息、主页 接口
 *
 */
public interface IPersonalApi extends IUquCompApi {

    /**
     * 查询阿里认证结果
     */
    void queryAuthStatusAli();
}
