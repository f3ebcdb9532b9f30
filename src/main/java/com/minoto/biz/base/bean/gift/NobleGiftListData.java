/*
 * Holds per-user member gift levels as a list of LotteryPackage objects.
 */
package com.minoto.biz.base.bean.gift;

import com.minoto.biz.base.bean.lottery.LotteryPackage;

import java.util.List;

/**
 * 贵族礼物等级数据
 */

public class NobleGiftListData {

    public List< LotteryPackage > userMemberGiftLevelList ;

}
