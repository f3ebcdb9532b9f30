/*
 * Saved state that decides whether and when SplashHelper shows the intro logo again.
 */
package com.valrotor.live.splash;

public class InitLogoBean {
    public boolean hasShowed;//是否展示过initlogo
    public long lastShowTime;//上次展示日期

}
