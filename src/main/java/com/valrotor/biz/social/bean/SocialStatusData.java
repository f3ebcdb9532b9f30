/*
 * Social-feature status returned by the API, with its participation limits.
 */
package com.valrotor.biz.social.bean;

public class SocialStatusData {

    public boolean enabled;
    public int abgroup;
    public boolean dayLimit;       /* 每日参与 */
    public boolean totalLimit;       /* 一生只允许参与一次  */
}
