/*
 * Presenter contract with a subscribe and unsubscribe pair.
 */
package com.minoto.biz.base.mvp;

public interface BasePresenter {

    void subscribe();

    void unsubscribe();
}
