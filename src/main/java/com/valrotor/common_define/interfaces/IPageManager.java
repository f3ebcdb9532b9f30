/*
 * Tracks page visibility. Callers report show or hide changes for a Page name, optionally delayed,
 * and getCurrentVisiblePage reports the current page.
 */
package com.valrotor.common_define.interfaces;

import com.valrotor.common_define.constants.Page;

import io.reactivex.annotations.NonNull;

/**
 * Page 管理
 *
 */
public interface IPageManager extends IYPBaseManager {

    /**
     * Annotated with Page, so the returned value is meant to come from the Page constant set.
     */
    @Page
    String getCurrentVisiblePage();

    /**
     * Page是否显示、隐藏
     *
     * @param delay 是否需要延时
     */
    void onVisibleChanged(@Page @NonNull String page, boolean show, boolean delay);

}
