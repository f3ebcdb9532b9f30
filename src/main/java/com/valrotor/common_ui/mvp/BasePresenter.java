/*
 * Presenter contract with a paired subscribe and unsubscribe, both taking no arguments.
 */
package com.valrotor.common_ui.mvp;

public interface BasePresenter {

    void subscribe();

    void unsubscribe();

}
