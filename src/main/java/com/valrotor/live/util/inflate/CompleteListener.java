/*
 * Callback interface that hands back a single result value once some work completes.
 */
package com.valrotor.live.util.inflate;

public interface CompleteListener<T> {
    void onComplete(T t);
}
