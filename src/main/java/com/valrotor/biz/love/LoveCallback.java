/*
 * Single-method callback for a result of type T. LoveApi uses it to return the count of a like
 * batch the server accepted.
 */
package com.valrotor.biz.love;

public interface LoveCallback<T> {
    void onCallback(T t);
}
