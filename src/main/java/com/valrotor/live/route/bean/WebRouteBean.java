package com.valrotor.live.route.bean;

public class WebRouteBean extends BaseParamBean {

}
