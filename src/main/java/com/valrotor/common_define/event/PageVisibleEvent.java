/*
 * Describes a page becoming visible or hidden, and whether that page is an Activity.
 */
package com.valrotor.common_define.event;

/**
 * 作用: 通知程序前页面可见性改变
 */
public class PageVisibleEvent {
    /**
     * The constructor always overwrites this default. className is not set by the constructor and
     * stays null until assigned directly.
     */
    public String page = "/page/app"; //当前页面
    public String className; //当前页面的Activity 名
    public boolean isActivity; //当前是否是Activity
    public boolean isVisible;  //是否进入到前台可见

    public PageVisibleEvent(String page, boolean isActivity, boolean isVisible) {
        this.page = page;
        this.isActivity = isActivity;
        this.isVisible = isVisible;
        // Each construction prints the toString summary to standard output.
        System.out.println(this.toString());
    }

    @Override
    public String toString() {
        return "PageVisibleEvent{" +
                "  页面ID ：page=" + page +
                " 是不是Activity： isActivity=" + isActivity +
                " 是否可见： isVisible=" + isVisible +
                " }";
    }
}
