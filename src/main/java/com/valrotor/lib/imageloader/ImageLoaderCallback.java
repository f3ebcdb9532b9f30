/*
 * Reports how a load ended: success carries the loaded resource, and failed carries nothing.
 */
package com.valrotor.lib.imageloader;

public interface ImageLoaderCallback<T> {
    void success(T resource);

    void failed();
}
