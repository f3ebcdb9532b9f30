/*
 * Wraps the list of LotteryPackage gifts; the field is null until assigned.
 */
package com.minoto.biz.base.bean.lottery;

import java.util.List;

public class LotteryPackageData {
    public List<LotteryPackage> gifts;
}
