package com.minoto.biz.base.bean;

import java.util.List;

/**
 * @Desc: 不停播 接收 下发 配置
 * @FileName: NoStopConfigBean
 */
public class NoStopConfigBean {
    /**
     * 哪些渠道开播不用弹框
     */
    public List<Integer> directAccessChannelList;
}
