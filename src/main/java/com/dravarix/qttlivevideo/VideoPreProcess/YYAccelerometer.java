package com.dravarix.qttlivevideo.VideoPreProcess;

import android.content.Context;

import com.valrotor.live.effects.utils.Accelerometer;

/** The effects Accelerometer under the name SDKYYBeauty uses; getDirection() is inherited. */
public class YYAccelerometer extends Accelerometer {

    public YYAccelerometer(Context context) {
        super(context);
    }
}
