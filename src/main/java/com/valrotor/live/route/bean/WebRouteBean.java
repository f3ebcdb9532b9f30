/*
 * Args bean for the web route; JumpUtils.go passes its url as a plain string extra.
 */
package com.valrotor.live.route.bean;

public class WebRouteBean extends BaseParamBean {

    public String url; // 要打开的网页地址

}
