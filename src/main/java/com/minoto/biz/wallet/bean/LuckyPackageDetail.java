/*
 * One lucky gift package: ids, name, order id, propSelected and its LuckyPackageProp entries.
 */
package com.minoto.biz.wallet.bean;

import java.util.List;

public class LuckyPackageDetail {
    public String giftPackageId;
    public String giftPackageName;
    public String orderId;
    public int propSelected;
    public List<LuckyPackageProp> list;
}
