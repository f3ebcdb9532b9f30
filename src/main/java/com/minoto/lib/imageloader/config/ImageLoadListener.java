package com.minoto.lib.imageloader.config;

/** Told once whether an image load ended well. */
public interface ImageLoadListener {
    void onSuccess();

    void onFailed(String message);
}
