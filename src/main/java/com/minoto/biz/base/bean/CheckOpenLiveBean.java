/*
 * Holds a publish URL plus cover, guide and rank tips and an anchor image.
 */
package com.minoto.biz.base.bean;

public class CheckOpenLiveBean {
    public String publishUrl;
    public String coverTips;
    public String authAnchorAlipayGuideTips;  // 授权成为主播 未配置支付宝 提示语
    public String rankPercent;
    public String anchorImage;
}
