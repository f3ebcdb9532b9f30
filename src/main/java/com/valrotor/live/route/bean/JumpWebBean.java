/*
 * Argument bean carrying a single url string.
 */
package com.valrotor.live.route.bean;

public class JumpWebBean extends BaseParamBean {

    public String url;

    public JumpWebBean(String url) {
        this.url = url;
    }
}
