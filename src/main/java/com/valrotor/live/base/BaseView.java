/*
 * Callbacks through which a view shows an error and stops loading.
 */
package com.valrotor.live.base;

public interface BaseView {

    /**
     * 显示错误
     */
    void showErrorTip(String s);

    /**
     * 停止刷新
     */
    void stopLoading();

}
