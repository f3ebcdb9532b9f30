/*
 * Argument bean that holds one target name for the main page tabs.
 */
package com.valrotor.live.route.bean;

/**
 * 跳转首页所有的tab页面
 * <p>
 * {"target":"home"}
 */
public class JumpMainBean extends BaseParamBean {

    public String target;

    public JumpMainBean(String target) {
        this.target = target;
    }
}
