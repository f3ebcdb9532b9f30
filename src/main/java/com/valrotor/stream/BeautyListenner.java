/*
 * Callback contract for objects told about beauty parameter changes and about sticker open or
 * close requests.
 */
package com.valrotor.stream;

public interface BeautyListenner {
    void SMBeautyParamChanged();

    void closeSticker();

    void openSticker(String resPath);
}
