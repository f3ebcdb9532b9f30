/*
 * Receives one drawable to animate; the annotation allows null.
 */
package com.valrotor.live.live.love;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

public interface LoveShower {
    void showDelay(@Nullable Drawable bitmap);
}
