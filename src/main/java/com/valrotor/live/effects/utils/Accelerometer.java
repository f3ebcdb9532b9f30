/*
 * Keeps the last device orientation read from the accelerometer in a static field that
 * getDirection reads; an instance only registers the sensor listener in start and unregisters it
 * in stop.
 */
package com.valrotor.live.effects.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tracks which way the device is held, from the accelerometer: 0 landscape (top to the left),
 * 1 portrait, 2 landscape (top to the right), 3 portrait upside down.
 */
public class Accelerometer {

    /**
     * Starts at 1 (portrait) so getDirection has a value before any sensor event arrives; volatile
     * so a write from the sensor callback is seen by readers on other threads.
     */
    private static volatile int sDirection = 1;

    private final SensorManager mSensorManager;
    private boolean mStarted;

    private final SensorEventListener mListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            // The axis with the larger reading decides: x = 9.0 and y = 1.0 give landscape, 0 for
            // positive x and 2 for negative; otherwise the sign of y picks 1 or 3.
            if (Math.abs(x) > Math.abs(y)) {
                sDirection = x > 0 ? 0 : 2;
            } else {
                sDirection = y > 0 ? 1 : 3;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public Accelerometer(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        // A second start does not register twice; with no sensor service or no accelerometer
        // nothing happens and mStarted stays false, so stop then does nothing.
        if (mStarted || mSensorManager == null) {
            return;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            mStarted = mSensorManager.registerListener(mListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (!mStarted) {
            return;
        }
        mSensorManager.unregisterListener(mListener);
        mStarted = false;
    }

    public static int getDirection() {
        return sDirection;
    }
}
