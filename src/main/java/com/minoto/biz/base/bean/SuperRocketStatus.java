package com.minoto.biz.base.bean;

/**
 * Both fields default to 0, which matches no listed status.
 */
public class SuperRocketStatus {
    public int status;   // 1 升空  2 爆炸，3 升空(此时用户有更新的火箭了才会不显示)
    public int leftNum;  // 在status = 2 的时候才会有
}
