/*
 * Interface for showing a drawable after a delay.
 */
package com.valrotor.biz.love;

import android.graphics.drawable.Drawable;

public interface LoveShower {
    void showDelay(Drawable drawable);
}
