package com.minoto.biz.base.bean.pk;

/**
 * Absent fields read 0, not the -1 that marks no interruption.
 */
public class BattleInterruptInfo {
    public int interruptTimes; //	int	N	N	中断总次数(-1表示未被中断过)
    public int forbidTime;//	int	N	N	禁止匹配剩余时间
}
